/*
 * fetchRealTimeData wraps the Rx service in a coroutine call: it suspends until the service
 * Observable emits its first realtime-data item, then returns it.
 */
package com.sankuai.movie.reputation.repo

import com.drarevel.ktx.rxjava.observable.awaitFirst
import com.drarevel.rest.model.moviedetail.MovieRealtimeData

class MovieReputationRepository(private val service: MovieReputationService) {
    suspend fun fetchRealTimeData(
        movieId: Long
    ): MovieRealtimeData {
        return service.getRealTimeData(movieId).awaitFirst()
    }
}
