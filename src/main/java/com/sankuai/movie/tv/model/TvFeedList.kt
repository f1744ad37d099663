package com.sankuai.movie.tv.model

import com.google.gson.annotations.SerializedName
import com.drarevel.ktx.scenes.paging.ResponsePaging
import com.drarevel.rest.model.community.Feed

open class TvFeedList(
        @SerializedName("feeds")
        override var data: List<Feed>? = null
): ResponsePaging<List<Feed>?>()
