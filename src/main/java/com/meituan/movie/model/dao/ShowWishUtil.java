/*
 * Announces a wish-state change as an Android broadcast. publishShowWishState serializes the bean
 * to JSON and sends it as the "data" extra of an Intent with the action show_update_wish_status. A
 * null bean sends nothing.
 */
package com.meituan.movie.model.dao;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShowWishUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single Gson instance is reused for every broadcast; Gson instances can be shared across
     * threads.
     */
    public static final Gson GSON = new Gson();

    public static void publishShowWishState(Context context, WishBroadCastBean wishBroadCastBean) {
        Object[] args = {context, wishBroadCastBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5790801)) {
            PatchProxy.accessDispatch(args, null, redirect, 5790801);
        } else if (wishBroadCastBean != null) {
            Intent intent = new Intent("show_update_wish_status");
            intent.putExtra("data", GSON.toJson(wishBroadCastBean));
            context.sendBroadcast(intent);
        }
    }
}
