/*
 * Loads network images into an ImageView, resizing the URL when a size is given. The last URL is
 * kept in a view tag so that repeated calls are skipped. It also supplies a data-binding adapter
 * and a resource loader with error and placeholder images.
 */
package com.sankuai.movie.ktx.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.drarevel.android.image.service.ImageLoader
import com.drarevel.android.image.service.option.RequestOptions
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.sankuai.movie.R


/**
 * 会自动对比url（通过tag检查），与上次相同时不重复加载
 */
fun ImageView.load(url: String?, size: Size2? = null, block: (RequestOptions.Builder.() ->
Unit)? = null) {
    var resizedUrl = url
    // The original URL is kept when size is null or getResizedUrl returns null.
    if (size != null) {
        ImageUrlUtils.getResizedUrl(url, size.width, size.height)?.also { sizedUrl ->
            resizedUrl = sizedUrl
        }
    }
    val webUrl = getTag(R.id.image_view_net_url_tag)
    // Compared after resizing, so the same URL with a different size still reloads. A null URL on
    // an untagged view also returns here, because both values are null.
    if (webUrl == resizedUrl) {
        return
    } else {
        // The tag is set before loading starts, so a later call with the same URL returns early
        // whatever this load's outcome.
        setTag(R.id.image_view_net_url_tag,resizedUrl)
    }
    // With no block, a plain load is used. Otherwise the block configures a RequestOptions builder
    // for advanceLoad.
    if (block == null) imageLoader.load(this, resizedUrl)
    else imageLoader.advanceLoad(this, resizedUrl,
        RequestOptions.Builder().apply(block).build())

}

@BindingAdapter("url")
fun bindImageUrl(view: ImageView, url: String?) = view.loadImage(url)


fun ImageLoader.loadWithPlaceHolderAndError(
    view: ImageView, resId: Int,
    errorResId: Int,
    placeholderResId: Int
) {
    imageLoader.advanceLoad(
        view, resId, RequestOptions.Builder()
            .errorResId(errorResId)
            .placeholderResId(placeholderResId)
            .build()
    )
}
