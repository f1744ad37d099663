/*
 * Keeps string key/value pairs in one private SharedPreferences file. The varargs store filters
 * the pairs and forwards each one to the single-pair store, which writes through a new editor and
 * hands it to apply; getValueByKey reads from the same file. A null Context turns writes into
 * no-ops and reads into "". Every method first checks PatchProxy and, when a patch is installed,
 * dispatches to it instead of running its own body.
 */
package com.meituan.android.mtnb.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PreferenceUtil
 */
public final class PreferenceUtil {
    /**
     * Shared by store and getValueByKey; renaming it would leave values written under the old name
     * unreadable.
     */
    private static final String MTNB_PREFERENCE_NAME = "mtnb_storage";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 默认构造函数
     */
    public PreferenceUtil() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "6b529a93e7d9b50319c3f3110e48e6bb", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b529a93e7d9b50319c3f3110e48e6bb", new Class[0], Void.TYPE);
        }
    }

    /**
     * 保存数据
     * @param context 安卓上下文
     * @param params 数据
     */
    public static final void store(Context context, Pair<String, String>... params) {
        if (PatchProxy.isSupport(new Object[]{context, params}, null, changeQuickRedirect, true, "e967d6c4fc59b4b3b85cf489aa622b05", new Class[]{Context.class, Pair[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, params}, null, changeQuickRedirect, true, "e967d6c4fc59b4b3b85cf489aa622b05", new Class[]{Context.class, Pair[].class}, Void.TYPE);
            return;
        }
        // A null or empty array writes nothing. Pairs whose key is empty are skipped and a null
        // value is stored as "", so ("a","1"), ("","2"), ("b",null) store only a="1" and b="".
        if (null != params && params.length > 0) {
           for (Pair<String, String> param : params) {
              if (!TextUtils.isEmpty(param.first.toString())) {
                  store(context,param.first.toString(),param.second!=null ? param.second.toString() : "");
              }
           }
        }
    }

    /**
     * 保存单个数据项(使用context.SharedPreferences存储)
     * @param context 安卓上下文
     * @param key    键
     * @param value  值
     */
    public static final void store(Context context, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{context, key, value}, null, changeQuickRedirect, true, "8b2bf776b7873c5057f33114a9ea2cae", new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, value}, null, changeQuickRedirect, true, "8b2bf776b7873c5057f33114a9ea2cae", new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        if (null != context) {
            // Each pair gets its own editor and its own apply, so storing three pairs through the
            // varargs method writes three times.
            SharedPreferences.Editor editor = context.getSharedPreferences(MTNB_PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            apply(editor);
        }
    }


    /**
     * apply() exists from API level 9 and writes asynchronously; older devices fall back to the
     * synchronous commit(). A null editor is ignored.
     */
    private static final void apply(SharedPreferences.Editor editor) {
        if (PatchProxy.isSupport(new Object[]{editor}, null, changeQuickRedirect, true, "266d6d1b0827e44f9948a86c387c84ec", new Class[]{SharedPreferences.Editor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editor}, null, changeQuickRedirect, true, "266d6d1b0827e44f9948a86c387c84ec", new Class[]{SharedPreferences.Editor.class}, Void.TYPE);
            return;
        }
        if (null != editor) {
            if (Build.VERSION.SDK_INT >= 9) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    /**
     * Gives "" both for a null context and for a missing key, so a caller cannot tell an absent
     * key from a stored empty value.
     */
    public static final String getValueByKey(Context context, String key) {
        return PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, "ddbb3b38b71190b4614887fadb741c02", new Class[]{Context.class, String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, "ddbb3b38b71190b4614887fadb741c02", new Class[]{Context.class, String.class}, String.class) : context == null ? "" : context.getSharedPreferences(MTNB_PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
