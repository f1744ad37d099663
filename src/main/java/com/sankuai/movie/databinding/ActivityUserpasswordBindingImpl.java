/*
 * Keeps the three password edit texts of a password-change screen in step with three
 * ObservableField<String> values on a ModifyPasswordVM, in both directions. Changes come in as
 * bits: setViewModel, invalidateAll and the field-change callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-registers on the view
 * model's fields and writes their strings into the views. Text the user types goes back through
 * three InverseBindingListener objects, which write into the same fields. Each method first offers
 * the call to PatchProxy, and its own body is skipped when the patch takes it.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarevel.android.common.view.IcsLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.ClearButtonEditText;
import com.sankuai.movie.R;
import com.sankuai.movie.usercenter.viewmodel.ModifyPasswordVM;

public class ActivityUserpasswordBindingImpl extends ActivityModifyPasswordBinding {
    /**
     * Static hook passed to each PatchProxy check in this class; each anonymous listener below has
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the ll_old_pass view id at slot 4 of the bindings array so mapBindings can find that
     * view by id; the other slots are filled without an entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root layout from slot 0, kept only so its tag can be cleared in the constructor.
     */
    public IcsLinearLayout mboundView0;
    /**
     * Created once in the constructor and attached to the edit texts only during a full rebind
     * (bit 16).
     */
    public InverseBindingListener againNewPasswordandroidTextAttrChanged;
    public InverseBindingListener currentPasswordandroidTextAttrChanged;
    public InverseBindingListener newPasswordandroidTextAttrChanged;
    // Bit 0: again password, bit 1: new password, bit 2: old password, bit 3: vm, bit 4: full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ll_old_pass, 4);
    }

    public ActivityUserpasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, so slots 0 to 4 exist for the casts in the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        // This check runs only after the delegated constructor has finished, so a dispatched patch
        // here cannot skip the listener and tag setup.
        Object[] args = {bindingComponent, root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8a54166e31915b490c298672a4a9f7b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8a54166e31915b490c298672a4a9f7b9");
        }
    }

    public ActivityUserpasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable slots, matching ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3, (ClearButtonEditText) bindings[3], (ClearButtonEditText) bindings[1], (LinearLayout) bindings[4], (ClearButtonEditText) bindings[2]);
        Object[] args = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "789579db31f1bc9836ec9e2f071d6fd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "789579db31f1bc9836ec9e2f071d6fd1");
            return;
        }
        // Each listener reads mVm at the moment of the change, so a new view model needs no new
        // listener; with no view model or no field, typed text stays in the view and is not
        // stored.
        this.againNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChange() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "071899c02209fde26869c9f900ef7449", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "071899c02209fde26869c9f900ef7449");
                    return;
                }
                String textString = TextViewBindingAdapter.getTextString(ActivityUserpasswordBindingImpl.this.againPassword);
                ModifyPasswordVM modifyPasswordVM = ActivityUserpasswordBindingImpl.this.mVm;
                if (modifyPasswordVM != null) {
                    ObservableField<String> vmAgainPassword = modifyPasswordVM.getVmAgainPassword();
                    if (vmAgainPassword != null) {
                        // Setting the field makes it notify this binding, which marks bit 1 and
                        // rebinds the same text into the view; TextViewBindingAdapter.setText
                        // leaves the view alone when the contents are equal, so the round trip
                        // does not loop.
                        vmAgainPassword.set(textString);
                    }
                }
            }
        };
        this.currentPasswordandroidTextAttrChanged = new InverseBindingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChange() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "c66266877b19deb25743bc0e37eb8c68", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "c66266877b19deb25743bc0e37eb8c68");
                    return;
                }
                String textString = TextViewBindingAdapter.getTextString(ActivityUserpasswordBindingImpl.this.oldPassword);
                ModifyPasswordVM modifyPasswordVM = ActivityUserpasswordBindingImpl.this.mVm;
                if (modifyPasswordVM != null) {
                    ObservableField<String> vmOldPassword = modifyPasswordVM.getVmOldPassword();
                    if (vmOldPassword != null) {
                        // Same round trip as the again field, through local slot 2 and dirty bit
                        // 4.
                        vmOldPassword.set(textString);
                    }
                }
            }
        };
        this.newPasswordandroidTextAttrChanged = new InverseBindingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChange() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "ef5427852b1e8d04c6060b93e4eda5e1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "ef5427852b1e8d04c6060b93e4eda5e1");
                    return;
                }
                String textString = TextViewBindingAdapter.getTextString(ActivityUserpasswordBindingImpl.this.newPassword);
                ModifyPasswordVM modifyPasswordVM = ActivityUserpasswordBindingImpl.this.mVm;
                if (modifyPasswordVM != null) {
                    ObservableField<String> vmNewPassword = modifyPasswordVM.getVmNewPassword();
                    if (vmNewPassword != null) {
                        // Same round trip through local slot 1 and dirty bit 2.
                        vmNewPassword.set(textString);
                    }
                }
            }
        };
        // All bits stay set until invalidateAll narrows them to 16 a few lines later.
        this.mDirtyFlags = -1L;
        // Clears the tags that the layout used to locate these views.
        this.againPassword.setTag(null);
        this.oldPassword.setTag(null);
        this.mboundView0 = (IcsLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPassword.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5e3d911d1b8c907ffb6e31e3e08ab82f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5e3d911d1b8c907ffb6e31e3e08ab82f");
            return;
        }
        synchronized (this) {
            // Assigns rather than ORs: bit 16 alone is enough, since every mask in executeBindings
            // includes 16, so all three texts and watchers are refreshed.
            this.mDirtyFlags = 16L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d2422f16a8b01408dbbe8792f5413750", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "d2422f16a8b01408dbbe8792f5413750")).booleanValue();
        }
        synchronized (this) {
            // True while any bit waits; there are no included layouts to check, since sIncludes is
            // null.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        Object[] args = {Integer.valueOf(variableId), variable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2b5c483a09a0bb96b8962c0ffb61f33f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "2b5c483a09a0bb96b8962c0ffb61f33f")).booleanValue();
        }
        // 20 is the variable id for vm, and setViewModel notifies with the same id, so the two must
        // change together. Any other id returns false, meaning not handled here.
        if (20 != variableId) {
            return false;
        }
        setViewModel((ModifyPasswordVM) variable);
        return true;
    }

    @Override // com.sankuai.movie.databinding.ActivityModifyPasswordBinding
    public void setViewModel(ModifyPasswordVM Vm) {
        Object[] args = {Vm};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "810b21db3d15cf5f5aa22e341e24aec0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "810b21db3d15cf5f5aa22e341e24aec0");
            return;
        }
        // Only the flag update is under the lock; mVm itself is written outside it.
        this.mVm = Vm;
        synchronized (this) {
            // Bit 8 is in masks 25, 26 and 28, so a new view model re-registers and rewrites all
            // three texts but does not reattach the watchers.
            this.mDirtyFlags |= 8;
        }
        // Id 20 must match the id accepted by setVariable.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object[] args = {Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4dc2a9232f6c94186611830bb0dc4c36", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "4dc2a9232f6c94186611830bb0dc4c36")).booleanValue();
        } else if (localFieldId == 0) {
            return onChangeVmVmAgainPassword((ObservableField) object, fieldId);
        } else {
            if (localFieldId == 1) {
                return onChangeVmVmNewPassword((ObservableField) object, fieldId);
            }
            if (localFieldId != 2) {
                return false;
            }
            return onChangeVmVmOldPassword((ObservableField) object, fieldId);
        }
    }

    private boolean onChangeVmVmAgainPassword(ObservableField<String> vmAgainPassword, int fieldId) {
        Object[] args = {vmAgainPassword, Integer.valueOf(fieldId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dcdc278a82cdf0ef93dadd8649a0cbfe", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "dcdc278a82cdf0ef93dadd8649a0cbfe")).booleanValue();
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                // With only this bit set, dirtyFlags is 1: 25 & 1 is nonzero, but 26 & 1 and 28 &
                // 1 are zero, so only the again field is read and written.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    private boolean onChangeVmVmNewPassword(ObservableField<String> vmNewPassword, int fieldId) {
        Object[] args = {vmNewPassword, Integer.valueOf(fieldId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8649ad5de4fd5eeb298206e60fffc5cc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "8649ad5de4fd5eeb298206e60fffc5cc")).booleanValue();
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    private boolean onChangeVmVmOldPassword(ObservableField<String> vmOldPassword, int fieldId) {
        Object[] args = {vmOldPassword, Integer.valueOf(fieldId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "60727df935ba74ba54b96bd515b5f0b9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "60727df935ba74ba54b96bd515b5f0b9")).booleanValue();
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        String againPasswordText;
        String newPasswordText;
        String oldPasswordText;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8af2d5f3eb4a68a5159c42cb59166162", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8af2d5f3eb4a68a5159c42cb59166162");
            return;
        }
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ModifyPasswordVM modifyPasswordVM = this.mVm;
        // 31 covers all five bits.
        if ((31 & dirtyFlags) != 0) {
            // 25 is 16 + 8 + 1: full rebind, new view model, or the again field changed. For
            // example, dirtyFlags 2 fails this test and the one for 28, and passes only the test
            // for 26.
            if ((dirtyFlags & 25) != 0) {
                ObservableField<String> vmAgainPassword;
                if (modifyPasswordVM != null) {
                    vmAgainPassword = modifyPasswordVM.getVmAgainPassword();
                } else {
                    vmAgainPassword = null;
                }
                // Moves the listener for slot 0 onto the current field, or removes it when the
                // field is null; this happens before reading so later sets are reported.
                updateRegistration(0, vmAgainPassword);
                if (vmAgainPassword != null) {
                    againPasswordText = vmAgainPassword.get();
                } else {
                    // With no view model or no field, null is written below, clearing the view.
                    againPasswordText = null;
                }
            } else {
                // This null is never written, because the setText below checks the same mask.
                againPasswordText = null;
            }
            if ((dirtyFlags & 26) != 0) {
                ObservableField<String> vmNewPassword;
                if (modifyPasswordVM != null) {
                    vmNewPassword = modifyPasswordVM.getVmNewPassword();
                } else {
                    vmNewPassword = null;
                }
                // Same registration step for slot 1 and the new field.
                updateRegistration(1, vmNewPassword);
                if (vmNewPassword != null) {
                    newPasswordText = vmNewPassword.get();
                } else {
                    newPasswordText = null;
                }
            } else {
                newPasswordText = null;
            }
            if ((dirtyFlags & 28) != 0) {
                ObservableField<String> vmOldPassword;
                if (modifyPasswordVM != null) {
                    vmOldPassword = modifyPasswordVM.getVmOldPassword();
                } else {
                    vmOldPassword = null;
                }
                // Same registration step for slot 2 and the old field.
                updateRegistration(2, vmOldPassword);
                if (vmOldPassword != null) {
                    oldPasswordText = vmOldPassword.get();
                } else {
                    oldPasswordText = null;
                }
            } else {
                oldPasswordText = null;
            }
        } else {
            // No bit set, so none of the writes below run.
            againPasswordText = null;
            oldPasswordText = null;
            newPasswordText = null;
        }
        // Uses the same mask as the read above, so a value is only written when it was just read.
        if ((25 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.againPassword, againPasswordText);
        }
        if ((dirtyFlags & 16) != 0) {
            // Watchers are attached only on a full rebind; setViewModel does not need to reattach
            // them, because the listeners look up mVm when text changes.
            TextViewBindingAdapter.setTextWatcher(this.againPassword, null, null, null, this.againNewPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.oldPassword, null, null, null, this.currentPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.newPassword, null, null, null, this.newPasswordandroidTextAttrChanged);
        }
        if ((28 & dirtyFlags) != 0) {
            // Written after the watchers are attached; the watcher's own round trip is stopped by
            // setText skipping equal text.
            TextViewBindingAdapter.setText(this.oldPassword, oldPasswordText);
        }
        if ((dirtyFlags & 26) != 0) {
            // Mask 26 matches both the read of the new field and its registration on slot 1.
            TextViewBindingAdapter.setText(this.newPassword, newPasswordText);
        }
    }
}
