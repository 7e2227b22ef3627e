// Stand-in for yzq zxinglibrary's CaptureActivity, the QR/bar code scanner screen. There is no
// camera here (plain): it shows the viewfinder, takes its options from the "zxingConfig" extra, and
// when a decoded result is handed to its handler (what 3) returns its text as "codedContent".
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

public class CaptureActivity extends AppCompatActivity {

    /** What a decode handler sends with a Result when a frame decoded. */
    public static final int DECODE_SUCCEEDED = 3;
    /** What a decode handler sends when a frame held no code. */
    public static final int DECODE_FAILED = 2;

    public ZxingConfig config;
    private CameraManager cameraManager;
    private ViewfinderView viewfinderView;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra("zxingConfig");
        config = extra instanceof ZxingConfig ? (ZxingConfig) extra : new ZxingConfig();
        cameraManager = new CameraManager(config.isFullScreenScan());
        viewfinderView = new ViewfinderView(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(viewfinderView);
        setContentView(root);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE_SUCCEEDED && message.obj instanceof Result) {
                    handleDecode((Result) message.obj);
                }
            }
        };
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Returns the scanned text to the caller and closes. */
    public void handleDecode(Result rawResult) {
        Intent intent = getIntent();
        intent.putExtra("codedContent", rawResult.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
