/*
 * Declares the binding for the soundtrack header layout. It holds the album name and singer values
 * that a concrete subclass turns into view updates, and the music cover ImageView passed in by
 * that subclass's constructor. Callers get an instance through inflate, which inflates
 * R.layout.movie_soundtrack_header_fragment_layout, or through bind on a view that is already
 * inflated. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which do the
 * work. The getters return the fields that the subclass setters assign.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class MovieSoundtrackHeaderFragmentLayoutBinding extends ViewDataBinding {
    /**
     * When a patch is registered here, PatchProxy.isSupport makes each method below pass its
     * packed arguments to accessDispatch and return that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // variables
    @Bindable
    public String mAlbumName;
    @Bindable
    public String mSinger;

    // views
    @NonNull
    public ImageView musicCover;

    public MovieSoundtrackHeaderFragmentLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView musicCover) {
        // If a patch takes over this constructor, musicCover is never assigned and stays null.
        super(bindingComponent, root, localFieldCount);
        Object[] objArr = {bindingComponent, root, Integer.valueOf(localFieldCount), musicCover};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de116b803cbd00cb1277e338a8841ad6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de116b803cbd00cb1277e338a8841ad6");
            return;
        }
        this.musicCover = musicCover;
    }

    /**
     * The subclass implementation stores the value, marks it dirty and requests a rebind; null is
     * accepted.
     */
    public abstract void setAlbumName(@Nullable String albumName);

    @Nullable
    public String getAlbumName() {
        return this.mAlbumName;
    }

    public abstract void setSinger(@Nullable String singer);

    @Nullable
    public String getSinger() {
        return this.mSinger;
    }

    @NonNull
    public static MovieSoundtrackHeaderFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed as a byte, 1 or 0, so it can sit in the Object[] argument array.
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9707fd6848e808b072cb6c2e9467cd25", 4611686018427387904L)) {
            return (MovieSoundtrackHeaderFragmentLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9707fd6848e808b072cb6c2e9467cd25");
        }
        // Uses the default component, so any app-wide binding adapters still apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MovieSoundtrackHeaderFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b3748ededf7720575da7dd747b4253b4", 4611686018427387904L)) {
            return (MovieSoundtrackHeaderFragmentLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b3748ededf7720575da7dd747b4253b4");
        }
        // inflateInternal inflates the layout and binds it; attachToRoot decides whether the new
        // view is added to root, as with LayoutInflater.inflate.
        return (MovieSoundtrackHeaderFragmentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_soundtrack_header_fragment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static MovieSoundtrackHeaderFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2274d171bd4a09cc3db1733f6e60cc72", 4611686018427387904L)) {
            return (MovieSoundtrackHeaderFragmentLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2274d171bd4a09cc3db1733f6e60cc72");
        }
        // Delegates with the default component, just like the three-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MovieSoundtrackHeaderFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d2b6ef85d120a127fa050f0ab775949c", 4611686018427387904L)) {
            return (MovieSoundtrackHeaderFragmentLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d2b6ef85d120a127fa050f0ab775949c");
        }
        // With no parent, the root element's layout params are not applied from a container, and
        // the view is not attached.
        return (MovieSoundtrackHeaderFragmentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_soundtrack_header_fragment_layout, null, false, component);
    }

    public static MovieSoundtrackHeaderFragmentLayoutBinding bind(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "88915def21c1ff9f09d0721c545ebf58", 4611686018427387904L)) {
            return (MovieSoundtrackHeaderFragmentLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "88915def21c1ff9f09d0721c545ebf58");
        }
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MovieSoundtrackHeaderFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        Object[] objArr = {view, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2787f86dc8c8b31498c0687159298372", 4611686018427387904L)) {
            return (MovieSoundtrackHeaderFragmentLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2787f86dc8c8b31498c0687159298372");
        }
        // The layout id is passed so the base bind can build the binding for this layout; the cast
        // assumes it yields this type.
        return (MovieSoundtrackHeaderFragmentLayoutBinding) bind(component, view, R.layout.movie_soundtrack_header_fragment_layout);
    }
}
