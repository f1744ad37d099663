/*
 * Builds a new WishRepository on each call, by default over a network-only service.
 */
package com.sankuai.movie.wishmovie.repo

object WishRepositoryProvider {

    fun createRepository(
        service: MovieWishService = MovieWishService.createService()
    ): WishRepository = MovieWishRepositoryImpl(service)
}
