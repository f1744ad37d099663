/*
 * Response model for the grouped actor-feature endpoint, holding one nullable list of
 * ActorRelatedItem per section. ActorDataTitleContentGroupView chooses which lists to show from
 * the request tag ("life", "effect" or "yearbook"), not from type. It skips any list that is null
 * or empty. Serializable lets a group be passed as a whole.
 */
package com.sankuai.movie.actorinfo.model

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

class ActorRelatedGroup : Serializable {
    /**
     * Defaults to 0, which equals TYPE_LIFE, when the field is never set.
     */
    @JvmField
    var type = 0
    @JvmField
    var familyItems: List<ActorRelatedItem>? = null
    @JvmField
    var experienceItems: List<ActorRelatedItem>? = null
    @JvmField
    var feelingItems: List<ActorRelatedItem>? = null
    @JvmField
    var charityItems: List<ActorRelatedItem>? = null
    @JvmField
    var businessItems: List<ActorRelatedItem>? = null
    @JvmField
    var endorsementItems: List<ActorRelatedItem>? = null
    @JvmField
    var societyItems: List<ActorRelatedItem>? = null
    @JvmField
    var prestigeItems: List<ActorRelatedItem>? = null
    @JvmField
    var movieItems: List<ActorRelatedItem>? = null
    @JvmField
    var showItems: List<ActorRelatedItem>? = null
    @JvmField
    var musicItems: List<ActorRelatedItem>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val TYPE_LIFE = 0
        const val TYPE_EFFECT = 1
        const val TYPE_YEARBOOK = 2
    }
}
