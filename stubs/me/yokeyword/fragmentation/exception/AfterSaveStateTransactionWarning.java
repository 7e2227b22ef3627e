// Stand-in for Fragmentation (me.yokeyword:fragmentationx)
// exception.AfterSaveStateTransactionWarning: reported to the ExceptionHandler when a fragment
// transaction runs after the activity saved its state.
package me.yokeyword.fragmentation.exception;

public class AfterSaveStateTransactionWarning extends RuntimeException {
    public AfterSaveStateTransactionWarning(String action) {
        super("Warning: Perform this " + action + " action after onSaveInstanceState!");
    }
}
