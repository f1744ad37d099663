/*
 * Keeps a process-wide pickup rule set, fed from the remote "uploader" config, and answers whether
 * a key should be picked up. flush() registers a Horn callback. Each enabled, non-empty payload is
 * parsed into a fresh BabelPickupEntity, whose reference then replaces the static one, and the raw
 * payload is then passed to KiteFly.flush. needPickup() reads that static entity without locking,
 * so it sees either the old rules or the new ones, never a half-filled entity. Every method first
 * asks PatchProxy.isSupport and, when that is true, runs PatchProxy.accessDispatch instead of its
 * own body.
 */
package com.meituan.android.common.babel;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONObject;

public class BabelFlusher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty entity and is only replaced whole. It stays null only if the static
     * initializer is dispatched, and then needPickup answers true for every key.
     */
    private static BabelPickupEntity pickupEntity;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5dd5e4edbf4743ba8d1e4abc459bde4d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5dd5e4edbf4743ba8d1e4abc459bde4d", new Class[0], Void.TYPE);
        } else {
            pickupEntity = new BabelPickupEntity();
        }
    }

    public BabelFlusher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d91bd7c270dbde0f3c1b8c3a1dce337c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d91bd7c270dbde0f3c1b8c3a1dce337c", new Class[0], Void.TYPE);
        }
    }

    /**
     * Flushes nothing by itself; the parsing and the KiteFly.flush call happen later, inside
     * onChanged, each time Horn invokes the callback.
     */
    public static void flush() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7e17b34006a0ff716fed96696c606a83", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7e17b34006a0ff716fed96696c606a83", new Class[0], Void.TYPE);
        } else {
            Horn.register("uploader", new HornCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onChanged(boolean enable, String result) {
                    // The boolean is boxed as a Byte holding 1 or 0 for the dispatch check, while
                    // the declared parameter type stays Boolean.TYPE.
                    Object[] args = {new Byte(enable ? (byte) 1 : 0), result};
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b2d5c777ade6449148427f6ef54de716", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : 0), result}, this, changeQuickRedirect, false, "b2d5c777ade6449148427f6ef54de716", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
                        return;
                    }
                    Logw.d("FLY_DEBUG", "enable:" + enable);
                    Logw.d("FLY_DEBUG", "result:" + result);
                    // A disabled switch or an empty payload leaves the current rules in place and
                    // does not call KiteFly.
                    if (!enable) {
                        return;
                    }
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    // The entity is filled locally and assigned to the static field only after
                    // parsing finishes, so needPickup never sees a partial blacklist.
                    BabelPickupEntity pickupEntity = new BabelPickupEntity();
                    try {
                        // A missing "pick" object leaves pick null, and a missing "blacklist"
                        // array makes getJSONArray throw. Either way the catch below swallows it,
                        // the old rules stay and KiteFly.flush is skipped. Example:
                        // {"pick":{"toggle":true,"blacklist":["a"]}} yields toggle true with
                        // blacklist [a].
                        JSONObject pick = new JSONObject(result).optJSONObject("pick");
                        pickupEntity.toggle = pick.optBoolean("toggle");
                        JSONArray blacklistArray = pick.getJSONArray("blacklist");
                        pickupEntity.blacklist.clear();
                        int i = 0;
                        while (i < blacklistArray.length()) {
                            pickupEntity.blacklist.add(blacklistArray.getString(i));
                            i++;
                        }
                        BabelFlusher.pickupEntity = pickupEntity;
                        // Reached only after the rules parsed, so KiteFly gets the same payload
                        // that produced the new entity.
                        KiteFly.flush(result);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Checks run in order: no entity gives true, a blacklisted key gives false, and otherwise the
     * toggle decides. With toggle false and blacklist [a], both "a" and "b" give false; with
     * toggle true, only "a" gives false. Any throwable also falls back to true.
     */
    public static boolean needPickup(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, "dc79499217cf582196db7ffbb0308834", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, "dc79499217cf582196db7ffbb0308834", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            if (pickupEntity == null) {
                return true;
            }
            if (pickupEntity.blacklist.contains(key)) {
                return false;
            }
            return pickupEntity.toggle;
        } catch (Throwable t) {
            t.printStackTrace();
            return true;
        }
    }
}
