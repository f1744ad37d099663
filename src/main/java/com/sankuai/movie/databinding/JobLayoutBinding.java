/*
 * Generated view binding for R.layout.job_layout that holds one TextView and two WheelView
 * references as public fields, filled by the constructor. Each static entry point first asks
 * PatchProxy whether a registered patch should handle the call, and if so returns that result
 * unchanged. Otherwise the overloads without a component fetch DataBindingUtil's default component
 * and forward to the deprecated overloads. Those overloads either inflate R.layout.job_layout
 * through ViewDataBinding.inflateInternal or attach the binding to an existing view, and the
 * result is cast to this type.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.wheelview.WheelView;
import com.sankuai.movie.R;

public abstract class JobLayoutBinding extends ViewDataBinding {
    /**
     * Never assigned in these classes, so it stays null until something outside sets it; every
     * method passes it to PatchProxy.isSupport to decide whether to divert.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView jobOk;
    public WheelView wheelDetail;
    public WheelView wheelJob;

    public JobLayoutBinding(Object obj, View view, int i, TextView jobOk, WheelView wheelDetail, WheelView wheelJob) {
        super(obj, view, i);
        // The int is boxed as an Integer so all arguments fit one array for a patch; because the
        // patched path returns early, the three fields below stay unset in that case even though
        // super already ran.
        Object[] objArr = {obj, view, new Integer(i), jobOk, wheelDetail, wheelJob};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8bdaa5ac2332544bdb1294f94c3611ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8bdaa5ac2332544bdb1294f94c3611ab");
            return;
        }
        this.jobOk = jobOk;
        this.wheelDetail = wheelDetail;
        this.wheelJob = wheelJob;
    }

    public static JobLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean travels to the patch as a Byte, 1 for true and 0 for false.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "c90bbff67f2bb1bb26f6d55841830f47", 4611686018427387904L)) {
            return (JobLayoutBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "c90bbff67f2bb1bb26f6d55841830f47");
        }
        // z decides whether the inflated root is attached to viewGroup; the default component is
        // the app-wide DataBindingComponent, which may be null if none was set.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JobLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "bf9d493fa850e02698c39fce210ab7aa", 4611686018427387904L)) {
            return (JobLayoutBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "bf9d493fa850e02698c39fce210ab7aa");
        }
        // inflateInternal inflates by layout id and returns the binding for it; the cast assumes
        // R.layout.job_layout yields this binding type.
        return (JobLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.job_layout, viewGroup, z, obj);
    }

    public static JobLayoutBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "b70c2daf9e4a80a0208f521f42381073", 4611686018427387904L)) {
            return (JobLayoutBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "b70c2daf9e4a80a0208f521f42381073");
        }
        // Same path as the three-argument form but with no parent, so the default component is
        // paired with a detached root.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JobLayoutBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "9e72e995b4c5023c734c6608bae1fde3", 4611686018427387904L)) {
            return (JobLayoutBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "9e72e995b4c5023c734c6608bae1fde3");
        }
        // A null parent with attach set to false leaves the root detached and without layout
        // params from a container.
        return (JobLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.job_layout, null, false, obj);
    }

    public static JobLayoutBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "a5fbefb52c3582e76e109ff4532ee7fd", 4611686018427387904L)) {
            return (JobLayoutBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "a5fbefb52c3582e76e109ff4532ee7fd");
        }
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JobLayoutBinding bind(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "32d5f8f10350c5e298739a83842561ae", 4611686018427387904L)) {
            return (JobLayoutBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "32d5f8f10350c5e298739a83842561ae");
        }
        // Binds with the inherited ViewDataBinding.bind, which is keyed by R.layout.job_layout so
        // the view must come from that layout.
        return (JobLayoutBinding) bind(obj, view, R.layout.job_layout);
    }
}
