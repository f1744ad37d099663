/*
 * Discards each viewed-sync event and returns null, so it merges with the other streams as a plain
 * `Void` signal.
 */
package com.sankuai.movie.wishmovie.fragment

import com.drarevel.android.data.sync.data.ViewedSyncData
import rx.functions.Func1

class ViewedSyncMapper : Func1<ViewedSyncData, Void?> {
    override fun call(data: ViewedSyncData?): Void? {
        return null
    }

    companion object {
        val VIEWED_SYNC_INSTANCE = ViewedSyncMapper()
    }

}
