/*
 * Holds the avatar, count and name views of the actor_data_item_provider layout and turns that
 * layout into a binding. Both public inflate forms pick up DataBindingUtil.getDefaultComponent()
 * and hand off to a private inflateInternal. That method has ViewDataBinding.inflateInternal
 * inflate R.layout.actor_data_item_provider and casts the result to this type. The constructor and
 * every method first ask PatchProxy.isSupport whether a patch is registered on the shared static
 * changeQuickRedirect. If one is, PatchProxy.accessDispatch runs instead and the rest of the body
 * is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;

public abstract class ActorDataItemProviderBinding extends ViewDataBinding {
    /**
     * Static with no initializer, so it is null by default; every PatchProxy check in this class
     * reads this one field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AvatarImage avatar;
    public TextView count;
    public TextView name;

    /**
     * Stores the three views found in the inflated layout. A patch that takes the call returns
     * before the assignments, so the fields stay null unless the patch sets them.
     */
    public ActorDataItemProviderBinding(Object obj, View root, int localFieldCount, AvatarImage avatarImage, TextView textView, TextView textView2) {
        super(obj, root, 0);
        Object[] objArr = new Object[]{obj, root, 0, avatarImage, textView, textView2};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemProviderBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10318568)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10318568);
            return;
        }
        this.avatar = avatarImage;
        this.count = textView;
        this.name = textView2;
    }

    /**
     * With z true the inflated root is added to viewGroup. With z false, viewGroup only supplies
     * layout parameters.
     */
    public static ActorDataItemProviderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is boxed as a Byte so it fits the Object[] handed to PatchProxy; z = true
        // gives Byte 1 and z = false gives Byte 0.
        Object[] objArr = new Object[]{layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemProviderBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 11998623)) {
            return (ActorDataItemProviderBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 11998623);
        }
        // Both public inflate forms use the same layout and the component from DataBindingUtil.getDefaultComponent(). They
        // differ only in how the parent is handled.
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActorDataItemProviderBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = new Object[]{layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemProviderBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 10657280)) {
            return (ActorDataItemProviderBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 10657280);
        }
        // The layout id decides which binding ViewDataBinding creates, and the cast expects it to
        // be a subclass of this type.
        return (ActorDataItemProviderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.actor_data_item_provider, viewGroup, z, obj);
    }

    /**
     * Parentless form: the returned root is not attached anywhere and gets no layout parameters
     * from a container.
     */
    public static ActorDataItemProviderBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = new Object[]{layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemProviderBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 15919473)) {
            return (ActorDataItemProviderBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 15919473);
        }
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActorDataItemProviderBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = new Object[]{layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemProviderBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 5149305)) {
            return (ActorDataItemProviderBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 5149305);
        }
        // Null parent and attach flag false, so the caller must add the returned root to a view
        // tree itself.
        return (ActorDataItemProviderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.actor_data_item_provider, (ViewGroup) null, false, obj);
    }
}
