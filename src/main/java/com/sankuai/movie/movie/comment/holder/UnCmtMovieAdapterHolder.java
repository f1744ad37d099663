/*
 * Holds one rounded movie cover image and loads it through the ImageLoader service obtained from
 * ServiceLoaderFacade. The constructor finds the image view and rounds it once. setUrl is then
 * called on each bind with the target size, and it chooses between a default drawable and a
 * resized remote image.
 */
package com.sankuai.movie.movie.comment.holder;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class UnCmtMovieAdapterHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RoundImageView imageView;

    public UnCmtMovieAdapterHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "c3adc62659d7d848e0f189db2e435ce9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "c3adc62659d7d848e0f189db2e435ce9");
            return;
        }
        imageView = (RoundImageView) itemView.findViewById(R.id.cmt_movie_item_img);
        // The corner radius is set once per holder, so recycled rows keep it across binds.
        imageView.setRadiusDp(3.0F);
    }

    public void setUrl(String url, Context ctx, int imgWidth, int imgHeight) {
        if (PatchProxy.isSupport(new Object[]{url, ctx, new Integer(imgWidth), new Integer(imgHeight)}, this, changeQuickRedirect, false, "24c2f532bd1c76c8d5da7cc9507afe98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, ctx, new Integer(imgWidth), new Integer(imgHeight)}, this, changeQuickRedirect, false, "24c2f532bd1c76c8d5da7cc9507afe98");
            return;
        }
        // A null or empty url shows the gray default drawable and skips the remote load.
        if (TextUtils.isEmpty(url)) {
            ServiceLoaderFacade.load(ctx.getApplicationContext(), ImageLoader.class).load(imageView, R.drawable.bg_default_cat_gray);
            return;
        }
        // The url is rewritten for the requested width and height, so the fetched image matches
        // the size the adapter asks for.
        String newUrl = ImageUrlUtils.getResizedUrl(url, new int[]{imgWidth, imgHeight});
        // The gray drawable shows while the image loads, and the load-fail drawable replaces it if
        // the request fails.
        ServiceLoaderFacade.load(ctx.getApplicationContext(), ImageLoader.class).loadWithPlaceHoderAndError(imageView,
                newUrl, R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
    }
}
