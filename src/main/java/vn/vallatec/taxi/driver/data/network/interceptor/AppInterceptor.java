/*
 * OkHttp interceptor that rewrites each outgoing request before it goes down the chain. It first
 * turns three optional marker headers into per-call timeouts on the chain. It then adds identity
 * headers read from the shared CacheDataModel at call time, so a new login or language applies
 * from the next request without rebuilding the client.
 */
package vn.vallatec.taxi.driver.data.network.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Adds the session and app values the backend reads on every call (the JWT as a Bearer token and
 * the same company, driver, device, language and version values the socket sends), and applies
 * the per-call CONNECT_TIMEOUT / READ_TIMEOUT / WRITE_TIMEOUT headers (milliseconds) that some API
 * methods declare, removing them from the request.
 */
public class AppInterceptor implements Interceptor {

    /**
     * Marker header names. Their values are parsed with Integer.parseInt as milliseconds, so a
     * non-numeric value throws NumberFormatException out of intercept.
     */
    private static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    private static final String READ_TIMEOUT = "READ_TIMEOUT";
    private static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    private final CacheDataModel cacheDataModel;

    @Inject
    public AppInterceptor(CacheDataModel cacheDataModel) {
        this.cacheDataModel = cacheDataModel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // The marker is read from the original request but removed on the builder, so it never
        // reaches the server. For example, READ_TIMEOUT: 60000 gives only this call a 60-second
        // read timeout.
        String value = request.header(CONNECT_TIMEOUT);
        if (value != null) {
            // chain is reassigned so that the final proceed uses the chain carrying every adjusted
            // timeout; proceeding on the original chain would lose them.
            chain = chain.withConnectTimeout(Integer.parseInt(value), TimeUnit.MILLISECONDS);
            builder.removeHeader(CONNECT_TIMEOUT);
        }
        value = request.header(READ_TIMEOUT);
        if (value != null) {
            chain = chain.withReadTimeout(Integer.parseInt(value), TimeUnit.MILLISECONDS);
            builder.removeHeader(READ_TIMEOUT);
        }
        value = request.header(WRITE_TIMEOUT);
        if (value != null) {
            chain = chain.withWriteTimeout(Integer.parseInt(value), TimeUnit.MILLISECONDS);
            builder.removeHeader(WRITE_TIMEOUT);
        }

        // builder.header replaces any value already set under the same name, so whenever a token
        // is stored, an Authorization header the caller set is overwritten.
        String token = cacheDataModel.getAccessToken();
        if (!StringUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        // A company id of 0 or less is skipped, so no company_id header is sent until a positive
        // id is stored.
        if (cacheDataModel.getCompanyId() > 0) {
            builder.header("company_id", String.valueOf(cacheDataModel.getCompanyId()));
        }
        setHeader(builder, "driver_id", cacheDataModel.getDriverId());
        setHeader(builder, "phone", cacheDataModel.getDriverPhone());
        setHeader(builder, "android_id", cacheDataModel.getAppId());
        setHeader(builder, "language", cacheDataModel.getLanguage());
        setHeader(builder, "version_id", String.valueOf(cacheDataModel.getVersion()));
        return chain.proceed(builder.build());
    }

    /**
     * Values rejected by StringUtils.isEmpty add no header at all, rather than an empty one.
     */
    private static void setHeader(Request.Builder builder, String name, String value) {
        if (!StringUtils.isEmpty(value)) {
            builder.header(name, value);
        }
    }
}
