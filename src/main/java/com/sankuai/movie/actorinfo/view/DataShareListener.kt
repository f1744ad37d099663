/*
 * Receives row clicks with the view, share text, provider JSON and label.
 */
package com.sankuai.movie.actorinfo.view

import android.view.View

interface DataShareListener {
    fun onItemClick3(view: View, str: String, str2: String, str3: String?)
}
