/*
 * RecyclerView view holder that gives its subclasses direct access to the item view's context.
 */
package com.drarevel.ktx.scenes.recyclerview.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
    /**
     * Read from itemView on each access instead of being stored in a field.
     */
    val context: Context
        get() = itemView.context
}
