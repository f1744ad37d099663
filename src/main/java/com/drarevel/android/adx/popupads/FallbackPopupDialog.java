package com.drarevel.android.adx.popupads;

import android.app.Dialog;
import android.content.Context;

import com.drarevel.android.adx.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog used for popup ads of other types. Its content comes from the
 * holder created by PopupHolderFactory, which also binds the ad.
 */
public final class FallbackPopupDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FallbackPopupDialog(Context context, Object ad, long sceneId) {
        super(context, R.style.drarevel_adx_popup_window_style);
        if (PatchProxy.isSupport(new Object[]{context, ad, sceneId}, this, changeQuickRedirect, 4386088)) {
            PatchProxy.accessDispatch(new Object[]{context, ad, sceneId}, this, changeQuickRedirect, 4386088);
            return;
        }
        // The window animation is set right after super, before any content view exists.
        getWindow().setWindowAnimations(R.style.drarevel_adx_popup_ad_anim);

        BasePopupHolder holder = PopupHolderFactory.createHolder(this, sceneId, ad);
        // With no holder the constructor returns and the dialog is left with no content view.
        if (holder == null) {
            // no holder for this ad -> do nothing
            return;
        }
        // set holder's layout as content and bind the ad
        setContentView(holder.getLayoutId());
        // The layout is set before bind, so any views bind looks up in this dialog already exist.
        holder.bind(ad);
    }
}
