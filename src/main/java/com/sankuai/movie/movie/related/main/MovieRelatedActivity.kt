/*
 * Hosts one of several movie-related pages, chosen by the "name" query parameter of the launching
 * URI. onCreate reads name, id and title from the intent data and stores the id in the companion.
 * It then collects bundleFlow from the view model and, for each bundle, adds the fragment class
 * matching name into content_layout with that bundle as its arguments, unless a fragment is
 * already there. getPageName maps the same name values to fixed page-name strings. movieId lives
 * in the companion, so every instance shares it and it keeps the last value written.
 */
package com.sankuai.movie.movie.related.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ActivityEmptyBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.utils.launchIn
import com.sankuai.movie.movie.moviedetail.highlights.ClassicTagFragment
import com.sankuai.movie.movie.moviedetail.highlights.HighlightTagFragment
import com.sankuai.movie.movie.related.company.list.RelatedCompanyListFragment
import com.sankuai.movie.movie.related.parentguide.ParentGuideFragment
import com.sankuai.movie.movierelated.technicals.MovieTechnicalsFragment
import com.sankuai.movie.movierelated.technicals.MovieViewPlaceFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Description：电影相关主页
 */
class MovieRelatedActivity : BaseActivityKt() {

    companion object Companion {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * This is companion-level, so it is readable without an instance and each onCreate
         * overwrites it for all instances.
         */
        var movieId: Long = 0

    }

    /**
     * This drives both the fragment choice in onCreate and the string in getPageName, and it is
     * null when the URI has no "name" parameter.
     */
    private var name: String? = null

    private val viewModelLazy = viewModels<MovieRelatedVM>()

    private val bindingLazy = ViewBindingLazy(this, { layoutInflater }, true, ActivityEmptyBinding::class.java)

    private val binding: ActivityEmptyBinding
        get() = if (PatchProxy.isSupport(
            arrayOf(), this,
            changeQuickRedirect, 109233)
        ) {
            PatchProxy.accessDispatch(arrayOf(), this,
              changeQuickRedirect, 109233) as ActivityEmptyBinding
        } else {
            bindingLazy.value
        }

    private val movieRelatedVM: MovieRelatedVM
        get() = if (PatchProxy.isSupport(
            arrayOf(), this,
            changeQuickRedirect, 2174702)
        ) {
            PatchProxy.accessDispatch(arrayOf(), this,
              changeQuickRedirect, 2174702) as MovieRelatedVM
        } else {
            viewModelLazy.value
        }

    override fun getViewBinding(): ViewBinding = binding

    override fun getViewModel(): BaseViewModel = movieRelatedVM

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports support, the call is handed to accessDispatch and the whole
        // body, including super.onCreate, is skipped.
        if (PatchProxy.isSupport(
          arrayOf(savedInstanceState), this,
          changeQuickRedirect, 13132640)
        ) {
            PatchProxy.accessDispatch(
              arrayOf(savedInstanceState), this,
              changeQuickRedirect, 13132640)
            return
        }
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.hex_ffffff)
        name = intent.data?.getQueryParameter("name")
        // A missing or non-numeric id gives 0.
        movieId = intent.data?.getQueryParameter("id")?.toLongOrNull() ?: 0
        // When "movie_title" is absent, setTitle receives null.
        supportActionBar?.setTitle(intent.data?.getQueryParameter("movie_title"))
        // flowOn(Dispatchers.Main.immediate) applies to the operators above it, so bundleFlow and
        // the fragment transaction in onEach run on the main thread even though collection is
        // launched with Dispatchers.IO.
        movieRelatedVM.bundleFlow(intent)
            .onEach { bundle ->
                // On recreation the fragment manager restores the fragment itself.
                if (supportFragmentManager.findFragmentById(R.id.content_layout) != null) return@onEach
                val transaction = supportFragmentManager.beginTransaction()
                // For example, name "relatedCompanies" selects RelatedCompanyListFragment. Any
                // other value, including null, throws NullPointerException inside onEach, which
                // ends the collection with that exception.
                val fragment: Class<out Fragment> = when (name) {
                    "technicals" -> MovieTechnicalsFragment::class.java
                    "shootingLocs" -> MovieViewPlaceFragment::class.java
                    "highlights" -> HighlightTagFragment::class.java
                    "dialogues" -> ClassicTagFragment::class.java
                    "parentguidances" -> ParentGuideFragment::class.java
                    "relatedCompanies" -> RelatedCompanyListFragment::class.java
                    else -> throw NullPointerException("$name 类型不支持创建Fragment!")
                }
                // The fragment is built from its class with the bundle as arguments, and
                // commitAllowingStateLoss lets the commit proceed after state has been saved, at
                // the risk of it being lost.
                transaction.add(R.id.content_layout, fragment, bundle).commitAllowingStateLoss()
            }
            .flowOn(Dispatchers.Main.immediate)
            .launchIn(lifecycleScope, Dispatchers.IO)
    }

    override fun getPageName(): String {
        // When PatchProxy reports support, the string comes from accessDispatch instead of the
        // mapping below.
        if (PatchProxy.isSupport(
            arrayOf(), this,
            changeQuickRedirect, 12056666)
        ) {
            return PatchProxy.accessDispatch(arrayOf(), this,
              changeQuickRedirect, 12056666) as String
        }
        // The keys match those in onCreate; an unknown or null name gives the empty string.
        return when (name) {
            "technicals" -> "c_movie_n4lno3mf"
            "shootingLocs" -> "c_utbpyafp"
            "highlights" -> "c_pa9r5h9c"
            "dialogues" -> "c_xsfuy0s6"
            "parentguidances" -> "c_movie_d5w4ibe0"
            "relatedCompanies" -> "c_movie_ek3mucuf"
            else -> ""
        }
    }

}
