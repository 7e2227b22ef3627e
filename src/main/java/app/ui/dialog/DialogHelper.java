/*
 * Builds and shows the app's custom alert dialogs from inflated layouts, styled with the theme
 * color read when the helper is created. Each show method first dismisses any previous dialog
 * passed in, then shows a new MaterialDialog and wires its buttons. Confirm runs the callback and
 * then dismisses. Cancel goes through DialogDismissListener, and a back-press cancel goes through
 * DialogCancelListener, with the static notifyCancel and onCancelClicked as their shared targets.
 * Each dialog window is sized to 72 percent of the screen width.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.galvilio.onfit.bj.util.SizeUtils;

public class DialogHelper {
    private Activity activity;
    private int textColor;

    public interface CancelCallback {
        void onCancel();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

    public DialogHelper(Activity activity) {
        this.activity = activity;
        // The theme color is read once, so dialogs keep the color that was current when this
        // helper was built.
        this.textColor = MKHelper.getThemeColor();
    }

    public static void notifyCancel(CancelCallback cancelCallback, DialogInterface dialogInterface) {
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }

    public static void onCancelClicked(CancelCallback cancelCallback, MaterialDialog materialDialog, View view) {
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    /**
     * can_back sets whether the dialog can be cancelled, and isUnlock hides the cancel button and
     * its divider so only confirm remains. content is a CharSequence so that spanned text with
     * links is kept.
     */
    public void showTwoButtonDialog(MaterialDialog old_dialog, boolean can_back, boolean isUnlock, String title, CharSequence content, String sure, String cancel, ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
        // Without an activity there is nothing to inflate against, so the call does nothing and no
        // callback ever runs.
        if (this.activity == null) {
            return;
        }
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.layout_dialog_normal, null);
        TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
        TextView contentTextView = (TextView) contentView.findViewById(R.id.tv_content);
        TextView okView = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        View lineView = contentView.findViewById(R.id.line_lock_stline);
        // A null or empty title is gone, so it takes no space.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        contentTextView.setText(content);
        okView.setText(sure);
        cancelView.setText(cancel);
        okView.setTextColor(this.textColor);
        if (isUnlock) {
            lineView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
        // Lets links in spanned content be tapped. The highlight color is transparent, so no box
        // flashes on tap.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        contentTextView.setHighlightColor(Color.TRANSPARENT);
        // The old dialog is dismissed rather than cancelled, so its own cancel listener does not
        // fire.
        if (old_dialog != null) {
            old_dialog.dismiss();
        }
        // show() runs inside the builder chain, so the window already exists when it is resized
        // below.
        final MaterialDialog dialog = new MaterialDialog.Builder(this.activity).customView(contentView, false).cancelable(can_back).show();
        SizeUtils.setDialogTextSize(dialog);
        // A back-press cancel, possible only when can_back is true, reaches cancelCallback through
        // this listener.
        dialog.setOnCancelListener(new DialogCancelListener(cancelCallback));
        // Confirm runs the callback before dismissing, so the callback still sees the dialog on
        // screen.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The cancel button runs cancelCallback and then dismisses; because it dismisses instead
        // of cancelling, the callback runs once and not a second time through the cancel listener.
        cancelView.setOnClickListener(new DialogDismissListener(cancelCallback, dialog));
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int screenWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The width is truncated to int: a 1080 px wide screen gives 1080 × 0.72 = 777.6, so 777
        // px.
        attributes.width = (int) (screenWidth * 0.72d);
        dialog.getWindow().setAttributes(attributes);
    }

    public void showOneButtonDialog(MaterialDialog old_dialog, String title, String content, String button, ConfirmCallback callback) {
        // Unlike the two-button version, this also returns early when the activity is finishing.
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.layout_one_button_dialog, null);
        TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
        TextView contentTextView = (TextView) contentView.findViewById(R.id.tv_content);
        TextView okView = (TextView) contentView.findViewById(R.id.tv_ok);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        contentTextView.setText(content);
        okView.setText(button);
        okView.setTextColor(this.textColor);
        if (old_dialog != null) {
            old_dialog.dismiss();
        }
        // No cancel listener is set here, so any cancel the builder allows reaches no callback;
        // only the ok button calls back.
        final MaterialDialog dialog = new MaterialDialog.Builder(this.activity).customView(contentView, false).show();
        SizeUtils.setDialogTextSize(dialog);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The window keeps its default background; only the width changes, to 72 percent of the
        // screen as in the two-button dialog.
        int screenWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (screenWidth * 0.72d);
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * Fills the one-button dialog's title, message and button text from app string resources.
     */
    public void showDefaultDialog(MaterialDialog old_dialog, ConfirmCallback callback) {
        showOneButtonDialog(old_dialog, ViewHelper.getAppString(R.string.tip_operation_fail), ViewHelper.getAppString(R.string.tip_operation_net_fail), ViewHelper.getAppString(R.string.button_ok), callback);
    }
}
