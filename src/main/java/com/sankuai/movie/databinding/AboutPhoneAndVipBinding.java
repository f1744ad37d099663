/*
 * Data-binding class for an about screen whose layout binds no variables. A static table gives
 * eight view ids their slots in the array that mapBindings fills. The private constructor hands
 * those views to ActivityAboutBinding. The dirty-flag methods only track whether a rebind is
 * pending. Each method except onFieldChange first offers its call to PatchProxy and runs its own
 * body only when no patch claims it.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.setting.view.AboutPhoneAndVipViewV2;

public final class AboutPhoneAndVipBinding extends ActivityAboutBinding {
    // Robust hot-patch hook; when a patch is installed, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0, which the constructor reads as
     * rootLayout, has no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit set of pending changes, where nonzero means a rebind is pending. It is read and written
     * only while holding the instance lock.
     */
    public long mDirtyFlags;
    public LinearLayout rootLayout;

    static {
        // Slots 1 to 8 are the bindings[] indices the private constructor reads. For example,
        // version at slot 3 is passed as the last argument to super.
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.card_about_main, 2);
        sViewsWithIds.put(R.id.version, 3);
        sViewsWithIds.put(R.id.tv_user_protocol, 4);
        sViewsWithIds.put(R.id.tv_drarevel_licence, 5);
        sViewsWithIds.put(R.id.tv_drarevel_report, 6);
        sViewsWithIds.put(R.id.about_phone_vip, 7);
        sViewsWithIds.put(R.id.tv_filing, 8);
    }

    public AboutPhoneAndVipBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover the root at 0 plus the eight mapped ids. Java runs this delegated call
        // before the patch check below, so the private constructor has already built the object
        // when PatchProxy is asked.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6644578)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6644578);
        }
    }

    private AboutPhoneAndVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ActivityAboutBinding's parameter order, not slot order: slots 7, 2, 1,
        // 8, 5, 6, 4, 3.
        super(bindingComponent, root, 0, (AboutPhoneAndVipViewV2) bindings[7], (LinearLayout) bindings[2], (ImageView) bindings[1], (AppCompatTextView) bindings[8], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4781657)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4781657);
            return;
        }
        // A value of -1 marks every bit dirty. invalidateAll below narrows it to 1, which still
        // counts as pending.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag after mapBindings has read the tree. setRootTag then
        // tags the root view passed in.
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6325770)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6325770);
            return;
        }
        synchronized (this) {
            // Only one dirty bit exists because the layout binds no variables.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11730238)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11730238)).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value counts, including the -1 set at construction.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The check is inverted. With no patch, the body only clears the flags because there are
        // no expressions to evaluate; with a patch, the call is dispatched.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13445835)) {
            synchronized (this) {
                this.mDirtyFlags = 0;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13445835);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never triggers a rebind.
        return false;
    }
}
