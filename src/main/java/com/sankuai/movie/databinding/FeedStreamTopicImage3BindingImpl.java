/*
 * Binds the three-image topic layout by pushing the three image URL fields into their ImageViews
 * through ImageLoadKtKt.bindImageUrl. It also forwards invalidation, pending checks, the lifecycle
 * owner and binding passes to the nested title and author bindings. dirtyFlags is a bit set
 * guarded by the instance lock: bit 1 marks an author change, bit 2 a title change, bits 4, 8 and
 * 16 gate image3, image2 and image1, and bit 32 means everything is dirty. Change callbacks and
 * invalidateAll set these bits, and executeBindings snapshots and clears them before acting. Each
 * method first offers its arguments to PatchProxy and skips its body when a redirect handles the
 * call.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ImageLoadKtKt;

public final class FeedStreamTopicImage3BindingImpl extends FeedStreamTopicImage3Binding
{

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public LinearLayout rootLayout;

    public FeedStreamTopicImage3BindingImpl(DataBindingComponent bindingComponent, View view)
    {
        // mapBindings fills an 8-slot array with the root LinearLayout in slot 0 and the image
        // views in slots 1 to 3. The divider (slot 4) and the image row (slot 7) come from
        // viewsWithIds, and the title and author bindings (slots 5 and 6) come from includes.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
        Object args[] = {
            bindingComponent, view
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 11233254))
            PatchProxy.accessDispatch(args, this, redirect, 11233254);
    }

    private FeedStreamTopicImage3BindingImpl(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        // These casts must follow the slot numbers set in the static block; a mismatch would cast
        // the wrong view.
        super(bindingComponent, view, 2, (FeedStreamAuthorWithApproveReplyBinding)bindings[6], (View)bindings[4], (ImageView)bindings[1], (ImageView)bindings[2], (ImageView)bindings[3], (LinearLayout)bindings[7], (FeedStreamTitleBinding)bindings[5]);
        Object args[] = {
            bindingComponent, view, bindings
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 9618347))
        {
            PatchProxy.accessDispatch(args, this, redirect, 9618347);
            return;
        }
        dirtyFlags = -1L;
        // Clears the binding tags left on the bound views before setRootTag ties view to this
        // binding.
        image1.setTag(null);
        image2.setTag(null);
        image3.setTag(null);
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll()
    {
        Object args[] = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 478668))
        {
            PatchProxy.accessDispatch(args, this, redirect, 478668);
            return;
        }
        synchronized(this)
        {
            // Bit 32 alone rebinds all three images because each mask in executeBindings contains
            // it; for example, 32 & 48 = 32, which is nonzero, so image1 is bound.
            dirtyFlags = 32L;
        }
        // The nested bindings are invalidated before requestRebind, so that the pass that follows,
        // which calls executeBindingsOn on both, finds them dirty as well.
        includedTitle.invalidateAll();
        includedAuthor.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings()
    {
        Object args[] = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 11492583))
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 11492583);
        synchronized(this)
        {
            if(dirtyFlags != 0L)
                return true;
        }
        // The nested bindings are checked after the lock is released; pending work in either of
        // them counts as pending here.
        if(includedTitle.hasPendingBindings())
            return true;
        if(includedAuthor.hasPendingBindings())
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
        if(PatchProxy.isSupport(args, this, redirect, 2260264))
        {
            PatchProxy.accessDispatch(args, this, redirect, 2260264);
            return;
        }
        // The owner is passed down so that the nested bindings observe with the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        includedTitle.setLifecycleOwner(lifecycleOwner);
        includedAuthor.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        Object args[] = {
            localFieldId, object, fieldId
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 5934342))
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 5934342);
        // Ids 0 and 1 are the two local fields declared to the superclass; any other id returns
        // false.
        switch(localFieldId)
        {
        default:
            return false;

        case 0:
            return onChangeAuthor((FeedStreamAuthorWithApproveReplyBinding)object, fieldId);

        case 1:
            return onChangeTitle((FeedStreamTitleBinding)object, fieldId);
        }
    }

    private boolean onChangeAuthor(FeedStreamAuthorWithApproveReplyBinding author, int fieldId)
    {
        Object args[] = {
            author, fieldId
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 12088883))
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 12088883);
        // Only fieldId 0 sets bit 1; any other field id from the author binding is reported as not
        // handled.
        if(fieldId == 0)
            synchronized(this)
            {
                dirtyFlags = 1L | dirtyFlags;
                return true;
            }
        return false;
    }

    private boolean onChangeTitle(FeedStreamTitleBinding title, int fieldId)
    {
        Object args[] = {
            title, fieldId
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 2788790))
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 2788790);
        // The title binding follows the same rule, setting bit 2.
        if(fieldId == 0)
            synchronized(this)
            {
                dirtyFlags = 2L | dirtyFlags;
                return true;
            }
        return false;
    }

    @Override
    public final void executeBindings()
    {
        Object args[] = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 4960227))
        {
            PatchProxy.accessDispatch(args, this, redirect, 4960227);
            return;
        }
        long flags;
        synchronized(this)
        {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being wiped.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // If only bit 8 were set, 48 & 8 and 36 & 8 would both be 0 while 40 & 8 would be 8, so
        // only image2 would rebind.
        String url3 = imageUrl3;
        String url2 = imageUrl2;
        String url1 = imageUrl1;
        // Each image rebinds when its own dirty bit or the full-invalidate bit (32) is set
        if((48L & flags) != 0L)
            ImageLoadKtKt.bindImageUrl(image1, url1);
        if((40L & flags) != 0L)
            ImageLoadKtKt.bindImageUrl(image2, url2);
        if((36L & flags) != 0L)
            ImageLoadKtKt.bindImageUrl(image3, url3);
        // The nested passes run after the images, whatever the flags held.
        executeBindingsOn(includedTitle);
        executeBindingsOn(includedAuthor);
    }

    static 
    {
        // 8 matches the slot count passed to mapBindings. Index 0 places both includes directly
        // inside the root, and their bindings go to slots 5 and 6 in the order their names are
        // listed.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(0, new String[] {
            "feed_stream_title", "feed_stream_author_with_approve_reply"
        }, new int[] {
            5, 6
        }, new int[] {
            R.layout.feed_stream_title, R.layout.feed_stream_author_with_approve_reply
        });
        viewsWithIds = new SparseIntArray();
        // Only the divider and the image row are looked up by id; their slots 4 and 7 must match
        // the casts in the private constructor.
        viewsWithIds.put(R.id.divider, 4);
        viewsWithIds.put(R.id.image_layout, 7);
    }
}
