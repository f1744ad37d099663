/*
 * Defines the suspend operations the wish view models rely on: paged artifact listing, deleting
 * artifacts named by id strings, and reading the collection count, each giving a nullable result.
 */
package com.sankuai.movie.wishmovie.repo

import com.drarevel.rest.responsekey.SuccessBean
import com.sankuai.movie.wishmovie.model.CollectionInfoModel
import com.sankuai.movie.wishmovie.model.MediaBeanModel

interface WishRepository {

    suspend fun getUserActionList(
        userId: Long,
        objType: Int,
        actionType: Int,
        tag: String,
        offset: Int,
        limit: Int
    ): MediaBeanModel?

    suspend fun deleteUserActionList(
        userId: Long,
        objType: Int,
        actionType: Int,
        objectIds: String,
        commentIds: String
    ): SuccessBean?

    suspend fun getCollectionCount(userId: Long): CollectionInfoModel?
}
