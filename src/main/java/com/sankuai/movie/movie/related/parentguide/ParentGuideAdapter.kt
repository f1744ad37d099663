/*
 * Renders a flat mixed list as three row kinds: a String becomes a section title, a
 * ParentGuideItem becomes a cell showing its desc, and Unit becomes a gray divider.
 * getDataViewType picks the row kind from each item's runtime class, and createItemViewHolder
 * inflates the matching layout. bindViewHolder then fills the text for that kind, and its casts
 * hold only while data is the item of the same kind.
 */
package com.sankuai.movie.movie.related.parentguide

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.ktx.scenes.adapter.ClickAdapter
import com.drarevel.ktx.scenes.util.inflate
import com.sankuai.movie.R

class ParentGuideAdapter : ClickAdapter<Any, RecyclerView.ViewHolder>(null, null) {

    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?,
        payloads: List<Any>
    ) {
        // Divider rows fall through without binding because their layout carries no text.
        when (getDataViewType(position)) {
            TYPE_TITLE -> {
                viewHolder.itemView.findViewById<TextView>(R.id.parent_title)?.text =
                    data as CharSequence
            }
            TYPE_DATA -> {
                viewHolder.itemView.findViewById<TextView>(R.id.parent_cell)?.text =
                    (data as ParentGuideItem).desc
            }
        }
    }

    /**
     * Any item other than String, ParentGuideItem or Unit throws, so lists given to the adapter
     * must hold only these three kinds.
     */
    override fun getDataViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is String -> TYPE_TITLE
            is ParentGuideItem -> TYPE_DATA
            is Unit -> TYPE_DIVIDER
            else -> throw IllegalArgumentException()
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            TYPE_TITLE -> parent.context.inflate(R.layout.parent_title, parent, false)
            TYPE_DATA -> parent.context.inflate(R.layout.parent_cell, parent, false)
            TYPE_DIVIDER -> parent.context.inflate(R.layout.line_gray_divider, parent, false)
            else -> null!!
        }
        // An anonymous holder is enough because binding looks the TextView up with findViewById on
        // every bind instead of caching it.
        return object : RecyclerView.ViewHolder(view) {}
    }

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_DATA = 1
        private const val TYPE_DIVIDER = 2
    }

}
