/*
 * Base activity that swaps in a context carrying the locale chosen through
 * LocaleFontPreferenceHelper, so resources resolved by any subclass use that language.
 */
package com.ixdadex.busapp;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdadex.busapp.helpers.LocaleFontPreferenceHelper;

import java.util.Locale;

public abstract class BaseLocaleAppCompactActivity extends AppCompatActivity {

    public static final String PREF_NAMESPACE = "com.ixdadex.busapp";

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so resources loaded later in subclasses already
        // see the locale.
        super.attachBaseContext(applyPreferredLocale(newBase));
    }

    @SuppressWarnings("deprecation")
    private Context applyPreferredLocale(Context context) {
        final Locale preferredLocale = LocaleFontPreferenceHelper.getPreferredLocale(context);
        // This also changes the JVM-wide default, which affects formatters created without an
        // explicit locale.
        Locale.setDefault(preferredLocale);

        final Resources res = context.getResources();
        final Configuration configuration = new Configuration(res.getConfiguration());
        final Context newContext;

        // On API 17 and later, a new configured context is returned and the original is left
        // untouched. Older versions mutate the shared Resources in place and return the same
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(preferredLocale);
            newContext = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = preferredLocale;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
            newContext = context;
        }

        return newContext;
    }
}
