/*
 * Static helpers for search code: named integer type codes, a random alphanumeric string generator
 * and a list joiner. listToItem delegates to formatString with parentheses. Each method returns a
 * PatchProxy patch result instead when a patch is installed.
 */
package com.meituan.movie.model.datarequest.movie;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Random;

public class SearchMgeUtils {
    public static final int MGE_STYPE_ACTOR = 2;
    public static final int MGE_STYPE_CINEMA = 3;
    public static final int MGE_STYPE_COMPANY = 6;
    public static final int MGE_STYPE_GAME = 8;
    public static final int MGE_STYPE_MOVIE = 1;
    public static final int MGE_STYPE_NEWS = 7;
    public static final int MGE_STYPE_SHOW = 5;
    public static final int MGE_STYPE_VIDEO = 9;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getRandomString(int length) {
        if (PatchProxy.isSupport(new Object[]{new Integer(length)}, null, changeQuickRedirect, 8306608)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(length)}, null, changeQuickRedirect, 8306608);
        }
        // A new Random per call and nextInt(62) pick each character uniformly from the
        // 62-character alphabet. A length of 0 or below returns an empty string, and length 4
        // gives four characters such as aB3x.
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(62)));
        }
        return sb.toString();
    }

    public static String listToItem(List<Object> itemList) {
        if (PatchProxy.isSupport(new Object[]{itemList}, null, changeQuickRedirect, 12628508)) {
            return (String) PatchProxy.accessDispatch(new Object[]{itemList}, null, changeQuickRedirect, 12628508);
        }
        return formatString(itemList, "(", ")");
    }

    public static String formatString(List<Object> formartList, String left, String right) {
        if (PatchProxy.isSupport(new Object[]{formartList, left, right}, null, changeQuickRedirect, 15297035)) {
            return (String) PatchProxy.accessDispatch(new Object[]{formartList, left, right}, null, changeQuickRedirect, 15297035);
        } else if (CollectionUtils2.isEmpty(formartList)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(left);
            // Elements are written with StringBuilder.append(Object), so a null element appears as
            // null. A comma follows every element but the last: [1, a, 2] with ( and ) gives
            // (1,a,2), and a one-element list gives (1).
            for (int i = 0; i < formartList.size(); i++) {
                sb.append(formartList.get(i));
                if (i != formartList.size() - 1) {
                    sb.append(',');
                }
            }
            sb.append(right);
            return sb.toString();
        }
    }
}
