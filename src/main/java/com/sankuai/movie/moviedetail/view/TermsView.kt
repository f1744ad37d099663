/*
 * Inflates the terms layout into itself and opens a link type's URL when its middle text is
 * tapped.
 */
package com.sankuai.movie.moviedetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.utils.MovieIntents
import com.sankuai.movie.R

class TermsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Resolved on first use, after init has inflated the layout; throws if the id is absent.
     */
    private val tvMiddle: TextView by lazy {
        findViewById<TextView>(R.id.referenced_tv_middle)!!
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_terms,this,true)
    }

    fun bindAction(type: TermsLinkType){
        // Each call replaces any earlier listener.
        tvMiddle.setOnClickListener {
            MovieIntents.openUri(context, type.url)
        }
    }

}
