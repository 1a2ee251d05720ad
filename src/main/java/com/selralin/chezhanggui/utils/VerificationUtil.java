/*
 * Validates mainland mobile numbers with a precompiled pattern; null is rejected.
 */
package com.selralin.chezhanggui.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class VerificationUtil {

    /**
     * A 1, then a digit from 3 to 9, then 9 more digits: 11 digits in all, nothing else allowed.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为 11 位手机号
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
