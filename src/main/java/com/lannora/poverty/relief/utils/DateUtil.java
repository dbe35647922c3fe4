/*
 * Formats the current time and reads the current year and quarter from the device's default
 * calendar.
 */
package com.lannora.poverty.relief.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String currentDatetime() {
        return getCurDateStr("yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurDateStr(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前季度：一至三月为"一"，十至十二月为"四"
     */
    public static String getJiDu() {
        // Calendar months count from 0, so month / 3 runs from 0 to 3. November is 10, and 10 / 3
        // = 3 picks the fourth character.
        return String.valueOf("一二三四".charAt(Calendar.getInstance().get(Calendar.MONTH) / 3));
    }
}
