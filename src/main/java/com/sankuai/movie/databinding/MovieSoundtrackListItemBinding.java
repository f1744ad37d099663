/*
 * Declares the data-binding contract for the soundtrack list item layout: two bindable inputs, a
 * title string and a MusicItemUi view model, plus four views that the layout exposes. The setters
 * are abstract, so the subclass decides how values reach the views; this class only keeps the
 * fields and the view references. Both public inflate entry points pass
 * R.layout.movie_soundtrack_list_item and the default binding component to
 * ViewDataBinding.inflateInternal through a private helper. Every method first asks PatchProxy
 * whether a patch replaces its body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.music.viewmodel.MusicItemUi;

public abstract class MovieSoundtrackListItemBinding extends ViewDataBinding {

    /**
     * Patch hook shared by all methods here; when PatchProxy.isSupport accepts a call,
     * PatchProxy.accessDispatch runs in place of the method body and the method returns its
     * result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the value last given to setTitle; getTitle reads it directly without waiting for a
     * rebind.
     */
    @Bindable
    public String mTitle;
    /**
     * Holds the view model last given to setViewModel; it may be null, and the subclass then shows
     * empty, hidden views.
     */
    @Bindable
    public MusicItemUi mViewModel;
    public LinearLayout llMusicInfoGroup;
    public TextView tvMusicTitle;
    public View viewDividerBottom;
    public ImageView ivIcon;

    public abstract void setTitle(String str);

    public abstract void setViewModel(MusicItemUi musicItemUi);

    public String getTitle() {
        return this.mTitle;
    }

    public MusicItemUi getViewModel() {
        return this.mViewModel;
    }

    /**
     * Receives views already found by the subclass and stores them for direct access; the patch
     * check comes after the super call because Java requires super first.
     */
    public MovieSoundtrackListItemBinding(Object obj, View view, int i, ImageView imageView, LinearLayout linearLayout, TextView textView, View view2) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, imageView, linearLayout, textView, view2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1113432)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1113432);
            return;
        }
        this.ivIcon = imageView;
        this.llMusicInfoGroup = linearLayout;
        this.tvMusicTitle = textView;
        this.viewDividerBottom = view2;
    }

    public static MovieSoundtrackListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is packed as byte 1 or 0 so the patch hook receives an argument array of
        // objects only.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2371716)) {
            return (MovieSoundtrackListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2371716);
        }
        // The attach flag is passed through unchanged, so the inflated root joins viewGroup only
        // when z is true.
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MovieSoundtrackListItemBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7690452)) {
            return (MovieSoundtrackListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7690452);
        }
        return (MovieSoundtrackListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_soundtrack_list_item, viewGroup, z, obj);
    }

    public static MovieSoundtrackListItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9214832)) {
            return (MovieSoundtrackListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9214832);
        }
        // Has no parent argument; inflateInternalDefault inflates with a null parent and no
        // attach, so the caller must add the root to a container.
        return inflateInternalDefault(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MovieSoundtrackListItemBinding inflateInternalDefault(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16003427)) {
            return (MovieSoundtrackListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16003427);
        }
        // With a null parent, LayoutInflater ignores the layout parameters declared on the
        // layout's root view.
        return (MovieSoundtrackListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_soundtrack_list_item, null, false, obj);
    }
}
