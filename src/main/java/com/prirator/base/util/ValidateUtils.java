package com.prirator.base.util;

import java.util.regex.Pattern;

/**
 * Format rules for account input. Length bounds are inclusive and come from the caller.
 */
public class ValidateUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** A mobile number: 10 digits starting with 09. */
    private static final Pattern PHONE = Pattern.compile("^09\\d{8}$");
    /** The SMS verification code: 6 digits. */
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{6}$");

    /**
     * User name: English letters, digits and underscores.
     */
    public static boolean isAccount(String account, int min, int max) {
        return matches(account, "[A-Za-z0-9_]", min, max);
    }

    /**
     * Password: English letters and digits only.
     */
    public static boolean isPassword(String password, int min, int max) {
        return matches(password, "[A-Za-z0-9]", min, max);
    }

    /**
     * Nickname: letters of any script, digits and underscores; no spaces or symbols.
     */
    public static boolean isNickname(String nickname, int min, int max) {
        return matches(nickname, "[\\p{L}\\p{N}_]", min, max);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isVerifyCode(String code) {
        return code != null && VERIFY_CODE.matcher(code).matches();
    }

    private static boolean matches(String s, String charClass, int min, int max) {
        return s != null && s.matches(charClass + "{" + min + "," + max + "}");
    }
}
