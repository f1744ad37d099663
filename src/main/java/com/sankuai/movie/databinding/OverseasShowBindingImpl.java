/*
 * Fills the overseas show card from an OverseasFeedModel.ShowInfo and keeps its included image
 * element binding in step. setShowInfo, invalidateAll and image element changes record work in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * flags, derives each text and visibility value from the current showInfo, writes them to the
 * views, then runs the image element's own bindings. The constructor maps the inflated layout into
 * a ten-entry array, passes its views to the parent constructor and ends with invalidateAll, so
 * the first pass writes every view. Each method and constructor asks PatchProxy first and, on
 * support, hands the call to PatchProxy.accessDispatch in place of the code that follows.
 */
package com.sankuai.movie.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.drarevel.ktx.scenes.databinding.adapters.CommonBindingAdaptersKtKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.home.OverseasFeedModel;

/**
 * Binds OverseasFeedModel.ShowInfo to the overseas show card. Dirty bits: 1 means the included
 * imageElement changed, 2 means setShowInfo was called, 4 means a full rebind requested by invalidateAll().
 * Text views are rewritten only when bit 2 or 4 is set.
 */
public final class OverseasShowBindingImpl extends OverseasShowBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ten slots, one per binding index 0 to 9; index 0 is the root LinearLayout and index 9 the
     * included image element.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new IncludedLayouts(10);
    /**
     * Null, so mapBindings gets no table of extra views to find by id.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bitmask of pending work; every read and write of it below happens inside synchronized(this).
     */
    public long mDirtyFlags;
    /**
     * The root LinearLayout from bindings[0]; in this class it is used only to clear its tag in
     * the constructor.
     */
    public LinearLayout mboundView0;

    static {
        // The root layout includes the image element layout at binding index 9.
        sIncludes.setIncludes(0, new String[]{"movie_main_falls_feed_image_element"}, new int[]{9},
                new int[]{R.layout.movie_main_falls_feed_image_element});
    }

    public OverseasShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 10-entry array that the private constructor
        // unpacks. The PatchProxy check here runs after that constructor has finished, so the
        // binding is fully built even on dispatch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5259379)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5259379);
        }
    }

    private OverseasShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are passed in the parent's parameter order, not index order: 9 imageElement, 4
        // tvFullAddress, 2 tvBillBoardTitle, 8 tvDiscountTag, 6 tvMyPriceDesc, 7 tvMultiPrice, 5
        // tvPriceSymbol, 3 tvShowTimeDesc, 1 tvName. Swapping two of them would put data on the
        // wrong view.
        super(bindingComponent, root, 1, (FeedImageElementBinding) bindings[9], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1774806)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1774806);
            return;
        }
        // All bits are set until invalidateAll() below overwrites the value with 4.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFullAddress.setTag(null);
        this.tvBillBoardTitle.setTag(null);
        this.tvDiscountTag.setTag(null);
        this.tvMyPriceDesc.setTag(null);
        this.tvMultiPrice.setTag(null);
        this.tvPriceSymbol.setTag(null);
        this.tvShowTimeDesc.setTag(null);
        this.tvName.setTag(null);
        // Tags the root with this binding so the data binding framework can find the binding from
        // the view again.
        setRootTag(root);
        // Has to come last, because it uses imageElement, which the super call assigned, and it
        // schedules the first full rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 15559822)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 15559822);
            return;
        }
        synchronized (this) {
            // This assignment replaces, not ORs, any pending bits. Bit 4 alone is enough, because
            // the 6 mask in executeBindings() covers it and rewrites every text view.
            this.mDirtyFlags = 4L;
        }
        // The included binding keeps its own flags, so it is invalidated separately to make it
        // rebind everything too.
        this.imageElement.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 12671412)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 12671412)).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value counts as pending, including bit 1 alone, even though bit 1 by
            // itself rewrites no text.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so the card reports pending until both
        // are bound.
        if (this.imageElement.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // com.sankuai.movie.databinding.OverseasShowBinding
    public void setShowInfo(OverseasFeedModel.ShowInfo showInfo) {
        Object[] objArr = {showInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5704897)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5704897);
            return;
        }
        this.showInfo = showInfo;
        synchronized (this) {
            // OR keeps any bits already pending, such as 4 from invalidateAll().
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls before that pass share one update.
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Object[] objArr = {lifecycleOwner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3967243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3967243);
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included image element uses the same lifecycle owner as this binding.
        this.imageElement.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        Object[] objArr = {Integer.valueOf(localFieldId), variable, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Local field 0 is imageElement, the only one registered; any other localFieldId returns
        // false and causes no rebind.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10254054) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10254054)).booleanValue() : localFieldId == 0 && onImageElementChanged((FeedImageElementBinding) variable, fieldId);
    }

    private boolean onImageElementChanged(FeedImageElementBinding FeedImageElement, int fieldId) {
        Object[] objArr = {FeedImageElement, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5950507)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5950507)).booleanValue();
        }
        // Only fieldId 0 marks bit 1. Bit 1 alone does not trigger the text updates in executeBindings().
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            // Returning true tells ViewDataBinding the change matters, so it requests a rebind.
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2611204)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2611204);
            return;
        }
        boolean discountTagVisible = false;
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so a setter that runs during this
            // pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OverseasFeedModel.ShowInfo showInfo = this.showInfo;
        boolean priceSymbolShow = false;
        String myPriceDesc = null;
        boolean multiPrice = false;
        boolean fullAddressVisible = false;
        String fullAddress = null;
        String billBoardTitle = null;
        boolean billBoardTitleVisible = false;
        boolean showTimeDescVisible = false;
        String showTimeDesc = null;
        boolean nameVisible = false;
        String name = null;
        Integer discountTag = null;
        // 6 is bits 2 and 4. For example, after invalidateAll() the flags are 4 and 6 & 4 = 4, so all views
        // update. After only an imageElement change the flags are 1 and 6 & 1 = 0, so text views
        // are left as they are.
        if ((6 & dirtyFlags) != 0) {
            // With a null showInfo every local keeps its default, so every visibility passed below
            // is false and every text passed is null.
            if (showInfo != null) {
                priceSymbolShow = showInfo.isPriceSymbolShow();
                String billBoardTitle2 = showInfo.billBoardTitle;
                String myPriceDesc2 = showInfo.myPriceDesc;
                Integer discountTag2 = showInfo.discountTag;
                String showTimeDesc2 = showInfo.showTimeDesc;
                boolean multiPrice2 = showInfo.multiPrice;
                String name2 = showInfo.name;
                String fullAddress2 = showInfo.fullAddress;
                billBoardTitle = billBoardTitle2;
                myPriceDesc = myPriceDesc2;
                discountTag = discountTag2;
                showTimeDesc = showTimeDesc2;
                multiPrice = multiPrice2;
                name = name2;
                fullAddress = fullAddress2;
            }
            boolean billBoardTitleVisible2 = !TextUtils.isEmpty(billBoardTitle);
            // safeUnbox turns a null Integer into 0, so the tag shows only for a value of exactly
            // 1; null or 2 both hide it.
            discountTagVisible = ViewDataBinding.safeUnbox(discountTag) == 1;
            // TextUtils.isEmpty treats null and zero-length text alike, so either one hides the
            // matching view.
            boolean isEmpty = TextUtils.isEmpty(showTimeDesc);
            boolean showTimeDescVisible2 = !isEmpty;
            boolean isEmpty2 = TextUtils.isEmpty(name);
            boolean nameVisible2 = !isEmpty2;
            boolean isEmpty3 = TextUtils.isEmpty(fullAddress);
            boolean fullAddressVisible2 = !isEmpty3;
            fullAddressVisible = fullAddressVisible2;
            nameVisible = nameVisible2;
            showTimeDescVisible = showTimeDescVisible2;
            billBoardTitleVisible = billBoardTitleVisible2;
        }
        if ((6 & dirtyFlags) != 0) {
            CommonBindingAdaptersKtKt.setVisibility(this.tvFullAddress, fullAddressVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFullAddress, fullAddress);
            CommonBindingAdaptersKtKt.setVisibility(this.tvBillBoardTitle, billBoardTitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBillBoardTitle, billBoardTitle);
            // tvDiscountTag only gets its visibility here; this binding sets no text on it.
            CommonBindingAdaptersKtKt.setVisibility(this.tvDiscountTag, discountTagVisible);
            // tvMyPriceDesc gets text but no visibility call, so its visibility stays as the
            // layout left it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyPriceDesc, myPriceDesc);
            // multiPrice and priceSymbolShow drive only visibility; no text is set on tvMultiPrice
            // or tvPriceSymbol here.
            CommonBindingAdaptersKtKt.setVisibility(this.tvMultiPrice, multiPrice);
            CommonBindingAdaptersKtKt.setVisibility(this.tvPriceSymbol, priceSymbolShow);
            CommonBindingAdaptersKtKt.setVisibility(this.tvShowTimeDesc, showTimeDescVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowTimeDesc, showTimeDesc);
            CommonBindingAdaptersKtKt.setVisibility(this.tvName, nameVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
        }
        // Runs the included binding's pending work on every pass, so an image-element-only change
        // (flags 1) still reaches it even though the text block was skipped.
        executeBindingsOn(this.imageElement);
    }
}
