/*
 * Backs a recommendation list item layout with three cover ImageViews and five bindable string
 * properties: three image URLs, a title and a total count. A subclass supplies the abstract
 * setters. The static inflate and bind factories build instances from the
 * adapter_recommend_list_item layout. Each overload without a component argument forwards to its
 * variant that takes DataBindingUtil's default component. The constructor and every factory first
 * ask PatchProxy, with changeQuickRedirect, whether to dispatch; when it says yes, the dispatched
 * result replaces the normal body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AdapterRecommendListItemBinding extends ViewDataBinding {
    /**
     * Static hook passed to every PatchProxy.isSupport and accessDispatch call in this class; the
     * subclass declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor from views the subclass passes in; executeBindings loads the
     * image URLs into these views.
     */
    public ImageView ivCover1;
    public ImageView ivCover2;
    public ImageView ivCover3;
    /**
     * Backing fields for the bindable properties. The subclass setters write them and the getters
     * below read them; each stays null until its setter runs.
     */
    @Bindable
    public String mImage1;
    @Bindable
    public String mImage2;
    @Bindable
    public String mImage3;
    @Bindable
    public String mTitle;
    @Bindable
    public String mTotalCount;
    
    /**
     * Implementations store the value, mark a dirty bit and request a rebind, so the view is
     * updated later rather than inside the call.
     */
    public abstract void setImage1(String image);
    
    public abstract void setImage2(String image);
    
    public abstract void setImage3(String image);
    
    public abstract void setTitle(String title);
    
    public abstract void setTotalCount(String totalCount);
    
    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable local fields
     * the base class tracks.
     */
    public AdapterRecommendListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover1, ImageView ivCover2, ImageView ivCover3) {
        super(_bindingComponent, _root, _localFieldCount);
        // When the call is dispatched, the early return skips the assignments below, so the three
        // cover fields stay null.
        if (PatchProxy.isSupport(new Object[] {_bindingComponent, _root, _localFieldCount, ivCover1, ivCover2, ivCover3}, this, changeQuickRedirect, false, "fa821ac74f1e12cef472d19bc4d7d051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {_bindingComponent, _root, _localFieldCount, ivCover1, ivCover2, ivCover3}, this, changeQuickRedirect, false, "fa821ac74f1e12cef472d19bc4d7d051");
            return;
        }
        this.ivCover1 = ivCover1;
        this.ivCover2 = ivCover2;
        this.ivCover3 = ivCover3;
    }
    
    /**
     * Returns the last value given to setTotalCount, or null if it was never called.
     */
    public String getTotalCount() {
        return mTotalCount;
    }
    
    public String getTitle() {
        return mTitle;
    }
    
    public String getImage1() {
        return mImage1;
    }
    
    public String getImage2() {
        return mImage2;
    }
    
    public String getImage3() {
        return mImage3;
    }
    
    @NonNull
    public static AdapterRecommendListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        if (PatchProxy.isSupport(new Object[] {inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "ceffdea10894ee4e160f33ed92430b4c", 4611686018427387904L)) {
            return (AdapterRecommendListItemBinding) PatchProxy.accessDispatch(new Object[] {inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "ceffdea10894ee4e160f33ed92430b4c");
        }
        // Forwards to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static AdapterRecommendListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        if (PatchProxy.isSupport(new Object[] {inflater, root, attachToRoot ? (byte) 1 : (byte) 0, component}, null, changeQuickRedirect, true, "66894f16aabbe1c21d6b9111dacc82c5", 4611686018427387904L)) {
            return (AdapterRecommendListItemBinding) PatchProxy.accessDispatch(new Object[] {inflater, root, attachToRoot ? (byte) 1 : (byte) 0, component}, null, changeQuickRedirect, true, "66894f16aabbe1c21d6b9111dacc82c5");
        }
        // inflateInternal inflates the layout and builds the binding; with attachToRoot true the
        // new view is also added to root.
        return ViewDataBinding.<AdapterRecommendListItemBinding>inflateInternal(inflater, com.sankuai.movie.R.layout.adapter_recommend_list_item, root, attachToRoot, component);
    }
    
    @NonNull
    public static AdapterRecommendListItemBinding inflate(@NonNull LayoutInflater inflater) {
        if (PatchProxy.isSupport(new Object[] {inflater}, null, changeQuickRedirect, true, "b161af304ab3961f30987b2b939415ac", 4611686018427387904L)) {
            return (AdapterRecommendListItemBinding) PatchProxy.accessDispatch(new Object[] {inflater}, null, changeQuickRedirect, true, "b161af304ab3961f30987b2b939415ac");
        }
        // Forwards with the default component; the root view that results has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static AdapterRecommendListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        if (PatchProxy.isSupport(new Object[] {inflater, component}, null, changeQuickRedirect, true, "601bc9f9b62c44a47b99be45e4094a46", 4611686018427387904L)) {
            return (AdapterRecommendListItemBinding) PatchProxy.accessDispatch(new Object[] {inflater, component}, null, changeQuickRedirect, true, "601bc9f9b62c44a47b99be45e4094a46");
        }
        // Passes no parent and attachToRoot false, so the caller must add the returned root view
        // to a container.
        return ViewDataBinding.<AdapterRecommendListItemBinding>inflateInternal(inflater, com.sankuai.movie.R.layout.adapter_recommend_list_item, null, false, component);
    }
    
    public static AdapterRecommendListItemBinding bind(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[] {view}, null, changeQuickRedirect, true, "a79ac42f60c53089e4cc21d58a108a1d", 4611686018427387904L)) {
            return (AdapterRecommendListItemBinding) PatchProxy.accessDispatch(new Object[] {view}, null, changeQuickRedirect, true, "a79ac42f60c53089e4cc21d58a108a1d");
        }
        // Binds an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static AdapterRecommendListItemBinding bind(@NonNull View view, @Nullable Object component) {
        if (PatchProxy.isSupport(new Object[] {view, component}, null, changeQuickRedirect, true, "10caed435abb59c04f8625e543202f72", 4611686018427387904L)) {
            return (AdapterRecommendListItemBinding) PatchProxy.accessDispatch(new Object[] {view, component}, null, changeQuickRedirect, true, "10caed435abb59c04f8625e543202f72");
        }
        // Looks up or creates the binding for a view inflated from adapter_recommend_list_item;
        // the result is cast to this type, so a view from another layout cannot be bound here.
        return (AdapterRecommendListItemBinding)bind(component, view, com.sankuai.movie.R.layout.adapter_recommend_list_item);
    }
}
