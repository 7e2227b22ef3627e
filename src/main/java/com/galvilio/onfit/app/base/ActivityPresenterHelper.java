/*
 * Lets outside code inject a presenter by writing SuperActivity's protected mPresenter field,
 * which is reachable because both classes share this package.
 */
package com.galvilio.onfit.app.base;

import com.jess.arms.mvp.IPresenter;

/**
 * 为Activity设置Presenter
 */
public abstract class ActivityPresenterHelper {

    /**
     * 设置Presenter
     */
    public static <P extends IPresenter> void setPresenter(SuperActivity<P> activity, P presenter) {
        activity.mPresenter = presenter;
    }

   
}
