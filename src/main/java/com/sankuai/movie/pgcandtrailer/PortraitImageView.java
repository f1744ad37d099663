/*
 * A CardView that stacks three ImageViews: a center-cropped picture, a full-size mask layer and a
 * centred play icon. The three-argument constructor obtains an ImageLoader service and builds the
 * layers. bindImage then loads a resized URL into the picture. When its flag is set, it also
 * darkens the picture and loads a second resized copy into the mask. Both loads share a lazily
 * built placeholder option. setPlayStatus toggles only the play icon's visibility.
 */
package com.sankuai.movie.pgcandtrailer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

public class PortraitImageView extends CardView {
    /**
     * Patch hook: when PatchProxy.isSupport accepts a call, accessDispatch handles it and, where a
     * return follows, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so that initViews can build the child views with the same context.
     */
    public Context context;
    public ImageView imageView;
    public ImageLoader imageLoader;
    public ImageView maskView;
    /**
     * Built on the first load and reused for every later one; one drawable serves as both
     * placeholder and error image.
     */
    public RequestOptions placeholderOptions;
    public ImageView playIcon;

    /**
     * Delegates through this(...) to the three-argument constructor, so all setup has finished
     * before this patch check runs.
     */
    public PortraitImageView(Context context2) {
        this(context2, null);
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 273930)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 273930);
        }
    }

    public PortraitImageView(Context context2, AttributeSet attributeSet) {
        this(context2, attributeSet, 0);
        Object[] objArr = {context2, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13363012)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13363012);
        }
    }

    public PortraitImageView(Context context2, AttributeSet attributeSet, int i) {
        super(context2, attributeSet, i);
        Object[] objArr = {context2, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10160489)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10160489);
            return;
        }
        // Must be set before any bindImage call, because every load goes through this loader.
        this.imageLoader = ServiceLoaderFacade.load(MovieApplication.getInstance(), ImageLoader.class);
        this.context = context2;
        // initViews reads this.context, so the field has to be assigned before this call.
        initViews();
        setCardBackgroundColor(null);
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10578365)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10578365);
            return;
        }
        // Children are added in drawing order: picture at the bottom, mask above it, play icon on
        // top; -1, -1 mean MATCH_PARENT for width and height.
        this.imageView = new ImageView(this.context);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.imageView, -1, -1);
        this.maskView = new ImageView(this.context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(this.maskView, layoutParams);
        this.playIcon = new ImageView(this.context);
        this.playIcon.setImageResource(R.drawable.ic_movie_recommend_video_play_white);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        addView(this.playIcon, layoutParams2);
    }

    private void loadImage(String str, boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {str, Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), new Integer(R.drawable.shape_list_item_recommend_entrance_bg_holder), new Integer(R.drawable.shape_list_item_recommend_entrance_bg_holder)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6940461)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6940461);
            return;
        }
        if (this.placeholderOptions == null) {
            this.placeholderOptions = new RequestOptions.Builder().errorResId(R.drawable.shape_list_item_recommend_entrance_bg_holder).placeholderResId(R.drawable.shape_list_item_recommend_entrance_bg_holder).build();
        }
        this.imageView.setVisibility(View.VISIBLE);
        if (z) {
            // Darken the image and show the mask layer on top of it
            this.imageView.setColorFilter(new PorterDuffColorFilter(ResourcesCompat.getColor(getResources(), R.color.hex_b3000000, null), PorterDuff.Mode.DARKEN));
            this.maskView.setVisibility(View.VISIBLE);
            // The mask loads the same source URL as the picture, resized with an extra argument of
            // 2.
            this.imageLoader.advanceLoad(this.maskView, ImageUrlUtils.getResizedUrl(str, i, i2, 2), this.placeholderOptions);
        } else {
            // Clearing the filter and hiding the mask undoes an earlier darkened bind, so the same
            // view can be rebound with either flag value.
            this.imageView.setColorFilter(null);
            this.maskView.setVisibility(View.GONE);
        }
        // The picture load runs in both cases, after the optional mask load.
        String resizedUrl = ImageUrlUtils.getResizedUrl(str, i, i2);
        this.imageLoader.advanceLoad(this.imageView, resizedUrl, this.placeholderOptions);
    }

    /**
     * Public entry point that forwards to loadImage, adding the fixed holder drawable for the two
     * trailing arguments.
     */
    public final void bindImage(String str, boolean z, int i, int i2) {
        Object[] objArr = {str, Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15914853)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15914853);
            return;
        }
        loadImage(str, z, i, i2, R.drawable.shape_list_item_recommend_entrance_bg_holder, R.drawable.shape_list_item_recommend_entrance_bg_holder);
    }

    /**
     * true hides the play icon and false shows it; the icon stays in the layout and only its
     * visibility changes.
     */
    public void setPlayStatus(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11750993)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11750993);
        } else if (z) {
            this.playIcon.setVisibility(View.GONE);
        } else {
            this.playIcon.setVisibility(View.VISIBLE);
        }
    }
}
