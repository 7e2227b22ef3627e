/*
 * Lazily builds one shared networking stack: an OkHttp client with 30-second read and connect
 * timeouts built through RetrofitUrlManager, a Retrofit instance with RxJava2 call adapters and
 * Gson conversion, and the ApiService created from it. The holder class creates the instance on
 * the first getInstance call. Field initializers run in declaration order, so the client exists
 * before Retrofit and Retrofit before the service.
 */
package com.galvilio.onfit.mvp.model.api;

import app.network.ApiService;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ================================================
 * RetrofitManager帮助类
 * ================================================
 */
public class NetWorkManager {
    /**
     * Must be set through setUrl before the first getInstance call, because Retrofit reads it once
     * during construction and later changes do not reach the built instance.
     */
    private static String Url = null;

    public static String getUrl() {
        return Url;
    }

    public static void setUrl(String url) {
        Url = url;
    }

    public static NetWorkManager getInstance() {
        return NetWorkManager.NetWorkManagerHolder.INSTANCE;
    }

    private static class NetWorkManagerHolder {
        private static final NetWorkManager INSTANCE = new NetWorkManager();

    }

    private NetWorkManager() {
    }

    private OkHttpClient mOkHttpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build();
    private Retrofit mRetrofit = new Retrofit.Builder().baseUrl(Url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(mOkHttpClient)
            .build();
    private ApiService mOneApiService = mRetrofit.create(ApiService.class);

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }


    public Retrofit getRetrofit() {
        return mRetrofit;
    }


    public ApiService getOneApiService() {
        return mOneApiService;
    }


}
