/*
 * Click handler for a dialog's cancel button. DialogHelper.onCancelClicked runs the callback first
 * and then dismisses the dialog, skipping either step when it is null. Dismissing does not go
 * through the dialog's cancel listener.
 */
package app.ui.dialog;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final MaterialDialog dialog;

    private final DialogHelper.CancelCallback callback;

    // The given callback is forwarded along with the dialog on each click.
    public DialogDismissListener(DialogHelper.CancelCallback callback, MaterialDialog materialDialog) {
        this.callback = callback;
        this.dialog = materialDialog;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.onCancelClicked(this.callback, this.dialog, view);
    }
}
