/*
 * Phone-number helpers. Two methods strip formatting characters with regular expressions, and one
 * reformats a number in international style with libphonenumber, falling back to the input.
 */
package com.cyroro.im.sdk.util;

import android.util.Log;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;
import java.util.regex.Pattern;

public class PhoneUtil {

    public static final String TAG = PhoneUtil.class.getSimpleName();

    /**
     * Both patterns remove dashes, whitespace and parentheses; this one also removes '+', for
     * stripPhoneSymbols. Null input gives "".
     */
    private static final Pattern PATTERN_WITH_PLUS = Pattern.compile("[\\+\\-\\s\\(\\)]");
    private static final Pattern PATTERN_WITHOUT_PLUS = Pattern.compile("[\\-\\s\\(\\)]");

    public static String stripPhoneFormatting(String phone) {
        return phone == null ? "" : PATTERN_WITHOUT_PLUS.matcher(phone).replaceAll("");
    }

    public static String stripPhoneSymbols(String phone) {
        return phone == null ? "" : PATTERN_WITH_PLUS.matcher(phone).replaceAll("");
    }

    /**
     * A '+' is added when absent so the digits parse as an international number, and the default
     * locale's country serves as the fallback region. On a parse failure the error is logged and
     * the input, possibly with the added '+', is returned. Null or empty input is returned
     * unchanged.
     */
    public static String formatInternational(String phone) {
        if (phone != null && phone.length() != 0) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                if (!phone.contains("+")) {
                    phone = "+" + phone;
                }
                Phonenumber.PhoneNumber number = phoneUtil.parse(phone,
                    Locale.getDefault().getCountry());
                phone = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            } catch (NumberParseException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return phone;
    }
}
