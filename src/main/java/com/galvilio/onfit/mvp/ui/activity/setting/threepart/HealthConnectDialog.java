/*
 * Confirmation dialog for Health Connect sync. The constructor inflates the layout, stretches the
 * window to full width over a transparent background, wires the single button and sets the fixed
 * title and button texts. Each show(tips) call first clears the listener, then picks the message
 * and displays the dialog. The button reports to the listener, if one is set, with position -1,
 * and then always dismisses the dialog.
 */
package com.galvilio.onfit.mvp.ui.activity.setting.threepart;

import com.galvilio.onfit.mvp.ui.callback.ItemClickListener;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.SizeUtils;

public class HealthConnectDialog extends Dialog {

    private ItemClickListener listener;
    private AppCompatTextView titleView;
    private AppCompatTextView messageView;
    private AppCompatTextView confirmButton;

    public HealthConnectDialog(Context context) {
        super(context);
        setContentView(R.layout.health_connect_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_tips);
        confirmButton = findViewById(R.id.btn_next);

        confirmButton.setOnClickListener(v -> {
            if(listener != null) {
                listener.onItemClick(v, -1);
            }
            dismiss();
        });
        // The button gets a solid rounded shape in the current theme colour with a 25 dp corner
        // radius, so it follows theme changes each time a dialog is built.
        confirmButton.setBackground(ViewStyles.createSolidRounded(getContext().getResources().getColor(MKHelper.getThemeColorRes()),SizeUtils.dp2px(25)));

        initTexts();
    }

    private void initTexts() {
        titleView.setText(ViewHelper.getAppString(R.string.sync_health_connect_title));
        confirmButton.setText(ViewHelper.getAppString(R.string.confirm));
    }


    public void show(String tips) {
        // The listener is reset on every show, so a listener from an earlier show never fires for
        // this one.
        this.listener = null;
        updateMessage(tips);

        super.show();
    }

    private void updateMessage(String tips) {
        String message = tips;
        // When the manager reports SDK status 2, the sync_health_connect_update string replaces
        // the caller's tips. Any other status keeps tips as given, including an empty string.
        boolean showUpdate = HealthConnectManager.Companion.getInstance().getSdkStatus() == 2;

        if(showUpdate) {
            message = ViewHelper.getAppString(R.string.sync_health_connect_update);
        }

        messageView.setText(message);
    }
}
