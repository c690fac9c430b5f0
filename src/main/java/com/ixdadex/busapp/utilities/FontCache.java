/*
 * Loads typefaces from the assets "fonts/" folder and memoizes them by file name, so each font
 * file is read once per process. getMyanmarTypeface picks one of three options from the app's
 * settings: the system default, the bundled Zawgyi font, or Noto Sans Myanmar in regular or bold.
 * The settings are read only when the context is an Activity.
 */
package com.ixdadex.busapp.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import com.ixdadex.busapp.MainApplication;
import com.ixdadex.busapp.helpers.LocaleFontPreferenceHelper;

import java.util.Hashtable;

/**
 * Caches typefaces loaded from the assets folder.
 */

public class FontCache {

    public static String NOTO_SANS_MYANMAR_REGULAR = "NotoSansMyanmar-Regular.ttf";
    public static String NOTO_SANS_MYANMAR_BOLD = "NotoSansMyanmar-Bold.ttf";
    public static String ZAWGYI_ONE = "Zawgyi-One_V3.1.otf";

    /**
     * Keyed by font file name. Hashtable is synchronized, so concurrent lookups do not corrupt the
     * map.
     */
    private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    private static Typeface getTypeface(String fontFileName, Context context) {
        Typeface tf = fontCache.get(fontFileName);
        if(tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/"+fontFileName);
            }
            catch (Exception e) {
                // A failed load returns null and is not cached, so every later call tries the
                // asset again. Callers can receive null.
                return null;
            }
            fontCache.put(fontFileName, tf);
        }
        return tf;
    }

    // Get the appropriate typeface depending on setting
    public static Typeface getMyanmarTypeface(Context context, int style){

        boolean isSetZawgyi = false;
        boolean isUsingSystemFont = false;

        // Non-Activity contexts, such as an application context, leave both flags false and always
        // get Noto Sans Myanmar.
        if(context instanceof Activity){
            isSetZawgyi = ((MainApplication)((Activity)context).getApplication()).isSetZawgyi();
            isUsingSystemFont = LocaleFontPreferenceHelper.isUsingSystemZawgyiFont(context);
        }

        if(isSetZawgyi) {
            if(isUsingSystemFont){
                return Typeface.DEFAULT;
            }else{
                return getZawgyiTypeface(context, style);
            }
        } else {
            // Only an exact BOLD style picks the bold file; BOLD_ITALIC and ITALIC fall to
            // regular.
            if(style == Typeface.BOLD) {
                return getTypeface(NOTO_SANS_MYANMAR_BOLD, context);
            }else{
                return getTypeface(NOTO_SANS_MYANMAR_REGULAR, context);
            }
        }

    }

    public static Typeface getZawgyiTypeface(Context context, int style) {
        // The style is ignored; the same Zawgyi font is used for all styles
        return getTypeface(ZAWGYI_ONE, context);
    }
}
