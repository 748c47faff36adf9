/*
 * Declares the application-wide bindings: an HTTP client with three interceptors, two Retrofit
 * service interfaces built on that one client, a cache model, and a data manager that combines the
 * network services with the database and preference stores. Each method is a singleton-scoped
 * provider whose parameters are resolved from the other bindings. As a result, OkHttpClient must
 * exist before either API service, and PreferStore must exist before CacheDataModel. The two store
 * bindings map interfaces directly onto their concrete implementations.
 */
package vn.vallatec.taxi.driver.di;

import android.content.Context;

import dagger.Provides;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.DataManagerImpl;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.network.ApiXHDService;
import vn.vallatec.taxi.driver.data.network.interceptor.AppInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.DomainInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.UnauthorizedInterceptor;
import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.db.DBStoreImp;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;

@dagger.Module
public class ApplicationModule {

    @Provides
    @Singleton
    public DataManager provideDataManager(ApiService apiService,
                                   ApiXHDService apiXHDService,
                                   DBStore dbStore,
                                   PreferStore preferStore,
                                   CacheDataModel cacheDataModel) {
        // The constructor order differs from this method's parameter order: apiXHDService moves to
        // the last position, after cacheDataModel.
        return new DataManagerImpl(apiService, dbStore, preferStore, cacheDataModel, apiXHDService);
    }


    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(AppInterceptor appInterceptor,
                                     UnauthorizedInterceptor interceptorAuthor,
                                     DomainInterceptor domainInterceptor) {
        // OkHttp runs application interceptors in the order they are added. A request passes
        // domainInterceptor, then appInterceptor, then interceptorAuthor, and the response returns
        // through them in reverse. Reordering these calls changes which interceptor sees the
        // others' changes. The connect and read timeouts are 20 seconds each.
        return new OkHttpClient.Builder()
                .addInterceptor(domainInterceptor)
                .addInterceptor(appInterceptor)
                .addInterceptor(interceptorAuthor)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    public CacheDataModel provideCacheDataModel(PreferStore preferStore, Context context) {
        return new CacheDataModel(preferStore, context);
    }

    @Provides
    @Singleton
    public ApiService provideApiService(CacheDataModel cacheDataModel, OkHttpClient defaultHttpClient) {

        // Bodies are decoded with Gson, and calls are exposed as RxJava 2 types. The shared client
        // supplies the interceptors and timeouts.
        return new Retrofit.Builder()
                .baseUrl("https://demo.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(defaultHttpClient)
                .build().create(ApiService.class);


    }

    @Provides
    @Singleton
    public ApiXHDService provideApiXHDService(OkHttpClient defaultHttpClient) {
        return new Retrofit.Builder()
                .baseUrl("https://demo.com/")
                // answers read as a raw org.json JSONObject (driver/shortest-path): Gson cannot build one
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Retrofit tries converter factories in the order they are registered and
                        // uses the first non-null converter. Returning null for every type except
                        // JSONObject therefore hands, say, a model class on to the Gson factory
                        // below. Gson accepts any type, so it must stay after this factory.
                        return type != JSONObject.class ? null : (Converter<ResponseBody, JSONObject>) body -> {
                            try {
                                return new JSONObject(body.string());
                            } catch (JSONException e) {
                                // Android's JSONException is checked, and Converter.convert may
                                // throw only IOException, so the parse error is wrapped to reach
                                // Retrofit's normal failure path.
                                throw new IOException(e);
                            }
                        };
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(defaultHttpClient)
                .build().create(ApiXHDService.class);
    }

    @Provides
    @Singleton
    public DBStore provideDatabase(DBStoreImp dbStoreImp) {
        return dbStoreImp;
    }

    @Provides
    @Singleton
    public PreferStore providePreferStore(PreferStoreImp preferStoreImp) {
        return preferStoreImp;
    }

}
