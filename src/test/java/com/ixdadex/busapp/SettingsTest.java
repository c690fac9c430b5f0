/*
 * Checks the settings screen's language choice, its effect on the next screen, the Zawgyi-only
 * system font option and the font cache.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.View;

import com.ixdadex.busapp.helpers.LocaleFontPreferenceHelper;
import com.ixdadex.busapp.utilities.FontCache;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTest {

    private static void chooseLanguage(SettingsActivity settings, int position) {
        settings.findViewById(R.id.localeTextView).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Opens the language dialog and clicks the item at this position; position 1 is saved as
        // en-MM, and position 2 is the one that shows the system font box.
        shadowOf(dialog).clickOnItem(position);
    }

    @Test
    public void savedLanguageIsUsedByTheNextScreen() throws Exception {
        signedIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        chooseLanguage(settings, 1);
        // The choice is saved here, and the next screen built afterwards gets en-MM as the first
        // locale of its configuration.
        settings.findViewById(R.id.saveSettingsButton).performClick();

        assertEquals(new Locale("en", "MM"), LocaleFontPreferenceHelper.getPreferredLocale(app()));
        SearchTripActivity search = Robolectric.buildActivity(SearchTripActivity.class).setup().get();
        assertEquals(new Locale("en", "MM"), search.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void systemFontChoiceShowsOnlyForZawgyi() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View systemFont = settings.findViewById(R.id.userSystemFontCheckBox);
        chooseLanguage(settings, 2);
        assertEquals(View.VISIBLE, systemFont.getVisibility());
        chooseLanguage(settings, 0);
        // Going back to position 0 must hide the box again, so its visibility follows each pick.
        assertEquals(View.GONE, systemFont.getVisibility());
    }

    @Test
    public void fontCacheLoadsTheBundledFontsAndTheSystemFontForZawgyi() {
        SettingsActivity unicode = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With the default settings, both the Myanmar and the Zawgyi bundled typefaces load.
        assertNotNull(FontCache.getMyanmarTypeface(unicode, Typeface.BOLD));
        assertNotNull(FontCache.getZawgyiTypeface(unicode, Typeface.NORMAL));

        LocaleFontPreferenceHelper.persistPreferredLocale(app(), new Locale("en", "ZA"));
        // en-ZA is the Zawgyi locale in these tests; with the system font flag also set, the
        // Myanmar typeface is the platform default instance itself, hence assertSame.
        LocaleFontPreferenceHelper.persistIsUsingSystemZawgyiFont(app(), true);
        SettingsActivity zawgyi = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertSame(Typeface.DEFAULT, FontCache.getMyanmarTypeface(zawgyi, Typeface.NORMAL));
    }
}
