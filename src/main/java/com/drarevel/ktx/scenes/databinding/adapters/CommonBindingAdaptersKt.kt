/*
 * Binding adapters that let layouts bind a Boolean visibility and an Int image resource directly.
 */
package com.drarevel.ktx.scenes.databinding.adapters

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter

/**
 * False maps to GONE, so hidden views take no space.
 */
@BindingAdapter("android:visibility")
fun setVisibility(view: View, visible: Boolean) = run { view.visibility = if (visible) View.VISIBLE else View.GONE }

@BindingAdapter("android:src")
fun setImageSrc(view: ImageView, resId: Int) = run { view.setImageResource(resId) }
