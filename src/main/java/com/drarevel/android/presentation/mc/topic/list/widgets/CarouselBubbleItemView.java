/*
 * Shows one user as a carousel row made of a round, bordered avatar and two lines of text for
 * nickname and description. The three constructors chain down to the three-argument one, which
 * computes the avatar size, loads an ImageLoader and inflates the layout into this
 * ConstraintLayout, caching its three child views. bind then fills those cached views from a
 * TopicHotList.User, so it relies on construction having finished the inflation.
 */
package com.drarevel.android.presentation.mc.topic.list.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.BorderTransformation;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CarouselBubbleItemView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView avatarView;
    public TextView nameView, contentView;
    /**
     * Avatar edge length in device pixels, derived from 20dp by DimensionUtils.dpToPx and used for
     * both width and height of the load.
     */
    public int imageSize;
    public ImageLoader imageLoader;

    public CarouselBubbleItemView(Context context) {
        // The patch check here runs only after delegation has finished, so a redirect for this
        // constructor cannot skip the setup done by the three-argument constructor.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CarouselBubbleItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7307854)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7307854);
        }
    }

    private CarouselBubbleItemView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect = CarouselBubbleItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16350715)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16350715);
        }
    }

    private CarouselBubbleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        Object[] objArr = {context, attrs, 0};
        ChangeQuickRedirect changeQuickRedirect = CarouselBubbleItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3961095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3961095);
            return;
        }
        imageSize = DimensionUtils.dpToPx(20.0F);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initViews(context);
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CarouselBubbleItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5763783)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5763783);
            return;
        }
        // Passing this as the root attaches the inflated children directly to this view, which is
        // why findViewById below can find them.
        inflate(context, R.layout.drarevel_mc_view_carousel_bubble_item, this);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        contentView = findViewById(R.id.tv_content);
    }

    /**
     * user must be non-null; its avatar, nickname and desc are read without checks.
     */
    public final void bind(final TopicHotList.User user) {
        Object[] objArr = {user};
        ChangeQuickRedirect changeQuickRedirect = CarouselBubbleItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13450720)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13450720);
            return;
        }
        // The URL is rewritten by ImageUrlUtils with width and height 20, separately from the
        // pixel resize that the loader applies below.
        String url_Avatar = ImageUrlUtils.getResizedUrl(user.avatar, 20, 20);
        // Square resize to imageSize pixels, then a circular crop with a 0.5-wide light-grey
        // border.
        RequestOptions options = new RequestOptions.Builder()
                .resize(new Resize(imageSize, imageSize))
                .transformation(new BorderTransformation()
                        .setCircle(true)
                        .setBorderColor(Color.parseColor("#e8e8e8"))
                        .setBorderWidth(0.5f)
                        .build())
                .build();
        imageLoader.advanceLoad(avatarView, url_Avatar, options);
        // Both texts are overwritten on every bind, so a recycled item view keeps no text from the
        // user it showed before.
        nameView.setText(user.nickname);
        contentView.setText(user.desc);
    }
}
