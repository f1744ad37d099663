/*
 * Binds an OverseasFeedModel.TicketInfo to the overseas ticket card views. The public constructor
 * has mapBindings fill nine slots: slot 0 is the root LinearLayout, slots 1–7 are the text views
 * and slot 8 is the nested image binding, after which invalidateAll schedules the first pass.
 * setTicketInfo, invalidateAll and nested-binding changes raise bits in dirtyFlags under
 * synchronized(this), and each path except onChangeImageElement calls requestRebind.
 * executeBindings snapshots and clears the flags, derives text and visibility values from the
 * ticket with null fallbacks, applies them only when bit 2 or 4 is set, and then always runs the
 * nested binding.
 */
package com.sankuai.movie.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.drarevel.ktx.scenes.databinding.adapters.CommonBindingAdaptersKtKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.home.OverseasFeedModel;

public final class OverseasTicketBindingImpl extends OverseasTicketBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sized to 9, which must match the view count given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray viewsWithIds;
    // Bit 1: image element changed, bit 2: ticket info changed, bit 4: everything invalidated.
    public long dirtyFlags;
    public LinearLayout rootLayout;

    static {
        // Records that the view in slot 0, the root, includes the image element layout, whose
        // binding goes into slot 8.
        includes.setIncludes(0, new String[]{"movie_main_falls_feed_image_element"}, new int[]{8},
                new int[]{R.layout.movie_main_falls_feed_image_element});
        // No views are looked up by id; slots 1–8 come from the layout's binding tags and the
        // include table.
        viewsWithIds = null;
    }

    public OverseasTicketBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
        Object[] objArr = {bindingComponent, view};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12295273)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12295273);
        }
    }

    private OverseasTicketBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot order is 1 poi name, 2 address, 3 free tag, 4 low price, 5 multi-price tag, 6
        // preferential tag, 7 status tag, 8 image binding.
        super(bindingComponent, view, 1, (FeedImageElementBinding) views[8],
                (AppCompatTextView) views[2], (AppCompatTextView) views[6],
                (AppCompatTextView) views[4], (AppCompatTextView) views[5],
                (AppCompatTextView) views[3], (AppCompatTextView) views[7],
                (AppCompatTextView) views[1]);
        Object[] patchArgs = {bindingComponent, view, views};
        if (!PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 7298268)) {
            // -1 sets every bit, so the binding counts as pending until the first executeBindings() pass clears
            // it.
            this.dirtyFlags = -1;
            this.rootLayout = (LinearLayout) views[0];
            // The tags that mapBindings used to locate views are cleared once the views are
            // stored.
            this.rootLayout.setTag(null);
            this.addressText.setTag(null);
            this.preferentialTag.setTag(null);
            this.lowPriceText.setTag(null);
            this.multiPriceTag.setTag(null);
            this.freeTag.setTag(null);
            this.statusTag.setTag(null);
            this.poiNameText.setTag(null);
            setRootTag(view);
            invalidateAll();
            return;
        }
        PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 7298268);
    }

    @Override
    public final void invalidateAll() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1064483)) {
            synchronized (this) {
                // Bit 4 alone is enough: executeBindings() masks the flags with 6, so every ticket view still
                // rebinds.
                this.dirtyFlags = 4;
            }
            // The nested binding is invalidated too, so its views also rebind on the next pass.
            this.imageElementBinding.invalidateAll();
            requestRebind();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1064483);
    }

    @Override
    public final boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13931374)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, 13931374)).booleanValue();
        }
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The card also counts as pending while the nested image binding has work queued, even
        // when its own flags are 0.
        if (this.imageElementBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setTicketInfo(OverseasFeedModel.TicketInfo ticketInfo) {
        if (!PatchProxy.isSupport(new Object[]{ticketInfo}, this, changeQuickRedirect,
                        15856496)) {
            this.ticketInfo = ticketInfo;
            synchronized (this) {
                // Bit 2 marks the ticket views for the next executeBindings() pass. The mask 6 catches it, while
                // an image-only bit 1 does not.
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(3);
            // Schedules executeBindings; the new ticket is applied then, not during this call.
            super.requestRebind();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{ticketInfo}, this, changeQuickRedirect, 15856496);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (!PatchProxy.isSupport(new Object[]{lifecycleOwner}, this, changeQuickRedirect, 6302396)) {
            super.setLifecycleOwner(lifecycleOwner);
            // The nested binding is given the same lifecycle owner so both follow one lifecycle.
            this.imageElementBinding.setLifecycleOwner(lifecycleOwner);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{lifecycleOwner}, this, changeQuickRedirect, 6302396);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (PatchProxy.isSupport(new Object[]{localFieldId, object, fieldId}, this,
                        changeQuickRedirect, 7145831)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{localFieldId, object,
                    fieldId}, this, changeQuickRedirect, 7145831)).booleanValue();
        } else if (localFieldId != 0) {
            return false;
        } else {
            return onChangeImageElement((FeedImageElementBinding) object, fieldId);
        }
    }

    private boolean onChangeImageElement(FeedImageElementBinding feedImageElementBinding, int fieldId) {
        if (PatchProxy.isSupport(
                new Object[]{feedImageElementBinding, fieldId}, this, changeQuickRedirect,
                1508110)) {
            return ((Boolean) PatchProxy.accessDispatch(
                    new Object[]{feedImageElementBinding, fieldId}, this, changeQuickRedirect,
                    1508110)).booleanValue();
        }
        // Only field id 0 sets bit 1. That bit is outside the mask 6, so a pass started by it
        // touches no ticket views and only forwards to the nested binding.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10784096)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10784096);
            return;
        }
        long flags;
        // The flags are copied and reset in one locked step, so a setTicketInfo arriving mid-pass
        // sets bit 2 again for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The ticket is read once into a local, so every view in this pass uses the same object.
        OverseasFeedModel.TicketInfo ticketInfo = this.ticketInfo;
        // 6 covers bits 2 and 4. After setTicketInfo, flags 2 gives 2; after invalidateAll(), 4 gives 4; an
        // image-only change, 1, gives 0, so the ticket views are left untouched.
        long ticketDirty = flags & 6L;
        boolean isPreferential;
        boolean multiPrice;
        boolean notFree;
        boolean showAddress;
        boolean showPoiName;
        String poiName;
        String fullAddress;
        String tagStatusDesc;
        String lowPrice;
        boolean tagStatusDescMissing;
        if (ticketDirty != 0L) {
            OverseasFeedModel.PriceInfo priceInfo;
            // A null ticket yields null texts and false flags; free then stays false, so notFree
            // is true and the free tag is shown while the other tags are hidden.
            if (ticketInfo != null) {
                priceInfo = ticketInfo.price;
                tagStatusDesc = ticketInfo.tagStatusDesc;
                isPreferential = ticketInfo.isPreferential;
                fullAddress = ticketInfo.fullAddress;
                poiName = ticketInfo.poiName;
            } else {
                isPreferential = false;
                poiName = null;
                fullAddress = null;
                priceInfo = null;
                tagStatusDesc = null;
            }
            boolean free;
            if (priceInfo != null) {
                multiPrice = priceInfo.multiPrice;
                free = priceInfo.free;
                // lowPrice is null whenever the price object is missing, which clears the
                // low-price text.
                lowPrice = priceInfo.getLowPrice();
            } else {
                multiPrice = false;
                free = false;
                lowPrice = null;
            }
            tagStatusDescMissing = tagStatusDesc == null;
            boolean isEmpty = TextUtils.isEmpty(fullAddress);
            boolean isPoiNameEmpty = TextUtils.isEmpty(poiName);
            if (ticketDirty != 0L) {
                // Bits 16/8 record whether the status text was null.
                if (tagStatusDescMissing) {
                    flags |= 16;
                } else {
                    flags |= 8;
                }
            }
            notFree = !free;
            showAddress = !isEmpty;
            showPoiName = !isPoiNameEmpty;
        } else {
            isPreferential = false;
            fullAddress = null;
            multiPrice = false;
            notFree = false;
            showAddress = false;
            tagStatusDesc = null;
            poiName = null;
            lowPrice = null;
            tagStatusDescMissing = false;
            showPoiName = false;
        }
        // This is true only for a non-null empty status: "" sets bit 8 and has length 0, so it is
        // true; "Sold" gives false; null never sets bit 8.
        boolean isStatusEmpty = (8 & flags) != 0L && (tagStatusDesc != null ? tagStatusDesc.length() : 0) == 0;
        long bindDirty = flags & 6L;
        // The status tag shows only for non-empty text. For example, null hides it through
        // tagStatusDescMissing, "" hides it through isStatusEmpty, and any non-empty string shows
        // it.
        boolean showStatusTag = bindDirty != 0L ? !(tagStatusDescMissing ? true : isStatusEmpty) : false;
        if (bindDirty != 0L) {
            // Visibility is set through the shared adapter from a boolean, then the matching text
            // is set, one view at a time.
            CommonBindingAdaptersKtKt.setVisibility(this.addressText, showAddress);
            TextViewBindingAdapter.setText(this.addressText, fullAddress);
            CommonBindingAdaptersKtKt.setVisibility(this.preferentialTag, isPreferential);
            TextViewBindingAdapter.setText(this.lowPriceText, lowPrice);
            CommonBindingAdaptersKtKt.setVisibility(this.multiPriceTag, multiPrice);
            CommonBindingAdaptersKtKt.setVisibility(this.freeTag, notFree);
            CommonBindingAdaptersKtKt.setVisibility(this.statusTag, showStatusTag);
            TextViewBindingAdapter.setText(this.statusTag, tagStatusDesc);
            CommonBindingAdaptersKtKt.setVisibility(this.poiNameText, showPoiName);
            TextViewBindingAdapter.setText(this.poiNameText, poiName);
        }
        // Runs on every pass, even when bindDirty is 0, so an image-only change that set bit 1
        // still reaches the nested views.
        executeBindingsOn(this.imageElementBinding);
    }
}
