/*
 * Creates the application-wide dependency graph at startup by reflection and injects each object
 * from the graph that matches its owner. Activities get a per-activity subgraph before their
 * onCreate. Fragments get a subgraph built from their activity's graph before they attach.
 * Services call inject(Object) to use the application graph. Per-activity graphs live in a weak
 * map from creation until the activity is destroyed, so fragment injection depends on the activity
 * callback having run first.
 */
package vn.vallatec.taxi.driver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

/**
 * The application: builds the Dagger graph (di/AppComponent, compiled in the build's second pass)
 * and injects each activity, fragment and service through its checked-in *_GeneratedInjector.
 */
public class MainApp extends Application {

    public static boolean isHomeActive;

    private static MainApp instance;

    private Activity currentActivity;
    /**
     * Held as Object because the component types are only reached by reflection.
     */
    private Object appGraph;
    /**
     * Weak keys let a destroyed activity's graph be collected even if onActivityDestroyed is never
     * reached; normally the entry is removed there.
     */
    private final Map<Object, Object> graphs = new WeakHashMap<>();

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            Class<?> factory = Class.forName("vn.vallatec.taxi.driver.di.AppComponent$Factory");
            // Calls DaggerAppComponent.factory() statically, then create(Context) through the
            // factory interface with this application. Any reflective failure aborts startup with
            // IllegalStateException.
            Object f = Class.forName("vn.vallatec.taxi.driver.di.DaggerAppComponent").getMethod("factory").invoke(null);
            appGraph = factory.getMethod("create", Context.class).invoke(f, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Runs before the activity's own onCreate, so its injected fields are already set
                // when onCreate reads them.
                Object graph = subGraph(appGraph, "activityGraph", activity);
                graphs.put(activity, graph);
                inject(activity, graph);
                // The fragment callback is registered recursively (true), so nested child
                // fragments are injected too, each from the graph of the hosting activity.
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                            new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                                    inject(f, subGraph(graphs.get(activity), "fragmentGraph", f));
                                }
                            }, true);
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                graphs.remove(activity);
            }
        });
    }

    /** Injects a service (or any object whose injector the application graph holds). */
    public void inject(Object target) {
        inject(target, appGraph);
    }

    private static Object subGraph(Object parent, String name, Object owner) {
        try {
            // activityGraph is a getter on AppComponent and fragmentGraph is a getter on its
            // ActivityGraph. For example, subGraph(appGraph, "activityGraph", activity) calls
            // appGraph.activityGraph() and then create(activity) on the factory it returns.
            String type = name.equals("activityGraph") ? "AppComponent" : "AppComponent$ActivityGraph";
            Method factoryGetter = Class.forName("vn.vallatec.taxi.driver.di." + type).getMethod(name);
            Object factory = factoryGetter.invoke(parent);
            // The first method named create on the factory type is used; if there is none, the
            // exception carries the graph name.
            for (Method create : factoryGetter.getReturnType().getMethods()) {
                if (create.getName().equals("create")) return create.invoke(factory, owner);
            }
            throw new IllegalStateException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the checked-in X_GeneratedInjector of the target's class (or nearest superclass) that the graph implements. */
    private static void inject(Object target, Object graph) {
        // Walks from the concrete class upward, stopping before Object; a target with no matching
        // injector anywhere is left uninjected, with no error.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class<?> injector = Class.forName(c.getName() + "_GeneratedInjector");
                if (injector.isInstance(graph)) {
                    injector.getMethods()[0].invoke(graph, target);
                    return;
                }
            } catch (ClassNotFoundException ignored) {
                // no injector for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /** True when the fare is computed by the app from GPS distance (box types 3 and 6) rather than read from a taximeter. */
    public boolean checkEstimateMoneyWithGG(CacheDataModel cacheDataModel) {
        int smartBoxId = cacheDataModel.getSmartBoxId();
        return smartBoxId == 3 || smartBoxId == 6;
    }
}
