/*
 * Binding adapter that shows a drawable resource on a TextView and clears its other compound
 * drawables.
 */
package com.drarevel.ktx.scenes.databinding.adapters

import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("android:drawableStart")
fun setDrawableStart(textView: TextView, resId: Int) {
    textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
}
