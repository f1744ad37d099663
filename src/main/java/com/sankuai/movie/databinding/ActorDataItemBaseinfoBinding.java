/*
 * Abstract data binding for actor_data_item_baseinfo that exposes three views: the IcsLinearLayout
 * actorBaseDataLayout and the TextViews actorInfoTitle and actorIntroContent. The subclass passes
 * them through the constructor, whose parameter order decides which view lands in which field.
 * Both inflate overloads resolve the default DataBindingComponent and hand off to private
 * inflateInternal methods. Those methods inflate R.layout.actor_data_item_baseinfo through
 * ViewDataBinding and cast the result. Each method starts with a PatchProxy.isSupport check on the
 * static changeQuickRedirect; if it passes, PatchProxy.accessDispatch supplies the outcome and the
 * body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.IcsLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ActorDataItemBaseinfoBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IcsLinearLayout actorBaseDataLayout;
    public TextView actorInfoTitle;
    public TextView actorIntroContent;

    /**
     * textView must be the title and textView2 the intro text. Both are TextViews, so a swapped
     * pair still compiles but binds the wrong views.
     */
    public ActorDataItemBaseinfoBinding(Object obj, View view, int i, IcsLinearLayout icsLinearLayout, TextView textView, TextView textView2) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, icsLinearLayout, textView, textView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8232378)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8232378);
            // Returning here skips the assignments, so all three fields stay null on a dispatched
            // construction.
            return;
        }
        this.actorBaseDataLayout = icsLinearLayout;
        this.actorInfoTitle = textView;
        this.actorIntroContent = textView2;
    }

    public static ActorDataItemBaseinfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean travels to PatchProxy as a Byte, 1 for true and 0 for false.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3344290)) {
            return (ActorDataItemBaseinfoBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3344290);
        }
        // With true, the new view is attached to viewGroup immediately; with false, viewGroup only
        // supplies layout params.
        return inflateInternal(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActorDataItemBaseinfoBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object component) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : (byte) 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8641334)) {
            return (ActorDataItemBaseinfoBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8641334);
        }
        // Casting the result assumes ViewDataBinding maps this layout id to a subclass of this
        // type.
        return (ActorDataItemBaseinfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.actor_data_item_baseinfo, viewGroup, z, component);
    }

    public static ActorDataItemBaseinfoBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7150805)) {
            return (ActorDataItemBaseinfoBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7150805);
        }
        // Same as the three-argument form, but with no parent.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActorDataItemBaseinfoBinding inflateInternal(LayoutInflater layoutInflater, Object component) {
        Object[] objArr = {layoutInflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5724075)) {
            return (ActorDataItemBaseinfoBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5724075);
        }
        // Without a parent the root gets no parent layout params and is not attached; the caller
        // decides where it goes.
        return (ActorDataItemBaseinfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.actor_data_item_baseinfo, null, false, component);
    }
}
