/*
 * Page of untyped items that returns its data list exactly as stored and reports pagingTotal as
 * the total, so both values come straight from the public fields.
 */
package com.drarevel.android.domain.qanswer.model;

import androidx.annotation.Keep;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class MovieObjectListVo extends PageBase<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Object> data;
    /**
     * Defaults to 0 until a value is assigned, and getPagingTotal reports 0 in that case.
     */
    public int pagingTotal;

    public MovieObjectListVo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "650c60655a574e7542e348de42ce8b38", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "650c60655a574e7542e348de42ce8b38", new Class[0], Void.TYPE);
        }
    }

    @Override
    public List<Object> getData() {
        return this.data;
    }

    @Override
    public int getPagingTotal() {
        return this.pagingTotal;
    }
}
