/*
 * Shared flag that SlidingDeleteView checks before it handles any touch.
 */
package com.sankuai.movie.messagecenter.view

object SlidingDeleteState {
    @JvmStatic
    var shown = false
}
