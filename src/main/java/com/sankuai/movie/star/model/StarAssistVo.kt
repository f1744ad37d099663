/*
 * Gson fills the paged data property from the response's assistList array; the no-argument
 * constructor leaves it null.
 */
package com.sankuai.movie.star.model

import com.google.gson.annotations.SerializedName
import com.drarevel.ktx.scenes.paging.ResponsePaging
import com.drarevel.rest.model.actor.AssistInfo

class StarAssistVo(@SerializedName("assistList")
                   override var data: List<AssistInfo>?) : ResponsePaging<List<AssistInfo>>() {
    constructor() : this(null)
}
