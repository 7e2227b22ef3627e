/*
 * Forwards each candidate point ZXing reports during a decode to the ViewfinderView. ZXing calls
 * it from inside the decode, so it runs on whichever thread is decoding.
 */
package app.scan.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.yzq.zxinglibrary.view.ViewfinderView;

public final class ViewfinderResultPointCallback implements ResultPointCallback {
    private final ViewfinderView viewfinder;

    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        viewfinder = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint resultPoint) {
        viewfinder.addPossibleResultPoint(resultPoint);
    }
}
