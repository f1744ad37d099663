/*
 * Holds a mutable width and height pair, both set from the constructor.
 */
package com.sankuai.movie.ktx.utils

class Size2(width: Int, height: Int) {
    var width: Int = 0
    var height: Int = 0
    init {
        this.width = width
        this.height = height
    }
}
