/*
 * Wraps a supplied MusicService in a MusicRepositoryImpl and returns it as a MusicRepository.
 */
package com.sankuai.movie.music.repo

object MusicRepositoryFactory {
    @JvmStatic
    fun create(service: MusicService): MusicRepository {
        return MusicRepositoryImpl(service)
    }
}
