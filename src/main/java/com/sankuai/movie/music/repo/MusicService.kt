/*
 * Declares Retrofit-style GET endpoints for a movie's music list and album, with the movie id put
 * into the URL path and each result returned as an Rx Observable. The companion builds an instance
 * through netService, passing through a cache policy and a cache time.
 */
package com.sankuai.movie.music.repo

import com.meituan.movie.model.datarequest.movie.bean.TagView
import com.sankuai.meituan.retrofit2.http.GET
import com.sankuai.meituan.retrofit2.http.Path
import com.sankuai.movie.ktx.utils.netService
import com.sankuai.movie.music.model.MovieMusicAlbum
import kotlin.jvm.JvmStatic
import rx.Observable

interface MusicService {

    @GET("mmdb/movie/{movieId}/feature/musics.json")
    fun getMovieMusicList(
        @Path("movieId") movieId: Long): Observable<TagView>

    @GET("mmdb/movie/{movieId}/feature/album.json")
    fun getMovieMusicAlbum(@Path("movieId") movieId: Long): Observable<MovieMusicAlbum>

    companion object {
        @JvmStatic
        fun createService(cachePolicy: String, cacheTime: String): MusicService {
            return netService.create(MusicService::class.java, cachePolicy, cacheTime)
        }
    }
}
