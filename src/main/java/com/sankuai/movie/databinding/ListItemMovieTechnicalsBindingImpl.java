package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movierelated.model.MovieTechnicals;

/**
 * Dirty bit 1 marks a new technicals value, and bit 2 is raised by invalidateAll() to force a rewrite. executeBindings()
 * tests both through the mask 3.
 */
public final class ListItemMovieTechnicalsBindingImpl extends ListItemMovieTechnicalsBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;
    public LinearLayout boundView0;

    @Override
    public final void setTechnicals(MovieTechnicals technicals) {
        Object[] objArr = {technicals};
        ChangeQuickRedirect changeQuickRedirect = ListItemMovieTechnicalsBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1886460)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1886460);
            return;
        }
        // The field is assigned before bit 1 is raised, so a executeBindings() that sees the bit also reads this
        // value.
        this.mTechnicals = technicals;
        synchronized (this) {
            // This ORs into the flags instead of replacing them, so a pending bit 2 from invalidateAll() is
            // kept.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public ListItemMovieTechnicalsBindingImpl(androidx.databinding.DataBindingComponent bindinge, View root) {
        // sViewsWithIds is null here. Slot 1 becomes titleText and slot 2 becomes descText, and
        // the count 3 is the highest slot plus one.
        this(bindinge, root, mapBindings(bindinge, root, 3, sIncludes, sViewsWithIds));
        Object[] objArr = {bindinge, root};
        ChangeQuickRedirect changeQuickRedirect = ListItemMovieTechnicalsBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 651371)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 651371);
        }
    }

    private ListItemMovieTechnicalsBindingImpl(androidx.databinding.DataBindingComponent bindinge, View root, Object[] objects) {
        super(bindinge, root, 0, (TextView) objects[2], (TextView) objects[1]);
        Object[] objArr = {bindinge, root, objects};
        ChangeQuickRedirect changeQuickRedirect = ListItemMovieTechnicalsBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13309917)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13309917);
            return;
        }
        // -1 sets every bit. invalidateAll() then replaces it with 2, so the first executeBindings() writes both texts even
        // before any setTechnicals call.
        this.mDirtyFlags = -1;
        this.boundView0 = (LinearLayout) objects[0];
        this.boundView0.setTag((Object) null);
        this.descText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListItemMovieTechnicalsBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3898616)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3898616);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListItemMovieTechnicalsBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8631811)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8631811)).booleanValue();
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
        ChangeQuickRedirect changeQuickRedirect = ListItemMovieTechnicalsBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15988065)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15988065);
            return;
        }
        // The flags are copied and cleared under the lock. A setTechnicals arriving while the
        // views are being written raises its bit again and is handled by the next executeBindings().
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String description = null;
        MovieTechnicals technicals = this.mTechnicals;
        // Example: after construction the flags are 2, and 2 & 3 = 2, so both texts are written.
        // With flags 0 the views are left untouched.
        long flag = dirtyFlags & 3;
        String title = null;
        // A null technicals with a dirty flag still takes the write branch, and both texts then
        // receive null.
        if (!(flag == 0 || technicals == null)) {
            title = technicals.getTitle();
            description = technicals.getDesc();
        }
        if (flag != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
