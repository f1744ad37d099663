/*
 * Holds one row of the company list. Title rows carry a type name, and item rows carry a company
 * desc, id and per-type index.
 */
package com.sankuai.movie.movie.related.company.list

import java.io.Serializable

data class CompanyListVO @JvmOverloads constructor(
        var text: String? = null,
        var id: Long = 0L,
        var viewType:Int =0,
        var cmpTypeName:String?=null,
        var index:Int =-1
) : Serializable {
        companion object {
                const val VIEW_TYPE_TITLE = 0
                const val VIEW_TYPE_ITEM = 1
        }
}
