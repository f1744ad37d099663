/*
 * Routes ImageView URL binding and loading to the ImageLoadKt functions. It also adds a resource
 * loader that always uses one default drawable for both error and placeholder.
 */
package com.sankuai.movie.ktx.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.drarevel.android.image.service.ImageLoader
import com.drarevel.android.image.service.option.RequestOptions
import com.sankuai.movie.R

/**
 * 转发至ImageLoadKt中的实现
 */
@BindingAdapter("url")
fun bindUrl(imageView: ImageView, url: String?) = bindImageUrl(imageView, url)

/**
 * Same parameters and defaults as load, so tag-based deduplication and resizing apply here too.
 */
fun ImageView.loadImage(url: String?, size: Size2? = null, block: (RequestOptions.Builder.() ->
Unit)? = null) = load(url, size, block)

/**
 * 忽略传入的errorResId和placeholderResId，始终使用默认占位图
 */
fun ImageLoader.loadWithPlaceholderAndError(
    imageView: ImageView, resId: Int, errorResId: Int, placeholderResId: Int
) = loadWithPlaceHolderAndError(imageView, resId, DefaultPlaceholder, DefaultPlaceholder)



private
/**
 * Passed as both the error and the placeholder drawable, whatever the caller supplies.
 */
val DefaultPlaceholder = R.drawable.movie_board_rank_default_bg
