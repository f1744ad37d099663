/*
 * Declares the suspending calls that load a movie's music list and album by movie id, and
 * fetchMusicList may return null.
 */
package com.sankuai.movie.music.repo

import com.meituan.movie.model.datarequest.movie.bean.TagView
import com.sankuai.movie.music.model.MovieMusicAlbum

interface MusicRepository {

    suspend fun fetchMusicList(movieId: Long): TagView?

    suspend fun fetchAlbum(movieId: Long): MovieMusicAlbum
}
