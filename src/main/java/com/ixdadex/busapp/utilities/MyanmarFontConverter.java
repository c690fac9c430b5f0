package com.ixdadex.busapp.utilities;

import com.google.myanmartools.TransliterateU2Z;
import com.google.myanmartools.TransliterateZ2U;
import com.google.myanmartools.ZawgyiDetector;

/**
 * Converts Myanmar text between the Unicode and Zawgyi encodings.
 */
public class MyanmarFontConverter {

    /**
     * Built once and shared by every call, so each conversion skips building a new transliterator.
     */
    private static final TransliterateU2Z unicodeToZawgyi = new TransliterateU2Z("Unicode to Zawgyi");
    private static final TransliterateZ2U zawgyiToUnicode = new TransliterateZ2U("Zawgyi to Unicode");
    private static final ZawgyiDetector zawgyiDetector = new ZawgyiDetector();

    public static String convertUnicodeToZawgyi(String unicodeText) {
        if (unicodeText == null) {
            return null;
        }
        return unicodeToZawgyi.convert(unicodeText);
    }

    /**
     * Text that is likely Zawgyi is converted; Unicode and other text is returned as it is.
     */
    public static String toMyanmarUnicode(String text) {
        if (text == null) {
            return null;
        }
        // Converts only when the detector is more than 95 % sure; at exactly 0.95 or below, the
        // text is returned unchanged.
        if (zawgyiDetector.getZawgyiProbability(text) > 0.95) {
            return zawgyiToUnicode.convert(text);
        }
        return text;
    }
}
