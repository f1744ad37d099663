/*
 * Binds a title layout made of a FrameLayout root and one TextView, which the
 * FeedStreamTitleBinding superclass exposes; the layout has no bindable variables of its own.
 * Construction maps the inflated views into a two-slot array and passes slot 1 to the superclass
 * as the title view. It then tags the root and calls invalidateAll so that a first pass is
 * scheduled. Each method except onFieldChange first offers its arguments to PatchProxy through
 * changeQuickRedirect, and runs accessDispatch in place of its body when isSupport reports a
 * redirect.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class FeedStreamTitleBindingImpl extends FeedStreamTitleBinding
{

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public FrameLayout rootLayout;

    public FeedStreamTitleBindingImpl(DataBindingComponent bindingComponent, View view)
    {
        // mapBindings fills a two-element array: index 0 is the root view and index 1 is the view
        // with R.id.tv_title, as registered in viewsWithIds. includes is null because no nested
        // binding layouts are declared.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
        Object args[] = {
            bindingComponent, view
        };
        // This check runs after the private constructor has already finished, so a redirect here
        // adds to the normal setup instead of replacing it.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 1122612))
            PatchProxy.accessDispatch(args, this, redirect, 1122612);
    }

    private FeedStreamTitleBindingImpl(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        super(bindingComponent, view, 0, (TextView)bindings[1]);
        Object args[] = {
            bindingComponent, view, bindings
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 13703150))
        {
            PatchProxy.accessDispatch(args, this, redirect, 13703150);
            return;
        }
        // -1 marks every bit dirty until invalidateAll, called at the end of this constructor,
        // narrows it to 1; both values keep hasPendingBindings true.
        dirtyFlags = -1L;
        rootLayout = (FrameLayout)bindings[0];
        // Clears any binding tag left on the root before setRootTag ties view to this binding.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll()
    {
        Object args[] = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 13100965))
        {
            PatchProxy.accessDispatch(args, this, redirect, 13100965);
            return;
        }
        synchronized(this)
        {
            // Bit 1 is the only flag this class uses, so it is assigned rather than ORed in.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings()
    {
        Object args[] = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 717815))
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 717815);
        synchronized(this)
        {
            if(dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public final void executeBindings()
    {
        Object args[] = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 4427229))
        {
            PatchProxy.accessDispatch(args, this, redirect, 4427229);
            return;
        }
        synchronized(this)
        {
            // There are no variables to push into views, so a pass only clears the flag, which
            // makes hasPendingBindings false until the next invalidateAll.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No local observable fields were given to the superclass (count 0), so no change is
        // handled here.
        return false;
    }

    static 
    {
        viewsWithIds = new SparseIntArray();
        // Index 1 must match the bindings[1] slot that the private constructor casts to TextView.
        viewsWithIds.put(R.id.tv_title, 1);
    }
}
