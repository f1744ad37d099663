/*
 * Holds company detail data: text fields, related movies and celebrities, and parent and child
 * company lists made of CompanySimple entries. Every field is a public JvmField property
 * defaulting to null or 0, so any value left unset stays null and callers must check for it before
 * use.
 */
package com.sankuai.movie.company.model

import com.drarevel.android.common.model.Actor
import com.drarevel.android.common.model.Movie
import com.meituan.robust.ChangeQuickRedirect

class CompanyDetailInfo {
    @JvmField var shortIntro: String? = null
    @JvmField var turnover: String? = null
    @JvmField var id: Long = 0
    @JvmField var relatedMovies: List<Movie>? = null
    @JvmField var relatedCelebrities: List<Actor>? = null
    @JvmField var enm: String? = null
    @JvmField var logo: String? = null
    @JvmField var dynamic: String? = null
    @JvmField var parentCmpList: List<CompanySimple>? = null
    @JvmField var summary: String? = null
    @JvmField var name: String? = null
    @JvmField var history: String? = null
    @JvmField var childCmpList: List<CompanySimple>? = null
    @JvmField var nature: String? = null
    @JvmField var scope: String? = null
    @JvmField var intro: String? = null

    /**
     * A minimal company reference used in parentCmpList and childCmpList, holding only the id and
     * two names.
     */
    class CompanySimple {
        @JvmField var enm: String? = null
        @JvmField var id: Long = 0
        @JvmField var name: String? = null

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
