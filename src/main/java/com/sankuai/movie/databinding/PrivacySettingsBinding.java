/*
 * Data-binding implementation for the settings screen layout. It maps 34 views and binds three
 * variables, checked, title and autoRenew, onto a few of them. Each setter stores its value, ORs
 * its dirty bit into mDirtyFlags under the object's lock, notifies property listeners and requests
 * a rebind. executeBindings later takes a snapshot of the bits, clears them and updates only the
 * views whose inputs changed, while invalidateAll sets a separate all-views bit that the first
 * pass uses. The constructor, setters and binding methods each offer the call to PatchProxy first.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarevel.ktx.scenes.databinding.adapters.CommonBindingAdaptersKtKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.WalletPayView;
import com.sankuai.movie.R;

public final class PrivacySettingsBinding extends ActivityOptionsBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids that have a slot of 8 or more belong to views that mapBindings only needs to locate.
     * Slots 0 to 7 are filled from the views the layout tags for binding.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2 and 4 follow the three setters, and bit 8 means rebind everything. The setters and
     * binding methods read and write these bits while holding this object's monitor.
     */
    public long mDirtyFlags;
    /**
     * These bound views are kept on this class instead of being passed to the parent: the root
     * ScrollView from slot 0 and the views from slots 3, 4 and 5.
     */
    public ScrollView mboundView0;
    public LinearLayout mboundView3;
    public TextView mboundView4;
    public View mboundView5;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_jump_test, 8);
        sparseIntArray.put(R.id.tv_account_download, 9);
        sparseIntArray.put(R.id.free_password_layout, 10);
        sparseIntArray.put(R.id.ll_video_wifi, 11);
        sparseIntArray.put(R.id.wifi_switch, 12);
        sparseIntArray.put(R.id.ll_video_cellular, 13);
        sparseIntArray.put(R.id.cellular_switch, 14);
        sparseIntArray.put(R.id.clean_cache, 15);
        sparseIntArray.put(R.id.imageSetting, 16);
        sparseIntArray.put(R.id.check, 17);
        sparseIntArray.put(R.id.tvCheck, 18);
        sparseIntArray.put(R.id.txt_diagnostic, 19);
        sparseIntArray.put(R.id.message_notify, 20);
        sparseIntArray.put(R.id.autoplay_switch, 21);
        sparseIntArray.put(R.id.ll_personal_settings, 22);
        sparseIntArray.put(R.id.tv_recommendation, 23);
        sparseIntArray.put(R.id.personal_settings_switch, 24);
        sparseIntArray.put(R.id.tvSurvey, 25);
        sparseIntArray.put(R.id.marketgrade, 26);
        sparseIntArray.put(R.id.about, 27);
        sparseIntArray.put(R.id.privacy_manager, 28);
        sparseIntArray.put(R.id.button_privacy_personal_information, 29);
        sparseIntArray.put(R.id.button_privacy_share_information, 30);
        sparseIntArray.put(R.id.button_privacy_sample, 31);
        sparseIntArray.put(R.id.button_privacy, 32);
        sparseIntArray.put(R.id.button_terms, 33);
    }

    public PrivacySettingsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 34, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10999754)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10999754);
        }
    }

    private PrivacySettingsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Each cast follows the parent constructor's parameter order, not the slot order.
        // Reordering either side would silently bind the wrong view wherever the types still
        // match, as with the many TextView and LinearLayout slots.
        super(bindingComponent, view, 0, (TextView) objArr[27], (View) objArr[2], (CheckBox) objArr[21], (Button) objArr[7], (TextView) objArr[32], (TextView) objArr[29], (TextView) objArr[31], (TextView) objArr[30], (TextView) objArr[33], (CheckBox) objArr[14], (LinearLayout) objArr[17], (LinearLayout) objArr[15], (TextView) objArr[6], (WalletPayView) objArr[10], (TextView) objArr[16], (LinearLayout) objArr[1], (LinearLayout) objArr[22], (LinearLayout) objArr[13], (LinearLayout) objArr[11], (TextView) objArr[26], (TextView) objArr[20], (CheckBox) objArr[24], (TextView) objArr[28], (TextView) objArr[9], (TextView) objArr[18], (TextView) objArr[8], (TextView) objArr[23], (TextView) objArr[25], (TextView) objArr[19], (CheckBox) objArr[12]);
        Object[] objArr2 = {bindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 12842093)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 12842093);
            return;
        }
        // invalidateAll overwrites this -1 at the end, which leaves only bit 8 set for the first
        // pass.
        this.mDirtyFlags = -1;
        this.divider.setTag(null);
        this.confirmButton.setTag(null);
        this.payAmountText.setTag(null);
        this.balanceLayout.setTag(null);
        this.mboundView0 = (ScrollView) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) objArr[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) objArr[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) objArr[5];
        this.mboundView5.setTag(null);
        // The binding tags of the bound views are cleared first, and setRootTag then links the
        // root back to this binding.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5559000)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5559000);
            return;
        }
        long j;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass sets a fresh bit and triggers another pass, so its change is not lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.checked;
        String str = this.title;
        Boolean bool2 = this.autoRenew;
        // dirty bits: 1 = checked, 2 = title, 4 = autoRenew
        boolean isChecked = (9 & j) != 0 ? safeUnbox(bool) : false;
        boolean isAutoRenew = (12 & j) != 0 ? safeUnbox(bool2) : false;
        // For example, after only setTitle, j is 2, so 2 & 9 and 2 & 12 are both 0 and only the
        // title text is set below. After invalidateAll, j is 8 and all three blocks run.
        if ((j & 9) != 0) {
            // The checked flag drives four views and autoRenew drives two, each through the shared
            // setVisibility adapter.
            CommonBindingAdaptersKtKt.setVisibility(this.divider, isChecked);
            CommonBindingAdaptersKtKt.setVisibility(this.confirmButton, isChecked);
            CommonBindingAdaptersKtKt.setVisibility(this.balanceLayout, isChecked);
            CommonBindingAdaptersKtKt.setVisibility(this.mboundView3, isChecked);
        }
        if ((j & 12) != 0) {
            CommonBindingAdaptersKtKt.setVisibility(this.payAmountText, isAutoRenew);
            CommonBindingAdaptersKtKt.setVisibility(this.mboundView5, isAutoRenew);
        }
        if ((j & 10) != 0) {
            // title is passed to the text adapter as it is, including when it is null.
            TextViewBindingAdapter.setText(this.mboundView4, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13289421)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13289421)).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11129849)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11129849);
            return;
        }
        synchronized (this) {
            // This assigns the bit instead of ORing it, so any pending variable bits are replaced
            // by the all-views bit, which every mask in executeBindings already covers.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public final void setAutoRenew(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8313963)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8313963);
            return;
        }
        // Each of the three setters follows the same sequence: store the value, mark its bit,
        // notify listeners and then schedule executeBindings through requestRebind.
        this.autoRenew = bool;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void setChecked(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9991642)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9991642);
            return;
        }
        this.checked = bool;
        synchronized (this) {
            // Only bit 1 is added, so the next pass updates just the four views driven by checked.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3807478)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3807478);
            return;
        }
        this.title = str;
        synchronized (this) {
            // Only bit 2 is added, so the next pass changes nothing but the text of mboundView4.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
}
