/*
 * Checks text formats with anchored regexes; null input returns false instead of throwing.
 */
package com.example.module.common.utils;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱、身份证号格式校验
 */
public class Validator {
    /**
     * Eleven digits that start with 1, with 3 to 9 as the second digit.
     */
    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final String EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
    /**
     * Either 15 digits, or 17 digits followed by a digit or an X in either case; the check digit
     * itself is not computed.
     */
    private static final String ID_CARD = "(^\\d{15}$)|(^\\d{17}[0-9Xx]$)";

    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(MOBILE, mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches(EMAIL, email);
    }

    public static boolean isIDCard(String idCard) {
        return idCard != null && Pattern.matches(ID_CARD, idCard);
    }
}
