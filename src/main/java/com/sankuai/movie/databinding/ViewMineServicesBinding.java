/*
 * Typed holder for the views of the view_mine_services layout, exposing its RecyclerView and title
 * TextView once the layout is inflated or bound. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.view_mine_services. When
 * the caller passes no component, DataBindingUtil's default component is supplied, and the binding
 * the runtime returns is cast to this type. Each method first asks PatchProxy whether a redirect
 * is registered on changeQuickRedirect. If one is, it returns the dispatched result instead of
 * running its own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ViewMineServicesBinding extends ViewDataBinding {
    /**
     * Patch hook shared by all methods of this class. Each method passes it to
     * PatchProxy.isSupport, and when that reports a redirect, PatchProxy.accessDispatch runs in
     * place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once in the constructor from the view the concrete binding located in the inflated
     * layout.
     */
    public RecyclerView recyclerServices;
    public TextView tvTitle;

    public ViewMineServicesBinding(Object dataBindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView textView) {
        super(dataBindingComponent, root, localFieldCount);
        // Arguments are boxed into one array so the patch dispatch can receive them, with the int
        // count wrapped as an Integer.
        Object[] objArr = {dataBindingComponent, root, new Integer(localFieldCount), recyclerView, textView};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBinding.changeQuickRedirect;
        // On the patched path the constructor returns before the two assignments below, so
        // recyclerServices and tvTitle stay null unless the patch sets them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2f9f06c938499b4899e1a6c149373cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2f9f06c938499b4899e1a6c149373cb");
            return;
        }
        this.recyclerServices = recyclerView;
        this.tvTitle = textView;
    }

    public static ViewMineServicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The boolean travels in the Object array as a Byte: 1 for true, 0 for false.
        Object[] objArr = {inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4c313b1ab5499a95809b4324c9e565a7", 4611686018427387904L)) {
            return (ViewMineServicesBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4c313b1ab5499a95809b4324c9e565a7");
        }
        // Supplies the default component and delegates to the four-argument overload, so both
        // forms share one inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineServicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        Object[] objArr = {inflater, root, new Byte((byte) (attachToRoot ? 1 : 0)), dataBindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "70d2ecdbcefefda8d35798de2d4ee42e", 4611686018427387904L)) {
            return (ViewMineServicesBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "70d2ecdbcefefda8d35798de2d4ee42e");
        }
        // Inflates R.layout.view_mine_services under root, attaching it only when attachToRoot is
        // true. Returns the binding the data binding runtime creates for that layout.
        return (ViewMineServicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_services, root, attachToRoot, dataBindingComponent);
    }

    public static ViewMineServicesBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e6cda729ccf215c167268e7a9861b8a8", 4611686018427387904L)) {
            return (ViewMineServicesBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e6cda729ccf215c167268e7a9861b8a8");
        }
        // Parentless variant; it ends in inflateInternal with a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineServicesBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        Object[] objArr = {inflater, dataBindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9bd3cc44e4672f0e15e2d3c0888552c9", 4611686018427387904L)) {
            return (ViewMineServicesBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9bd3cc44e4672f0e15e2d3c0888552c9");
        }
        // With a null parent the inflated view is never attached, so the caller must add the
        // binding's root view to a container itself.
        return (ViewMineServicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_services, null, false, dataBindingComponent);
    }

    public static ViewMineServicesBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eef4ccb81f51d76e8118745d336335bd", 4611686018427387904L)) {
            return (ViewMineServicesBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eef4ccb81f51d76e8118745d336335bd");
        }
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineServicesBinding bind(View view, Object dataBindingComponent) {
        Object[] objArr = {view, dataBindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7b31cc22dc3da0f06f11e7646e2a2ba8", 4611686018427387904L)) {
            return (ViewMineServicesBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7b31cc22dc3da0f06f11e7646e2a2ba8");
        }
        // The data binding runtime resolves the binding for this view and layout id, and the
        // result is cast to this type.
        return (ViewMineServicesBinding) bind(dataBindingComponent, view, R.layout.view_mine_services);
    }
}
