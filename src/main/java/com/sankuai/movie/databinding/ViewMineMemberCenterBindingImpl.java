/*
 * Binds one Boolean login flag to a five-view layout by switching visibility: when the flag is
 * true the value view is shown and the two referenced text views are hidden, and when it is false
 * or null the reverse happens. setIsLogin and invalidateAll record changes as bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits,
 * and applies visibility only when bit 0x1 or 0x2 was set. Each method first lets PatchProxy run a
 * replacement through changeQuickRedirect.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.mine.view.MineMemberCenterValueView;

public class ViewMineMemberCenterBindingImpl extends ViewMineMemberCenterBinding {
    /**
     * Static hook read by every PatchProxy.isSupport check in this class; when a method is
     * reported as supported through it, that method's work goes to PatchProxy.accessDispatch
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed as null to mapBindings, so no included layouts and no extra id-only views are mapped
     * beyond the bound ones.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Collects the layout's bound views into an array with mapBindings and hands it to the
     * three-argument constructor, which does the setup; the count 5 must stay in step with the
     * highest bindings index used there, which is 4.
     */
    public ViewMineMemberCenterBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
        // If PatchProxy reports a redirect for this constructor, accessDispatch runs as well; the
        // same guard opens each method below, and where it ends in return the normal body is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{bindingComponent, roots}, this, changeQuickRedirect, false, "db3b9e6d1005f9f7c91027a5433a952b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bindingComponent, roots}, this, changeQuickRedirect, false, "db3b9e6d1005f9f7c91027a5433a952b");
        }
    }

    public ViewMineMemberCenterBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Array positions pick each view: 0 icon, 1 divider, 2 title, 3 subtitle, 4 value view.
        // The 0 before them means no observable fields are tracked, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[1]
            , (MineMemberCenterValueView) bindings[4]
        );
        // A redirect here returns before the tags are cleared and before the first invalidateAll.
        if (PatchProxy.isSupport(new Object[]{bindingComponent, roots, bindings}, this, changeQuickRedirect, false, "5b92dcaa8789708456289244f169001b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bindingComponent, roots, bindings}, this, changeQuickRedirect, false, "5b92dcaa8789708456289244f169001b");
            return;
        }
        // initialize fields
        this.mDirtyFlags = -1L;
        // Clears the binding marker tags on the mapped views; setRootTag then registers this
        // binding on the root views.
        this.ivIcon.setTag(null);
        this.referencedTvSubtitle.setTag(null);
        this.referencedTvTitle.setTag(null);
        this.viewDivider.setTag(null);
        this.viewValue.setTag(null);
        setRootTag(roots);
        // Replaces the -1 set above with 2 and schedules the first executeBindings, so the views
        // get their visibility before setIsLogin is ever called, with the null flag counting as
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10c2f3dde3ccab1bb2fe2ce6bd32b0d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10c2f3dde3ccab1bb2fe2ce6bd32b0d5");
            return;
        }
        // Assigns bit 0x2 rather than OR-ing it in, so any pending 0x1 is dropped; executeBindings
        // treats both bits the same.
        synchronized (this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a01de409c0b051ce468a9d3f2fe858de", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a01de409c0b051ce468a9d3f2fe858de");
        }
        synchronized (this) {
            // Any non-zero value, including the -1 set during construction, means executeBindings
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (PatchProxy.isSupport(new Object[]{variableId, variable}, this, changeQuickRedirect, false, "a31886897a87c60e575dbbfe15cc692b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{variableId, variable}, this, changeQuickRedirect, false, "a31886897a87c60e575dbbfe15cc692b");
        }
        boolean variableSet = true;
        // 17 is the same id that setIsLogin reports to notifyPropertyChanged. A non-Boolean value
        // with that id throws ClassCastException at the cast, and any other id returns false with
        // no side effect.
        if (17 == variableId) {
            setIsLogin((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLogin(Boolean IsLogin) {
        if (PatchProxy.isSupport(new Object[]{IsLogin}, this, changeQuickRedirect, false, "c729810ae8b10f68eb16dee701da3754", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{IsLogin}, this, changeQuickRedirect, false, "c729810ae8b10f68eb16dee701da3754");
            return;
        }
        // The value is stored before the dirty bit is set, so the scheduled rebind reads the new
        // value.
        this.mIsLogin = IsLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told of the change, and requestRebind schedules
        // executeBindings instead of updating the views here.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero local observable fields were registered.
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f03b10c0807d2c5a34672bc3956ddb9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f03b10c0807d2c5a34672bc3956ddb9e");
            return;
        }
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during the
        // view updates sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean IsLogin = mIsLogin;
        int isLoginEmptyInfoViewGONEEmptyInfoViewVISIBLE = 0;
        int isLogin1 = 0;
        boolean isLoginEmptyInfoViewGONEEmptyInfoViewVISIBLEIsLogin3 = false;
        boolean isLoginIsLogin2 = false;

        // Worked cases: mIsLogin null or false makes the title and subtitle VISIBLE and viewValue
        // GONE, and true gives the reverse. ivIcon and viewDivider are never changed here.
        if ((dirtyFlags & 0x3L) != 0) {
            // read safeUnbox(isLogin)
            boolean isLogin1Boolean = ViewDataBinding.safeUnbox(IsLogin);
            // read !isLogin
            isLoginIsLogin2 = !isLogin1Boolean;
            isLoginEmptyInfoViewGONEEmptyInfoViewVISIBLEIsLogin3 = isLogin1Boolean ? true : false;
            // read isLogin ? View.VISIBLE : View.GONE
            isLoginEmptyInfoViewGONEEmptyInfoViewVISIBLE = ((isLogin1Boolean) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(isLoginIsLogin2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isLoginEmptyInfoViewGONEEmptyInfoViewVISIBLEIsLogin3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read !isLogin ? View.VISIBLE : View.GONE
            isLogin1 = ((isLoginIsLogin2) ? (View.VISIBLE) : (View.GONE));
        }
        // The title and subtitle share one visibility, so they show or hide together, opposite to
        // viewValue.
        if ((dirtyFlags & 0x3L) != 0) {
            this.referencedTvSubtitle.setVisibility(isLogin1);
            this.referencedTvTitle.setVisibility(isLogin1);
            this.viewValue.setVisibility(isLoginEmptyInfoViewGONEEmptyInfoViewVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
