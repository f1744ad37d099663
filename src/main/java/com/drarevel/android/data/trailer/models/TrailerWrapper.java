/*
 * Holds one page of TrailerBean items in data and exposes it through PageBase.getData. The
 * constructor body only hands off to PatchProxy.accessDispatch when PatchProxy.isSupport reports a
 * replacement.
 */
package com.drarevel.android.data.trailer.models;

import androidx.annotation.Keep;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.trailer.models.TrailerBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class TrailerWrapper extends PageBase<TrailerBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getData returns this list as it is, so it is null until something assigns it.
     */
    public List<TrailerBean> data;

    public TrailerWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a290240c4afe0ead3e08e72a71a00de",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "1a290240c4afe0ead3e08e72a71a00de", new Class[0], void.class);
        }
    }

    @Override
    public List<TrailerBean> getData() {
        return data;
    }
}
