/*
 * Implements the company detail container binding, which has no variables of its own. It tags the
 * state layout and refresh layout, and forwards invalidation, pending checks, the lifecycle owner
 * and binding passes to the nested info binding. dirtyFlags is guarded by the instance lock and
 * uses bit 1 for a change reported by the info binding and bit 2 for a full invalidate.
 * executeBindings clears the flags without testing them and then runs the nested pass. Each method
 * first offers its arguments to PatchProxy through changeQuickRedirect and skips its body when a
 * redirect handles the call.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class FragmentCompanyDetailContainerBindingImpl extends FragmentCompanyDetailContainerBinding
{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The 3 slots match the count passed to mapBindings; the static block fills in the one
     * include.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    public FragmentCompanyDetailContainerBindingImpl(DataBindingComponent bindingComponent, View view)
    {
        // Slot 0 holds the state layout, slot 1 the refresh layout and slot 2 the included info
        // binding; viewsWithIds is null, so no view is looked up by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
        Object args[] = {
            bindingComponent, view
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This check runs after the private constructor has finished, so a redirect here adds to
        // the normal setup instead of replacing it.
        if(PatchProxy.isSupport(args, this, redirect, 14878714))
            PatchProxy.accessDispatch(args, this, redirect, 14878714);
    }

    private FragmentCompanyDetailContainerBindingImpl(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        // These casts must follow the slot order from mapBindings, with the state layout in slot
        // 0.
        super(bindingComponent, view, 1, (FragmentCompanyDetailInfoBinding)bindings[2], (CommonRefreshLayout)bindings[1], (CommonStateLayout)bindings[0]);
        Object args[] = {
            bindingComponent, view, bindings
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 11517475))
        {
            PatchProxy.accessDispatch(args, this, redirect, 11517475);
            return;
        }
        // -1 marks every bit dirty until invalidateAll, at the end of this constructor, overwrites
        // it with 2.
        dirtyFlags = -1L;
        refreshLayout.setTag(null);
        stateLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll()
    {
        Object args[] = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 14368478))
        {
            PatchProxy.accessDispatch(args, this, redirect, 14368478);
            return;
        }
        synchronized(this)
        {
            // Assigning bit 2 replaces any pending bit 1; the info binding is invalidated next, so
            // it has pending work of its own for the coming pass.
            dirtyFlags = 2L;
        }
        fragmentCompanyDetailInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings()
    {
        Object args[] = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 10717190))
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 10717190);
        synchronized(this)
        {
            if(dirtyFlags != 0L)
                return true;
        }
        // Pending work in the nested info binding counts as pending here; it is checked after the
        // lock is released.
        if(fragmentCompanyDetailInfo.hasPendingBindings())
            return true;
        else
            return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        Object args[] = {
            lifecycleOwner
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 4149818))
        {
            PatchProxy.accessDispatch(args, this, redirect, 4149818);
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so that the nested binding observes with the same lifecycle.
        fragmentCompanyDetailInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        Object args[] = {
            localFieldId, object, fieldId
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 1814065))
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 1814065);
        // The info binding is the only local field, id 0; any other id returns false.
        switch(localFieldId)
        {
        default:
            return false;

        case 0:
            return onChangeInfo((FragmentCompanyDetailInfoBinding)object, fieldId);
        }
    }

    private boolean onChangeInfo(FragmentCompanyDetailInfoBinding info, int fieldId)
    {
        Object args[] = {
            info, fieldId
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 13972494))
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 13972494);
        // Only fieldId 0 marks the container dirty with bit 1; other ids are reported as not
        // handled.
        if(fieldId == 0)
            synchronized(this)
            {
                dirtyFlags = 1L | dirtyFlags;
                return true;
            }
        return false;
    }

    @Override
    public final void executeBindings()
    {
        Object args[] = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 3081344))
        {
            PatchProxy.accessDispatch(args, this, redirect, 3081344);
            return;
        }
        synchronized(this)
        {
            // The flags are cleared without being read because this layout binds nothing itself;
            // each pass only forwards to the nested info binding.
            dirtyFlags = 0L;
        }
        executeBindingsOn(fragmentCompanyDetailInfo);
    }

    static 
    {
        // Index 1 places the include inside the view in slot 1, the refresh layout, and its
        // binding goes to slot 2.
        includes.setIncludes(1, new String[] {
            "fragment_company_detail_info"
        }, new int[] {
            2
        }, new int[] {
            R.layout.fragment_company_detail_info
        });
        // No views are looked up by id, so mapBindings receives null for its id map.
        viewsWithIds = null;
    }
}
