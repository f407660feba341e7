/*
 * Formats millisecond timestamps given as strings into "HH:mm" or "yyyy-MM-dd" text in the
 * device's default time zone. getDateTime and getDate return "" unless checkTime sees exactly 13
 * characters, so "999" gives "". formatTimeHHMM has no such check and throws on unparseable input.
 */
package com.lannerix.mm.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class Util {
    // 检测字符串长度是否为13位（毫秒时间戳）
    public static boolean checkTime(String string) {
        try {
            // A null string throws NullPointerException here, which is caught and read as false.
            return string.length() == 13;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getDateTime(String subtime) {
        String time = "";
        if (checkTime(subtime)) {
            SimpleDateFormat ft = new SimpleDateFormat("HH:mm");
            Date dd = new Date(Long.valueOf(subtime));
            time = ft.format(dd);
        }
        return time;
    }


    public static String getDate(String subtime) {
        String time = "";
        if (checkTime(subtime)) {
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
            Date dd = new Date(Long.valueOf(subtime));
            time = ft.format(dd);
        }
        return time;
    }
    public  static String formatTimeHHMM(String timeStr){
        // 格式化时间
        Date date = new Date(Long.parseLong(timeStr));
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);

    }
}
