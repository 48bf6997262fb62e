/*
 * Converts date strings to millisecond timestamps, splits a seconds count into days, hours,
 * minutes and seconds, and formats seconds back into a date. It also resolves a UI language to its
 * index in a caller-supplied list. The getTimeStamp overloads all funnel into the format-taking
 * one. getLocale reads and seeds the "ui_lang" row in DBConfig.
 */
package com.gartavio.utils;

import com.gartavio.sqlite.DBConfig;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {

    public DateHelper() {
    }

    /**
     * get TimeStamp
     *
     * @param string String of date that want to get time
     * @param format format of input String
     * @return TimeStamp
     */

    public static long getTimeStamp(String string, String format) {
        // A null string yields the current time. On a parse failure the Calendar keeps its initial
        // current time, so the current time is returned too. The result is in milliseconds.
        if (string != null) {
            Calendar cl = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat(format);
            try {
                cl.setTime(dateFormat.parse(string));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Timestamp time = new Timestamp(cl.getTimeInMillis());
            return time.getTime();
        }

        return new Timestamp(System.currentTimeMillis()).getTime();
    }

    public static long getTimeStamp(String string) {
        return getTimeStamp(string, "dd/MM/yyyy HH:mm:ss");
    }

    /**
     * Day 5 and month 3 build "5/3/<year> 00:00:00". Single digits parse under dd/MM because
     * SimpleDateFormat accepts fewer digits when parsing. The result is midnight in the default
     * time zone.
     */
    public static long getTimeStamp(int day, int month, int year) {
        String obj = String.valueOf(day);
        obj += "/";
        obj += month;
        obj += "/";
        obj += year;
        obj += " 00:00:00";
        return getTimeStamp(obj);
    }

    /**
     * Treats the input as seconds. Example: 90061 gives minute 1501, day 1501/60/24 = 1, hour
     * 25%24 = 1, minute 1501%60 = 1 and sec 1, so it returns {1,1,1,1}.
     */
    public static int[] TimeStamp2dHms(long timeStamp) {

        int timeSec = (int) timeStamp;
        int minute = timeSec / 60;

        int day, hour, sec;

        day = ((minute / 60) / 24);
        hour = ((minute / 60) % 24);
        minute %= 60;
        sec = timeSec % 60;
        return new int[]{day, hour, minute, sec};

    }

    /**
     * A non-null locale is matched as given. A null locale starts as the device language; a stored
     * "ui_lang" value then overrides it, and if no row exists the device language is stored.
     * Config exceptions are swallowed, which keeps the device language. The return value is the
     * locale's index in locales, or 0 when it is absent.
     */
    public static int getLocale(DBConfig config, String locale, String[] locales) {

        if (locale == null) {
            locale = LanguageHelper.getLocale();
            try {
                String tmp = config.get(new String[]{"ui_lang"});

                if (tmp == null) {
                    config.add(new String[]{"ui_lang", locale});
                } else {
                    locale = tmp;
                }
            } catch (Exception e) {
            }
        }

        int tmp = 0;
        for (int i = 0; i < locales.length; i++) {
            if (locale.equals(locales[i])) {
                tmp = i;
                break;
            }
        }
        return tmp;
    }

    /**
     * The input is seconds; multiplying by 1000L makes the product a long before Date receives it.
     */
    public static String getDatefromTimeStamp(int timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        return sdf.format(new Date(timeStamp * 1000L));
    }
}
