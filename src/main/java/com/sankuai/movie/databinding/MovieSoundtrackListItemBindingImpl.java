/*
 * Binds a MusicItemUi and a title string onto the soundtrack list item views using dirty bits.
 * Each setter stores its value, sets a bit in dirtyFlags under the object lock, notifies observers
 * and requests a rebind; executeBindings later reads and clears the bits in one locked step and
 * rewrites only the views whose inputs changed. Bit 1 marks the view model, bit 2 the title and
 * bit 4 a full refresh from invalidateAll. The constructor takes views from the index array built
 * by mapBindings, keeps those the base class does not already hold, and calls invalidateAll so the
 * first pass fills every view.
 */
package com.sankuai.movie.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarevel.ktx.scenes.databinding.adapters.CommonBindingAdaptersKtKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.music.viewmodel.MusicItemUi;

public final class MovieSoundtrackListItemBindingImpl extends MovieSoundtrackListItemBinding {

    /**
     * Patch hook for this class; a call it accepts is handled by PatchProxy.accessDispatch instead
     * of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the two views found by id to their slots, 7 and 8, in the array mapBindings builds;
     * slots 0 to 6 are filled from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    public ConstraintLayout rootLayout;
    public TextView tvTitle;
    public TextView tvSubtitle;
    public ImageView ivMusicType;
    public TextView tvDescription;
    /**
     * Pending work as bits: 1 for the view model, 2 for the title, 4 for everything; zero means
     * the views match the current inputs.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sparseArray.put(R.id.ll_music_info_group, 7);
        sViewsWithIds.put(R.id.view_divider_bottom, 8);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieSoundtrackListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9889638)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9889638);
            return;
        }
        synchronized (this) {
            // Assigns rather than ORs, since 4 alone passes both masks used in executeBindings (4
            // & 5 and 4 & 6 are nonzero), so every view is rewritten.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieSoundtrackListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1128591)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1128591)).booleanValue();
        }
        synchronized (this) {
            // Any remaining bit means a setter or invalidateAll has run since the last
            // executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.sankuai.movie.databinding.MovieSoundtrackListItemBinding
    public final void setViewModel(MusicItemUi musicItemUi) {
        Object[] objArr = {musicItemUi};
        ChangeQuickRedirect changeQuickRedirect = MovieSoundtrackListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8762661)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8762661);
            return;
        }
        // The field is written before the bit is set, so a pass that sees bit 1 reads this value.
        this.mViewModel = musicItemUi;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers of the binding are told this property changed, and requestRebind schedules
        // executeBindings rather than updating views here.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // com.sankuai.movie.databinding.MovieSoundtrackListItemBinding
    public final void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MovieSoundtrackListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12821171)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12821171);
            return;
        }
        this.mTitle = str;
        synchronized (this) {
            // Sets bit 2 only, so the next pass rewrites tvTitle and leaves the view-model views
            // untouched.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieSoundtrackListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3016185)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3016185);
            return;
        }
        long currentFlags;
        // Reading and clearing under one lock keeps a bit set by a concurrent setter from being
        // cleared unseen; a bit set after the clear triggers another pass.
        synchronized (this) {
            currentFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MusicItemUi musicItemUi = this.mViewModel;
        String titleValue = this.mTitle;
        // Mask 5 is the view-model bit plus the full-refresh bit. After setTitle alone, flags are
        // 2 and 2 & 5 is 0, so this block is skipped; after invalidateAll, flags are 4 and 4 & 5
        // is 4, so it runs.
        long viewModelDirty = currentFlags & 5;
        int iconRes;
        boolean subtitleVisible;
        boolean musicTitleVisible;
        String description;
        String subtitle;
        boolean descriptionVisible;
        boolean musicTypeVisible;
        boolean iconVisible;
        String musicTitle;
        if (viewModelDirty != 0) {
            Integer musicType;
            if (musicItemUi != null) {
                iconRes = musicItemUi.getIconRes();
                subtitle = musicItemUi.getSubtitle();
                description = musicItemUi.getDescription();
                musicType = musicItemUi.getMusicType();
                musicTitle = musicItemUi.getTitle();
            } else {
                musicTitle = null;
                subtitle = null;
                description = null;
                musicType = null;
                iconRes = 0;
            }
            // Resource id 0 means no icon: the icon view is hidden and setImageSrc receives 0.
            iconVisible = iconRes != 0;
            boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
            boolean descriptionEmpty = TextUtils.isEmpty(description);
            // safeUnbox turns a null musicType into 0, so a missing type leaves the type icon
            // hidden.
            int musicTypeValue = ViewDataBinding.safeUnbox(musicType);
            boolean musicTitleEmpty = TextUtils.isEmpty(musicTitle);
            subtitleVisible = !subtitleEmpty;
            musicTitleVisible = !musicTitleEmpty;
            descriptionVisible = !descriptionEmpty;
            // the type icon is shown only for music type 2
            musicTypeVisible = musicTypeValue == 2;
        } else {
            // These defaults never reach a view, because the writes below are guarded by the same
            // mask.
            subtitle = null;
            description = null;
            musicTitle = null;
            iconVisible = false;
            musicTypeVisible = false;
            iconRes = 0;
            descriptionVisible = false;
            musicTitleVisible = false;
            subtitleVisible = false;
        }
        // Visibility and content are written together, so a view hidden because its text is empty
        // also receives that empty text.
        if (viewModelDirty != 0) {
            CommonBindingAdaptersKtKt.setVisibility(this.ivIcon, iconVisible);
            CommonBindingAdaptersKtKt.setImageSrc(this.ivIcon, iconRes);
            CommonBindingAdaptersKtKt.setVisibility(this.tvSubtitle, subtitleVisible);
            TextViewBindingAdapter.setText(this.tvSubtitle, subtitle);
            CommonBindingAdaptersKtKt.setVisibility(this.ivMusicType, musicTypeVisible);
            CommonBindingAdaptersKtKt.setVisibility(this.tvDescription, descriptionVisible);
            TextViewBindingAdapter.setText(this.tvDescription, description);
            CommonBindingAdaptersKtKt.setVisibility(this.tvMusicTitle, musicTitleVisible);
            TextViewBindingAdapter.setText(this.tvMusicTitle, musicTitle);
        }
        // Mask 6 is the title bit plus the full-refresh bit, so tvTitle is written after setTitle
        // or invalidateAll but not after setViewModel alone.
        if ((currentFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleValue);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    public MovieSoundtrackListItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree once and returns 9 slots, indices 0 to 8, which the
        // private constructor casts to typed views.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect = MovieSoundtrackListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14423677)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14423677);
        }
    }

    private MovieSoundtrackListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots 6, 7, 2 and 8 go to the base class views; a view of the wrong type in the layout
        // fails here with ClassCastException.
        super(dataBindingComponent, view, 0, (ImageView) objArr[6], (LinearLayout) objArr[7], (TextView) objArr[2], (View) objArr[8]);
        Object[] objArr2 = {dataBindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect = MovieSoundtrackListItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, 7119595)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, 7119595);
            return;
        }
        // All bits are set until invalidateAll below narrows them to 4.
        this.dirtyFlags = -1;
        // The tags used to locate these views are cleared once mapping is done.
        this.ivIcon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) objArr[1];
        this.tvTitle = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArr[3];
        this.tvSubtitle = textView2;
        textView2.setTag(null);
        ImageView imageView = (ImageView) objArr[4];
        this.ivMusicType = imageView;
        imageView.setTag(null);
        TextView textView3 = (TextView) objArr[5];
        this.tvDescription = textView3;
        textView3.setTag(null);
        this.tvMusicTitle.setTag(null);
        // setRootTag ties the root view to this binding so that the binding can be found again
        // from that view.
        setRootTag(view);
        // Schedules the first full pass; until the setters run, the views show null inputs,
        // meaning empty and hidden.
        invalidateAll();
    }
}
