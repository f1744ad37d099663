/*
 * Pushes the album name and singer into the soundtrack header views. The album name goes into one
 * TextView; the singer goes into another TextView inside a row whose visibility follows whether a
 * singer is set. Each setter stores its value, sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears the flags under the lock and updates only the
 * views whose bits are set. Bit 0x1 is the singer, 0x2 the album name and 0x4 the full refresh set
 * by invalidateAll, so the masks 0x5 and 0x6 each include the full refresh.
 */
package com.sankuai.movie.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarevel.ktx.scenes.databinding.adapter.ViewBindingAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieSoundtrackHeaderFragmentLayoutBindingImpl extends MovieSoundtrackHeaderFragmentLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the cover is listed by id; slots 0 to 3 hold the root and the three views that take
        // bound values, which mapBindings finds without this table.
        sViewsWithIds.put(R.id.music_cover, 4);
    }

    /**
     * Every method guards this with the lock on this, except for the constructor's first write.
     */
    public long mDirtyFlags;
    @Nullable
    // views
    public LinearLayout mboundView0;
    @NonNull
    public TextView mboundView1;
    @NonNull
    public LinearLayout mboundView2;
    @NonNull
    public TextView mboundView3;

    public MovieSoundtrackHeaderFragmentLayoutBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots: the four views at 0 to 3 and the cover at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe1fd15b9efd86fce42034b078d2ca2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe1fd15b9efd86fce42034b078d2ca2e");
        }
    }

    public MovieSoundtrackHeaderFragmentLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0
                , (ImageView) objArr[4]
        );
        Object[] objArr2 = {dataBindingComponent, view, objArr};
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "00ba96b9a2560e28a5c87295e9cb360c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "00ba96b9a2560e28a5c87295e9cb360c");
            return;
        }
        // All bits are set here until invalidateAll, two steps below, replaces them with 0x4.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) objArr[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) objArr[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) objArr[3];
        this.mboundView3.setTag(null);
        // Each view's tag is cleared once it is in its field, and the root is then tagged with
        // this binding.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad56fcb1d9d73b62bca00a19db5dee7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad56fcb1d9d73b62bca00a19db5dee7c");
            return;
        }
        synchronized (this) {
            // 0x4 alone is enough for a full pass, because both masks in executeBindings include
            // it.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e2278c50fe958ada8302a487a9a552a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e2278c50fe958ada8302a487a9a552a")).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        Object[] objArr = {Integer.valueOf(variableId), variable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e93e1e5de8c96ef281ea6c1b04d5c05", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e93e1e5de8c96ef281ea6c1b04d5c05")).booleanValue();
        }
        boolean variableSet = true;
        // Ids 5 and 1 are the ones the singer and album name setters pass to
        // notifyPropertyChanged. Any other id is reported as not handled, and a non-String value
        // for these ids fails the cast.
        if (5 == variableId) {
            setSinger((String) variable);
        } else if (1 != variableId) {
            variableSet = false;
        } else {
            setAlbumName((String) variable);
        }
        return variableSet;
    }

    @Override
    public void setSinger(@Nullable String Singer) {
        Object[] objArr = {Singer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e924a21291a59b15b8d2a42396cc8550", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e924a21291a59b15b8d2a42396cc8550");
            return;
        }
        // The value is stored before the bit is set, so the pass that the bit triggers reads this
        // value.
        this.mSinger = Singer;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Observers are told about property id 5, the same id that setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setAlbumName(@Nullable String AlbumName) {
        Object[] objArr = {AlbumName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91c0a1fe14ff2fdf9b055930b98e9f37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91c0a1fe14ff2fdf9b055930b98e9f37");
            return;
        }
        this.mAlbumName = AlbumName;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Property id 1 matches the album name branch in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7717d4bd3299ddd8f090d07985a2db71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7717d4bd3299ddd8f090d07985a2db71");
            return;
        }
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: a setter that runs during this pass sets its bit
            // on the cleared value and gets its own rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String Singer = this.mSinger;
        String AlbumName = this.mAlbumName;
        // This stays false when the singer bit is clear, but it is only read inside the same 0x5
        // branch.
        boolean singerNotEmpty = false;
        if ((dirtyFlags & 0x5L) != 0) {
            singerNotEmpty = !TextUtils.isEmpty(Singer);
        }
        // Example: after only setAlbumName, the flags are 0x2. 0x2 & 0x6 is non-zero, so the album
        // text updates, while 0x2 & 0x5 is 0, so the singer row is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, AlbumName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // the singer row is only shown when there is a singer
            ViewBindingAdapter.setVisible(this.mboundView2, singerNotEmpty);
            // The singer text is set whether or not the row ends up visible.
            TextViewBindingAdapter.setText(this.mboundView3, Singer);
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With a local field count of 0, no fields are observed, so this always reports no change.
        return false;
    }
}
