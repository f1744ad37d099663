/*
 * Concrete binding for the single-image item that ties its own dirty state to the two included
 * rows. The public constructor has mapBindings fill a six-slot array, with the author and title
 * includes built as child bindings in slots 4 and 3. The private constructor hands those slots to
 * the superclass. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings act on
 * this binding and then on both children. onFieldChange turns a child's change report into bit 1
 * or 2 of mDirtyFlags, which those methods and the change handlers access only while synchronized
 * on this.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class FeedStreamImage1BindingImpl extends FeedStreamImage1Binding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Six slots match the size given to mapBindings; the first setIncludes argument is the index
     * of the view that holds the include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;

    // Dirty bits: 1 = author changed, 2 = title changed, 8 = invalidate all
    public long mDirtyFlags;
    public LinearLayout mboundView0;
    /**
     * View 1, the container of the title include; it is kept only so its tag can be cleared.
     */
    public LinearLayout mboundView1;

    static {
        // The author include sits inside the root (view 0) and its binding goes to slot 4; the
        // title include sits inside view 1 and goes to slot 3.
        sIncludes.setIncludes(0, new String[]{"feed_stream_author_with_approve_reply"}, new int[]{4}, new int[]{R.layout.feed_stream_author_with_approve_reply});
        sIncludes.setIncludes(1, new String[]{"feed_stream_title"}, new int[]{3}, new int[]{R.layout.feed_stream_title});
        // Only divider (slot 2) and avatar (slot 5) are mapped by id; slots 0 and 1 hold the two
        // LinearLayouts, and slots 3 and 4 come from the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.avatar, 5);
    }

    public FeedStreamImage1BindingImpl(DataBindingComponent bindingComponent, View view) {
        // The nested bindings exist once mapBindings returns, and the superclass stores them
        // before the private constructor's invalidateAll() calls into title and author.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11841996)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11841996);
        }
    }

    private FeedStreamImage1BindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 2, (FeedStreamAuthorWithApproveReplyBinding) objArr[4], (ImageView) objArr[5], (View) objArr[2], (FeedStreamTitleBinding) objArr[3]);
        Object[] objArr2 = {bindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 12714640)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 12714640);
            return;
        }
        // -1 sets every bit until invalidateAll() replaces it with 8.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) objArr[1];
        // Both LinearLayout tags are cleared before setRootTag attaches this binding to the root
        // view.
        this.mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16264770)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16264770);
            return;
        }
        synchronized (this) {
            // Only the invalidate-all bit stays set. invalidateAll() is then forwarded to both children, so a
            // full refresh also reaches the included rows.
            this.mDirtyFlags = 8;
        }
        // Both children are marked fully dirty before this binding asks for its own rebind.
        this.title.invalidateAll();
        this.author.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4805020)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4805020)).booleanValue();
        }
        // Own flags are read under the lock, and the children are queried only after it is
        // released, so their hasPendingBindings() calls never run while this lock is held.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.title.hasPendingBindings()) {
            return true;
        }
        if (this.author.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        Object[] objArr = {lifecycleOwner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10446353)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10446353);
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner after the base class stores it.
        this.title.setLifecycleOwner(lifecycleOwner);
        this.author.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        Object[] objArr = {Integer.valueOf(i), obj, Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 293909)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 293909)).booleanValue();
        }
        // Id 0 routes to author and id 1 to title, the two ids reserved by the superclass
        // constructor; any other id returns false.
        if (i == 0) {
            return onChangeAuthorBinding((FeedStreamAuthorWithApproveReplyBinding) obj, i2);
        } else if (i != 1) {
            return false;
        } else {
            return onChangeTitleBinding((FeedStreamTitleBinding) obj, i2);
        }
    }

    private boolean onChangeAuthorBinding(FeedStreamAuthorWithApproveReplyBinding feedStreamAuthorWithApproveReplyBinding, int i) {
        Object[] objArr = {feedStreamAuthorWithApproveReplyBinding, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 735409)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 735409)).booleanValue();
        } else if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    private boolean onChangeTitleBinding(FeedStreamTitleBinding feedStreamTitleBinding, int i) {
        Object[] objArr = {feedStreamTitleBinding, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16571897)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16571897)).booleanValue();
        } else if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2586704)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2586704);
            return;
        }
        synchronized (this) {
            // Bits 1, 2 and 8 are not examined but cleared together, because this binding has no
            // expressions of its own. The remaining work is running each child's pending bindings,
            // title first and then author.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.title);
        executeBindingsOn(this.author);
    }
}
