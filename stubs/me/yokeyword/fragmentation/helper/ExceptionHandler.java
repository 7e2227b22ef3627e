// Stand-in for Fragmentation (me.yokeyword:fragmentationx) helper.ExceptionHandler: receives the
// problems Fragmentation reports instead of throwing (a transaction after onSaveInstanceState).
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
