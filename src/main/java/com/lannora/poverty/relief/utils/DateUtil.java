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
     * 当前季度：一至三月为1，十至十二月为4
     */
    public static int getJiDu() {
        return Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
    }
}
