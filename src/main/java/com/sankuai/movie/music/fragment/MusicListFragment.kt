/*
 * A fragment that shows a movie's soundtrack list in a RecyclerView whose adapter is the view
 * model's pagingState. onCreate copies the movie id and name from the arguments into
 * MusicListFragmentVM and starts the first load. onViewCreated binds the refresh and state views
 * to the same view model, adds the album header and observes tags. Each tag update sets the action
 * bar title, adds a platform banner at most once per fragment instance, and, from the second
 * update on, reloads the album header. onCreate has to run before onViewCreated so that movieId is
 * already set when the header first loads.
 */
package com.sankuai.movie.music.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.meituan.movie.model.datarequest.movie.bean.TagView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.FragmentMusicListBinding
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.music.activity.MovieMusicActivity
import com.sankuai.movie.music.header.MusicHeaderHolder
import com.sankuai.movie.music.viewmodel.MusicListFragmentVM

class MusicListFragment : BaseFragment() {

    init {
        if (PatchProxy.isSupport(emptyArray<Any>(), this, changeQuickRedirect, 13279785)) {
            PatchProxy.accessDispatch(emptyArray<Any>(), this, changeQuickRedirect, 13279785)
        }
    }

    /**
     * Keeps the platform banner to a single header, even when later tags also carry a platform
     * tag.
     */
    private var platformTagShown = false

    /**
     * Created lazily from the fragment's layoutInflater; getViewBinding hands it to BaseFragment.
     */
    private val binding by ViewBindingLazy(this, { layoutInflater }, true, FragmentMusicListBinding::class.java)

    private val musicListViewModel by viewModels<MusicListFragmentVM>()

    private lateinit var headerHolder: MusicHeaderHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, 3740493)) {
            PatchProxy.accessDispatch(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                3740493
            )
            return
        }
        super.onCreate(savedInstanceState)
        // Missing arguments give movieId 0 and an empty query, and both are set before load is
        // called.
        musicListViewModel.movieId = arguments?.getLong("id", 0L) ?: 0L
        musicListViewModel.query = arguments?.getString("name", "") ?: ""
        musicListViewModel.load(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(view, savedInstanceState), this, changeQuickRedirect, 13068137)) {
            PatchProxy.accessDispatch(
                arrayOf(view, savedInstanceState),
                this,
                changeQuickRedirect,
                13068137
            )
            return
        }
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.bindState(this, musicListViewModel)
        binding.stateView.bindState(this, musicListViewModel)

        // Load-more is switched off on the refresh layout; the refresh layout and state view stay
        // bound to the view model above.
        binding.refreshLayout.setEnableLoadMore(false)

        binding.recyclerView.adapter = musicListViewModel.pagingState
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The header layout is inflated with no parent; MusicHeaderHolder looks up the
        // MovieMusicHeaderFragment inside it, and the root is added to the adapter as a header
        // view.
        val headerView = View.inflate(context, R.layout.fragment_movie_music_header, null)
        headerHolder = MusicHeaderHolder(headerView)
        musicListViewModel.pagingState.addHeaderView(headerHolder.getHeaderView())

        // Uses viewLifecycleOwner, so this fetch is cancelled when the view is destroyed.
        headerHolder.loadAlbum(viewLifecycleOwner, musicListViewModel.movieId)

        // The album was already loaded above, so only later tag changes reload it
        var firstEnter = false
        // firstEnter is local to this onViewCreated call, so after the view is recreated the first
        // tag value again only updates the title and banner. For example, the first value sets the
        // title and flips the flag, and a second value reloads the album with the same movieId and
        // then updates the title.
        musicListViewModel.tags.observe(viewLifecycleOwner, object : Observer<TagView> {
            override fun onChanged(value: TagView) {
                if (firstEnter) {
                    headerHolder.loadAlbum(viewLifecycleOwner, musicListViewModel.movieId)
                }
                onTagSelected(value)
                firstEnter = true
            }
        })
    }

    fun onTagSelected(currentTab: TagView) {
        if (PatchProxy.isSupport(arrayOf(currentTab), this, changeQuickRedirect, 3311413)) {
            PatchProxy.accessDispatch(arrayOf(currentTab), this, changeQuickRedirect, 3311413)
            return
        }
        // The title is set only when hosted by MovieMusicActivity; a null or empty tag title falls
        // back to a fixed default string.
        if (activity is MovieMusicActivity) {
            (activity as MovieMusicActivity?)?.supportActionBar?.title =
                if (currentTab.title.isNullOrEmpty()) "影视原声" else currentTab.title
        }
        // A tag with a musicPlatformTag adds a banner showing its icon as one more header view;
        // the banner is never removed or replaced by a later tag.
        if (currentTab.musicPlatformTag != null && !platformTagShown) {
            val platformBroadcastView = layoutInflater.inflate(
                R.layout.movie_soundtrack_qq_music_item, binding.recyclerView, false
            )
            imageLoader.load(
                platformBroadcastView.findViewById<ImageView>(R.id.iv_platform), currentTab.musicPlatformTag.icon
            )
            musicListViewModel.pagingState.addHeaderView(platformBroadcastView)
            platformTagShown = true
        }
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    /**
     * Returns the same view model instance the views are bound to.
     */
    override fun getViewModel(): MusicListFragmentVM {
        return musicListViewModel
    }

    companion object {

        @JvmField
        @Suppress("ObjectPropertyName")
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
