// Stand-in for MVPArms (me.jessyan:arms) integration.RepositoryManager: creates each Retrofit
// service once from the app's Retrofit (built on first use) and hands out the same instance after.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Application mApplication;
    private final Callable<Retrofit> mRetrofitFactory;
    private Retrofit mRetrofit;
    /**
     * This stub keeps each service in a HashMap with no bound, while MVPArms keeps them in a Cache
     * that its Cache.Factory builds for a retrofit-service CacheType.
     */
    private final Map<String, Object> mRetrofitServiceCache = new HashMap<>();

    public RepositoryManager(Application application, Callable<Retrofit> retrofitFactory) {
        this.mApplication = application;
        this.mRetrofitFactory = retrofitFactory;
    }

    private synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            try {
                mRetrofit = mRetrofitFactory.call();
            } catch (Exception e) {
                throw new IllegalStateException("Retrofit could not be built", e);
            }
        }
        return mRetrofit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object retrofitService = mRetrofitServiceCache.get(service.getCanonicalName());
        if (retrofitService == null) {
            retrofitService = retrofit().create(service);
            mRetrofitServiceCache.put(service.getCanonicalName(), retrofitService);
        }
        return (T) retrofitService;
    }

    @Override
    public Context getContext() {
        return mApplication;
    }
}
