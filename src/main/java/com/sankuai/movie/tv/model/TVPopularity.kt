package com.sankuai.movie.tv.model

import java.io.Serializable

class TVPopularity: Serializable,Comparable<TVPopularity?>{

    @JvmField
    var jumpUrl: String? = null
    @JvmField
    var movieName: String? = null
    @JvmField
    var movieImg: String? = null
    @JvmField
    var rank:Int=0
    @JvmField
    var hotValue:Double=0.0
    @Transient
    @JvmField
    var isAnimated=false
    @Transient
    @JvmField
    var hasCalculateDiff=false
    @JvmField
    var hotDiff:Double=0.0
    @JvmField
    var movieId:Long=0
    @JvmField
    var wish:Boolean=false

    override fun compareTo(other: TVPopularity?): Int {
        return rank-(other?.rank?:0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other != null && javaClass == other.javaClass) {
            val popularity = other as TVPopularity
            return if (hotValue != popularity.hotValue) {
                false
            } else if (jumpUrl != popularity.jumpUrl) {
                false
            } else if (movieId != popularity.movieId) {
                false
            } else if (movieImg != popularity.movieImg) {
                false
            } else if (movieName != popularity.movieName) {
                false
            } else if (rank != popularity.rank) {
                false
            } else if (wish != popularity.wish) {
                false
            } else {
                hotDiff == popularity.hotDiff
            }
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        var result = hotValue.hashCode()
        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
        result = 31 * result + movieId.hashCode()
        result = 31 * result + (movieImg?.hashCode() ?: 0)
        result = 31 * result + (movieName?.hashCode() ?: 0)
        result = 31 * result + rank
        result = 31 * result + wish.hashCode()
        return 31 * result + hotDiff.hashCode()
    }

    companion object {
        const val SHOW_TYPE_TV = 0
        const val SHOW_TYPE_VARIETY = 1
    }

}
