/*
 * Supplies the app-wide settings that the MVPArms framework reads at startup. applyOptions fills
 * the GlobalConfigModule builder, from which the shared HTTP client, Retrofit, Gson, RxCache and
 * image loader are later built. The three inject methods add callbacks to the lists the framework
 * registers for app, activity and fragment lifecycles. No state is kept between calls.
 */
package com.galvilio.onfit.app;

import app.core.ActivityLifecycleTracker;
import app.core.ApiErrorHandler;
import app.core.AppContextHolder;
import app.core.RequestSigningHandler;
import app.network.Hosts;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public final class GlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(final Context context, final GlobalConfigModule.Builder builder) {
        // HTTP request and response logging is switched off entirely.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        builder.baseurl(Hosts.server());
        builder.imageLoaderStrategy(new GlideImageLoaderStrategy() {
            @Override
            public void applyGlideOptions(Context context, GlideBuilder builder) {
                // The parent options run first, so the disk cache set next replaces any that the
                // parent chose.
                super.applyGlideOptions(context, builder);
                builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
            }
        });

        // Installed as the global HTTP handler, so requests and responses built by the shared
        // client pass through it.
        builder.globalHttpHandler(new RequestSigningHandler(context));
        builder.responseErrorListener(new ApiErrorHandler());
        // Null fields are written as JSON null instead of being dropped, and maps with non-string
        // keys are written as arrays of key-value pairs.
        builder.gsonConfiguration((appContext, gsonBuilder) -> gsonBuilder.serializeNulls().enableComplexMapKeySerialization());
        builder.retrofitConfiguration((appContext, retrofitBuilder) -> {
        });
        builder.okhttpConfiguration((appContext, okHttpBuilder) -> {
            // Connect, read and write each give up after 30 seconds.
            okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
            okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);
            okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
            ProgressManager.getInstance().with(okHttpBuilder);//初始化ProgressManager
            RetrofitUrlManager.getInstance().with(okHttpBuilder);//初始化RetrofitUrlManager
        });
        builder.rxCacheConfiguration((appContext, rxCacheBuilder) -> {
            rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
            // Returning null leaves the framework to build the RxCache from this adjusted builder,
            // which still serves expired data when fresh data can't be loaded.
            return null;
        });
    }

    @Override
    public void injectAppLifecycle(final Context context, final List lifecycles) {
        lifecycles.add(new AppContextHolder());
    }

    @Override
    public void injectActivityLifecycle(final Context context, final List lifecycles) {
        lifecycles.add(new ActivityLifecycleTracker());
    }

    @Override
    public void injectFragmentLifecycle(final Context context, final List lifecycles) {
        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }
}
