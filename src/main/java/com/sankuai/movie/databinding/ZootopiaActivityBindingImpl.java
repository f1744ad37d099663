/*
 * Attaches one click listener to the seven buttons and text views of a layout whose root is an
 * IcsLinearLayout. The constructor looks up the views once with mapBindings. After that,
 * setClickListener or invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, and when either bit is set it hands the
 * current listener to every bound view. Each public method first asks PatchProxy whether the call
 * is redirected, and if so dispatches it there and skips its own body.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.IcsLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ZootopiaActivityBindingImpl extends ZootopiaBaseBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new click listener and bit 2 marks a full invalidation; the field is read and
     * written only while holding this object's lock.
     */
    public long mDirtyFlags;
    public IcsLinearLayout mboundView0;

    public ZootopiaActivityBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Eight slots are mapped: index 0 is the root layout, 1 to 5 are the text views, and 6 and
        // 7 are the buttons, matching the casts in the other constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "017aec2dedb1a3258cc996d6e5e0780b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "017aec2dedb1a3258cc996d6e5e0780b");
        }
    }

    public ZootopiaActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 0 tells the base binding there are no observed fields, which is why onFieldChange
        // has nothing to handle.
        super(dataBindingComponent, view, 0, (Button) objArr[7], (Button) objArr[6], (TextView) objArr[4], (TextView) objArr[5], (TextView) objArr[3], (TextView) objArr[1], (TextView) objArr[2]);
        Object[] objArr2 = {dataBindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "caff5a4feb5cb9100ebace65dddc9cdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "caff5a4feb5cb9100ebace65dddc9cdc");
            return;
        }
        // The -1 is overwritten at once by invalidateAll, which leaves only bit 2 set so the first
        // executeBindings still attaches the listener.
        this.mDirtyFlags = -1;
        // Tags that mapBindings placed on the views are cleared once the views are held in fields.
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.textFirst.setTag(null);
        this.mboundView0 = (IcsLinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        this.textFourth.setTag(null);
        this.textFifth.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63ca4575edf63b020e56de02428891c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63ca4575edf63b020e56de02428891c7");
            return;
        }
        synchronized (this) {
            // This assigns rather than ORs, so a pending listener bit is dropped; bit 2 alone
            // still passes the mask of 3 in executeBindings, so the listener is applied anyway.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5dc2eae7134e81ab09b568441fb977be", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5dc2eae7134e81ab09b568441fb977be")).booleanValue();
        }
        synchronized (this) {
            // This stays true from construction until executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        Object[] objArr = {new Integer(i), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a3fc2be4cb3a5aa0e5554a15e6e250b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a3fc2be4cb3a5aa0e5554a15e6e250b")).booleanValue();
        } else if (15 == i) {
            setClickListener((View.OnClickListener) obj);
            return z;
        } else {
            z = false;
            return z;
        }
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8c184d9cf5c633fc23701ae5baa504d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8c184d9cf5c633fc23701ae5baa504d2");
            return;
        }
        // With flags at 0, this call makes them 1. Since 1 & 3 is nonzero, the next
        // executeBindings gives this listener to all seven views. notifyPropertyChanged uses the
        // same id 15 that setVariable maps here.
        this.onClickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "571591d091d5fffce129765a080d0b0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "571591d091d5fffce129765a080d0b0d");
            return;
        }
        long j;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setter running meanwhile sets
            // a fresh bit and requests another pass instead of having its bit erased unseen.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.onClickListener;
        // A null listener also gets through, which removes the previous listener from each view.
        if ((j & 3) != 0) {
            this.buttonFirst.setOnClickListener(onClickListener);
            this.buttonSecond.setOnClickListener(onClickListener);
            this.textFirst.setOnClickListener(onClickListener);
            this.textSecond.setOnClickListener(onClickListener);
            this.textThird.setOnClickListener(onClickListener);
            this.textFourth.setOnClickListener(onClickListener);
            this.textFifth.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i1) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }
}
