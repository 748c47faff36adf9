package vn.vallatec.taxi.driver.di;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import dagger.hilt.android.qualifiers.ActivityContext;

/**
 * The app's Dagger graph (compiled in the build's second pass, with dagger-compiler): the application
 * level, one graph per activity and one per fragment, each extending the checked-in entry points.
 * MainApp builds it and injects through the entry points.
 */
@Singleton
@Component(modules = {
        vn.vallatec.taxi.driver.di.ApplicationModule.class,
        vn.vallatec.taxi.driver.di.ServiceModule.class})
public interface AppComponent {

    ActivityGraph.Factory activityGraph();

    @Component.Factory
    interface Factory {
        AppComponent create(@BindsInstance Context context);
    }

    @Module
    class ActivityContextModule {
        @Provides
        @ActivityContext
        static Context provideActivityContext(Activity activity) {
            return activity;
        }
    }

    @Subcomponent(modules = {
            ActivityContextModule.class,
            vn.vallatec.taxi.driver.di.ActivityModule.class})
    interface ActivityGraph extends
            vn.vallatec.taxi.driver.ui.inbox.InboxActivity_GeneratedInjector {

        FragmentGraph.Factory fragmentGraph();

        @Subcomponent.Factory
        interface Factory {
            ActivityGraph create(@BindsInstance Activity activity);
        }
    }

    @Subcomponent(modules = {
            })
    interface FragmentGraph {

        @Subcomponent.Factory
        interface Factory {
            FragmentGraph create(@BindsInstance Fragment fragment);
        }
    }
}
