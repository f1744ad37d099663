/*
 * Builds a single Bundle of arguments from a launching Intent by merging its query parameters with
 * UGC entrance settings. Those settings are either copied from an extra already on the intent or
 * looked up by movie id. The name, id and movie name keys are added last.
 */
package com.sankuai.movie.movie.related.main

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.movie.related.main.UGCSwitch.UGCSubSwitch
import com.sankuai.movie.movie.related.repo.create
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MovieRelatedVM(application: Application): BaseViewModel(application) {

    /**
     * Emits exactly one Bundle per collection. Because the flow is cold, all the work, including
     * any entrance lookup, runs again on each collect.
     */
    fun bundleFlow(intent: Intent):Flow<Bundle> {
        return flow {
            val bundle = Bundle()
            val paramName: String? = intent.data?.getQueryParameter("name")
            // A missing or non-numeric id gives 0L.
            val movieId = intent.data?.getQueryParameter("id")?.toLongOrNull() ?: 0L
            // Entry type 100 or either named section skips the lookup and reuses the caller's
            // ugc_info bundle. A missing extra leaves those keys absent.
            if (intent.getIntExtra(
                    "enter_type",
                    0
                ) == 100
                || "technicals" == paramName || "relatedCompanies" == paramName
            ) {
                intent.getBundleExtra("ugc_info")?.let {
                    bundle.putAll(it)
                }
            } else {
                val ugcSwitch = create().getUGCEntrance(movieId, 1)
                if (ugcSwitch != null && ugcSwitch.isOpen) {
                    // Every matching entry writes the same two keys, so the last of the four types
                    // in list order wins. A null list or closed switch adds nothing.
                    ugcSwitch.entryUrlVOs?.forEach { ugcSubSwitch ->
                        if (ugcSubSwitch.type == UGCSubSwitch.TYPE_HIGHLIGHTS
                            || ugcSubSwitch.type == UGCSubSwitch.TYPE_DIALOGUES
                            || ugcSubSwitch.type == UGCSubSwitch.TYPE_VIEWPLACE
                            || ugcSubSwitch.type == UGCSubSwitch.TYPE_PARENTGUICE
                        ) {
                            bundle.putBoolean("isOpen", ugcSubSwitch.isOpen)
                            bundle.putString("url", ugcSubSwitch.url)
                        }
                    }
                }
            }
            // These puts come after putAll, so they override any same-named key copied from
            // ugc_info.
            bundle.putString("param_name", paramName)
            bundle.putLong("movieId", movieId)
            val movieName: String = intent.data?.getQueryParameter("movie_name") ?: ""
            bundle.putString("movie_name", movieName)
            emit(bundle)
        }
    }
}
