package com.sankuai.movie.tv

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.drarevel.events.adapter.AdapterEvents
import com.drarevel.events.adapter.model.MovieWishModel
import com.drarevel.events.bus.EventHub
import com.drarevel.ktx.scenes.coroutine.defaultCoroutineContext
import com.drarevel.ktx.scenes.recyclerview.adapter.data.itemAt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.TvPopularityBinding
import com.sankuai.movie.ktx.utils.PageChangeListener
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.tv.activity.TVPopularityActivity
import com.sankuai.movie.tv.adapter.TVPopularityPagerAdapter
import com.sankuai.movie.tv.model.TVPopularity
import com.sankuai.movie.tv.repo.TVPopularityRepoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TVPopularityHeader : RelativeLayout, LifecycleEventObserver, PageChangeListener {
    lateinit var adapter: TVPopularityPagerAdapter
    var selectedPosition: Int = 0
    lateinit var binding: TvPopularityBinding

    constructor(context: Context) : this(context, null, 0, 0) {
        val args = arrayOf<Any?>(context)
        if (PatchProxy.isSupport(
                args,
                this,
                changeQuickRedirect,
                11818059
            )
        ) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11818059)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0) {
        val args = arrayOf<Any?>(context, attrs)
        if (PatchProxy.isSupport(
                args,
                this,
                changeQuickRedirect,
                13412207
            )
        ) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13412207)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    ) {
        val args = arrayOf<Any?>(context, attrs, defStyleAttr)
        if (PatchProxy.isSupport(
                args,
                this,
                changeQuickRedirect,
                5914698
            )
        ) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5914698)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        val args = arrayOf<Any?>(context, attrs, defStyleAttr, defStyleRes)
        if (PatchProxy.isSupport(
                args,
                this,
                changeQuickRedirect,
                3337825
            )
        ) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3337825)
            return
        }
        adapter = TVPopularityPagerAdapter(context)
        binding = TvPopularityBinding.inflate(LayoutInflater.from(context), this, true)
        binding.moreView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                sendEvent("")
                view.context.startActivity(
                    Intent(
                        view.context,
                        TVPopularityActivity::class.java
                    ).putExtra("selected_index", binding.viewPager.currentItem)
                )
            }
        })
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(this)
        binding.pagerIndicator.setViewPager(binding.viewPager)
        binding.viewPager.currentItem = selectedPosition
        binding.viewPager.pageMargin = Math.ceil(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20F,
                Resources.getSystem().displayMetrics
            ).toDouble()
        ).toInt()
    }

    fun observeLifecycle(owner: LifecycleOwner?) {
        val args = arrayOf<Any?>(owner)
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3573593)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3573593)
            return
        }
        owner?.let {
            owner.lifecycleScope?.let { coroutineScope ->
                coroutineScope.launch(Dispatchers.IO + defaultCoroutineContext()) {
                    adapter.getPage(binding.viewPager.currentItem).pause()
                    awaitAll(
                        async {
                            TVPopularityRepoProvider.getRepository().loadPopularityList(5, 0)?.let {
                                adapter.getListAdapter(0)?.let { adapter ->
                                    adapter.setData(it)
                                }
                                it
                            }
                        },
                        async {
                            TVPopularityRepoProvider.getRepository().loadPopularityList(5, 1)?.let {
                                adapter.getListAdapter(1)?.let { forAdapter ->
                                    forAdapter.setData(it)
                                }
                                it
                            }
                        }
                    ).filterNotNull().let {
                        // Only show the header when both lists were loaded
                        if (it.size != 2) {
                            return@launch
                        }
                    }
                    withContext(Dispatchers.Main.immediate) {
                        setVisibility(View.VISIBLE)
                    }
                    sendEvent(
                        "",
                        ""
                    )
                    adapter.getPage(binding.viewPager.currentItem).resume()
                }
            }
        }
        owner?.lifecycle?.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val args = arrayOf<Any?>(source, event)
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6519401)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6519401)
            return
        }
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                bindWishUpdates(source, 0)
                bindWishUpdates(source, 1)
            }
            Lifecycle.Event.ON_DESTROY -> {
                adapter.getPage(0).destroy()
                adapter.getPage(1).destroy()
            }
            Lifecycle.Event.ON_PAUSE -> {
                adapter.getPage(
                    selectedPosition
                ).pause()
            }
            Lifecycle.Event.ON_RESUME -> {
                adapter.getPage(
                    selectedPosition
                ).resume()
            }
            else -> {}
        }
    }

    private fun bindWishUpdates(owner: LifecycleOwner, position: Int) {
        val args = arrayOf<Any?>(
            owner,
            position
        )
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14003680)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14003680)
            return
        }
        EventHub.get(AdapterEvents::class.java).movieWishChanged()
            .observe(owner, object : Observer<MovieWishModel> {
                override fun onChanged(model: MovieWishModel?) {
                    model?.let {
                        adapter.getListAdapter(position)?.let { pagerAdapter ->
                            if (it.movieId != -1L) {
                                for (i in 0 until pagerAdapter.dataCount()) {
                                    (itemAt(
                                        pagerAdapter,
                                        i
                                    ) as TVPopularity).let {
                                        if (it.movieId == model.movieId) {
                                            if (it.wish != model.isWish) {
                                                it.wish = model.isWish
                                                pagerAdapter.notifyItemChanged(i)
                                            }
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val args = arrayOf<Any?>(position, positionOffset, positionOffsetPixels)
        if (PatchProxy.isSupport(
                args,
                this,
                changeQuickRedirect,
                12559171
            )
        ) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12559171)
        }
    }

    override fun onPageSelected(position: Int) {
        val args = arrayOf<Any?>(position)
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14219835)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14219835)
            return
        }
        if (position != selectedPosition) {
            adapter.getPage(selectedPosition).pause()
        }
        selectedPosition = binding.viewPager.currentItem
        adapter.getPage(selectedPosition).resume()
        sendEvent(
            if (position == 0) "" else ""
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
        val args = arrayOf<Any?>(state)
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3157893)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3157893)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
