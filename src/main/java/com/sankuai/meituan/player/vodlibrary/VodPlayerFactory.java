/*
 * Builds a DefaultVodPlayer for a business name. It takes a player class name from
 * VodProviderSelector, and uses the business-specific class when the selector reports that the
 * business uses the LiveConstants.levelOne provider. The selector then creates the player, and the
 * result is wrapped. Returns null when no class name is found or the object is not a VodPlayer.
 */
package com.sankuai.meituan.player.vodlibrary;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.core.LiveConstants;

public final class VodPlayerFactory {
    /**
     * Hook read by each method here: when PatchProxy.isSupport accepts it, the method returns
     * PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DefaultVodPlayer createPlayer(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14316405)) {
            return (DefaultVodPlayer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14316405);
        }
        String playerClass = VodProviderSelector.getInstance().getPlayerClass(LiveConstants.levelOne);
        if (isBusinessSupported(str, LiveConstants.levelOne)) {
            playerClass = VodProviderSelector.getInstance().getPlayerClassOfBusiness(str);
        }
        // An empty or null class name means no provider is registered for the chosen id.
        if (TextUtils.isEmpty(playerClass)) {
            return null;
        }
        Object player = VodProviderSelector.getInstance().createPlayer(context, str, playerClass);
        if (player instanceof VodPlayer) {
            // String.valueOf turns a null business into the text "null".
            return new DefaultVodPlayer(context, (VodPlayer) player, String.valueOf(str));
        }
        return null;
    }

    private static boolean isBusinessSupported(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6035940)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6035940)).booleanValue();
        }
        // A null business is looked up as the empty string.
        String business = str == null ? "" : str;
        return VodProviderSelector.getInstance().usesProvider(String.valueOf(business), i);
    }
}
