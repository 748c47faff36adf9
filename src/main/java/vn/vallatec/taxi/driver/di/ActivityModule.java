/*
 * Dagger module that gives each injection a new LinearLayoutManager, vertical by default, bound to
 * the injecting Activity.
 */
package vn.vallatec.taxi.driver.di;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    @Provides
    LinearLayoutManager provideLinearLayoutManager(Activity context) {
        return new LinearLayoutManager(context);
    }
}
