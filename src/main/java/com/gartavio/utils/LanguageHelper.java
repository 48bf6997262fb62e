/*
 * Switches the app's resource locale by copying the current Configuration, setting its locale and
 * applying it to the Resources. Only Thai and English are distinguished; any other input selects
 * English. loadLocale takes the language from the stored "ui_lang" row, using the text before the
 * first "|".
 */
package com.gartavio.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.gartavio.sqlite.DBConfig;

import java.util.Locale;

public class LanguageHelper {

    /**
     * Expects a "ui_lang" row to exist, as DateHelper.getLocale writes when it finds none; get
     * returns null otherwise.
     */
    public static void loadLocale(Context context) {
        DBConfig dbConfig = new DBConfig(context);
        String sLang = dbConfig.get(new String[]{"ui_lang"});
        changeLocale(context.getResources(), sLang.split("\\|")[0]);
    }

    public static String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    public static void changeLocale(Resources res, String locale) {
        Configuration conf = new Configuration(res.getConfiguration());
        switch (locale) {
            case "th": {
                conf.locale = new Locale("th");
                break;
            }

            case "en":
            default: {
                conf.locale = new Locale("en");
                break;
            }
        }
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
    /**
     * Index 1 selects Thai and any other index selects English.
     */
    public static void changeLocale(Resources res, int orderXml) {
        Configuration conf = new Configuration(res.getConfiguration());
        switch (orderXml) {
            case 1: {
                conf.locale = new Locale("th");
                break;
            }

            case 0:
            default: {
                conf.locale = new Locale("en");
                break;
            }
        }
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
