package com.sankuai.movie.tv.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.drarevel.android.net.convert.CustomJsonParser

import java.io.IOException

class RecommendMovieList(
        @JvmField
        @SerializedName("massMovieWithVideoVOList")
        var massMovieWithVideoList: List<MassMovieWithVideoList>? = null,
        @JvmField
        var url: String? = null
) : CustomJsonParser<RecommendMovieList> {

    @Throws(IOException::class)
    override fun customJsonParse(gson: Gson, root: JsonElement): RecommendMovieList {
        return gson.fromJson(root.asJsonObject.getAsJsonObject("data"), RecommendMovieList::class.java)
    }

    override fun toString(): String {
        return "RecommendMovieList(massMovieWithVideoList=$massMovieWithVideoList, url=$url)"
    }


}
