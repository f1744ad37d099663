/*
 * Builds the rows of the movie list in code, with no layout file. Each row is a vertical
 * LinearLayout with two TextViews: the name in the first, the score and description in the second.
 * Binding finds these views by child index, so creation and binding must keep the same child
 * order.
 */
package com.sankuai.movie.privacy

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.ktx.scenes.recyclerview.adapter.BaseAdapter
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseViewHolder

/**
 * Rows of the hot-movie list: the movie name, then its score when it has one and its description.
 */
class PrivacyMovieAdapter : BaseAdapter<PrivacyMoveListResult.SimpleMovie, BaseViewHolder>() {

    override fun onCreateDataViewHolder(parent: ViewGroup, dataViewType: Int): BaseViewHolder {
        // 12 dp is turned into pixels for the current screen density, and the same padding is used
        // on all four sides.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            // Child 0 holds the name; onBindDataViewHolder reads it by this index.
            addView(TextView(parent.context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) })
            addView(TextView(parent.context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f) })
        }
        return BaseViewHolder(row)
    }

    override fun onBindDataViewHolder(holder: BaseViewHolder, dataPosition: Int, item: PrivacyMoveListResult.SimpleMovie, payloads: List<Any>) {
        // The cast holds because every holder comes from onCreateDataViewHolder. In the second
        // line, the score is dropped when it is below 0 and the description is dropped when it is
        // null. The rest are joined by two spaces: sc 8.5 with desc "x" gives "8.5  x", and sc
        // -1.0 with a null desc gives an empty line.
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = item.nm
        // sc stays -1.0 when the movie has no score
        (row.getChildAt(1) as TextView).text = listOfNotNull(if (item.sc >= 0) item.sc.toString() else null, item.desc).joinToString("  ")
    }
}
