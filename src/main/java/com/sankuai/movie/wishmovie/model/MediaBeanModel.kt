/*
 * Describes one paged module response: its id, optional title, a mutable total, style, hot and
 * uncomment values, and the MediaBean items, which Gson reads from the JSON key itemList into the
 * data that overrides ResponsePaging's.
 */
package com.sankuai.movie.wishmovie.model

import com.google.gson.annotations.SerializedName
import com.drarevel.ktx.scenes.paging.ResponsePaging
import com.meituan.movie.model.datarequest.community.bean.MediaBean

class MediaBeanModel(
        // 模块Id
        val modelId: Int,
        // 模块标题
        val modelTitle: String?,
        var total: Int,
        // 风格
        val style: Int,
        val hot: Int,
        val uncomment: Int,
        // 列表
        @SerializedName("itemList")
        override var data: List<MediaBean>? = null,
) : ResponsePaging<List<MediaBean>>()
