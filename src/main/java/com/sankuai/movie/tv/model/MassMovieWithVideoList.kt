package com.sankuai.movie.tv.model

import com.google.gson.annotations.SerializedName

class MassMovieWithVideoList(
        @JvmField
        var title: String? = null,
        @JvmField
        var subTitle: String? = null,
        @JvmField
        var movieCount: Int? = 0,
        @JvmField
        var movieListId: String? = null,
        @JvmField
        var firstMovieBackgroundColor: String? = null,
        @JvmField
        @SerializedName("movieSimpleCardVOList")
        var movieSimpleCardList: List<MovieSimpleCardList>? = null,
        @JvmField
        var url: String? = null
) {

    override fun toString(): String {
        return "MassMovieWithVideoList(title=$title, subTitle=$subTitle, movieCount=$movieCount, movieListId=$movieListId, firstMovieBackgroundColor=$firstMovieBackgroundColor, movieSimpleCardList=$movieSimpleCardList, url=$url)"
    }
}
