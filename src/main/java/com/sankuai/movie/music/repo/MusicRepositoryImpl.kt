/*
 * Turns MusicService's Rx Observable calls into suspending calls by awaiting the first emission of
 * each one. Callers therefore get a single result per request instead of a stream.
 */
package com.sankuai.movie.music.repo

import com.drarevel.ktx.rxjava.observable.awaitFirst
import com.meituan.movie.model.datarequest.movie.bean.TagView
import com.sankuai.movie.music.model.MovieMusicAlbum

class MusicRepositoryImpl(val musicService: MusicService) : MusicRepository {
    override suspend fun fetchMusicList(movieId: Long): TagView? {
        return musicService.getMovieMusicList(movieId).awaitFirst()
    }

    override suspend fun fetchAlbum(movieId: Long): MovieMusicAlbum {
        return musicService.getMovieMusicAlbum(movieId).awaitFirst()
    }
}
