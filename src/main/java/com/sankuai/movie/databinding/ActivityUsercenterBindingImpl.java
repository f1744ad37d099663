/*
 * Concrete user-center binding that copies view-model values into the views with a dirty-bit
 * scheme. Setters and observable callbacks set bits in mDirtyFlags under the object lock and then
 * request a rebind. executeBindings takes and clears the bits in one locked step and updates only
 * the views whose bits are set. Bits 1 to 32 stand for the six observables read from the view
 * model, 64 for the view model itself, 128 for the click listener and 256 for a full refresh. Each
 * mask tested in executeBindings therefore combines one bit with 256, and, for view-model data,
 * with 64.
 */
package com.sankuai.movie.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarevel.ktx.scenes.databinding.adapters.TextBindingAdaptersKtKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;
import com.sankuai.movie.usercenter.viewmodel.UserCenterViewModel;

public final class ActivityUsercenterBindingImpl extends ActivityUsercenterBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression; here only the avatar image, slot 13.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bitmask, read and written only inside synchronized(this); zero means the
     * views match the current inputs.
     */
    public long mDirtyFlags;
    /**
     * Slots 0 and 1: the root scroll view and its inner layout, kept so their tags can be cleared.
     */
    public ScrollView mboundView0;
    public LinearLayout mboundView1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.user_img, 13);
    }

    public ActivityUsercenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a 14-slot array, indices 0 to 13, which the
        // private constructor unpacks. The patch check can only come after this delegation,
        // because this() must be the first statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7540689)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7540689);
        }
    }

    private ActivityUsercenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout: for example rowAge is slot 12, rowAvatar 7, rowGender 2,
        // tvName 4 and the avatar image 13.
        super(bindingComponent, root, 6, (LinearLayout) bindings[12], (LinearLayout) bindings[7], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[10], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[6], (AvatarImage) bindings[13]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7200498)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7200498);
            return;
        }
        // invalidateAll below overwrites this with 256, so the first pass binds everything.
        this.mDirtyFlags = -1L;
        // These views carry tags that mapBindings used to find them; the tags are cleared once the
        // references are held.
        this.rowAvatar.setTag(null);
        this.rowBio.setTag(null);
        this.rowLabel.setTag(null);
        this.rowGender.setTag(null);
        this.rowName.setTag(null);
        this.rowAge.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAge.setTag(null);
        this.tvGender.setTag(null);
        this.tvName.setTag(null);
        this.tvPersonalBio.setTag(null);
        this.tvUserLabel.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13618141)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13618141);
            return;
        }
        synchronized (this) {
            // Plain assignment of 256 is enough because every mask in executeBindings contains
            // 256; for example 321 & 256 is non-zero, so tvName is rebound too.
            this.mDirtyFlags = 256L;
        }
        // Schedules an executeBindings pass rather than running it now.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11229161)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11229161)).booleanValue();
        }
        synchronized (this) {
            // True from construction until the first pass clears the flags, and again after any
            // setter or observable change.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // com.sankuai.movie.databinding.ActivityUsercenterBinding
    public final void setViewModel(UserCenterViewModel viewModel) {
        Object[] objArr = {viewModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2061216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2061216);
            return;
        }
        // The field is written before the bit is set, so the pass that sees bit 64 reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 64 is in every view-model mask (321, 322, 324, 328, 336, 352), so a new model
            // makes the pass read all six observables and move their registrations onto the new
            // instances.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override // com.sankuai.movie.databinding.ActivityUsercenterBinding
    public final void setClickListener(View.OnClickListener clickListener) {
        Object[] objArr = {clickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1955490)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1955490);
            return;
        }
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 128 only meets the 384 mask, so a new listener rebinds the row click handlers
            // and nothing else.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object[] objArr = {new Integer(localFieldId), object, new Integer(fieldId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4269281)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4269281)).booleanValue();
        }
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNickname((ObservableField<CharSequence>) object, fieldId);
            case 1:
                return onChangeViewModelBirthday((ObservableField<CharSequence>) object, fieldId);
            case 2:
                return onChangeViewModelGender((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelBio((ObservableField<CharSequence>) object, fieldId);
            case 4:
                return onChangeViewModelHome((ObservableField<CharSequence>) object, fieldId);
            case 5:
                return onChangeViewModelLabel((ObservableField<CharSequence>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelNickname(ObservableField<CharSequence> viewModelNickname, int fieldId) {
        Object[] objArr = {viewModelNickname, new Integer(fieldId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16492915)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16492915)).booleanValue();
        }
        // Only fieldId 0, the whole-value change that ObservableField reports when set, marks bit
        // 1; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBirthday(ObservableField<CharSequence> viewModelBirthday, int fieldId) {
        Object[] objArr = {viewModelBirthday, new Integer(fieldId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12583638)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12583638)).booleanValue();
        }
        // Slot 1 maps to bit 2, which feeds the text and hint of tvAge.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGender(ObservableInt viewModelGender, int fieldId) {
        Object[] objArr = {viewModelGender, new Integer(fieldId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2402695)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2402695)).booleanValue();
        }
        // The same rule applies to the ObservableInt in slot 2, which maps to bit 4 and to the
        // start drawable of tvUserLabel.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBio(ObservableField<CharSequence> viewModelBio, int fieldId) {
        Object[] objArr = {viewModelBio, new Integer(fieldId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9341104)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9341104)).booleanValue();
        }
        // Slot 3 maps to bit 8, which feeds tvGender.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHome(ObservableField<CharSequence> viewModelHome, int fieldId) {
        Object[] objArr = {viewModelHome, new Integer(fieldId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11334757)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11334757)).booleanValue();
        }
        // Slot 4 maps to bit 16, which feeds the text and hint of tvUserLabel.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabel(ObservableField<CharSequence> viewModelLabel, int fieldId) {
        Object[] objArr = {viewModelLabel, new Integer(fieldId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6621595)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6621595)).booleanValue();
        }
        // Slot 5 maps to bit 32, which feeds tvPersonalBio.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        CharSequence heightTextGet;
        CharSequence birthdayTextGet;
        int genderIconGet;
        CharSequence weightTextGet;
        CharSequence genderTextGet;
        String birthdayHint;
        String genderHint;
        // Starts as null because it is assigned only when bit 352 is set and jobText is non-null;
        // in every other case it must stay null.
        CharSequence jobTextGet = null;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6379093)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6379093);
            return;
        }
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // this pass sets new bits and causes another pass, instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Inputs are read once into locals, so a setter called during the pass takes effect on the
        // next pass.
        UserCenterViewModel userCenterViewModel = this.viewModel;
        View.OnClickListener onClickListener = this.clickListener;
        // 383 is 256 + 64 + 32 + 16 + 8 + 4 + 2 + 1. When only the listener changed (flags 128),
        // 128 & 383 is 0, so every view-model read is skipped.
        if ((383 & dirtyFlags) != 0) {
            if ((dirtyFlags & 321) != 0) {
                // A null view model gives a null observable and so a null text; a null passed to
                // updateRegistration drops the listener held in slot 0.
                ObservableField<CharSequence> heightText = userCenterViewModel != null ? userCenterViewModel.getHeightText() : null;
                // Registering on every pass moves the listener for slot 0 from an old observable
                // to the current one.
                updateRegistration(0, heightText);
                heightTextGet = heightText != null ? heightText.get() : null;
            } else {
                heightTextGet = null;
            }
            if ((dirtyFlags & 322) != 0) {
                ObservableField<CharSequence> birthdayText = userCenterViewModel != null ? userCenterViewModel.getBirthdayText() : null;
                updateRegistration(1, birthdayText);
                birthdayTextGet = birthdayText != null ? birthdayText.get() : null;
                // TextUtils.isEmpty treats null and zero length alike. A missing birthday gets a
                // fixed hint string and a present one gets an empty hint.
                boolean birthdayEmpty = TextUtils.isEmpty(birthdayTextGet);
                if ((dirtyFlags & 322) != 0) {
                    dirtyFlags |= birthdayEmpty ? 4096L : 2048L;
                }
                birthdayHint = birthdayEmpty ? "用于个性化内容推荐及生日惊喜放送" : "";
            } else {
                birthdayTextGet = null;
                birthdayHint = null;
            }
            if ((dirtyFlags & 324) != 0) {
                ObservableInt genderIcon = userCenterViewModel != null ? userCenterViewModel.getGenderIcon() : null;
                updateRegistration(2, genderIcon);
                // Without an observable the icon resource falls back to 0.
                genderIconGet = genderIcon != null ? genderIcon.get() : 0;
            } else {
                genderIconGet = 0;
            }
            if ((dirtyFlags & 328) != 0) {
                ObservableField<CharSequence> weightText = userCenterViewModel != null ? userCenterViewModel.getWeightText() : null;
                updateRegistration(3, weightText);
                weightTextGet = weightText != null ? weightText.get() : null;
            } else {
                weightTextGet = null;
            }
            if ((dirtyFlags & 336) != 0) {
                ObservableField<CharSequence> genderText = userCenterViewModel != null ? userCenterViewModel.getGenderText() : null;
                updateRegistration(4, genderText);
                genderTextGet = genderText != null ? genderText.get() : null;
                // The same empty test chooses between a fixed hint and an empty hint for the
                // gender text.
                boolean genderEmpty = TextUtils.isEmpty(genderTextGet);
                if ((dirtyFlags & 336) != 0) {
                    dirtyFlags |= genderEmpty ? 1024L : 512L;
                }
                genderHint = genderEmpty ? "用于个人主页展示及个性化内容推荐" : "";
            } else {
                genderTextGet = null;
                genderHint = null;
            }
            if ((dirtyFlags & 352) != 0) {
                ObservableField<CharSequence> jobText = userCenterViewModel != null ? userCenterViewModel.getJobText() : null;
                updateRegistration(5, jobText);
                if (jobText != null) {
                    jobTextGet = jobText.get();
                }
            }
        } else {
            // These defaults are never written to a view, because a pass that reaches this branch
            // also fails every later view-model mask.
            heightTextGet = null;
            birthdayTextGet = null;
            genderIconGet = 0;
            weightTextGet = null;
            genderTextGet = null;
            birthdayHint = null;
            genderHint = null;
        }
        // 384 is 256 + 128. All six rows share one listener, and a null listener is passed on as
        // it is.
        if ((384 & dirtyFlags) != 0) {
            this.rowAvatar.setOnClickListener(onClickListener);
            this.rowBio.setOnClickListener(onClickListener);
            this.rowLabel.setOnClickListener(onClickListener);
            this.rowGender.setOnClickListener(onClickListener);
            this.rowName.setOnClickListener(onClickListener);
            this.rowAge.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 322) != 0) {
            // Hint and text come from the same snapshot, so the hint is non-empty only while the
            // text is empty.
            this.tvAge.setHint(birthdayHint);
            // TextViewBindingAdapter.setText leaves the view untouched when the new text has the
            // same contents as the old.
            TextViewBindingAdapter.setText(this.tvAge, birthdayTextGet);
        }
        if ((dirtyFlags & 328) != 0) {
            // tvGender shows the value from getWeightText, slot 3.
            TextViewBindingAdapter.setText(this.tvGender, weightTextGet);
        }
        if ((dirtyFlags & 321) != 0) {
            // tvName shows the value from getHeightText, slot 0.
            TextViewBindingAdapter.setText(this.tvName, heightTextGet);
        }
        if ((dirtyFlags & 352) != 0) {
            TextViewBindingAdapter.setText(this.tvPersonalBio, jobTextGet);
        }
        if ((dirtyFlags & 336) != 0) {
            // tvUserLabel is bound from two slots: its text and hint come from slot 4 here, and
            // its drawable comes from slot 2 below. Separate masks let either one change without
            // the other.
            this.tvUserLabel.setHint(genderHint);
            TextViewBindingAdapter.setText(this.tvUserLabel, genderTextGet);
        }
        if ((dirtyFlags & 324) != 0) {
            // An icon value of 0 is passed on unchanged whenever the model or the observable is
            // missing.
            TextBindingAdaptersKtKt.setDrawableStart(this.tvUserLabel, genderIconGet);
        }
    }
}
