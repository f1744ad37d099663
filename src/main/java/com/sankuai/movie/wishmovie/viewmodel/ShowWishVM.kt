/*
 * Exposes a user's collection count as a cold Flow: each collection fetches the count on IO and
 * emits one value, which falls back to 0 when the response or its data is null.
 */
package com.sankuai.movie.wishmovie.viewmodel

import android.app.Application
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.wishmovie.repo.WishRepositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ShowWishVM(application: Application) : BaseViewModel(application) {

    fun observeCollectionCount(userId: Long): Flow<Int> {
        return flow {
            val collectCount =
                WishRepositoryProvider.createRepository().getCollectionCount(userId)
            emit(collectCount?.data ?: 0)
        }.flowOn(Dispatchers.IO)
    }
}
