/*
 * Gson model for one page of news: the JSON array under newsList fills data, while the paging
 * fields come from ResponsePaging.
 */
package com.sankuai.movie.newslist.model

import com.google.gson.annotations.SerializedName
import com.drarevel.ktx.scenes.paging.ResponsePaging
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple
import com.meituan.robust.ChangeQuickRedirect

class NewsSimpleList(@SerializedName("newsList")
                     override var data: List<NewsSimple>? = null) : ResponsePaging<List<NewsSimple>>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
