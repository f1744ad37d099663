/*
 * Declares a one-method callback that reports an action as a nullable string.
 */
package com.sankuai.movie.mine.view

interface WishActionCallback {
    fun onAction(action: String?)
}
