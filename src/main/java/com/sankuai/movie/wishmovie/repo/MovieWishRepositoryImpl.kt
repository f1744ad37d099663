/*
 * Adapts the Rx-based MovieWishService to the suspend WishRepository contract: each method
 * forwards its arguments unchanged to the matching service call and suspends until that
 * Observable's first item arrives, which it returns.
 */
package com.sankuai.movie.wishmovie.repo

import com.drarevel.ktx.rxjava.observable.awaitFirst
import com.drarevel.rest.responsekey.SuccessBean
import com.sankuai.movie.wishmovie.model.CollectionInfoModel
import com.sankuai.movie.wishmovie.model.MediaBeanModel

internal class MovieWishRepositoryImpl(private val service: MovieWishService) : WishRepository {

    override suspend fun getUserActionList(
        userId: Long,
        objType: Int,
        actionType: Int,
        tag: String,
        offset: Int,
        limit: Int
    ): MediaBeanModel? {
        return service.getUserActionList(userId, objType, actionType, tag, offset, limit)
            .awaitFirst()
    }

    override suspend fun deleteUserActionList(
        userId: Long,
        objType: Int,
        actionType: Int,
        objectIds: String,
        commentIds: String
    ): SuccessBean? {
        // The trailing true is sent as the needAuthorization header, so only the delete request
        // carries it; the two read calls send no such header.
        return service.deleteUserActionList(userId, objType, actionType, objectIds, commentIds, true).awaitFirst()
    }

    override suspend fun getCollectionCount(userId: Long): CollectionInfoModel? {
        return service.getCollectionCount(userId).awaitFirst()
    }
}
