/*
 * Abstract data binding for activity_wish_look_movie_layout that exposes twelve views as public
 * fields. They range from the root RelativeLayout and the FrameLayout content area to the delete
 * bar, back icon, title and radio-button navigation. The subclass supplies the views to the
 * constructor in a fixed positional order, and the constructor copies them into the fields. The
 * two inflate overloads pick the default DataBindingComponent and hand off to private
 * inflateInternal methods, which ask ViewDataBinding to inflate the layout and cast the result.
 * Each method begins with a PatchProxy.isSupport check on the static changeQuickRedirect; when it
 * succeeds, the method returns through PatchProxy.accessDispatch and skips its body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ActivityWishLookMovieLayoutBinding extends ViewDataBinding {
    /**
     * Static, so a single value is consulted by every method and every instance of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView buttonDelete;
    public ConstraintLayout csLayout;
    public TextView deleteCount;
    public RelativeLayout deleteLayout;
    public FrameLayout flContent;
    public ImageView icBack;
    public RadioButton rbLookOver;
    public RadioButton rbWishLook;
    public RadioGroup rgNav;
    /**
     * The layout root, which the subclass takes from binding slot 0 rather than from an id entry.
     */
    public RelativeLayout rootLayout;
    public TextView tvMovieEdit;
    public TextView tvTitle;

    /**
     * Parameter order is fixed. textView3 becomes tvMovieEdit and textView4 becomes tvTitle,
     * so swapping two arguments of the same type compiles but binds the wrong views.
     */
    public ActivityWishLookMovieLayoutBinding(Object obj, View view, int i, TextView textView, ConstraintLayout constraintLayout, TextView textView2, RelativeLayout relativeLayout, FrameLayout frameLayout, ImageView imageView, RadioButton radioButton, RadioButton radioButton2, RadioGroup radioGroup, RelativeLayout relativeLayout2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, textView, constraintLayout, textView2, relativeLayout, frameLayout, imageView, radioButton, radioButton2, radioGroup, relativeLayout2, textView3, textView4};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the call is dispatched, the constructor returns before any assignment and all twelve
        // fields remain null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3792098)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3792098);
            return;
        }
        this.buttonDelete = textView;
        this.csLayout = constraintLayout;
        this.deleteCount = textView2;
        this.deleteLayout = relativeLayout;
        this.flContent = frameLayout;
        this.icBack = imageView;
        this.rbLookOver = radioButton;
        this.rbWishLook = radioButton2;
        this.rgNav = radioGroup;
        this.rootLayout = relativeLayout2;
        this.tvMovieEdit = textView3;
        this.tvTitle = textView4;
    }

    public static ActivityWishLookMovieLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is boxed into a Byte of 1 or 0 so that the argument array holds only
        // objects.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10540837)) {
            return (ActivityWishLookMovieLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10540837);
        }
        // z becomes attachToParent: true adds the inflated root to viewGroup, while false only
        // uses viewGroup for layout params.
        return inflateInternal(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityWishLookMovieLayoutBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object component) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : (byte) 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7216515)) {
            return (ActivityWishLookMovieLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7216515);
        }
        // The cast assumes ViewDataBinding returns a subclass of this type for
        // R.layout.activity_wish_look_movie_layout; otherwise it throws ClassCastException.
        return (ActivityWishLookMovieLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_wish_look_movie_layout, viewGroup, z, component);
    }

    public static ActivityWishLookMovieLayoutBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 24984)) {
            return (ActivityWishLookMovieLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 24984);
        }
        // Parentless variant; the component is resolved the same way as in the three-argument
        // form.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityWishLookMovieLayoutBinding inflateInternal(LayoutInflater layoutInflater, Object component) {
        Object[] objArr = {layoutInflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5886220)) {
            return (ActivityWishLookMovieLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5886220);
        }
        // With a null parent and false, the root is detached and has no parent layout params until
        // the caller adds it somewhere.
        return (ActivityWishLookMovieLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_wish_look_movie_layout, null, false, component);
    }
}
