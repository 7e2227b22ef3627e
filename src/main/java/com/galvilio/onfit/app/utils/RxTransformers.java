/*
 * Builds RxJava 2 transformers for presenter streams. Some move work to the io scheduler, deliver
 * on the main thread and bind the stream to an IView's lifecycle, optionally with the view's
 * loading indicator. Others unwrap a BaseResponse: a code other than "0" becomes an ApiException
 * error. Most transformers are raw types, so the stream types at compose sites are unchecked.
 */
package com.galvilio.onfit.app.utils;

import com.galvilio.onfit.app.base.ApiException;

import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public abstract class RxTransformers {
    /**
     * The source subscribes on io; the later subscribeOn(mainThread) only moves the doOnSubscribe
     * above it, so showLoading runs on the main thread. Items arrive on the main thread,
     * hideLoading runs once on completion, error or disposal, and RxLifecycleUtils binds the
     * stream to iView's lifecycle.
     */
    public static ObservableTransformer loadingTransformer(IView iView) {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    iView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    iView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(iView));

    }
    /**
     * Uses the same thread switching and lifecycle binding as loadingTransformer, but shows no
     * loading indicator; both hooks are empty.
     */
    public static ObservableTransformer lifecycleTransformer(IView iView) {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxLifecycleUtils.bindToLifecycle(iView));

    }



    /**
     * Code "0" counts as success and emits a new, empty LoginInfo in place of the response body.
     * Any other code becomes an ApiException carrying the response's message and code.
     */
    public static ObservableTransformer checkResultEmpty(IView iView) {
        return observable -> observable.flatMap((Function<BaseResponse<LoginInfo>, ObservableSource<LoginInfo>>) loginInfoBaseResponse -> {
            if (!"0".equals(loginInfoBaseResponse.getCode())) {
                return Observable.error(new ApiException(loginInfoBaseResponse.getMsg(), loginInfoBaseResponse.getCode()));
            }else{
                return Observable.just(new LoginInfo());
            }
        });
    }
    /**
     * On code "0" it emits getData(). RxJava 2's Observable.just rejects null, so a successful
     * response with null data ends as a NullPointerException error.
     */
    public static ObservableTransformer checkResultData(IView iView) {
        return observable -> observable.flatMap((Function<BaseResponse, ObservableSource<Object>>) loginInfoBaseResponse -> {
            if (!"0".equals(loginInfoBaseResponse.getCode())) {
                return Observable.error(new ApiException(loginInfoBaseResponse.getMsg(), loginInfoBaseResponse.getCode()));
            }else{
                return Observable.just(loginInfoBaseResponse.getData());
            }
        });
    }

    /**
     * Re-emits every item unchanged.
     */
    public static ObservableTransformer passThroughTransformer(IView view) {
        return observable -> observable.flatMap((Function<Object, ObservableSource<Object>>) loginInfoBaseResponse -> {
            return Observable.just(loginInfoBaseResponse);
        });
    }

    /**
     * A typed Flowable version: subscribes on io and delivers on the main thread, with no
     * lifecycle binding.
     */
    public static <T> FlowableTransformer<T, T> ioToMainFlowable() {
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
