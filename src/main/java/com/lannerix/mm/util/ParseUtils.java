/*
 * Converts numeric strings to int, long, float, double and decimal text, and does exact BigDecimal
 * arithmetic on them. The string2* parsers swallow every parse exception and fall back to 0 or
 * "0.00", and the compare and plus helpers build on them, so bad input reads as zero. The
 * *FloatString arithmetic methods have no such fallback and throw on null or malformed numbers.
 */
package com.lannerix.mm.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ParseUtils {
    public static int string2int(String num) {
        int i = 0;
        try {
            // Parsing through double lets decimal text pass: "12.9" gives 12 and "-3.7" gives -3,
            // since the cast truncates toward zero.
            i = (int) Double.parseDouble(num);
        } catch (Exception e) {
        }
        return i;
    }

    public static long string2long(String num) {
        long l = 0L;
        try {
            // Unlike string2int, decimals are rejected here, so "12.5" yields 0L.
            l = Long.parseLong(num);
        } catch (Exception e) {
        }
        return l;
    }

    public static float string2float(String num) {
        float ret = 0f;
        try {
            ret = Float.parseFloat(num);
        } catch (Exception e) {
        }
        return ret;

    }

    public static String string2floats(String num) {
        String ret = "0.00";
        try {
            // Keeps the exact digits and scale of the input, so "3.10" stays "3.10"; only
            // unparseable or null input returns the "0.00" default.
            ret = "" + new BigDecimal(num);
        } catch (Exception e) {
        }
        return ret;

    }

    public static String string2wanfloats(String num) {
        String ret = "0.00";
        try {
            // string2float never throws, so bad input gives 0/10000, the text "0.0", not the
            // "0.00" default; "25000" gives "2.5".
            ret =string2float(num)/10000+"";
        } catch (Exception e) {
        }
        return ret;

    }


    public static String string2floatString(String num) {
        String ret = "0.00";
        try {
            ret = Float.parseFloat(num)+"";
        } catch (Exception e) {
        }
        return ret;

    }

    public static double string2double(String num) {
        double ret = 0;
        try {
            ret = Double.parseDouble(num);
        } catch (Exception e) {
        }
        return ret;

    }

    /**
     * 精确相减，避免 3.0-1.1 得到 1.89999999999
     *
     * @param num1
     * @param num2
     * @return 例子：num1 3.0 num2 1.1 结果3.0-1.1=1.9
     */
    public static String subtractFloatString(String num1, String num2) {
        // The result scale is the larger operand scale, so "3.00" minus "1.1" is "1.90".
        return "" + new BigDecimal(num1).subtract(new BigDecimal(num2));

    }

    /**
     * 精确相乘
     *
     * @param num 需要相乘的string值数组
     * @return 例子：{"0.4","0.65","2","2"} 结果:0.4*0.65*2*2=1.04
     */
    public static String multiplyFloatString(String[] num) {
        String n = "0";
        // An empty array returns "0"; otherwise scales add up step by step, so
        // {"0.4","0.65","2","2"} yields 0.260, 0.520, then "1.040".
        for (int i = 0; i < num.length; i++) {
            if (i == 0) {
                n = "" + new BigDecimal(num[0]);
            } else {
                n = "" + new BigDecimal(n).multiply(new BigDecimal(num[i]));
            }
        }
        return n;

    }


    /**
     * 相除 小数点后两位，四舍五入
     *
     * @param num1 被除数
     * @param num2 除数
     * @return 例子：num1 3.0 num2 1.1 结果3.0/1.1=2.73
     */
    public static String divideFloatString(String num1, String num2) {
        // A zero divisor throws ArithmeticException.
        return "" + new BigDecimal(num1).divide(new BigDecimal(num2), 2, BigDecimal.ROUND_HALF_UP);

    }

    public static String plusFloatString(String num1, String num2) {
        return "" + new BigDecimal(num1).add(new BigDecimal(num2));

    }

    public static boolean compareInt(String num1, String num2) {
        // Unparseable text counts as 0, so compareInt("abc", "0") is true.
        return string2int(num1) >= string2int(num2);
    }

    public static int plusInt(String num1, String num2) {
        return string2int(num1) + string2int(num2);
    }

    public static boolean compareFloatSingle(String num1, String num2) {
        return string2float(num1) > string2float(num2);
    }

    public static boolean compareFloat(String num1, String num2) {
        return string2float(num1) >= string2float(num2);
    }

    public static float plusFloat(String num1, String num2) {
        return string2float(num1) + string2float(num2);
    }

    public static boolean compareDouble(String num1, String num2) {
        return string2double(num1) >= string2double(num2);
    }

    public static double plusDouble(String num1, String num2) {
        return string2double(num1) + string2double(num2);
    }

    public String plusDouble(double num) {
        String s = "";
        DecimalFormat df = null;
        // Multiplying by 100 before the remainder separates whole numbers from fractional ones:
        // 3.0 gives 300 % 100 = 0 and formats as "3", while 2.5 gives 50 and formats as "2.50".
        // With the # pattern, values under 1 print without a leading zero, so 0.5 becomes ".50".
        if (num * 100 % 100 != 0) {// 判断是否有小数位,有：取二位小数，无：取整
            df = new DecimalFormat("#.00");
            s = df.format(num);
        } else {
            df = new DecimalFormat("#");
            s = df.format(num);
        }
        return s;
    }

}
