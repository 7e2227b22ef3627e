/*
 * Treats both arguments alike, so swapping them never changes the result.
 */
package statefilter;

import state.OperationState;

// 作用：StateMatcher 的实现类，任一状态为 COMPRESSING 或 REMOVING 时返回 true。
public class CompressRemoveMatcher implements StateMatcher {
    @Override
    public boolean matches(OperationState compareState, OperationState currentState) {
        // Reference comparison never throws on null: matches(null, REMOVING) is true and
        // matches(null, null) is false.
        return compareState == OperationState.COMPRESSING || currentState == OperationState.COMPRESSING || compareState == OperationState.REMOVING || currentState == OperationState.REMOVING;
    }
}
