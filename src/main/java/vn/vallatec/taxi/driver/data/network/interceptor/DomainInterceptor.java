package vn.vallatec.taxi.driver.data.network.interceptor;

import android.content.Context;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Both Retrofit services are built on the placeholder https://demo.com/. Each request to that host
 * is sent to the company API url stored by driver/authorize (scheme, host, port and path prefix
 * taken from it). Until that url is known, and for driver/authorize itself, the app's own API url
 * (R.string.URL_TAXI_API) is used. The geocoder host that ApiService names absolutely is sent to
 * R.string.url_geocode_cache. Requests with an absolute url of another host pass unchanged.
 */
public class DomainInterceptor implements Interceptor {

    private static final String PLACEHOLDER_HOST = "demo.com";
    private static final String GEOCODE_HOST = "cachemap.example";

    private final CacheDataModel cacheDataModel;
    private final Context context;

    @Inject
    public DomainInterceptor(CacheDataModel cacheDataModel, Context context) {
        this.cacheDataModel = cacheDataModel;
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // Only scheme, host and port change. Path and query stay as ApiService wrote them.
        if (GEOCODE_HOST.equalsIgnoreCase(url.host())) {
            HttpUrl base = HttpUrl.parse(context.getString(R.string.url_geocode_cache));
            return chain.proceed(request.newBuilder().url(url.newBuilder().scheme(base.scheme())
                    .host(base.host()).port(base.port()).build()).build());
        }
        if (!PLACEHOLDER_HOST.equalsIgnoreCase(url.host())) {
            return chain.proceed(request);
        }
        // encodedPath always starts with "/". Dropping it lets the path append after the base's
        // prefix. For example, base path /api/ plus driver/list gives /api/driver/list.
        String path = url.encodedPath().substring(1);
        String target = cacheDataModel.getUrlApi();
        // driver/authorize always goes to the app's own url, because that call supplies the
        // company url.
        if (StringUtils.isEmpty(target) || path.endsWith("driver/authorize")) {
            target = cacheDataModel.getBaseUrl();
        }
        HttpUrl base = StringUtils.isEmpty(target) ? null : HttpUrl.parse(target);
        // With no parseable target, the request goes out unchanged to the placeholder host.
        if (base == null) {
            return chain.proceed(request);
        }
        HttpUrl.Builder builder = base.newBuilder();
        // For a bare "/" the base url is used as it is.
        if (!path.isEmpty()) {
            builder.addEncodedPathSegments(path);
        }
        // Sets the request's query, replacing any query the base url carried.
        builder.encodedQuery(url.encodedQuery());
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
