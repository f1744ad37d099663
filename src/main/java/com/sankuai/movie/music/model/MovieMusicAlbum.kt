/*
 * Holds a movie's album name, singer and image, which start null, and movieId, which starts at
 * zero.
 */
package com.sankuai.movie.music.model

class MovieMusicAlbum {
    var albumName: String? = null

    var singer: String? = null

    var img: String? = null

    var movieId = 0L
}
