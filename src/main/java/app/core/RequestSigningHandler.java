package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.galvilio.onfit.app.utils.MKHelper;
import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each request before it goes out: a request to the app's server carries the account's
 * token ({@code Authorization: Bearer <token>}) while one is stored, and a request for Fitbit's
 * API (its Domain-Name header names a Fitbit domain) carries the Fitbit access token instead.
 * Replies pass through unchanged.
 */
public class RequestSigningHandler implements GlobalHttpHandler {

    /**
     * The context is not kept: the tokens are read from MKHelper for each request, so a new login
     * or a token refresh takes effect at once.
     */
    public RequestSigningHandler(Context context) {
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        String domain = request.header("Domain-Name");
        String token = domain != null && domain.startsWith("fit") ? MKHelper.getFitBitToken() : MKHelper.getToken();
        if (TextUtils.isEmpty(token)) {
            return request;
        }
        return request.newBuilder().header("Authorization", "Bearer " + token).build();
    }
}
