/*
 * Shows a movie's filming locations in a pull-to-refresh list, topped by a header that can show
 * the shooting city and an entry for adding a location. onCreate copies the arguments into the
 * view model and the fragment's fields. onCreateView then builds the header before the base class
 * inflates the binding. onViewCreated wires the adapter, observes the view model's item and city
 * LiveData, starts both loads and attaches the header. The city string also becomes the share text
 * for the share menu item, which keeps one GuideShareBuilder across taps.
 */
package com.sankuai.movie.movierelated.technicals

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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.android.analyse.Analyse
import com.drarevel.android.image.service.ImageLoader
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.android.serviceloader.ServiceLoaderFacade
import com.drarevel.ktx.scenes.base.BaseBindingFragment
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.utils.MovieIntents
import com.meituan.movie.model.datarequest.guide.GuideShareBean
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieViewPlace
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.movie.R
import com.sankuai.movie.account.DrarevelLoginActivity
import com.sankuai.movie.databinding.ListItemViewPlaceItemBinding
import com.sankuai.movie.databinding.FragmentMovieViewPlaceBinding
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.movierelated.viewmodel.MovieViewPlaceVM
import com.sankuai.movie.share.builder.GuideShareBuilder

class MovieViewPlaceFragment : BaseBindingFragment() {
    private lateinit var ugcHeader: LinearLayout
    /**
     * Gates both the add-location link and the city text. It must be set in onCreate, because
     * initUgcHeader reads it during onCreateView. It stays false when no arguments are given.
     */
    private var isOpen: Boolean = false
    private var url: String? = ""
    private var movieName: String? = ""
    private var shareHelper: GuideShareBuilder? = null
    /**
     * Filled from cityLiveData, so it is still empty if sharing happens before the city arrives.
     */
    private var shareContent = ""
    private var adapter: ViewPlaceAdapter? = null

    val binding: FragmentMovieViewPlaceBinding by ViewBindingLazy(this, { layoutInflater }, true, FragmentMovieViewPlaceBinding::class.java)

    private val viewModelLazy = viewModels<MovieViewPlaceVM>()

    override fun getViewModel() = viewModelLazy.value

    override fun getViewBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getLong yields 0 when the key is absent, so a missing id loads with movie id
            // 0.
            getViewModel().movieId = it.getLong(KEY_MOVIE_ID)
            isOpen = it.getBoolean(KEY_IS_OPEN)
            url = it.getString(KEY_URL)
            movieName = it.getString(KEY_MOVIE_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ugcHeader is lateinit and is used later by onViewCreated and setUgcText, so it has to
        // exist before the base view is created and before any observer fires.
        initUgcHeader()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_share) {
            // The first tap builds the builder with the current title, content and image. Later
            // taps only refresh the image, so a shareContent that changes after the first share is
            // not passed on.
            if (shareHelper == null) {
                shareHelper = GuideShareBuilder(activity, GuideShareBean().apply {
                    this.id = getViewModel().movieId.toString()
                    this.shareTitle = movieName
                    this.shareContent = this@MovieViewPlaceFragment.shareContent
                    this.shareImage = getViewModel().imgUrl
                })
            } else {
                shareHelper!!.updateShareImage(getViewModel().imgUrl)
            }
            shareHelper!!.show()
            // Returning true marks the share item as handled; other items fall through to the base
            // class.
            Analyse.sendEvent("b_1ynhbq6e")
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.share_actions, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    private fun setUgcText(shootCity: String) {
        // Nullable, so the safe calls below do nothing if the header layout has no such view.
        val ugcTextView: TextView? = ugcHeader.findViewById(R.id.content)
        // The city shows only when it is non-empty and isOpen is set. For example, a city of
        // "Shanghai" with isOpen false stays hidden, and so does an empty city with isOpen true.
        if (!shootCity.isNullOrEmpty() && isOpen) {
            ugcTextView?.visibility = View.VISIBLE
            ugcTextView?.text = shootCity
        } else {
            ugcTextView?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.bindState(this, getViewModel())
        binding.stateView.bindState(this, getViewModel())
        // Paging is off, so the whole list comes from the single load started below.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ViewPlaceAdapter(requireActivity(), ServiceLoaderFacade.load(requireActivity().applicationContext, ImageLoader::class.java) as ImageLoader)
        getViewModel().itemsLiveData.observe(viewLifecycleOwner, Observer {
            adapter?.setData(it)
        })
        getViewModel().cityLiveData.observe(viewLifecycleOwner, Observer {
            setUgcText(it)
            shareContent = it
        })
        binding.recyclerView.setBackgroundColor(Color.WHITE)
        binding.recyclerView.adapter = adapter
        // Both requests start only after the adapter and both observers are in place.
        getViewModel().load(this, true)
        getViewModel().loadShootingCity()
        // The header is added to the adapter after the adapter is attached to the RecyclerView,
        // and it sits above the location items.
        adapter?.addHeaderView(ugcHeader)
        setHasOptionsMenu(true)
    }

    private fun initUgcHeader() {
        // Inflating with a null parent leaves no layout params, so full-width RecyclerView params
        // are set explicitly on the next lines.
        ugcHeader = layoutInflater.inflate(R.layout.movie_related_ugc_layout, null, false) as LinearLayout
        val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        ugcHeader.layoutParams = layoutParams
        if (!isOpen) {
            ugcHeader.findViewById<View>(R.id.ugc_text)!!.visibility = View.GONE
            ugcHeader.findViewById<View>(R.id.ugc_divider)!!.visibility = View.GONE
        } else {
            ugcHeader.findViewById<View>(R.id.ugc_divider)!!.visibility = View.VISIBLE
            (ugcHeader.findViewById<View>(R.id.ugc_text) as TextView).text = resources.getString(R.string.add_lanscape_place)
            ugcHeader.findViewById<View>(R.id.ugc_text)!!.setOnClickListener {
                // A logged-in user with a non-empty url opens it as a web page, and an empty url
                // does nothing. Otherwise a snackbar explains the need to log in, and the host
                // activity starts the login screen with request code 100, so the result goes to
                // the activity rather than to this fragment.
                if (accountService.isLoggedIn) {
                    if (!TextUtils.isEmpty(url)) {
                        MovieIntents.startIntentWithCallback(requireContext(), MovieIntents.openWebUrl(url), null)
                    }
                } else {
                    SnackbarUtils.show(requireContext(), resources.getString(R.string.need_login_for_lanscape_place))
                    activity?.startActivityForResult(Intent(activity, DrarevelLoginActivity::class.java), 100)
                }
            }
        }
    }

    /**
     * Binds each MovieViewPlace item to a row showing its place, its scene and a resized image,
     * using the host activity's resources for the format strings.
     */
    class ViewPlaceAdapter(private val activity: Activity, private val imageLoader: ImageLoader) : DataBindingAdapter<MovieViewPlace.ItemsEntity, ListItemViewPlaceItemBinding>() {
        /**
         * Returns the item layout for every position, whatever i is.
         */
        override fun isHeaderViewType(i: Int): Int {
            return R.layout.list_item_view_place_item
        }

        override fun bindItem(holder: BindingViewHolder<ListItemViewPlaceItemBinding>, binding: ListItemViewPlaceItemBinding, position: Int, item: MovieViewPlace.ItemsEntity?, payloads: List<Any>) {
            val entity = item!!
            if (!TextUtils.isEmpty(entity.title)) {
                binding.textShootPlace.visibility = View.VISIBLE
                val shootPlace = activity.resources.getString(R.string.shoot_place)
                // The shoot_place format string receives the title; an empty or null title hides
                // the row's place text instead.
                binding.textShootPlace.text = String.format(shootPlace, entity.title)
            } else {
                binding.textShootPlace.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(entity.desc)) {
                binding.textScene.visibility = View.VISIBLE
                val dramaString = activity.resources.getString(R.string.drama_place)
                // The scene line follows the same rule as the place line, using desc and the
                // drama_place format.
                binding.textScene.text = String.format(dramaString, entity.desc)
            } else {
                binding.textScene.visibility = View.GONE
            }

            // Requests the image resized by ImageUrlUtils with 345 as the size argument, showing
            // the placeholder drawable until it loads.
            imageLoader.loadWithPlaceHolder(binding.lanscapePic, ImageUrlUtils.getResizedUrl(entity.img, 345), R.drawable.list_item_viewplace_imagehodler)
        }
    }

    /**
     * Argument keys that callers must use when building this fragment's arguments bundle.
     */
    companion object {
        const val KEY_MOVIE_ID = "movieId"
        const val KEY_IS_OPEN = "isOpen"
        const val KEY_URL = "url"
        const val KEY_MOVIE_NAME = "movie_name"
    }
}
