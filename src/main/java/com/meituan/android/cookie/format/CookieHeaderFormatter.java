/*
 * Turns a CookieInfo into a Set-Cookie style string: name=value, with the value URL-encoded as
 * UTF-8, followed by the optional Expires, Secure and HttpOnly attributes in that order. Expires
 * is rendered in GMT by formatExpires.
 */
package com.meituan.android.cookie.format;

import com.meituan.android.cookie.model.CookieInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CookieHeaderFormatter {

    /**
     * Returns an empty string for a null cookie or an encoding failure. Only the value is encoded,
     * not the name. For example, name cityid, value "1 2", secure and no expiry gives "cityid=1+2;
     * Secure".
     */
    public static String formatCookie(CookieInfo cookie) {
        if (cookie == null) {
            return "";
        } else {
            try {
                String name = cookie.getName();
                String encodedValue = URLEncoder.encode(cookie.getValue(), "UTF-8");
                StringBuilder cookieStr = new StringBuilder(name + "=" + encodedValue);
                if (cookie.getExpires() != null) {
                    cookieStr.append("; Expires=" + formatExpires(cookie.getExpires()));
                }

                if (cookie.isSecure()) {
                    cookieStr.append("; Secure");
                }

                if (cookie.isHttpOnly()) {
                    cookieStr.append("; HttpOnly");
                }

                return cookieStr.toString();
            } catch (UnsupportedEncodingException e) {
                return "";
            }
        }
    }

    private static String formatExpires(Date date) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Locale.US keeps day and month names in English, as the cookie date format expects.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            return sdf.format(date);
        } catch (Exception e) {
            return "";
        }
    }
}
