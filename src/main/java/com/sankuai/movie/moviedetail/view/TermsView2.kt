/*
 * The view inflates the terms layout into itself. After bindTerms, tapping its middle text opens
 * the url of the given link type.
 */
package com.sankuai.movie.moviedetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.utils.MovieIntents
import com.sankuai.movie.R

class TermsView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is looked up lazily after init has inflated the layout. The !! throws if the layout has
     * no such id.
     */
    private val tvMiddle: TextView by lazy { findViewById<TextView>(R.id.referenced_tv_middle)!! }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_terms, this)
    }

    /**
     * Each call replaces the earlier click listener, so only the last bound type is opened.
     */
    fun bindTerms(type: TermsLinkType) {
        tvMiddle.setOnClickListener {
            MovieIntents.openUri(context, type.url)
        }
    }
}
