package com.sankuai.movie.tv.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.fragment.newFragment
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.sankuai.common.actionbar.CustomActionBarListener
import com.sankuai.common.utils.MovieUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.TvPopularityBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.utils.logClick
import com.sankuai.movie.ktx.utils.showDialog
import com.sankuai.movie.tv.fragment.TvPopularityContentFragment
import com.sankuai.movie.tv.fragment.TvPopularityFragment

class TVPopularityActivity: BaseActivityKt() ,CustomActionBarListener{

    private val binding by ViewBindingLazy<TvPopularityBinding>(this, { layoutInflater }, true, TvPopularityBinding::class.java)

    private val viewModel: EmptyViewModel by viewModels()

    override fun getViewBinding() = binding

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getPageName() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = MovieUtils.showCustomActionbar(this, this, supportActionBar, getString(R.string.tv_popularity_title), null)
        actionBar.setup()
        actionBar.setDividerVisibity(View.GONE)
        actionBar.setIconResource(R.drawable.tv_popularity_desc)
        // Host the content fragment, forwarding the launch extras as its arguments
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_layout, TvPopularityContentFragment::class.java.newFragment(args = intent.extras))
            .commitAllowingStateLoss()
    }

    override fun onBackButtonClick() {
        onBackPressed()
    }

    override fun showPopularityFragment() {
        logClick("")
        supportFragmentManager.showDialog(TvPopularityFragment())
    }

}
