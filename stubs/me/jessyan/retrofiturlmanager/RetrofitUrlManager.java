// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager): an OkHttp interceptor that
// sends a request carrying a "Domain-Name: <name>" header to the URL registered for that name
// (putDomain), keeping the request's path after the base path given to startAdvancedModel.
package me.jessyan.retrofiturlmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String DOMAIN_NAME_HEADER = DOMAIN_NAME + ": ";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> mDomainNameHub = new HashMap<>();
    private final Interceptor mInterceptor = chain -> chain.proceed(processRequest(chain.request()));
    private boolean isAdvancedModel;
    private int pathSize;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds the URL-switching interceptor to the client builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(mInterceptor);
    }

    /**
     * Marks the path of baseUrl as the base path of every request: those leading path segments
     * are replaced by the path of the domain's URL.
     */
    public void startAdvancedModel(String baseUrl) {
        startAdvancedModel(checkUrl(baseUrl));
    }

    public void startAdvancedModel(HttpUrl baseUrl) {
        List<String> segments = baseUrl.pathSegments();
        int size = baseUrl.pathSize();
        if ("".equals(segments.get(segments.size() - 1))) {
            size -= 1;
        }
        synchronized (this) {
            this.pathSize = size;
            this.isAdvancedModel = true;
        }
    }

    public void putDomain(String domainName, String domainUrl) {
        HttpUrl url = checkUrl(domainUrl);
        synchronized (mDomainNameHub) {
            mDomainNameHub.put(domainName, url);
        }
    }

    public HttpUrl fetchDomain(String domainName) {
        synchronized (mDomainNameHub) {
            return mDomainNameHub.get(domainName);
        }
    }

    public void removeDomain(String domainName) {
        synchronized (mDomainNameHub) {
            mDomainNameHub.remove(domainName);
        }
    }

    /** The request with its URL pointed at its domain, and the Domain-Name header dropped. */
    public Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null || domainName.isEmpty()) {
            return request;
        }
        Request.Builder newBuilder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domainUrl = fetchDomain(domainName);
        if (domainUrl != null) {
            newBuilder.url(parseUrl(domainUrl, request.url()));
        }
        return newBuilder.build();
    }

    private HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl url) {
        int skip;
        synchronized (this) {
            skip = isAdvancedModel ? pathSize : 0;
        }
        List<String> urlSegments = url.encodedPathSegments();
        if (urlSegments.size() < skip) {
            throw new IllegalArgumentException("Your final path is " + url.encodedPath()
                    + ", but the baseUrl of your RetrofitUrlManager#startAdvancedModel has " + skip + " path segments");
        }
        List<String> newSegments = new ArrayList<>();
        for (String segment : domainUrl.encodedPathSegments()) {
            if (!segment.isEmpty()) {
                newSegments.add(segment);
            }
        }
        newSegments.addAll(urlSegments.subList(skip, urlSegments.size()));
        HttpUrl.Builder builder = url.newBuilder().encodedPath("/");
        for (String segment : newSegments) {
            builder.addEncodedPathSegment(segment);
        }
        return builder.scheme(domainUrl.scheme()).host(domainUrl.host()).port(domainUrl.port()).build();
    }

    private static HttpUrl checkUrl(String url) {
        HttpUrl parseUrl = HttpUrl.parse(url);
        if (parseUrl == null) {
            throw new IllegalArgumentException("You've configured an invalid url : " + url);
        }
        return parseUrl;
    }
}
