/*
 * A data-binding mapper that consults layoutTags before handling a layout id. Any id without a
 * positive entry gets null from both getDataBinder overloads. A registered id with an untagged
 * view throws, and a tagged one also returns null. collectDependencies lists the base-adapters
 * mapper, so the binding runtime asks it as well.
 */
package com.drarevel.ktx.scenes;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class SceneDataBinderMapper extends DataBinderMapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SparseIntArray.get returns 0 for a missing key, which the checks below treat as a layout
     * this mapper does not handle.
     */
    public static final SparseIntArray layoutTags = new SparseIntArray(0);

    public SceneDataBinderMapper() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (PatchProxy.isSupport(new Object[]{bindingComponent, view, new Integer(layoutId)}, this, changeQuickRedirect, 9741262)) {
            return (ViewDataBinding) PatchProxy.accessDispatch(new Object[]{bindingComponent, view, new Integer(layoutId)}, this, changeQuickRedirect, 9741262);
        } else if (layoutTags.get(layoutId) <= 0) {
            return null;
        } else {
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root has no tag was not inflated through data binding.
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        if (PatchProxy.isSupport(new Object[]{bindingComponent, view, new Integer(layoutId)}, this, changeQuickRedirect, 7727561)) {
            return (ViewDataBinding) PatchProxy.accessDispatch(new Object[]{bindingComponent, view, new Integer(layoutId)}, this, changeQuickRedirect, 7727561);
        } else if (view != null && view.length != 0 && layoutTags.get(layoutId) > 0) {
            Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3228954)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3228954);
        } else {
            ArrayList<DataBinderMapper> result = new ArrayList(1);
            // Listing the base-adapters mapper makes its bindings resolvable alongside this
            // module's.
            result.add(new DataBinderMapperImpl());
            return result;
        }
    }
}
