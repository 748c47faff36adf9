package vn.vallatec.taxi.driver.data.network.interceptor;

import android.content.Context;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * HTTP 401 means the session is no longer accepted. As for an invalid session in refreshToken,
 * the cached session is cleared and the app restarts at InitActivity, which leads to log-in. The
 * response still goes back to the caller's own error handling.
 */
public class UnauthorizedInterceptor implements Interceptor {

    private final Context context;

    private final CacheDataModel cacheDataModel;

    @Inject
    public UnauthorizedInterceptor(Context context, CacheDataModel cacheDataModel) {
        this.context = context;
        this.cacheDataModel = cacheDataModel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Only when a token is cached. A 401 received without a session therefore neither logs out
        // nor restarts the app.
        if (response.code() == 401 && !StringUtils.isEmpty(cacheDataModel.getAccessToken())) {
            cacheDataModel.logout();
            context.startActivity(InitActivity.newIntent(context));
        }
        // The 401 response is still returned, so the caller's error handling runs alongside the
        // restart.
        return response;
    }
}
