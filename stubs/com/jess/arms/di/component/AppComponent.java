// Stand-in for MVPArms (me.jessyan:arms) di.component.AppComponent: the app-wide objects the
// screens and Dagger components ask for, wired by hand from the GlobalConfigModule (the library
// generates this with Dagger). The OkHttp client and Retrofit are built on first use.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;

/**
 * Unlike the MVPArms AppComponent, this class offers no extras() cache and no executorService().
 */
public class AppComponent {
    private final Application application;
    private final GlobalConfigModule config;
    private final Gson gson;
    private final RxErrorHandler rxErrorHandler;
    private final ImageLoader imageLoader;
    private final Cache.Factory cacheFactory;
    private final IRepositoryManager repositoryManager;
    private OkHttpClient okHttpClient;

    public AppComponent(Application application, GlobalConfigModule config) {
        this.application = application;
        this.config = config;
        this.gson = AppModule.provideGson(application, config.provideGsonConfiguration());
        this.rxErrorHandler = RxErrorHandler.builder().with(application)
                .responseErrorListener(config.provideResponseErrorListener()).build();
        this.imageLoader = new ImageLoader(config.provideImageLoaderStrategy());
        this.cacheFactory = config.provideCacheFactory(application);
        this.repositoryManager = new RepositoryManager(application, () -> ClientModule.provideRetrofit(application,
                config.provideRetrofitConfiguration(), okHttpClient(), config.provideBaseUrl(), gson));
    }

    public Application application() {
        return application;
    }

    public AppManager appManager() {
        return AppManager.getAppManager();
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    public ImageLoader imageLoader() {
        return imageLoader;
    }

    public synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = ClientModule.provideClient(application, config.provideOkhttpConfiguration(),
                    new RequestInterceptor(config.provideGlobalHttpHandler(), config.providePrintHttpLogLevel()),
                    config.provideGlobalHttpHandler());
        }
        return okHttpClient;
    }

    public Gson gson() {
        return gson;
    }

    public Cache.Factory cacheFactory() {
        return cacheFactory;
    }
}
