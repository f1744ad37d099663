/*
 * Declares the binding type for the view_mine_member_center_value layout: it holds public
 * references to that layout's nine views plus the bindable mIsMember flag, and leaves setIsMember
 * to a subclass. Static inflate and bind overloads create instances. The shorter overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with the layout id. The cast on their results needs that
 * layout to map to this binding type.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ViewMineMemberCenterValueBinding extends ViewDataBinding {
    /**
     * Static PatchProxy hook; each static factory below checks it with a null target because there
     * is no instance yet.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View references are assigned once in the constructor; the shown subclass's executeBindings
     * changes only referencedTvLevel and referencedTvUser.
     */
    public Barrier barrier;
    public ImageView ivBubbleArrow;
    public ProgressBar progressBar;
    public TextView referencedTvLevel;
    public TextView referencedTvUser;
    public TextView tvBubble;
    public TextView tvEnter;
    public TextView tvLevelResult;
    public View viewGuide;
    @Bindable
    public Boolean mIsMember;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the shown
     * subclass passes 0. The nine views arrive already cast by the subclass from its mapped
     * bindings array.
     */
    public ViewMineMemberCenterValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ImageView ivBubbleArrow
        , ProgressBar progressBar
        , TextView referencedTvLevel
        , TextView referencedTvUser
        , TextView tvBubble
        , TextView tvEnter
        , TextView tvLevelResult
        , View viewGuide
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // A redirect here returns before any assignment, which leaves all nine view fields null.
        if (PatchProxy.isSupport(new Object[]{_bindingComponent, _root, _localFieldCount, barrier, ivBubbleArrow, progressBar, referencedTvLevel, referencedTvUser, tvBubble, tvEnter, tvLevelResult, viewGuide}, this, changeQuickRedirect, false, "cce06f3d59d0a82a0b65b0708b37c671", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{_bindingComponent, _root, _localFieldCount, barrier, ivBubbleArrow, progressBar, referencedTvLevel, referencedTvUser, tvBubble, tvEnter, tvLevelResult, viewGuide}, this, changeQuickRedirect, false, "cce06f3d59d0a82a0b65b0708b37c671");
            return;
        }
        this.barrier = barrier;
        this.ivBubbleArrow = ivBubbleArrow;
        this.progressBar = progressBar;
        this.referencedTvLevel = referencedTvLevel;
        this.referencedTvUser = referencedTvUser;
        this.tvBubble = tvBubble;
        this.tvEnter = tvEnter;
        this.tvLevelResult = tvLevelResult;
        this.viewGuide = viewGuide;
    }
    /**
     * The shown implementation stores the value, sets dirty bit 0x1, reports id 10 and requests a
     * rebind.
     */
    public abstract void setIsMember(Boolean IsMember);
    public Boolean getIsMember() {
        // Returns the stored flag as it is, null included.
        return mIsMember;
    }
    /**
     * attachToRoot is passed to PatchProxy as byte 1 or 0; the normal path forwards to the
     * four-argument overload with the default component.
     */
    public static ViewMineMemberCenterValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        if (PatchProxy.isSupport(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "128d27ba5329e03c55f294fa8cb5e295", 4611686018427387904L)) {
            return (ViewMineMemberCenterValueBinding) PatchProxy.accessDispatch(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "128d27ba5329e03c55f294fa8cb5e295");
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMineMemberCenterValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        if (PatchProxy.isSupport(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0, component}, null, changeQuickRedirect, true, "8f76f96f831abf08a1d93cd921ce355e", 4611686018427387904L)) {
            return (ViewMineMemberCenterValueBinding) PatchProxy.accessDispatch(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0, component}, null, changeQuickRedirect, true, "8f76f96f831abf08a1d93cd921ce355e");
        }
        // inflateInternal inflates the layout by id into root, attaching it only when attachToRoot
        // is true, and returns its binding. The cast throws ClassCastException if that binding is
        // of another type.
        return (ViewMineMemberCenterValueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_member_center_value, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent: the other overload passes root null and attachToRoot false, so no
     * container layout params apply and nothing is attached.
     */
    public static ViewMineMemberCenterValueBinding inflate(LayoutInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{inflater}, null, changeQuickRedirect, true, "39a444b7ff8db5cd3c85f6656dcf832b", 4611686018427387904L)) {
            return (ViewMineMemberCenterValueBinding) PatchProxy.accessDispatch(new Object[]{inflater}, null, changeQuickRedirect, true, "39a444b7ff8db5cd3c85f6656dcf832b");
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMineMemberCenterValueBinding inflate(LayoutInflater inflater, Object component) {
        if (PatchProxy.isSupport(new Object[]{inflater, component}, null, changeQuickRedirect, true, "841eeecabc4c971ed4fc019614df0010", 4611686018427387904L)) {
            return (ViewMineMemberCenterValueBinding) PatchProxy.accessDispatch(new Object[]{inflater, component}, null, changeQuickRedirect, true, "841eeecabc4c971ed4fc019614df0010");
        }
        return (ViewMineMemberCenterValueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_member_center_value, null, false, component);
    }
    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one, and
     * uses the default component.
     */
    public static ViewMineMemberCenterValueBinding bind(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "ab80b9665b91681799e948ca58a80390", 4611686018427387904L)) {
            return (ViewMineMemberCenterValueBinding) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "ab80b9665b91681799e948ca58a80390");
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMineMemberCenterValueBinding bind(View view, Object component) {
        if (PatchProxy.isSupport(new Object[]{view, component}, null, changeQuickRedirect, true, "933c9a09b6ed71538cd9caa34938d07b", 4611686018427387904L)) {
            return (ViewMineMemberCenterValueBinding) PatchProxy.accessDispatch(new Object[]{view, component}, null, changeQuickRedirect, true, "933c9a09b6ed71538cd9caa34938d07b");
        }
        // The inherited bind looks up or creates the binding for this layout id on the given view.
        return (ViewMineMemberCenterValueBinding) bind(component, view, R.layout.view_mine_member_center_value);
    }
}
