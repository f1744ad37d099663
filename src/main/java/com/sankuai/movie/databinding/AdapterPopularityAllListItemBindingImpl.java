/*
 * Binds a PopularityItemViewModel to one list row, filling a cover image, an order label, a title
 * and a "wish" text view from the model's observable properties. Each of the eight properties owns
 * one bit of mDirtyFlags, a new item owns bit 256, and a full invalidation owns bit 512. Setters
 * and change callbacks only set bits and request a rebind. executeBindings later takes and clears
 * the bits, re-reads only the matching properties and updates only the views those properties
 * feed. Every method checks PatchProxy.isSupport and, when it returns true, hands the call to
 * accessDispatch, and the rest of the body is skipped.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ImageLoadUtils;
import com.sankuai.movie.tv.viewmodel.PopularityItemViewModel;

public class AdapterPopularityAllListItemBindingImpl extends AdapterPopularityAllListItemBinding {
    /**
     * Static hook read by every PatchProxy.isSupport call in this class, so one value governs
     * redirection for all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null means the row layout has no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than
     * through a binding expression.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit layout: 1, 2, 4, 8, 16, 32, 64 and 128 match local field ids 0 to 7 in onFieldChange
     * order (title, order background, wish selected, wish colour, order text, cover, wish click,
     * wish text), 256 is a new item and 512 is invalidateAll. Every write is made under
     * synchronized(this).
     */
    public long mDirtyFlags;
    /**
     * Row root taken from slot 0; it is only kept so its tag can be cleared and is not otherwise
     * bound.
     */
    public ConstraintLayout mboundView0;

    static {
        // Slots 5 to 8 are the views with ids and no bound values; slots 0 to 4 hold the root and
        // the four bound views.
        sViewsWithIds.put(R.id.tv_place, 5);
        sViewsWithIds.put(R.id.tv_popularity, 6);
        sViewsWithIds.put(R.id.tv_popularity_diff, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }

    public AdapterPopularityAllListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a nine-slot array (indexes 0 to 8), which the
        // three-argument constructor casts into view fields. The PatchProxy check below runs only
        // after that constructor has completed the whole setup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        Object[] objArr = new Object[]{bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1803041608fb253e00eaaabb8b4ec99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1803041608fb253e00eaaabb8b4ec99");
        }
    }

    public AdapterPopularityAllListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots this binding can register, matching local field
        // ids 0 to 7 used by updateRegistration and onFieldChange; the casts fix which slot feeds
        // which view field.
        super(bindingComponent, root, 8, (ImageView) bindings[2], (ProgressBar) bindings[8], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[4]);
        Object[] objArr = new Object[]{bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "caecb2cbc89c9345becbac676a087e83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "caecb2cbc89c9345becbac676a087e83");
            return;
        }
        // -1 marks every bit, but invalidateAll below replaces it with 512, which alone still
        // satisfies every mask in executeBindings.
        this.mDirtyFlags = -1;
        // Tags on the bound views and the root are reset to null once mapBindings has used them to
        // match views to slots.
        this.ivCover.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tvOrder.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        this.tvWish.setTag((Object) null);
        // Links this binding to the root view so the binding can be found again from the row.
        setRootTag(root);
        // Schedules the first full bind; with no item set yet, that pass writes default values to
        // every bound view and registers no observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aeabe911093127cccf79990800e9a375", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aeabe911093127cccf79990800e9a375");
            return;
        }
        synchronized (this) {
            // Plain assignment rather than OR: 512 is part of every mask (769 to 896 and 1023), so
            // any bits already pending are covered by it anyway.
            this.mDirtyFlags = 512;
        }
        // Only schedules executeBindings; the views are not touched during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffe76c0f19e40cc95b000dc8f389c73b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffe76c0f19e40cc95b000dc8f389c73b")).booleanValue();
        }
        // Read under the same lock the writers use; any bit still set, including 512 after
        // invalidateAll, means a bind is pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        Object[] objArr = new Object[]{Integer.valueOf(variableId), variable};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04e3c68250803a4047e65952ec519d89", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04e3c68250803a4047e65952ec519d89")).booleanValue();
        }
        // Only variable id 2, the same id setItem reports through notifyPropertyChanged, is
        // accepted; any other id leaves state untouched and returns false so the caller knows it
        // was not handled.
        if (2 == variableId) {
            setItem((PopularityItemViewModel) variable);
            z = true;
        }
        return z;
    }

    @Override
    public void setItem(PopularityItemViewModel Item) {
        Object[] objArr = {Item};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a3897310d5ef42bcc95ea2663f98bde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a3897310d5ef42bcc95ea2663f98bde");
            return;
        }
        // Bit 256 is in every property mask, so the next executeBindings re-reads all eight
        // observables from this item and moves every registration to them; passing null makes
        // every view fall back to its default.
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        // Observers of this binding hear about variable 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object[] objArr = {Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc9dc2b5727372131ced9341f4e02f1e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc9dc2b5727372131ced9341f4e02f1e")).booleanValue();
        }
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // casts the object to the type registered in that slot; an unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeItemTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeItemOrderBgRes((ObservableInt) object, fieldId);
            case 2:
                return onChangeItemWishTvIsSelected((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeItemWishTvTextColor((ObservableInt) object, fieldId);
            case 4:
                return onChangeItemOrderText((ObservableField) object, fieldId);
            case 5:
                return onChangeItemCover((ObservableField) object, fieldId);
            case 6:
                return onChangeItemOnWishClick((ObservableField) object, fieldId);
            case 7:
                return onChangeItemWishTvText((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the id the data binding library uses for a change to the whole observable,
     * marks bit 1 and returns true, which is what lets the base class request a rebind; any other
     * field id returns false and leaves the flags alone.
     */
    private boolean onChangeItemTitle(ObservableField<String> ItemTitle, int fieldId) {
        Object[] objArr = {ItemTitle, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d4f0f0ebe446d7d8171ae561abeb936", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d4f0f0ebe446d7d8171ae561abeb936")).booleanValue();
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    /**
     * Same rule as the title handler, for slot 1 and bit 2.
     */
    private boolean onChangeItemOrderBgRes(ObservableInt ItemOrderBgRes, int fieldId) {
        Object[] objArr = {ItemOrderBgRes, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "985ff5599a9bef1755232db746efcebf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "985ff5599a9bef1755232db746efcebf")).booleanValue();
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    /**
     * Same rule, for slot 2 and bit 4.
     */
    private boolean onChangeItemWishTvIsSelected(ObservableBoolean ItemWishTvIsSelected, int fieldId) {
        Object[] objArr = {ItemWishTvIsSelected, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4642606f7d885c94bc887a2ef331fca0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4642606f7d885c94bc887a2ef331fca0")).booleanValue();
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    /**
     * Same rule, for slot 3 and bit 8.
     */
    private boolean onChangeItemWishTvTextColor(ObservableInt ItemWishTvTextColor, int fieldId) {
        Object[] objArr = {ItemWishTvTextColor, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb2265c0694b0cc90b7b8c0181c63835", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb2265c0694b0cc90b7b8c0181c63835")).booleanValue();
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    /**
     * Same rule, for slot 4 and bit 16.
     */
    private boolean onChangeItemOrderText(ObservableField<String> ItemOrderText, int fieldId) {
        Object[] objArr = {ItemOrderText, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a7e492933f747dd85c3533f17d3048f3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a7e492933f747dd85c3533f17d3048f3")).booleanValue();
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    /**
     * Same rule, for slot 5 and bit 32.
     */
    private boolean onChangeItemCover(ObservableField<String> ItemCover, int fieldId) {
        Object[] objArr = {ItemCover, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a356fa208de68ff595a685b60c8dbc68", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a356fa208de68ff595a685b60c8dbc68")).booleanValue();
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    /**
     * Same rule, for slot 6 and bit 64.
     */
    private boolean onChangeItemOnWishClick(ObservableField<View.OnClickListener> ItemOnWishClick, int fieldId) {
        Object[] objArr = {ItemOnWishClick, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56c955d5ee097eee72aceed5528787d3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56c955d5ee097eee72aceed5528787d3")).booleanValue();
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }

    /**
     * Same rule, for slot 7 and bit 128.
     */
    private boolean onChangeItemWishTvText(ObservableInt ItemWishTvText, int fieldId) {
        Object[] objArr = {ItemWishTvText, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect = AdapterPopularityAllListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c6bd48d8be422994a3cd7322d948c90", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c6bd48d8be422994a3cd7322d948c90")).booleanValue();
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2449bc5f79e929893903cabcbff2299c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2449bc5f79e929893903cabcbff2299c");
            return;
        }
        long dirtyFlags;
        // Flags are copied and cleared in one locked step, so a change arriving during the bind
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mItem may be null; each branch below then registers null in its slot, which drops the
        // observable a previous item left there, and uses null, 0 or false.
        PopularityItemViewModel item = this.mItem;
        String itemTitle;
        int itemOrderBgRes;
        boolean itemWishTvIsSelected;
        int itemWishTvTextColor;
        String itemOrderText;
        String itemCover;
        View.OnClickListener onClickListener;
        int itemWishTvText;
        // 1023 covers all ten bits; when none is set, every value gets its default and, because
        // each view update below also needs a bit, no view is written.
        if ((dirtyFlags & 1023) != 0) {
            // 769 is 512 + 256 + 1, so the title is re-read on full invalidation, a new item or a
            // title change. Example: only the title changed, flags = 1; this block runs, but 1 &
            // 770 is 0, so itemOrderBgRes stays 0 and its setter below is skipped.
            if ((dirtyFlags & 769) != 0) {
                ObservableField<String> observableField;
                if (item != null) {
                    observableField = item.getTitle();
                } else {
                    observableField = null;
                }
                // Watches the current title observable in slot 0 and stops watching whatever was
                // there before; this is how later title changes reach onChangeItemTitle.
                updateRegistration(0, observableField);
                if (observableField != null) {
                    itemTitle = observableField.get();
                } else {
                    itemTitle = null;
                }
            } else {
                itemTitle = null;
            }
            // 770 is 512 + 256 + 2: order background, local field id 1.
            if ((dirtyFlags & 770) != 0) {
                ObservableInt observableInt;
                if (item != null) {
                    observableInt = item.getOrderBgRes();
                } else {
                    observableInt = null;
                }
                updateRegistration(1, observableInt);
                if (observableInt != null) {
                    itemOrderBgRes = observableInt.get();
                } else {
                    itemOrderBgRes = 0;
                }
            } else {
                itemOrderBgRes = 0;
            }
            // 772 is 512 + 256 + 4: wish selected state, local field id 2.
            if ((dirtyFlags & 772) != 0) {
                ObservableBoolean observableBoolean;
                if (item != null) {
                    observableBoolean = item.getWishTvIsSelected();
                } else {
                    observableBoolean = null;
                }
                updateRegistration(2, observableBoolean);
                if (observableBoolean != null) {
                    itemWishTvIsSelected = observableBoolean.get();
                } else {
                    itemWishTvIsSelected = false;
                }
            } else {
                itemWishTvIsSelected = false;
            }
            // 776 is 512 + 256 + 8: wish text colour, local field id 3.
            if ((dirtyFlags & 776) != 0) {
                ObservableInt observableInt;
                if (item != null) {
                    observableInt = item.getWishTvTextColor();
                } else {
                    observableInt = null;
                }
                updateRegistration(3, observableInt);
                if (observableInt != null) {
                    itemWishTvTextColor = observableInt.get();
                } else {
                    itemWishTvTextColor = 0;
                }
            } else {
                itemWishTvTextColor = 0;
            }
            // 784 is 512 + 256 + 16: order text, local field id 4.
            if ((dirtyFlags & 784) != 0) {
                ObservableField<String> observableField;
                if (item != null) {
                    observableField = item.getOrderText();
                } else {
                    observableField = null;
                }
                updateRegistration(4, observableField);
                if (observableField != null) {
                    itemOrderText = observableField.get();
                } else {
                    itemOrderText = null;
                }
            } else {
                itemOrderText = null;
            }
            // 800 is 512 + 256 + 32: cover, local field id 5.
            if ((dirtyFlags & 800) != 0) {
                ObservableField<String> observableField;
                if (item != null) {
                    observableField = item.getCover();
                } else {
                    observableField = null;
                }
                updateRegistration(5, observableField);
                if (observableField != null) {
                    itemCover = observableField.get();
                } else {
                    itemCover = null;
                }
            } else {
                itemCover = null;
            }
            // 832 is 512 + 256 + 64: wish click listener, local field id 6.
            if ((dirtyFlags & 832) != 0) {
                ObservableField<View.OnClickListener> observableField;
                if (item != null) {
                    observableField = item.getOnWishClick();
                } else {
                    observableField = null;
                }
                updateRegistration(6, observableField);
                if (observableField != null) {
                    onClickListener = observableField.get();
                } else {
                    onClickListener = null;
                }
            } else {
                onClickListener = null;
            }
            // 896 is 512 + 256 + 128: wish text, local field id 7.
            if ((dirtyFlags & 896) != 0) {
                ObservableInt observableInt;
                if (item != null) {
                    observableInt = item.getWishTvText();
                } else {
                    observableInt = null;
                }
                updateRegistration(7, observableInt);
                if (observableInt != null) {
                    itemWishTvText = observableInt.get();
                } else {
                    itemWishTvText = 0;
                }
            } else {
                itemWishTvText = 0;
            }
        } else {
            // These defaults only satisfy definite assignment; with no bits set, none of the view
            // updates below runs.
            itemOrderBgRes = 0;
            itemWishTvText = 0;
            itemTitle = null;
            itemWishTvIsSelected = false;
            itemWishTvTextColor = 0;
            onClickListener = null;
            itemOrderText = null;
            itemCover = null;
        }
        // Each view update uses the same mask as the read that produced its value, so a default
        // from a skipped read never overwrites a view.
        if ((dirtyFlags & 800) != 0) {
            // The cover string, null when the item or its observable is null, goes to
            // ImageLoadUtils together with fixed numeric arguments.
            ImageLoadUtils.loadImage(this.ivCover, itemCover, 52, 74, 4);
        }
        if ((770 & dirtyFlags) != 0) {
            // The background value is 0 when the item or its observable is absent.
            com.drarevel.ktx.scenes.databinding.adapter.CommonBindingAdapter.setBackgroundRes(this.tvOrder, itemOrderBgRes);
        }
        if ((dirtyFlags & 784) != 0) {
            // tvOrder takes its background (bit 2) and its text (bit 16) from separate properties,
            // so either can be updated without the other.
            TextViewBindingAdapter.setText(this.tvOrder, itemOrderText);
        }
        if ((dirtyFlags & 769) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((832 & dirtyFlags) != 0) {
            // A null listener, from a null item or empty observable, replaces any listener set by
            // a previous item.
            this.tvWish.setOnClickListener(onClickListener);
        }
        if ((772 & dirtyFlags) != 0) {
            // tvWish gets four separate updates (click, selected, text, colour), each gated by its
            // own bit, so changing one property rewrites only that attribute.
            com.drarevel.ktx.scenes.databinding.adapter.CommonBindingAdapter.setSelected(this.tvWish, itemWishTvIsSelected);
        }
        if ((dirtyFlags & 896) != 0) {
            // The wish text arrives as an int, 0 when absent, and is passed unchanged to
            // TextBindingAdapter.setTextRes.
            com.drarevel.ktx.scenes.databinding.adapter.TextBindingAdapter.setTextRes(this.tvWish, itemWishTvText);
        }
        if ((dirtyFlags & 776) != 0) {
            // The colour int is applied as is, and is 0 when the item or its observable is absent.
            this.tvWish.setTextColor(itemWishTvTextColor);
        }
    }
}
