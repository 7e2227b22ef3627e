package statefilter;

import state.OperationState;

// 作用：状态匹配器接口，判断两个状态是否匹配。
// 参数：compareState 与 currentState 为待比较的两个状态。
// 返回：boolean，true 表示匹配。
public interface StateMatcher {

    /**
     * Decides whether two operation states match, using only these two values.
     */
    boolean matches(OperationState compareState, OperationState currentState);

}
