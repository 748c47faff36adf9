package vn.vallatec.taxi.driver.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Runs every screen in the language stored under LANGUAGE_ID ("en" or Vietnamese by default).
 */
public abstract class BaseLocalizationActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // Read before super so resources carry the stored language from the start; any value other
        // than "en", including none, gives Vietnamese.
        String language = base.getSharedPreferences("MyDiverPrefs", MODE_PRIVATE).getString("LANGUAGE_ID", "vi");
        super.attachBaseContext(applyLocale(base, language));
    }

    /**
     * Switches this screen and the app resources to the language; screens created later read it
     * from the preferences, so callers store it first.
     */
    public void setLanguage(String language) {
        applyLocale(this, language);
    }

    private static Context applyLocale(Context context, String language) {
        Locale locale = "en".equals(language) ? Locale.ENGLISH : new Locale("vi", "VN");
        // This also changes the process-wide default, so locale-based formatting follows the
        // chosen language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
