/*
 * Dagger module for services. Neither provider has a scope annotation, so each injection gets a
 * new CompositeDisposable and a new AppSchedulerProvider.
 */
package vn.vallatec.taxi.driver.di;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import vn.vallatec.taxi.driver.utils.rx.AppSchedulerProvider;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@Module
public class ServiceModule {

    @Provides
    CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }
}
