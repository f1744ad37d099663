/*
 * Mutable holder for one company's detail record. Every field has a default, so an instance can be
 * built empty and filled field by field, and text and list fields stay null when absent.
 * CompanyDetailVM treats an id of 0 or below as no usable record.
 */
package com.sankuai.movie.movie.related.company.detail

import com.drarevel.android.common.model.Actor
import com.drarevel.android.common.model.Movie
import com.meituan.robust.ChangeQuickRedirect

class CompanyDetailInfo(
    var id: Long = 0L,
    var name: String? = null,
    var enm: String? = null,
    var logo: String? = null,
    var shortIntro: String? = null,
    var intro: String? = null,
    var summary: String? = null,
    var history: String? = null,
    var dynamic: String? = null,
    var parentCmpList: List<CompanySimple>? = null,
    var childCmpList: List<CompanySimple>? = null,
    var relatedCelebrities: List<Actor>? = null,
    var relatedMovies: List<Movie>? = null,
    var nature: String? = null,
    var turnover: String? = null,
    var scope: String? = null
) {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Minimal reference type for the entries in the parent and child company lists.
     */
    class CompanySimple(
        var id: Long = 0L,
        var name: String? = null,
        var enm: String? = null
    ) {
        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
