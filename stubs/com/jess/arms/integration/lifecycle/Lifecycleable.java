// Stand-in for MVPArms (me.jessyan:arms) integration.lifecycle.Lifecycleable: gives the subject
// that the framework feeds with lifecycle events, for RxLifecycle.
package com.jess.arms.integration.lifecycle;

import io.reactivex.subjects.Subject;

public interface Lifecycleable<E> {
    Subject<E> provideLifecycleSubject();
}
