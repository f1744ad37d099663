/*
 * Concrete binding for the popularity list row: it pushes six observable values of the bound item
 * into the row's views, updating only what changed. A 64-bit dirty mask, always read and written
 * under synchronized(this), drives the work. Bits 1, 2, 4, 8, 16 and 32 stand for the item's
 * title, order background, order text, cover, wish click listener and wish background. Bit 64
 * means a new item was set, and bit 128 means everything is stale. setItem, invalidateAll and the
 * onChange handlers that onFieldChange routes to only set bits; the later executeBindings pass
 * snapshots and clears the mask, re-reads and re-registers the affected fields, and writes them to
 * the views.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarevel.ktx.scenes.databinding.adapter.CommonBindingAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ImageLoadUtils;
import com.sankuai.movie.tv.viewmodel.PopularityItemViewModel;

public class AdapterPopularityListItemBindingImpl extends AdapterPopularityListItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here by id land at slots 5 to 8 of the array that mapBindings builds; the
     * constructor reads tvPlace, tvPopularity, tvPopularityDiff and progressBar from exactly these
     * slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The bit meanings are given above the class; hasPendingBindings reports true whenever any bit
     * is set.
     */
    public long mDirtyFlags;
    /**
     * The root ConstraintLayout, taken from slot 0 of the mapped views array.
     */
    public ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_place, 5);
        sViewsWithIds.put(R.id.tv_popularity, 6);
        sViewsWithIds.put(R.id.tv_popularity_diff, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }

    public AdapterPopularityListItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 9 is the array size and covers slots 0 through 8. The chained constructor runs its full
        // setup before the redirect check here.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3db79940f635eeeb4155a5baddf28202", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3db79940f635eeeb4155a5baddf28202");
        }
    }

    public AdapterPopularityListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Maps slots to views: 1 tvOrder, 2 ivCover, 3 tvTitle, 4 ivWish, 5 tvPlace, 6
        // tvPopularity, 7 tvPopularityDiff, 8 progressBar. The 6 matches the observable slots 0 to
        // 5 used by updateRegistration and onFieldChange.
        super(dataBindingComponent, view, 6, (ImageView) objArr[2], (ImageView) objArr[4], (ProgressBar) objArr[8], (TextView) objArr[1], (TextView) objArr[5], (TextView) objArr[6], (TextView) objArr[7], (TextView) objArr[3]);
        Object[] objArr2 = {dataBindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "51b981668e018ee0c93eeba5672c7f6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "51b981668e018ee0c93eeba5672c7f6f");
            return;
        }
        // Setting every bit makes the binding report pending work at once; invalidateAll below
        // then replaces the value with 128.
        this.mDirtyFlags = -1L;
        // The tags on the views that carry bound values are cleared to null; tvPlace,
        // tvPopularity, tvPopularityDiff and progressBar are found by id and are left untouched.
        this.ivCover.setTag(null);
        this.ivWish.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.tvOrder.setTag(null);
        this.tvTitle.setTag(null);
        // Attaches this binding to the root view, so later lookups by view can return it.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "2d917c8a98767d17c83012f25984c60b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "2d917c8a98767d17c83012f25984c60b");
            return;
        }
        synchronized (this) {
            // 128 is bit 7, and every mask in executeBindings includes it; 128 & 193, for example,
            // is nonzero, so the next pass re-reads all six fields and updates every view.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "d33e9efb5e4f2e9537d32e1cb390ffd2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "d33e9efb5e4f2e9537d32e1cb390ffd2")).booleanValue();
        }
        synchronized (this) {
            // Any nonzero mask means some view still awaits an update.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        Object[] objArr = {Integer.valueOf(i), obj};
        boolean z = false;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7fe41d82ea357050961b3f4f5c19ad0a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7fe41d82ea357050961b3f4f5c19ad0a")).booleanValue();
        }
        // 2 is the id for the item variable, the same id setItem announces through
        // notifyPropertyChanged; any other id returns false, meaning this layout has no such
        // variable.
        if (2 == i) {
            setItem((PopularityItemViewModel) obj);
            z = true;
        }
        return z;
    }

    @Override // com.sankuai.movie.databinding.AdapterPopularityListItemBinding
    public void setItem(PopularityItemViewModel popularityItemViewModel) {
        Object[] objArr = {popularityItemViewModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf3dff72b430bcc3b12beebafd6fb5d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf3dff72b430bcc3b12beebafd6fb5d7");
            return;
        }
        // Bit 64 is part of all six update masks (193, 194, 196, 200, 208, 224), so a new item
        // makes the next pass re-read every field and move each listener from the old item to the
        // new one.
        this.mItem = popularityItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        // Announces the change under variable id 2 to listeners of this binding, then schedules a
        // pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        Object[] objArr = {Integer.valueOf(i), obj, Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e29cec0ad94d6d7691e34b12c3de066", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e29cec0ad94d6d7691e34b12c3de066")).booleanValue();
        }
        // i is the slot that executeBindings passed to updateRegistration: 0 title, 1 order
        // background, 2 order text, 3 cover, 4 wish click, 5 wish background. An unknown slot
        // returns false and marks nothing dirty.
        switch (i) {
            case 0:
                return onChangeItemTitle((ObservableField) obj, i2);
            case 1:
                return onChangeItemOrderBgRes((ObservableInt) obj, i2);
            case 2:
                return onChangeItemOrderText((ObservableField) obj, i2);
            case 3:
                return onChangeItemCover((ObservableField) obj, i2);
            case 4:
                return onChangeItemOnWishClick((ObservableField) obj, i2);
            case 5:
                return onChangeItemWishIvBg((ObservableInt) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeItemTitle(ObservableField<String> observableField, int i) {
        Object[] objArr = {observableField, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f026d1f190de48555bd3a9381ec36176", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f026d1f190de48555bd3a9381ec36176")).booleanValue();
        } else if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 1 is caught by mask 193. After a title-only change the next pass sees j = 1,
                // so only tvTitle's text is written.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    private boolean onChangeItemOrderBgRes(ObservableInt observableInt, int i) {
        Object[] objArr = {observableInt, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25220e6f71aa0a8a0078fc7cae74121a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25220e6f71aa0a8a0078fc7cae74121a")).booleanValue();
        } else if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 2 is caught by mask 194, which reruns only tvOrder's background.
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    private boolean onChangeItemOrderText(ObservableField<String> observableField, int i) {
        Object[] objArr = {observableField, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b780f3f5e7ed8b2d3c1ac455a1e7cb06", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b780f3f5e7ed8b2d3c1ac455a1e7cb06")).booleanValue();
        } else if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 4 is caught by mask 196, which reruns only tvOrder's text.
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    private boolean onChangeItemCover(ObservableField<String> observableField, int i) {
        Object[] objArr = {observableField, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13f5055d9773e9259fa32cd312a7d766", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13f5055d9773e9259fa32cd312a7d766")).booleanValue();
        } else if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 8 is caught by mask 200, which reloads only the cover image.
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    private boolean onChangeItemOnWishClick(ObservableField<View.OnClickListener> observableField, int i) {
        Object[] objArr = {observableField, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec1d194d01d26e6ce7265f1e4750b3d1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec1d194d01d26e6ce7265f1e4750b3d1")).booleanValue();
        } else if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 16 is caught by mask 208, which resets only the wish icon's click listener.
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    private boolean onChangeItemWishIvBg(ObservableInt observableInt, int i) {
        Object[] objArr = {observableInt, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9a20201ad936b693ce88049a4419e36", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9a20201ad936b693ce88049a4419e36")).booleanValue();
        } else if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 32 is caught by mask 224, which resets only the wish icon's background.
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String str;
        String str2;
        int i;
        String str3;
        int i2;
        View.OnClickListener onClickListener;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "5d6d91d2d99d5cb5b64424e7fc00ff35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "5d6d91d2d99d5cb5b64424e7fc00ff35");
            return;
        }
        long j;
        synchronized (this) {
            // Copying and clearing the mask under the lock means a change that arrives during this
            // pass sets a fresh bit for a later pass instead of being wiped.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PopularityItemViewModel popularityItemViewModel = this.mItem;
        // 255 covers bits 0 to 7; with no bit set, every local takes its null or 0 default and
        // none of the view writes below run.
        if ((255 & j) != 0) {
            // 193 is 128 + 64 + 1, so the title is re-read after invalidateAll, after a new item,
            // or after the title field changes.
            if ((j & 193) != 0) {
                ObservableField<String> titleField = popularityItemViewModel != null ? popularityItemViewModel.getTitle() : null;
                // This points the listener in slot 0 at the current item's title field; a null
                // item passes null here.
                updateRegistration(0, titleField);
                // A null item or a null field leaves the text null, and the int fields below fall
                // back to 0 in the same way.
                str2 = titleField != null ? titleField.get() : null;
            } else {
                str2 = null;
            }
            if ((j & 194) != 0) {
                ObservableInt orderBgResField = popularityItemViewModel != null ? popularityItemViewModel.getOrderBgRes() : null;
                updateRegistration(1, orderBgResField);
                i = orderBgResField != null ? orderBgResField.get() : 0;
            } else {
                i = 0;
            }
            if ((j & 196) != 0) {
                ObservableField<String> orderTextField = popularityItemViewModel != null ? popularityItemViewModel.getOrderText() : null;
                updateRegistration(2, orderTextField);
                str = orderTextField != null ? orderTextField.get() : null;
            } else {
                str = null;
            }
            if ((j & 200) != 0) {
                ObservableField<String> coverField = popularityItemViewModel != null ? popularityItemViewModel.getCover() : null;
                updateRegistration(3, coverField);
                str3 = coverField != null ? coverField.get() : null;
            } else {
                str3 = null;
            }
            if ((j & 208) != 0) {
                ObservableField<View.OnClickListener> onWishClickField = popularityItemViewModel != null ? popularityItemViewModel.getOnWishClick() : null;
                updateRegistration(4, onWishClickField);
                onClickListener = onWishClickField != null ? onWishClickField.get() : null;
            } else {
                onClickListener = null;
            }
            if ((j & 224) != 0) {
                ObservableInt wishIvBgField = popularityItemViewModel != null ? popularityItemViewModel.getWishIvBg() : null;
                updateRegistration(5, wishIvBgField);
                i2 = wishIvBgField != null ? wishIvBgField.get() : 0;
            } else {
                i2 = 0;
            }
        } else {
            str = null;
            str2 = null;
            i = 0;
            str3 = null;
            onClickListener = null;
            i2 = 0;
        }
        if ((j & 200) != 0) {
            // The cover image is reloaded only when bit 8, 64 or 128 is set, so changes to the
            // other fields never reload it; the three number arguments are passed through as is.
            ImageLoadUtils.loadImage(this.ivCover, str3, 36, 50, 2);
        }
        if ((j & 208) != 0) {
            // The listener may be null, for example when the item has no wish click field.
            this.ivWish.setOnClickListener(onClickListener);
        }
        if ((224 & j) != 0) {
            // 224 is 128 + 64 + 32; the background resource id may be 0 when the item or its field
            // is null.
            CommonBindingAdapter.setBackgroundRes(this.ivWish, i2);
        }
        if ((j & 194) != 0) {
            // tvOrder receives its background and its text under separate masks (194 and 196), so
            // either can change without rewriting the other.
            CommonBindingAdapter.setBackgroundRes(this.tvOrder, i);
        }
        if ((j & 196) != 0) {
            TextViewBindingAdapter.setText(this.tvOrder, str);
        }
        if ((j & 193) != 0) {
            // The title text is written last; it is null when the item or its title field is null.
            TextViewBindingAdapter.setText(this.tvTitle, str2);
        }
    }
}
