package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieViewPlace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ImageLoadKtKt;

public final class ListItemViewPlaceItemBindingImpl extends ListItemViewPlaceItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public LinearLayout boundView0;

    static {
        // Only the two text views are mapped by id. The root (slot 0) and lanscapePic (slot 1) are
        // resolved without the map. The count 4 is slot 3 plus one.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.text_shoot_place, 2);
        sViewsWithIds.put(R.id.text_scene, 3);
    }

    public ListItemViewPlaceItemBindingImpl(androidx.databinding.DataBindingComponent bindinge, View root) {
        this(bindinge, root, mapBindings(bindinge, root, 4, sIncludes, sViewsWithIds));
        Object[] objArr = {bindinge, root};
        ChangeQuickRedirect changeQuickRedirect = ListItemViewPlaceItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15900665)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15900665);
        }
    }

    private ListItemViewPlaceItemBindingImpl(androidx.databinding.DataBindingComponent bindinge, View root, Object[] objects) {
        // textScene is slot 3 (text_scene) and textShootPlace is slot 2 (text_shoot_place).
        // Swapping the indices would put each text view in the other's field.
        super(bindinge, root, 0, (ImageView) objects[1], (TextView) objects[3], (TextView) objects[2]);
        Object[] objArr = {bindinge, root, objects};
        ChangeQuickRedirect changeQuickRedirect = ListItemViewPlaceItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11022215)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11022215);
            return;
        }
        this.mDirtyFlags = -1;
        // Tags are cleared on lanscapePic and the root after lookup. The two text views keep theirs.
        this.lanscapePic.setTag((Object) null);
        this.boundView0 = (LinearLayout) objects[0];
        this.boundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListItemViewPlaceItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 151048)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 151048);
            return;
        }
        synchronized (this) {
            // This replaces the flags with bit 2, dropping any pending bits.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListItemViewPlaceItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15281559)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15281559)).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListItemViewPlaceItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12224225)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12224225);
            return;
        }
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a change made during
            // the image bind marks the item dirty again for the next executeBindings().
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String itemImg = null;
        MovieViewPlace.ItemsEntity itemsEntity = this.mItem;
        // Example: after construction the flags are 2, and 2 & 3 = 2, so the lanscapePic is bound
        // even while mItem is still null.
        long flag = dirtyFlags & 3;
        // With a null item and a dirty flag, bindImageUrl is still called, with a null URL.
        if (flag != 0 && itemsEntity != null) {
            itemImg = itemsEntity.getImg();
        }
        if (flag != 0) {
            ImageLoadKtKt.bindImageUrl(this.lanscapePic, itemImg);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
