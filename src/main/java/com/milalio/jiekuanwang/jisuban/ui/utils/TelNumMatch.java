/*
 * Checks for an 11-digit mainland mobile number. null gives false, and so does a second digit of 0
 * to 2 or a length of 10 or 12.
 */
package com.milalio.jiekuanwang.jisuban.ui.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class TelNumMatch {

    // 大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhoneNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
