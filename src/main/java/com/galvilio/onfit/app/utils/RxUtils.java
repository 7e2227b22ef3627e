/*
 * Supplies reusable RxJava transformers that callers plug in with compose. The first runs work on
 * the IO scheduler, delivers results on the main thread, shows and hides the view's loading
 * indicator and ties the stream to the view's lifecycle. Others unwrap a response envelope and
 * fail with ApiException unless its code is the string "0". The Flowable helper only switches
 * threads.
 */
package com.galvilio.onfit.app.utils;

import com.galvilio.onfit.app.base.ApiException;
import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 提供一些 {@code RxJava} 及 {@code RxAndroid} 的实用工具类
 */
public class RxUtils {
    private RxUtils() {
    }

    /**
     * 统一线程处理
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(IView iView) {
        // The first subscribeOn decides where the upstream source runs (IO). The later main-thread
        // subscribeOn only governs the doOnSubscribe above it, so showLoading is called on the
        // main thread.
        return observable -> observable
                // 指定 subscribe() 发生在 IO 线程
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    iView.showLoading();//显示进度条
                })
                // 指定 Subscriber 的回调发生在主线程
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    iView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(iView));
    }


    /**
     * use method  {@link com.jess.arms.utils.RxLifecycleUtils#bindToLifecycle(IView)} instead
     */
    @Deprecated
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        return RxLifecycleUtils.bindToLifecycle(view);
    }

    /**
     * 处理服务器错误 {@code Observable<BaseResponse<T>> >>> Observable<T>}
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> errorDispatch(IView iView) {
        return observable -> observable.flatMap((Function<BaseResponse<T>, ObservableSource<T>>) response -> {
            // A null code, like any code other than "0", is treated as a failure that carries the
            // response's message and code.
            if (!"0".equals(response.getCode())) {
                return Observable.error(new ApiException(response.getMsg(), response.getCode()));
            }
            return Observable.just(response.getData());
        });
    }


    public static <T> ObservableTransformer<T, T> errorNotCheckDispatch(IView iView) {
        // Emits each item unchanged; no code check is made.
        return observable -> observable.flatMap((Function<T, ObservableSource<T>>) response -> {
            return Observable.just(response);
        });
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> configWifiErrorDispatch(IView iView) {
        return observable -> observable.flatMap((Function<BaseResponse<T>, ObservableSource<T>>) response -> {
            if (!"0".equals(response.getCode())) {
                return Observable.error(new ApiException(response.getMsg(), response.getCode()));
            }
            // The payload is dropped and an empty LoginInfo is emitted, so T must
            // accept that type.
            return Observable.just((T) new LoginInfo());
        });
    }


    /**
     * 统一线程处理
     * 以Flowable 被观察者类型
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        // Only threading is applied, with no loading indicator and no lifecycle binding, so
        // disposal is left to the caller.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
