/*
 * Abstract data binding for the activity_username layout that exposes a ClearButtonEditText as
 * editContent and a TextView as tvModifyTips. Callers get an instance through either inflate
 * overload, which picks the default DataBindingComponent and hands off to a private
 * inflateInternal. That method asks ViewDataBinding to inflate R.layout.activity_username and
 * casts the result to this type. Each method first asks PatchProxy.isSupport whether the static
 * changeQuickRedirect takes the call. When it does, PatchProxy.accessDispatch runs in its place
 * and the rest of the body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.ClearButtonEditText;
import com.sankuai.movie.R;

public abstract class ActivityUsernameBinding extends ViewDataBinding {
    /**
     * Static, and copied into a local at the start of each method, so one value governs every
     * instance and both factory paths of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClearButtonEditText editContent;
    public TextView tvModifyTips;

    public ActivityUsernameBinding(Object obj, View view, int i, ClearButtonEditText clearButtonEditText, TextView textView) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, clearButtonEditText, textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On a successful dispatch the constructor returns before the assignments below, so both
        // view fields stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7630193)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7630193);
            return;
        }
        this.editContent = clearButtonEditText;
        this.tvModifyTips = textView;
    }

    public static ActivityUsernameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is boxed as a Byte holding 1 or 0 so that it can sit in the Object array
        // handed to PatchProxy.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3978126)) {
            return (ActivityUsernameBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3978126);
        }
        // z is passed through as attachToParent, so with true the inflated root is added to
        // viewGroup as well as returned.
        return inflateInternal(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityUsernameBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object component) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : (byte) 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11829528)) {
            return (ActivityUsernameBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11829528);
        }
        // The layout id is fixed here. The cast assumes ViewDataBinding maps
        // R.layout.activity_username to a subclass of this type; any other result throws
        // ClassCastException.
        return (ActivityUsernameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_username, viewGroup, z, component);
    }

    public static ActivityUsernameBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3173810)) {
            return (ActivityUsernameBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3173810);
        }
        // Same path as the three-argument form, but without a parent view group.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityUsernameBinding inflateInternal(LayoutInflater layoutInflater, Object component) {
        Object[] objArr = {layoutInflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13222959)) {
            return (ActivityUsernameBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13222959);
        }
        // A null parent with false means the root is not attached and gets no layout params from a
        // parent, so the caller must add it to a hierarchy itself.
        return (ActivityUsernameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_username, null, false, component);
    }
}
