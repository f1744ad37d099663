package com.sankuai.movie.music.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.recyclerview.adapter.header.HeaderSupport
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.meituan.movie.model.datarequest.movie.bean.TagView
import com.sankuai.movie.R
import com.sankuai.movie.databinding.FragmentMusicListBinding
import com.sankuai.movie.ktx.base.BaseFragmentKt
import com.sankuai.movie.ktx.utils.getImageLoader
import com.sankuai.movie.music.activity.MovieMusicActivity
import com.sankuai.movie.music.view.MusicListHeaderView
import com.sankuai.movie.music.viewmodel.MusicListFragmentVM

class MovieMusicFragment : BaseFragmentKt() {

    override val viewModel: MusicListFragmentVM by viewModels()

    override val binding: FragmentMusicListBinding by ViewBindingLazy(this, { layoutInflater }, true, FragmentMusicListBinding::class.java)

    private lateinit var musicListHeader: MusicListHeaderView

    private var isAddMusic = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.movieId = arguments?.getLong("", 0) ?: 0L
        viewModel.movieName = arguments?.getString("name", "") ?: ""
        viewModel.load(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.bindState(this, viewModel)
        binding.stateView.bindState(this, viewModel)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerView.adapter = viewModel.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        musicListHeader = MusicListHeaderView(
                View.inflate(
                        context,
                        R.layout.fragment_movie_music_header,
                        null
                )
        )
        (viewModel.adapter as HeaderSupport).headerAdapter(musicListHeader.getHeaderView())
        musicListHeader.loadData(viewLifecycleOwner, viewModel.movieId)
        // The header is loaded above; it is only reloaded on later data updates.
        var mark = false
        viewModel.onLoadDataListener.observe(viewLifecycleOwner, Observer {
            if (mark) musicListHeader.loadData(viewLifecycleOwner, viewModel.movieId)
            formatData(it)
            mark = true
        })
    }

    fun formatData(tagView: TagView) {
        (activity as? MovieMusicActivity)?.supportActionBar?.title = tagView.title.orEmpty().ifEmpty { "" }
        if (tagView.musicPlatformTag != null && !isAddMusic) {
            val view = layoutInflater.inflate(R.layout.movie_soundtrack_qq_music_item, binding.recyclerView, false)
            view.findViewById<ImageView>(R.id.iv_platform).apply {
                getImageLoader()
                        .load(this, tagView.musicPlatformTag.icon)
            }
            (viewModel.adapter as HeaderSupport).headerAdapter(view)
            isAddMusic = true
        }

    }
}
