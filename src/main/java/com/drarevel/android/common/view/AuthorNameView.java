/*
 * Shows a user's nickname in a TextView, masking nicknames that look like phone numbers. setAuthor
 * and setAuthorNameAndGender both end in formatAuthorName, which runs isPhoneNumber and, on a
 * match, maskPhoneNumber. Every method first asks PatchProxy whether a redirect is registered in
 * changeQuickRedirect. If one is, accessDispatch runs instead and the local body is skipped.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Pattern;

public class AuthorNameView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect = null;


    public AuthorNameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The constructor check comes after super, so the TextView is set up whatever the redirect
        // outcome.
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "822a8adec792308da1513684d278d7c3", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "822a8adec792308da1513684d278d7c3", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public void setAuthor(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "32472d0186d5dead95465dc6c0cf4634", new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "32472d0186d5dead95465dc6c0cf4634", new Class[]{User.class}, Void.TYPE);
        } else if (user != null) {
            setText(formatAuthorName(user.getNickName()));
        }
    }

    // Nicknames that look like phone numbers are shown masked.
    private static String formatAuthorName(String str) {
        // A null nickname passes through unchanged, so isPhoneNumber is never handed null from
        // here.
        return (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "e729e45de98b9ad566b8f8e9e7c1eec6", new Class[]{String.class}, String.class)) ? (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "e729e45de98b9ad566b8f8e9e7c1eec6", new Class[]{String.class}, String.class) : (str == null || !isPhoneNumber(str)) ? str : maskPhoneNumber(str);
    }

    public static boolean isPhoneNumber(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "2b72990c73ec7f9c7242951ecb07ff28", new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "2b72990c73ec7f9c7242951ecb07ff28", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Strings shorter than 11 characters are rejected before the regex runs, and str must not
        // be null.
        if (str.length() < 11) {
            return false;
        }
        // find() accepts a match anywhere in the string, so any text of 11 or more characters
        // holding seven consecutive digits passes through the first alternative, for example
        // "13812345678".
        return Pattern.compile("((\\d{4}|\\d{3})?-?(\\d{7,8})(-\\d{1,2})?(\\d{1,2})?)|((\\d{4}|\\d{3})-(\\d{4}|\\d{3})-(\\d{4}|\\d{3}))").matcher(str).find();
    }

    // Keeps the first three and last four digits, replacing what lies between with asterisks.
    public static String maskPhoneNumber(String str) {
        // For "13812345678" group 1 is "138", the greedy middle is "1234" and group 3 is "5678",
        // giving "138****5678". The middle part may hold anything but '<' or '>', so it stretches
        // to the last four-digit run it can reach, while text before the first digits is kept.
        return PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "8d17192b5523b16dc954dca0ddb0b103", new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "8d17192b5523b16dc954dca0ddb0b103", new Class[]{String.class}, String.class) : str.replaceAll("(\\d{3})([^<>]*)(\\d{4})", "$1****$3");
    }

    public final void setAuthorNameAndGender(String str, int i) {
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, "b71498fc2cce27bc1182bca9f0129dfa", new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, "b71498fc2cce27bc1182bca9f0129dfa", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Builds a temporary User only to reuse setAuthor, so the gender is stored on it but not
        // displayed.
        User user = new User();
        user.setNickName(str);
        user.setGender(i);
        setAuthor(user);
    }
}
