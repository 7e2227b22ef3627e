/*
 * Adapts a dialog's cancel event into a DialogHelper.CancelCallback through notifyCancel, which
 * ignores a null callback and does not use the dialog argument.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    private final DialogHelper.CancelCallback callback;

    // The given callback is forwarded on cancel.
    public DialogCancelListener(DialogHelper.CancelCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogHelper.notifyCancel(this.callback, dialogInterface);
    }
}
