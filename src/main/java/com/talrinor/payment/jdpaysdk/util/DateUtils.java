/*
 * Static helpers that parse and reformat date strings through shared SimpleDateFormat fields.
 */
package com.talrinor.payment.jdpaysdk.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({"SimpleDateFormat"})
public class DateUtils {
    private static Calendar calendar = Calendar.getInstance();
    private static SimpleDateFormat defaultFormat = new SimpleDateFormat();
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat patternFormat = new SimpleDateFormat("");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private static DecimalFormat twoDigitFormat = new DecimalFormat("00");

    // A null source becomes the text null, so it fails with ParseException rather than
    // NullPointerException.
    public static Date parseDate(String source) throws ParseException {
        return dateFormat.parse(String.valueOf(source) + "");
    }

    // Returns the whole days from today to a yyyy-MM-dd date, negative for past dates, or
    // Long.MAX_VALUE when parsing fails; tomorrow gives 1.
    public static long daysFromToday(String date) {
        long ret = Long.MAX_VALUE;
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateFormat.parse(date));
            long today = cal.getTimeInMillis();
            // Today is formatted and parsed again so both values sit at midnight before the
            // division by one day in milliseconds.
            cal.setTime(dateFormat.parse(dateFormat.format(new Date())));
            ret = (today - cal.getTimeInMillis()) / 86400000;
        } catch (Exception e2) {
        }
        return ret;
    }

    // Keeps only the date part of a yyyy-MM-dd HH:mm:ss string. Empty input gives null, and text
    // that fails to parse comes back unchanged.
    public static String toDateString(String longString) {
        if (TextUtils.isEmpty(longString)) {
            return null;
        }
        try {
            return dateFormat.format(dateTimeFormat.parse(longString));
        } catch (ParseException e2) {
            return longString;
        }
    }

    // Empty input, or input the pattern-less parser rejects, gives an empty string.
    public static String normalizeDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String result = "";
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("").parseObject(str));
        } catch (ParseException e2) {
            return result;
        }
    }
}
