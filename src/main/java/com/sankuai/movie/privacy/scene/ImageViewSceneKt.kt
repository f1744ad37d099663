/*
 * Sets the image from a drawable resource looked up by name, and does nothing when the name
 * matches no resource.
 */
package com.sankuai.movie.privacy.scene

import android.widget.ImageView

fun ImageView.setImageResourceFromIdentifier(imageName: String) {
    resources.getIdentifier(imageName, "drawable", context.packageName).let {
        if(it != 0)setImageResource(it)
    }
}
