/*
 * Implements ViewHelper as chainable setters: each one looks a child up by id in a single root
 * view, changes it and returns this so calls can be strung together. Every lookup goes through
 * findViewById, which searches the root view given to the constructor. The ViewHelper interface
 * methods forward to concretely typed methods whose ViewHelperImpl return type fits the ViewHelper
 * one. Image loading uses an ImageLoader held in a static field that each constructor replaces, so
 * all instances share the most recently obtained loader.
 */
package com.drarevel.android.common.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewHelperImpl implements ViewHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The root view that every lookup searches; getRootView returns it as is.
     */
    public View view;

    /**
     * Static, so constructing any instance replaces the loader that every other instance uses in
     * loadImageView.
     */
    public static ImageLoader imageLoader;

    public ViewHelperImpl(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16579475)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16579475);
            return;
        }
        this.view = view;
        // Obtains the service with the root view's context, so view must be non-null here.
        imageLoader = ServiceLoaderFacade.load(view.getContext(), ImageLoader.class);
    }

    @Override
    public final View getRootView() {
        return this.view;
    }

    @Override
    final public <T extends View> T findView(int id) {
        Object[] objArr = {Integer.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12271871)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12271871);
        }
        // Same lookup as findViewById; T is inferred from the caller's assignment, so asking for
        // the wrong type fails with ClassCastException where the result is used.
        return findViewById(id);
    }

    final public ViewHelperImpl setBackgroundColor2(int id, int colorInt) {
        Object[] objArr = {Integer.valueOf(id), Integer.valueOf(colorInt)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14790067)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14790067);
        }
        // Like every setter here, this assumes the id exists under the root view; a missing id
        // gives a null view and a NullPointerException on the next call.
        View v = findViewById(id);
        v.setBackgroundColor(colorInt);
        return this;
    }

    final public ViewHelperImpl setBackgroundResource2(int id, int resid) {
        Object[] objArr = {Integer.valueOf(id), Integer.valueOf(resid)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6488543)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6488543);
        }
        View v = findViewById(id);
        // resid names a drawable resource, and it replaces whatever background the view had
        // before.
        v.setBackgroundResource(resid);
        return this;
    }

    final public ViewHelperImpl setViewVisibility(int id, int vis) {
        Object[] objArr = {Integer.valueOf(id), Integer.valueOf(vis)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1668444)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1668444);
        }
        View v = findViewById(id);
        // Calls setVisibility only when the value differs; for example, GONE on a view that is
        // already GONE leaves it untouched.
        if (v.getVisibility() != vis) {
            v.setVisibility(vis);
        }
        return this;
    }

    final public ViewHelperImpl setClickListener(int id, View.OnClickListener l) {
        Object[] objArr = {Integer.valueOf(id), l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7874235)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7874235);
        }
        findViewById(id).setOnClickListener(l);
        return this;
    }

    final public ViewHelperImpl setOnTouchListener2(int id, View.OnTouchListener l) {
        Object[] objArr = {Integer.valueOf(id), l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15087319)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15087319);
        }
        // The touch listener gets events before the view's own handling, and its return value
        // decides whether the view still processes them.
        findViewById(id).setOnTouchListener(l);
        return this;
    }

    final public ViewHelperImpl setOnLongClickListener2(int id, View.OnLongClickListener l) {
        Object[] objArr = {Integer.valueOf(id), l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6486466)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6486466);
        }
        findViewById(id).setOnLongClickListener(l);
        return this;
    }

    final public ViewHelperImpl setImageResourceById(int id, int resId) {
        Object[] objArr = {Integer.valueOf(id), Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4490421)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4490421);
        }
        // The cast requires the id to name an ImageView; any other view type throws
        // ClassCastException.
        ImageView iv = (ImageView) findViewById(id);
        iv.setImageResource(resId);
        return this;
    }

    final public ViewHelperImpl loadImageView(int id, String url) {
        Object[] objArr = {Integer.valueOf(id), url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14963419)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14963419);
        }
        ImageView iv = (ImageView) findViewById(id);
        // Fetching and display are left to the shared ImageLoader, which also decides what happens
        // for a bad or empty url.
        imageLoader.load(iv, url);
        return this;
    }

    final public ViewHelperImpl setImageBitmap2(int id, Bitmap bitmap) {
        Object[] objArr = {Integer.valueOf(id), bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1195691)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1195691);
        }
        ImageView iv = (ImageView) findViewById(id);
        iv.setImageBitmap(bitmap);
        return this;
    }

    public <T extends View> T findViewById(int id) {
        Object[] objArr = {Integer.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5812009)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5812009);
        }
        // The unchecked cast to T takes effect at the caller, not here, so the generic return
        // never fails inside this method.
        return (T) view.findViewById(id);
    }

    final public ViewHelperImpl setTextOf(int id, String text) {
        Object[] objArr = {Integer.valueOf(id), text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 388618)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 388618);
        }
        // Requires a TextView at the id; a null string shows as empty text.
        TextView tv = (TextView) findViewById(id);
        tv.setText(text);
        return this;
    }

    final public ViewHelperImpl setTextColor2(int id, int color) {
        Object[] objArr = {Integer.valueOf(id), Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16592012)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16592012);
        }
        TextView tv = (TextView) findViewById(id);
        // color is a packed ARGB int, not a resource id; setTextColorRes takes a resource id
        // instead.
        tv.setTextColor(color);
        return this;
    }

    final public ViewHelperImpl setTextColorRes(int id, int colorResId) {
        Object[] objArr = {Integer.valueOf(id), Integer.valueOf(colorResId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12181331)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12181331);
        }
        TextView tv = (TextView) findViewById(id);
        // Turns the colour resource id into the ARGB int that setTextColor needs, using the root
        // view's context.
        tv.setTextColor(getRootView().getContext().getResources().getColor(colorResId));
        return this;
    }

    final public ViewHelperImpl setTextSize2(int id, float size) {
        Object[] objArr = {Integer.valueOf(id), Float.valueOf(size)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9324960)) {
            return (ViewHelperImpl) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9324960);
        }
        TextView tv = (TextView) findViewById(id);
        // setTextSize(float) reads the value in scaled pixels, so 14 means 14sp.
        tv.setTextSize(size);
        return this;
    }

    /**
     * The interface methods from here on only forward, and each returns this same ViewHelperImpl
     * typed as ViewHelper.
     */
    @Override
    public final ViewHelper setVisibility(int id, int vis) {
        return setViewVisibility(id, vis);
    }

    @Override
    public final ViewHelper setOnClickListener2(int id, View.OnClickListener l) {
        return setClickListener(id, l);
    }

    // Loads into the image view with the given id.
    @Override
    public final ViewHelper loadImage(int id, String url) {
        return loadImageView(id, url);
    }

    // Targets the image view with the given id.
    @Override
    public final ViewHelper setImageResource2(int id, int resId) {
        return setImageResourceById(id, resId);
    }

    @Override
    public final ViewHelper setText2(int id, String text) {
        // Forwards to setTextOf, so the view at the id must be a TextView.
        return setTextOf(id, text);
    }
}
