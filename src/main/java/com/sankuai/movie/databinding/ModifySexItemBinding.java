/*
 * Gives typed access to sexText, the one TextView of R.layout.mine_modifysex_item. The public
 * inflate overloads add DataBindingUtil.getDefaultComponent() and forward to private deprecated
 * ones that call ViewDataBinding.inflateInternal and cast the result, while the constructor only
 * stores the TextView it receives. Each member first offers its arguments to PatchProxy with the
 * shared static changeQuickRedirect and returns the patch's result when one applies.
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
import com.sankuai.movie.R;

public abstract class ModifySexItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView sexText;

    public ModifySexItemBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // super(...) has already run; a patch returns before sexText is assigned, so it stays null
        // unless the patch sets it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10985362)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10985362);
            return;
        }
        this.sexText = textView;
    }

    public static ModifySexItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z goes to the patch as Byte 1 or 0.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static method, so PatchProxy gets null as the target; the public overloads supply
        // DataBindingUtil.getDefaultComponent() as the last argument.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10054095) ? (ModifySexItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10054095) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Private; reached only from the public three-argument inflate.
     */
    @Deprecated
    private static ModifySexItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Inflates mine_modifysex_item against viewGroup, attaching only when z is true.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13147021) ? (ModifySexItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13147021) : (ModifySexItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_modifysex_item, viewGroup, z, obj);
    }

    public static ModifySexItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Parentless path: forwards to the two-argument private overload with the default
        // component.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4349679) ? (ModifySexItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4349679) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ModifySexItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Null parent and false for attaching, so the returned root view still has to be added to
        // a hierarchy by the caller.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10413441) ? (ModifySexItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10413441) : (ModifySexItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_modifysex_item, null, false, obj);
    }
}
