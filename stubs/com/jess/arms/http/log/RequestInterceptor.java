// Stand-in for MVPArms (me.jessyan:arms) http.log.RequestInterceptor: the OkHttp interceptor that
// hands each response (with its text body) to the GlobalHttpHandler and logs requests and
// responses at the configured Level.
package com.jess.arms.http.log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

public class RequestInterceptor implements Interceptor {
    private final GlobalHttpHandler mHandler;
    private final Level printLevel;

    public enum Level {
        /** No logging. */
        NONE,
        /** Requests only. */
        REQUEST,
        /** Responses only. */
        RESPONSE,
        /** Requests and responses. */
        ALL
    }

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.mHandler = handler;
        this.printLevel = level == null ? Level.ALL : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.ALL || printLevel == Level.REQUEST) {
            Timber.tag("RequestInterceptor").d("--> %s %s", request.method(), request.url());
        }
        long start = System.nanoTime();
        Response originalResponse = chain.proceed(request);
        if (printLevel == Level.ALL || printLevel == Level.RESPONSE) {
            Timber.tag("RequestInterceptor").d("<-- %d %s (%d ms)", originalResponse.code(),
                    originalResponse.request().url(), (System.nanoTime() - start) / 1000000);
        }
        if (mHandler == null) {
            return originalResponse;
        }
        String bodyString = null;
        ResponseBody body = originalResponse.body();
        if (body != null && isText(body.contentType())) {
            // This stub peeks the raw bytes without undoing gzip or deflate content encoding,
            // unlike MVPArms, which decompresses the body before handing its text to the handler.
            bodyString = originalResponse.peekBody(Long.MAX_VALUE).string();
        }
        return mHandler.onHttpResultResponse(bodyString, chain, originalResponse);
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("plain") || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
