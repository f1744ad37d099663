package com.sankuai.movie.tv.model

class MovieSimpleCardList(
        @JvmField
        var id: Int? = 0,
        @JvmField
        var name: String? = null,
        @JvmField
        var img: String? = null,
        @JvmField
        var score: Double? = 0.0
) {

    override fun toString(): String {
        return "MovieSimpleCardList(id=$id, name=$name, img=$img, score=$score)"
    }
}
