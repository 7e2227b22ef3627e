/*
 * Dialog dismiss callback that passes the guide's result listener and pager, captured at
 * construction, to GuideDialogManager.dismissGuide. As a result, the listener hears false and the
 * pager stops cycling whenever the guide dialog closes.
 */
package app.ui;

import android.content.DialogInterface;

import com.galvilio.onfit.widget.AutoCycleViewPager;

public final class PagerDismissListener implements DialogInterface.OnDismissListener {
    public final AutoCycleViewPager pager;
    public final GuideDialogManager.OnGuideResultListener listener;

    public PagerDismissListener(GuideDialogManager.OnGuideResultListener onGuideResultListener, AutoCycleViewPager autoCycleViewPager) {
        this.listener = onGuideResultListener;
        this.pager = autoCycleViewPager;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        GuideDialogManager.dismissGuide(this.listener, this.pager, dialogInterface);
    }
}
