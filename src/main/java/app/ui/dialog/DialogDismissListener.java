package app.ui.dialog;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * May be null; onCancelClicked then skips the dismiss, so the click has no effect.
     */
    public final MaterialDialog dialog;

    // The given callback is not forwarded; a click only dismisses the dialog.
    public DialogDismissListener(DialogHelper.CancelCallback callback, MaterialDialog materialDialog) {
        this.dialog = materialDialog;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.onCancelClicked(null, this.dialog, view);
    }
}
