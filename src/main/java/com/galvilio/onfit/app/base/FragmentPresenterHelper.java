/*
 * Writes a presenter into a SurperFragment's protected mPresenter field, which is reachable
 * because both classes share this package.
 */
package com.galvilio.onfit.app.base;

import com.jess.arms.mvp.IPresenter;

/**
 * 为Fragment设置Presenter
 */
public abstract class FragmentPresenterHelper {

    public static <P extends IPresenter> void setPresenter(SurperFragment<P> fragment, P presenter) {
        fragment.mPresenter = presenter;
    }

}
