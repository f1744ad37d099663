/*
 * Holds a parent guide response as two nullable lists of entries, gov and user.
 */
package com.sankuai.movie.movie.related.parentguide

import java.util.ArrayList

class ParentGuideEntity {

    @JvmField
    var gov: ArrayList<ParentGuideItem>? = null

    @JvmField
    var user: ArrayList<ParentGuideItem>? = null

}
