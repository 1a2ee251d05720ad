/*
 * Formats a number, given as text or as a Double, to a fixed number of decimal places chosen by
 * MoneyFormat, using DecimalFormat patterns from "0" to "0.000000".
 */
package com.lorletec.view;

import java.text.DecimalFormat;

public class MoneyUtils {
    /**
     * 将数值按指定格式化
     *
     * @param money        预格式化数值
     * @param moneyFormate 格式化方式 eg:小数点后几位
     * @return 格式化后的String数据
     */
    public static String moneyFormat(String money, MoneyFormat moneyFormate) {
        // Uses the default locale's symbols, so the decimal separator follows that locale; the
        // patterns have no grouping, so 1234567.8 with TWO gives "1234567.80".
        DecimalFormat df = new DecimalFormat();
        // Every constant has a case, so a pattern is always applied; a null moneyFormate throws
        // NullPointerException at the switch.
        switch (moneyFormate) {
            case ZERO:
                df.applyPattern("0");
                break;
            case ONE:
                df.applyPattern("0.0");
                break;
            case TWO:
                df.applyPattern("0.00");
                break;
            case THREE:
                df.applyPattern("0.000");
                break;
            case FOUR:
                df.applyPattern("0.0000");
                break;
            case FIVE:
                df.applyPattern("0.00000");
                break;
            case SIX:
                df.applyPattern("0.000000");
                break;
        }

        // parseDouble throws NumberFormatException for non-numeric text and NullPointerException
        // for null. Rounding is DecimalFormat's default half-even: "3.14159" with TWO gives
        // "3.14", and "2.5" with ZERO gives "2" while "3.5" gives "4".
        return df.format(Double.parseDouble(money));
    }

    /**
     * 将数值按指定格式化
     * @param money        预格式化数值
     * @param moneyFormate 格式化方式 eg:小数点后几位
     * @return 格式化后的String数据
     */
    public static String moneyFormat(Double money, MoneyFormat moneyFormate) {
        DecimalFormat df = new DecimalFormat();
        switch (moneyFormate) {
            case ZERO:
                df.applyPattern("0");
                break;
            case ONE:
                df.applyPattern("0.0");
                break;
            case TWO:
                df.applyPattern("0.00");
                break;
            case THREE:
                df.applyPattern("0.000");
                break;
            case FOUR:
                df.applyPattern("0.0000");
                break;
            case FIVE:
                df.applyPattern("0.00000");
                break;
            case SIX:
                df.applyPattern("0.000000");
                break;
        }

        // Same patterns and rounding as the String overload, without the parsing step.
        return df.format(money);
    }
}
