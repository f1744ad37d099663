/*
 * Abstract data-binding base for the mine_modifysex_item layout, whose only bound view is one
 * TextView exposed as mineModifysexItem. The static factories come in pairs. inflate and bind
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those overloads do the work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.mine_modifysex_item. A concrete subclass supplies the
 * TextView through the constructor. Every method first checks PatchProxy.isSupport, and when it
 * returns true it uses the result of PatchProxy.accessDispatch instead.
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
import com.sankuai.movie.R;

public abstract class MineModifysexItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by the constructor from its textView argument; it stays null if PatchProxy takes
     * over the constructor before the assignment.
     */
    public TextView mineModifysexItem;

    /**
     * i is the number of locally observed fields passed on to ViewDataBinding;
     * MineModifysexItemBindingImpl passes 0.
     */
    public MineModifysexItemBinding(Object dataBindingComponent, View view, int i, TextView textView) {
        super(dataBindingComponent, view, i);
        Object[] objArr = {dataBindingComponent, view, Integer.valueOf(i), textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6057b01b90101c2cc7c822640a137571", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6057b01b90101c2cc7c822640a137571");
            return;
        }
        this.mineModifysexItem = textView;
    }

    public static MineModifysexItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The boolean is stored as byte 1 or 0 in the argument array given to PatchProxy; the
        // normal path still forwards the original boolean.
        Object[] objArr = {inflater, root, attachToRoot ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static factories pass null as the target and true as the static flag to PatchProxy,
        // unlike the instance methods, which pass this and false.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "06ce46ec31ee473d9fa789245a5e7d90", 4611686018427387904L) ? (MineModifysexItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "06ce46ec31ee473d9fa789245a5e7d90") : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineModifysexItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        Object[] objArr = {inflater, root, attachToRoot ? (byte) 1 : (byte) 0, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // inflateInternal inflates R.layout.mine_modifysex_item under root, attaching it only when
        // attachToRoot is true, and the result is cast to this type.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9673d0bcf03a68b05ee85dad7cfe1e30", 4611686018427387904L) ? (MineModifysexItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9673d0bcf03a68b05ee85dad7cfe1e30") : (MineModifysexItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mine_modifysex_item, root, attachToRoot, component);
    }

    public static MineModifysexItemBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a parent this goes through the two-argument overload, which inflates detached.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8ad6680c457e9f6dc888871af4c10600", 4611686018427387904L) ? (MineModifysexItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8ad6680c457e9f6dc888871af4c10600") : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineModifysexItemBinding inflate(LayoutInflater inflater, Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Passes a null parent and attachToRoot false, so the returned binding's root view is not
        // attached anywhere.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f5af400813663c786b4ac1c32e3ddd79", 4611686018427387904L) ? (MineModifysexItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f5af400813663c786b4ac1c32e3ddd79") : (MineModifysexItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mine_modifysex_item, null, false, component);
    }

    public static MineModifysexItemBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Binds an already inflated view using the default component from DataBindingUtil.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0d6326cc46bd7ead454aac44662bea7f", 4611686018427387904L) ? (MineModifysexItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0d6326cc46bd7ead454aac44662bea7f") : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineModifysexItemBinding bind(View view, Object component) {
        Object[] objArr = {view, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // ViewDataBinding.bind binds the existing view using the layout ID
        // R.layout.mine_modifysex_item, and the result is cast to this class.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "015c3d3a0cef258f7fba7aa0b4d1dd82", 4611686018427387904L) ? (MineModifysexItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "015c3d3a0cef258f7fba7aa0b4d1dd82") : (MineModifysexItemBinding) bind(component, view, R.layout.mine_modifysex_item);
    }
}
