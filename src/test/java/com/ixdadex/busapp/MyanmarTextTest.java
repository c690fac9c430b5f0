/*
 * Checks the Myanmar text handling: how server text is unescaped and converted according to the
 * saved locale, and conversion between Zawgyi and Unicode.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;

import com.ixdadex.busapp.helpers.LocaleFontPreferenceHelper;
import com.ixdadex.busapp.utilities.MyanmarFontConverter;

import java.util.Locale;

import org.junit.Test;

public class MyanmarTextTest extends AppTest {
    private static final String YANGON_UNICODE = "ရန်ကုန်";
    private static final String YANGON_ZAWGYI = "ရန္ကုန္";

    @Test
    public void serverTextIsUnescapedAndConvertedToZawgyiOnlyWhenZawgyiIsSet() {
        LocaleFontPreferenceHelper.persistPreferredLocale(app(), new Locale("en", "MM"));
        // Under en-MM the text is only HTML-unescaped, with &amp; becoming &, and the Myanmar
        // letters stay Unicode; under en-ZA they are also turned into Zawgyi.
        assertEquals(YANGON_UNICODE + " & Bago", app().getCorrectedMyanmarEncoding(YANGON_UNICODE + " &amp; Bago"));

        LocaleFontPreferenceHelper.persistPreferredLocale(app(), new Locale("en", "ZA"));
        assertEquals(YANGON_ZAWGYI + " & Bago", app().getCorrectedMyanmarEncoding(YANGON_UNICODE + " &amp; Bago"));
    }

    @Test
    public void zawgyiTextBecomesUnicodeAndUnicodeStaysAsItIs() {
        assertEquals(YANGON_UNICODE, MyanmarFontConverter.toMyanmarUnicode(YANGON_ZAWGYI));
        // Conversion to Unicode must leave text that is already Unicode, or plain Latin,
        // unchanged.
        assertEquals(YANGON_UNICODE, MyanmarFontConverter.toMyanmarUnicode(YANGON_UNICODE));
        assertEquals("Aung Aung", MyanmarFontConverter.toMyanmarUnicode("Aung Aung"));
        assertEquals(YANGON_ZAWGYI, MyanmarFontConverter.convertUnicodeToZawgyi(YANGON_UNICODE));
    }
}
