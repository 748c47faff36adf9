package vn.vallatec.taxi.driver.data.network.interceptor;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Both Retrofit services are built on the placeholder https://demo.com/. Each request to that host
 * is sent to the company API url stored by driver/authorize (scheme, host, port and path prefix
 * taken from it). Until that url is known, and for driver/authorize itself, the app's own API url
 * (R.string.URL_TAXI_API) is used. Requests with an absolute url of another host pass unchanged.
 */
public class DomainInterceptor implements Interceptor {

    private static final String PLACEHOLDER_HOST = "demo.com";

    private final CacheDataModel cacheDataModel;

    @Inject
    public DomainInterceptor(CacheDataModel cacheDataModel) {
        this.cacheDataModel = cacheDataModel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (!PLACEHOLDER_HOST.equalsIgnoreCase(url.host())) {
            return chain.proceed(request);
        }
        String path = url.encodedPath().substring(1);
        String target = cacheDataModel.getUrlApi();
        if (StringUtils.isEmpty(target) || path.endsWith("driver/authorize")) {
            target = cacheDataModel.getBaseUrl();
        }
        HttpUrl base = StringUtils.isEmpty(target) ? null : HttpUrl.parse(target);
        if (base == null) {
            return chain.proceed(request);
        }
        HttpUrl.Builder builder = base.newBuilder();
        if (!path.isEmpty()) {
            builder.addEncodedPathSegments(path);
        }
        builder.encodedQuery(url.encodedQuery());
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
