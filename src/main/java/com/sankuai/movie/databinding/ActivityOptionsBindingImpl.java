/*
 * Binds a settings screen's views to one nullable Boolean, checked, and shows or hides a fixed
 * group of views from it. The view tree is first scanned into a 32-slot array, whose slots the
 * second constructor hands to the base class or keeps in its own fields. setChecked or setVariable
 * store the value, set a dirty bit and ask for a rebind; executeBindings later snapshots and
 * clears the bits and pushes the unboxed value to each view. Every method except setAutoRenew,
 * setTitle and onFieldChange first asks PatchProxy whether a redirect applies and, if so, hands
 * the call to accessDispatch instead of running its own body.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.ktx.scenes.databinding.adapter.ViewBindingAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.WalletPayView;
import com.sankuai.movie.R;

/**
 * Keeps one dirty mask in which bit 1 means checked changed and bit 2 means a full refresh;
 * executeBindings touches views only when either bit is set.
 */
public class ActivityOptionsBindingImpl extends ActivityOptionsBinding {
    /**
     * Only read here; each method passes it to PatchProxy.isSupport, which decides whether that
     * call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Read and reset under this object's lock after construction; zero means nothing is pending.
     */
    public long mDirtyFlags;

    @NonNull
    public ScrollView mboundView0;

    @NonNull
    public LinearLayout mboundView1;

    @NonNull
    public LinearLayout llDynamic;

    @NonNull
    public LinearLayout llOffical;

    @NonNull
    public LinearLayout llPraise;

    @NonNull
    public LinearLayout llQanswer;

    static {
        // Built once when the class loads, so all 23 entries exist before any constructor reads
        // the map.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // For example, the view with id account_divider lands in bindings[9], which the second
        // constructor passes to the base as a plain View.
        sparseIntArray.put(R.id.account_divider, 9);
        sparseIntArray.put(R.id.pay_divider, 10);
        sparseIntArray.put(R.id.free_password_layout, 11);
        sparseIntArray.put(R.id.ll_video_wifi, 12);
        sparseIntArray.put(R.id.wifi_switch, 13);
        sparseIntArray.put(R.id.ll_video_cellular, 14);
        sparseIntArray.put(R.id.cellular_switch, 15);
        sparseIntArray.put(R.id.praise_switch, 16);
        sparseIntArray.put(R.id.qanswer_switch, 17);
        sparseIntArray.put(R.id.dynamic_switch, 18);
        sparseIntArray.put(R.id.offical_switch, 19);
        sparseIntArray.put(R.id.personal_settings_switch, 20);
        sparseIntArray.put(R.id.autoplay_switch, 21);
        sparseIntArray.put(R.id.clean_cache, 22);
        sparseIntArray.put(R.id.tvSurvey, 23);
        sparseIntArray.put(R.id.marketgrade, 24);
        sparseIntArray.put(R.id.imageSetting, 25);
        sparseIntArray.put(R.id.check, 26);
        sparseIntArray.put(R.id.tvCheck, 27);
        sparseIntArray.put(R.id.txt_diagnostic, 28);
        sparseIntArray.put(R.id.about, 29);
        sparseIntArray.put(R.id.button_privacy_personal_information, 30);
        sparseIntArray.put(R.id.button_privacy_share_information, 31);
    }

    public ActivityOptionsBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and returns an array of 32 entries, slots 0 to 31,
        // which the next constructor reads; 32 is one past the highest slot used, 31.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 32, sIncludes, sViewsWithIds));
        Object[] args = {dataBindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This check runs only after the delegated constructor has fully built the binding; when
        // no redirect applies the constructor simply returns.
        if (!PatchProxy.isSupport(args, this, redirect, false, "af5a93d775ff09df088d59cae820cb77", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, false, "af5a93d775ff09df088d59cae820cb77");
    }

    public ActivityOptionsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each index must match the slot given in sViewsWithIds or a tagged view; for example
        // about is slot 29 and wifiSwitch is slot 13. localFieldCount is 0 because no observable
        // fields are tracked.
        // The base takes the newer layout's views; those this older layout lacks are null, and
        // its switch rows that the base has no field for stay unbound.
        super(dataBindingComponent, view, 0, (TextView) bindings[29], (View) bindings[9], (CheckBox) bindings[21], (Button) bindings[8], null, (TextView) bindings[30], null, (TextView) bindings[31], null, (CheckBox) bindings[15], (LinearLayout) bindings[26], (LinearLayout) bindings[22], null, (WalletPayView) bindings[11], (TextView) bindings[25], (LinearLayout) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[14], (LinearLayout) bindings[12], (TextView) bindings[24], null, (CheckBox) bindings[20], null, null, (TextView) bindings[27], null, null, (TextView) bindings[23], (TextView) bindings[28], (CheckBox) bindings[13]);
        Object[] args = {dataBindingComponent, view, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "0f5c2da6ce9c1507cca840b8771ea9ed", 4611686018427387904L)) {
            // Every bit set; invalidateAll below then replaces the mask with 2.
            this.mDirtyFlags = -1L;
            this.llDynamic = (LinearLayout) bindings[5];
            this.llOffical = (LinearLayout) bindings[6];
            this.llPraise = (LinearLayout) bindings[3];
            this.llQanswer = (LinearLayout) bindings[4];
            // Clearing the tags the layout used for binding lookup frees each view's tag for other
            // use; these base fields can be read here only because super has already assigned
            // them.
            this.confirmButton.setTag(null);
            this.balanceLayout.setTag(null);
            this.llDynamic.setTag(null);
            this.llOffical.setTag(null);
            this.couponLayout.setTag(null);
            this.llPraise.setTag(null);
            this.llQanswer.setTag(null);
            ScrollView scrollView = (ScrollView) bindings[0];
            this.mboundView0 = scrollView;
            scrollView.setTag(null);
            LinearLayout linearLayout = (LinearLayout) bindings[1];
            this.mboundView1 = linearLayout;
            linearLayout.setTag(null);
            // Links the root view to this binding so the binding can later be found from the view.
            setRootTag(view);
            // Sets bit 2 and requests a rebind, so the first pass shows the initial state with a
            // null checked treated as false.
            invalidateAll();
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, false, "0f5c2da6ce9c1507cca840b8771ea9ed");
    }

    @Override
    public void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c4d579227d43caa46d068025107ecca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c4d579227d43caa46d068025107ecca3");
            return;
        }
        synchronized (this) {
            // This overwrites a pending bit 1, but 2 still passes the & 3 mask, so the next pass
            // re-reads checked anyway.
            this.mDirtyFlags = 2;
        }
        // Schedules executeBindings rather than running it now, so several calls before the next
        // pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "10b85103cff2ad4dda7f9ca1cefaab0d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "10b85103cff2ad4dda7f9ca1cefaab0d")).booleanValue();
        }
        synchronized (this) {
            // Only this binding's own mask counts; there are no included child bindings to ask.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        Object[] args = {new Integer(variableId), value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2240dc37078ee604d72f6917e6ed8210", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "2240dc37078ee604d72f6917e6ed8210")).booleanValue();
        }
        // 17 is the same id that setChecked passes to notifyPropertyChanged. Any other id returns
        // false, so a caller can tell this layout lacks that variable. A non-Boolean value fails
        // the cast with ClassCastException.
        if (17 != variableId) {
            return false;
        }
        setChecked((Boolean) value);
        return true;
    }

    @Override
    public void setChecked(@Nullable Boolean isLogin) {
        Object[] args = {isLogin};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fdaa2a8b63defed765dff01c0c4ad78f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fdaa2a8b63defed765dff01c0c4ad78f");
            return;
        }
        // The field is written outside the lock; the lock guards only the mask.
        this.checked = isLogin;
        synchronized (this) {
            // OR keeps a pending bit 2, so a full refresh queued by invalidateAll is not lost.
            this.mDirtyFlags |= 1;
        }
        // Tells property listeners that variable 17 changed before the rebind is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setAutoRenew(@Nullable Boolean autoRenew) {
        // This older layout binds no autoRenew; the value is only kept.
        this.autoRenew = autoRenew;
    }

    @Override
    public void setTitle(@Nullable String title) {
        // This older layout binds no title; the value is only kept.
        this.title = title;
    }

    @Override
    public void executeBindings() {
        boolean loggedIn = false;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "3b317fb6b47b7d2b6fe3a7c95c0ce469", 4611686018427387904L)) {
            long dirtyFlags;
            synchronized (this) {
                // Snapshot and clear happen under one lock. A setChecked arriving after this point
                // sets a fresh bit and triggers another pass, so the change is not lost.
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            }
            // Read after the lock is released, so a setChecked racing this line may be seen now
            // and again in its own pass; both passes show the latest value.
            Boolean isLogin = this.checked;
            // Worked example: after setChecked alone the mask is 1, and 1 & 3 = 1; after
            // invalidateAll it is 2, and 2 & 3 = 2; either way the views update. A mask of 0
            // leaves every view as it is.
            long changedFlags = dirtyFlags & 3;
            if (changedFlags != 0) {
                // safeUnbox turns a null checked into false, so null is passed on as false instead
                // of throwing on unboxing.
                loggedIn = ViewDataBinding.safeUnbox(isLogin);
            }
            if (changedFlags != 0) {
                // Each of the eight views gets the same flag, so they always change together.
                ViewBindingAdapter.setVisible(this.divider, loggedIn);
                ViewBindingAdapter.setVisible(this.confirmButton, loggedIn);
                ViewBindingAdapter.setVisible(this.balanceLayout, loggedIn);
                ViewBindingAdapter.setVisible(this.llDynamic, loggedIn);
                ViewBindingAdapter.setVisible(this.llOffical, loggedIn);
                ViewBindingAdapter.setVisible(this.couponLayout, loggedIn);
                ViewBindingAdapter.setVisible(this.llPraise, loggedIn);
                ViewBindingAdapter.setVisible(this.llQanswer, loggedIn);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, false, "3b317fb6b47b7d2b6fe3a7c95c0ce469");
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can call for a rebind.
        return false;
    }
}
