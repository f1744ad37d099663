package com.sankuai.movie.movierelated.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.android.analyse.Analyse
import com.drarevel.android.image.service.ImageLoader
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.android.serviceloader.ServiceLoaderFacade
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.fragment.BaseBindingFragment
import com.drarevel.ktx.scenes.recyclerview.adapter.BaseBindingAdapter
import com.drarevel.ktx.scenes.recyclerview.adapter.data.submitList
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseBindingViewHolder
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.utils.MovieIntents
import com.meituan.movie.model.datarequest.guide.GuideShareBean
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieViewPlace
import com.sankuai.common.utils.ToastUtils
import com.sankuai.movie.ImageConfig
import com.sankuai.movie.account.DrarevelLoginActivity
import com.sankuai.movie.databinding.FragmentMovieViewPlaceBinding
import com.sankuai.movie.databinding.ListItemViewPlaceItemBinding
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.movierelated.viewmodel.MovieViewPlaceVM
import com.sankuai.movie.share.member.MemberShareHelper
import com.sankuai.movie.R

class MovieViewPlaceFragment : BaseBindingFragment() {

    override val binding: FragmentMovieViewPlaceBinding by ViewBindingLazy(this, { layoutInflater }, true, FragmentMovieViewPlaceBinding::class.java)
    private var adapter: MovieViewPlaceAdapter? = null
    override val viewModel: MovieViewPlaceVM by viewModels()
    private lateinit var addUgcHeader: LinearLayout
    private var isOpen = false
    private var viewPlaceShare: MemberShareHelper? = null
    private var moviename: String? = ""
    private var addUgcUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            viewModel.movieid = requireArguments().getLong("movieId", 0L)
            isOpen = requireArguments().getBoolean("isOpen", false)
            addUgcUrl = requireArguments().getString("url")
            moviename = requireArguments().getString("movie_name")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        generateAddViewPlace()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {

            if (viewPlaceShare == null) {
                viewPlaceShare = MemberShareHelper(
                        activity,
                        GuideShareBean().apply {
                            id = viewModel.movieid.toString()
                            shareTitle = moviename
                            shareContent = this@MovieViewPlaceFragment.shareContent
                            shareImage = viewModel.shareImage
                        }
                )
            } else {
                viewPlaceShare!!.updateShareImage(viewModel.shareImage)
            }
            viewPlaceShare!!.share()
            Analyse.sendEvent("")

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share_actions, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private var shareContent: String = ""
    private fun generateShareContent(shareContent: String) {
        if (!TextUtils.isEmpty(shareContent) && isOpen) {
            addUgcHeader.findViewById<View>(R.id.content).visibility = View.VISIBLE
            (addUgcHeader.findViewById<View>(R.id.content) as TextView).text = shareContent
        } else {
            addUgcHeader.findViewById<View>(R.id.content).visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.bindState(this, viewModel)
        binding.stateView.bindState(this, viewModel)
        binding.refreshLayout.isEnableLoadMore = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = MovieViewPlaceAdapter(requireActivity(), ServiceLoaderFacade.load(requireActivity().applicationContext, ImageLoader::class.java))
        viewModel.itemsEntity.observe(viewLifecycleOwner) { itemsEntities: List<MovieViewPlace.ItemsEntity>? ->
            adapter?.submitList(itemsEntities)
        }
        viewModel.shareContent.observe(viewLifecycleOwner) {
            generateShareContent(it)
            shareContent = it
        }
        binding.recyclerView.setBackgroundColor(Color.WHITE)
        binding.recyclerView.adapter = adapter
        viewModel.load(this, true)
        viewModel.loadHeader(accountService.token)
        adapter?.bindHeaderView(addUgcHeader)
        setHasOptionsMenu(true)
    }


    // Header above the list; the entry for adding a location is only shown when isOpen is set
    private fun generateAddViewPlace() {
        addUgcHeader = layoutInflater.inflate(R.layout.movie_related_ugc_layout, null, false) as LinearLayout
        val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        addUgcHeader.setLayoutParams(lp)
        if (!isOpen) {
            addUgcHeader.findViewById<View>(R.id.ugc_text).visibility = View.GONE
            addUgcHeader.findViewById<View>(R.id.ugc_divider).visibility = View.GONE
        } else {
            addUgcHeader.findViewById<View>(R.id.ugc_divider).visibility = View.VISIBLE
            (addUgcHeader.findViewById<View>(R.id.ugc_text) as TextView).text = resources.getString(R.string.add_lanscape_place)
            addUgcHeader.findViewById<View>(R.id.ugc_text).setOnClickListener {
                if (accountService.isLoggedIn) {
                    if (!TextUtils.isEmpty(addUgcUrl)) {
                        MovieIntents.startIntentWithCallback(requireContext(), MovieIntents.resolveIntent(addUgcUrl), null)
                    }
                } else {
                    ToastUtils.show(requireContext(), resources.getString(R.string.need_login_for_lanscape_place))
                    (activity)?.startActivityForResult(Intent(activity, DrarevelLoginActivity::class.java), 100)
                }
            }
        }
    }

    companion object

    class MovieViewPlaceAdapter(val context: Activity, val loader: ImageLoader) : BaseBindingAdapter<MovieViewPlace.ItemsEntity, ListItemViewPlaceItemBinding>() {

        override fun onCreateView(dataViewType: Int) = R.layout.list_item_view_place_item

        override fun onBindDataViewHolder(holder: BaseBindingViewHolder<ListItemViewPlaceItemBinding>, binding: ListItemViewPlaceItemBinding, dataPosition: Int, item: MovieViewPlace.ItemsEntity, payloads: MutableList<Any>) {
            if (!TextUtils.isEmpty(item.title)) {
                binding.textShootPlace.visibility = View.VISIBLE
                binding.textShootPlace.text = String.format(context.resources.getString(R.string.shoot_place), item.title)
            } else {
                binding.textShootPlace.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(item.desc)) {
                binding.textScene.visibility = View.VISIBLE
                binding.textScene.text = String.format(context.resources.getString(R.string.drama_place), item.desc)
            } else {
                binding.textScene.visibility = View.GONE
            }
            loader.loadWithPlaceHolder(binding.lanscapePic, ImageUrlUtils.getResizedUrl(item.img,
                    *ImageConfig.VIEW_PLACE_SIZE),
                    R.drawable.list_item_viewplace_imagehodler)
        }

    }
}
