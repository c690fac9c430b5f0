/*
 * Maps the app's three selectable display languages to Locale values and stores the user's choice,
 * plus a system Zawgyi font flag, in one private SharedPreferences file. getPreferredLocale reads
 * the saved language and country and falls back to my_MM. isSetMyanmarLanguage and isSetZawgyi
 * classify that result by country code alone. persistPreferredLocale writes a new choice and
 * raises an in-memory flag that stays set until setLocaleChangeAcknowledgementDone clears it, so
 * callers can react once to a language switch.
 */
package com.ixdadex.busapp.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocaleFontPreferenceHelper {
    /**
     * Keys are qualifier-style tags, and LinkedHashMap keeps insertion order, so the menu list
     * comes out as English, Unicode, then Zawgyi. The two Myanmar entries differ from English only
     * by country, which is all getLocaleInfo and the isSet checks look at.
     */
    private static final Map<String, LocaleInfo>
            localeInfoMap = new LinkedHashMap<String, LocaleInfo>() {{
        put("en", new LocaleInfo("English",  new Locale("en")));
        put("en-rMM",new LocaleInfo("Myanmar (Unicode)",new Locale("en","MM")));
        put("en-rZA",new LocaleInfo("Myanmar (Zawgyi)",new Locale("en","ZA")));
    }};

    /**
     * Returns a new ArrayList in the map's insertion order, so callers may reorder or edit it
     * without touching the shared map.
     */
    public static List<LocaleInfo> getLocaleInfoList(){
        return new ArrayList<>(localeInfoMap.values());
    }

    /**
     * Picks an entry by country only and ignores language: MM gives the Unicode entry, ZA gives
     * the Zawgyi entry, and anything else gives English. For the default my_MM this yields the
     * Unicode entry, and for a Locale with an empty country it yields English. All three tags are
     * in the map, so the result is never null.
     */
    public static LocaleInfo getLocaleInfo(Locale locale) {
        String tag = "en";
        if (locale.getCountry()!=null){
            if (locale.getCountry().equals("MM")){
                tag = "en-rMM";
            }else if(locale.getCountry().equals("ZA")){
                tag = "en-rZA";
            }
        }
        return localeInfoMap.get(tag);
    }

    public static class LocaleInfo{
        private Locale locale;
        private String description;

        public LocaleInfo(String description,Locale locale){
            this.locale = locale;
            this.description = description;
        }

        public Locale getLocale() {
            return locale;
        }

        public String getDescription() {
            return description;
        }
    }

    public static boolean isLocaleChangeAcknowledgementRequired(){
        return LocaleFontPreferenceHelper.isAcknowledgementRequired;
    }

    public static void setLocaleChangeAcknowledgementDone(){
        LocaleFontPreferenceHelper.isAcknowledgementRequired =false;
    }

    public static final String PREF_KEY_LOCALE_LANGUAGE = "PREF_KEY_LOCALE_LANGUAGE";
    public static final String PREF_KEY_LOCALE_COUNTRY = "PREF_KEY_LOCALE_COUNTRY";

    public static final String DEFAULT_LOCALE_LANGUAGE = "my";
    public static final String DEFAULT_LOCALE_COUNTRY = "MM";

    static final String PREF_KEY_USE_SYSTEM_ZAWGYI_FONT = "PREF_KEY_USE_SYSTEM_ZAWGYI_FONT";
    public static final String PREF_NAMESPACE = "com.ixdadex.busapp";

    /**
     * Held only in memory: it starts false on every process start and is never written to
     * preferences, so a pending acknowledgement does not survive a process restart.
     */
    public static boolean isAcknowledgementRequired = false;

    /**
     * persistPreferredLocale saves an empty string rather than null when there is no country, so
     * such a locale comes back through the first branch with an empty country. That behaves like a
     * language-only Locale. The my_MM default applies only when no language was ever saved.
     */
    public static Locale getPreferredLocale(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        String language  = prefs.getString(PREF_KEY_LOCALE_LANGUAGE,null);
        String country = prefs.getString(PREF_KEY_LOCALE_COUNTRY,null);
        if (language!=null && country!=null){
            return new Locale(language,country);
        }else if(language!=null){
            return new Locale(language);
        }else {
            return new Locale(DEFAULT_LOCALE_LANGUAGE, DEFAULT_LOCALE_COUNTRY);
        }
    }

    public static void persistPreferredLocale(Context context, Locale locale){
        String language = locale.getLanguage();
        String country = locale.getCountry();
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        prefs.edit().putString(PREF_KEY_LOCALE_LANGUAGE,language)
                .putString(PREF_KEY_LOCALE_COUNTRY,country)
                .apply();
        // apply() updates the in-memory preferences at once and writes to disk later, so later
        // reads in this process already see the new locale when this flag turns true.
        isAcknowledgementRequired = true;
    }

    public static void persistIsUsingSystemZawgyiFont(Context context, boolean usingSystemFont){
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(PREF_KEY_USE_SYSTEM_ZAWGYI_FONT,usingSystemFont).apply();
    }

    public static boolean isUsingSystemZawgyiFont(Context context){
        return context.getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE)
                .getBoolean(PREF_KEY_USE_SYSTEM_ZAWGYI_FONT,false);
    }

    /**
     * True for country MM or ZA. With nothing saved, the my_MM default makes this true.
     */
    public static boolean isSetMyanmarLanguage(Context context){
        Locale locale = getPreferredLocale(context);
        return locale.getCountry()!=null
                &&
                ("MM".equals(locale.getCountry())
                        ||
                 "ZA".equals(locale.getCountry()))
                ;
    }

    /**
     * Only ZA counts, so the Unicode Myanmar choice (MM) returns false here.
     */
    public static boolean isSetZawgyi(Context context){
        Locale locale = getPreferredLocale(context);
        return locale.getCountry()!=null
                && "ZA".equals(locale.getCountry());
    }


}
