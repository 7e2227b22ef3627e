package app.ui.dialog;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    // The given callback is not forwarded.
    public DialogCancelListener(DialogHelper.CancelCallback callback) {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // With a null callback, notifyCancel does nothing; the dialog interface is unused.
        DialogHelper.notifyCancel(null, dialogInterface);
    }
}
