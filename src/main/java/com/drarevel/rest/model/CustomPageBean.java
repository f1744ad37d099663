/*
 * Page base whose paging values can be overridden locally. The first setter call creates a private
 * Paging by copying what the parent PageBase reports. From then on, hasMore and the three paging
 * getters read that object instead of the parent, so a setter changes one field and keeps the
 * others. setPaging swaps the object directly, and passing null hands every getter back to the
 * parent.
 */
package com.drarevel.rest.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.page.Paging;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class CustomPageBean<T> extends PageBase<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until a setter or setPaging runs. Once non-null, it is what hasMore and the offset,
     * limit and total getters return from.
     */
    public Paging customPagin;

    public void setHasMore(boolean z) {
        // The boolean is handed to the patch dispatcher as a byte: 1 for true, 0 for false.
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = CustomPageBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13941353)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13941353);
            return;
        }
        // Must run before the assignment, because customPagin may still be null here. Each of the
        // four setters follows the same order.
        initCustomPagin();
        this.customPagin.hasMore = z;
    }

    public void setOffset(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = CustomPageBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4984199)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4984199);
            return;
        }
        initCustomPagin();
        this.customPagin.offset = i;
    }

    public void setLimit(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = CustomPageBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8678807)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8678807);
            return;
        }
        initCustomPagin();
        this.customPagin.limit = i;
    }

    public void setTotal(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = CustomPageBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2195393)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2195393);
            return;
        }
        initCustomPagin();
        this.customPagin.total = i;
    }

    /**
     * Only the first call allocates; later calls do nothing. The copy reads hasMore and the
     * getters while customPagin is still null, so each falls through to PageBase. For example, if
     * the parent reports offset 20 and limit 10, a later setTotal(100) keeps offset 20 and limit
     * 10 and sets total 100.
     */
    private void initCustomPagin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CustomPageBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6482755)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6482755);
            return;
        }
        if (this.customPagin == null) {
            // Copy the current paging values before the custom paging takes over the getters.
            Paging paging = new Paging();
            paging.limit = getPagingLimt();
            paging.offset = getPagingOffest();
            paging.total = getPagingTotal();
            paging.hasMore = hasMore();
            this.customPagin = paging;
        }
    }

    /**
     * Prefers the local Paging once it exists and otherwise defers to PageBase. The three getters
     * below use the same rule.
     */
    @Override
    public boolean hasMore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CustomPageBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15931061)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15931061)).booleanValue();
        } else if (this.customPagin != null) {
            return this.customPagin.hasMore;
        } else {
            return super.hasMore();
        }
    }

    @Override
    public int getPagingOffest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CustomPageBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10593682)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10593682)).intValue();
        } else if (this.customPagin != null) {
            return this.customPagin.offset;
        } else {
            return super.getPagingOffest();
        }
    }

    @Override
    public int getPagingLimt() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CustomPageBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6035736)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6035736)).intValue();
        } else if (this.customPagin != null) {
            return this.customPagin.limit;
        } else {
            return super.getPagingLimt();
        }
    }

    @Override
    public int getPagingTotal() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CustomPageBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11398643)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11398643)).intValue();
        } else if (this.customPagin != null) {
            return this.customPagin.total;
        } else {
            return super.getPagingTotal();
        }
    }

    /**
     * Assigns the caller's object without copying it, so later changes on either side are seen by
     * both. Passing null restores the parent's values.
     */
    public void setPaging(Paging paging) {
        this.customPagin = paging;
    }
}
