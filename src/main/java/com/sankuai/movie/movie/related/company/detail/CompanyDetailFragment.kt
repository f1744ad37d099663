/*
 * Shows a company's detail page. onCreate reads a company id from the arguments and passes it to
 * CompanyDetailVM. Each company info emission then fills a header, a collapsible info block, a
 * summary/history row and two horizontal lists of related movies and celebrities. The view model's
 * state also drives the refresh layout, the state layout and the action bar alpha through
 * ActionBarScrollHelper. Sections with empty data are hidden, and analytics events are sent when
 * sections bind and when items are clicked.
 */
package com.sankuai.movie.movie.related.company.detail

import com.drarevel.ktx.scenes.stateview.StatefulView
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarevel.android.common.model.Actor
import com.drarevel.android.common.model.Movie
import com.drarevel.android.common.view.EllipsisTextView
import com.drarevel.android.common.view.IcsLinearLayout
import com.drarevel.android.image.service.BitmapCallback
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.StateLayout
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.observeLifecycleIfAbsent
import com.drarevel.utils.DimensionUtils
import com.drarevel.utils.MovieIntents
import com.sankuai.common.utils.ActionBarScrollHelper
import com.sankuai.movie.R
import com.sankuai.movie.community.images.pickimages.PickImageUtils
import com.sankuai.movie.company.CompanyWorksActivity
import com.sankuai.movie.databinding.FragmentCompanyDetailContainerBinding
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.sendEvent
import com.scwang.smart.refresh.header.MaterialHeader

/**
 * The fragment registers itself on the host activity's lifecycle, not its own, so that
 * onActivityCreatedTmp fires on the activity's ON_CREATE.
 */
class CompanyDetailFragment : BaseFragment(), LifecycleObserver {

    /**
     * Backs the `binding` delegate at the end of the class. It is first read in onAttach, through
     * the ActionBarScrollHelper setup, which is earlier than onViewCreated.
     */
    private val bindingLazy = ViewBindingLazy<FragmentCompanyDetailContainerBinding>(this, { layoutInflater }, true, FragmentCompanyDetailContainerBinding::class.java)

    /**
     * Scoped to this fragment. getViewModel and companyDetailViewModel return this same instance.
     */
    private val viewModelLazy = viewModels<CompanyDetailVM>()

    val companyDetailViewModel: CompanyDetailVM
        get() = viewModelLazy.value

    /**
     * Assigned in onAttach. The state observer and onActivityCreatedTmp both use it, and both run
     * after onAttach.
     */
    private lateinit var immersionHelper: ActionBarScrollHelper

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun getViewModel(): BaseViewModel {
        return viewModelLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key is "company_Id" with a capital I, the same key addChips writes for nested
        // company pages. If there are no arguments or no such key, the id falls back to 0.
        viewModelLazy.value.setCompanyId(arguments?.getLong("company_Id", 0) ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The alpha is 1 only for EMPTY and ERROR and 0 for every other state. For example, if a
        // refresh moves from ERROR back to loading, the alpha returns to 0.
        viewModelLazy.value.state.observe(viewLifecycleOwner, Observer {
            if (it != StatefulView.ViewState.EMPTY && it != StatefulView.ViewState.ERROR) {
                immersionHelper.setAlpha(0f)
            } else {
                immersionHelper.setAlpha(1f)
            }
        })
        viewModelLazy.value.observeLifecycleIfAbsent(this)

        val refreshLayout = binding.refreshLayout
        refreshLayout.bindState(this, viewModelLazy.value)
        // The page loads as a single request, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.headerStyle = 1
        // The header color is only set while a context is available. The cast assumes the refresh
        // header is a MaterialHeader.
        context?.let {
            (refreshLayout.refreshHeader as MaterialHeader).setColorSchemeColors(ContextCompat.getColor(it, R.color.hex_f34d41))
        }

        val stateLayout = binding.stateLayout
        stateLayout.bindState(this, viewModelLazy.value)
        stateLayout.emptyView.showMessage(getString(R.string.txt_page_empty))
        ContextCompat.getDrawable(ApplicationProvider.getApplication(), R.drawable.ic_page_empty)?.let {
            stateLayout.emptyView.showImage(it)
        }

        val info = binding.fragmentCompanyDetailInfo
        // Both lists scroll horizontally.
        info.rcMovies.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        info.rcCelebritis.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        info.tvCmpAllWorks.setOnClickListener {
            sendEvent("b_movie_7y8wy5wn_mc", "click", "c_ev09c2t") {
                it["id"] = viewModelLazy.value.getCompanyId()
            }
            val intent = Intent(activity, CompanyWorksActivity::class.java)
            // CompanyWorksActivity receives the id under "company_id" (lowercase d), which is a
            // different key from the one this fragment reads.
            intent.putExtra("company_id", viewModelLazy.value.getCompanyId())
            startActivity(intent)
        }
        // On an ellipsis click, the single shared LayoutTransition gets CHANGING enabled and is
        // attached to the intro view, so its height change animates. The listener detaches both
        // itself and the transition once nothing is running, so later layout changes of the intro
        // are not animated.
        info.tvCmpIntro.setOnClick(object : EllipsisTextView.OnEllipsisClickListener {
            override fun onClick(v: View?) {
                val layoutTransition = layoutTransition
                layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
                info.tvCmpIntro.layoutTransition = layoutTransition
                layoutTransition.addTransitionListener(object : LayoutTransition.TransitionListener {
                    override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {}

                    override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
                        if (!layoutTransition.isRunning) {
                            layoutTransition.removeTransitionListener(this)
                            info.tvCmpIntro.layoutTransition = null
                        }
                    }

                })
            }
        })

        // Every emission rebinds every section. That is why the helpers below set visibility in
        // both directions and clear old chips before adding new ones.
        viewModelLazy.value.getCompanyInfo().observe(viewLifecycleOwner, Observer {
            setActionBarTitles(it.name, it.enm)
            bindHeader(it)
            loadLogo(it.logo)
            bindExpandableInfo(it)
            bindSummaryHistory(it.summary, it.history)
            bindRelatedMovies(it.relatedMovies)
            bindRelatedCelebrities(it.relatedCelebrities)
        })
    }

    /**
     * This runs when the host activity reaches ON_CREATE, or at once when added after that point,
     * because a new lifecycle observer is brought up to the current state. It then unregisters
     * itself, so it runs once per attach.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onActivityCreatedTmp() {
        activity?.lifecycle?.removeObserver(this)
        immersionHelper.setAlpha(0f)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is cast to Activity. Reading the header view here forces the binding to be
        // created during attach.
        immersionHelper = ActionBarScrollHelper(context as Activity, binding.fragmentCompanyDetailInfo.llCmpHeader, R.color.actionbar_color, R.color.appbar_title_color)
        activity?.lifecycle?.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        // This also removes the observer if ON_CREATE was never delivered.
        activity?.lifecycle?.removeObserver(this)
    }

    /**
     * The name goes to the action bar title and enm to its subtitle. The host must be an
     * AppCompatActivity.
     */
    private fun setActionBarTitles(chineseName: String?, englishName: String?) {
        (activity as AppCompatActivity).supportActionBar?.title = chineseName
        (activity as AppCompatActivity).supportActionBar?.subtitle = englishName
    }

    /**
     * Returns whether the text is shown. Null and "" both hide the view.
     */
    private fun setTextOrHide(textView: TextView, text: String?): Boolean {
        return if (text.isNullOrEmpty()) {
            textView.visibility = View.GONE
            false
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
            true
        }
    }

    /**
     * Like setTextOrHide, but it also toggles the enclosing row, which must be a LinearLayout.
     */
    private fun setTextOrHideWithParent(textView: TextView, text: String?): Boolean {
        return if (text.isNullOrEmpty()) {
            textView.visibility = View.GONE
            (textView.parent as LinearLayout).visibility = View.GONE
            false
        } else {
            textView.visibility = View.VISIBLE
            (textView.parent as LinearLayout).visibility = View.VISIBLE
            textView.text = text
            true
        }
    }

    /**
     * removeAllViews runs before adding, so rebinding after another emission does not duplicate
     * chips.
     */
    private fun bindChipsOrHide(layout: IcsLinearLayout, list: List<CompanyDetailInfo.CompanySimple>?): Boolean {
        return if (list.isNullOrEmpty()) {
            layout.visibility = View.GONE
            (layout.parent as LinearLayout).visibility = View.GONE
            false
        } else {
            layout.visibility = View.VISIBLE
            (layout.parent as LinearLayout).visibility = View.VISIBLE
            layout.removeAllViews()
            addChips(layout, list)
            true
        }
    }

    /**
     * The name is always set. The other fields hide their views when empty.
     */
    private fun bindHeader(data: CompanyDetailInfo) {
        val info = binding.fragmentCompanyDetailInfo
        info.tvCmpName.text = data.name
        setTextOrHide(info.tvCmpEname, data.enm)
        setTextOrHide(info.tvCmpShortIntro, data.shortIntro)
        if (data.dynamic.isNullOrEmpty()) {
            info.tvCmpTrend.visibility = View.GONE
        } else {
            info.tvCmpTrend.visibility = View.VISIBLE
            // The listener captures this emission's data, so a later emission replaces it with the
            // new dynamic URL.
            info.tvCmpTrend.setOnClickListener {
                sendEvent("b_movie_jwlvoa8s_mc", "click", "c_ev09c2t") {
                    it["id"] = viewModelLazy.value.getCompanyId()
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.dynamic))
                activity?.let {
                    MovieIntents.startIntentWithCallback(it, intent, null)
                }
            }
        }
        if (data.intro.isNullOrEmpty()) {
            info.tvCmpIntro.visibility = View.GONE
        } else {
            // An empty listener is passed, so every state callback keeps its default.
            info.tvCmpIntro.setOnStateChanged(object : EllipsisTextView.OnStateChangedListener {})
            info.tvCmpIntro.setDesc(data.intro)
            info.tvCmpIntro.visibility = View.VISIBLE
        }
    }

    private fun loadLogo(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }

        // The same 74x74 resized URL is requested twice: once straight into the logo view and once
        // as a bitmap for the blurred header background. A failed bitmap load leaves the
        // background unchanged.
        imageLoader.load(binding.fragmentCompanyDetailInfo.ivCmpLogo, ImageUrlUtils.getResizedUrl(url, 74, 74))

        val callback = object : BitmapCallback() {
            override fun onSuccess(bitmap: Bitmap) {
                applyHeaderBlur(bitmap)
            }

            override fun onError(e: Exception?) {}
        }
        imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(url, 74, 74), callback)
    }

    private fun applyHeaderBlur(bitmap: Bitmap) {
        // The callback can arrive after the fragment is detached. Without this check, context and
        // resources would be used without a host.
        if (!isAdded) return
        val bmp = PickImageUtils.blurBitmap(context, bitmap, 20)
        val blurDrawable: BitmapDrawable
        if (bmp != null) {
            // The copy is mutable because a Canvas can only draw into a mutable bitmap.
            val newbmp = bmp.copy(Bitmap.Config.ARGB_8888, true)
            if (newbmp != null) {
                val canvas = Canvas(newbmp)
                val paint = Paint()
                context?.let { paint.color = ContextCompat.getColor(it, R.color.hex_4c000000) }
                // The rectangle is sized from the source bitmap's width and height, not the
                // blurred copy's.
                canvas.drawRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)

                canvas.save()
                canvas.restore()
                blurDrawable = BitmapDrawable(resources, newbmp)

                // If the blur or the copy returns null, the header background is left as it was.
                binding.fragmentCompanyDetailInfo.llCmpHeader.background = blurDrawable
            }
        }
    }

    private fun bindExpandableInfo(data: CompanyDetailInfo) {
        val expandableInfo = binding.fragmentCompanyDetailInfo.ellCmpInfo

        // The !! operators require all five ids to exist inside ellCmpInfo.
        val hasNature = setTextOrHideWithParent(expandableInfo.findViewById(R.id.tv_nature)!!, data.nature)
        val hasScope = setTextOrHideWithParent(expandableInfo.findViewById(R.id.tv_scope)!!, data.scope)
        val hasTurnover = setTextOrHideWithParent(expandableInfo.findViewById(R.id.tv_turnover)!!, data.turnover)
        val hasParent = bindChipsOrHide(expandableInfo.findViewById(R.id.ics_parent)!!, data.parentCmpList)
        val hasChild = bindChipsOrHide(expandableInfo.findViewById(R.id.ics_child)!!, data.childCmpList)
        // The whole info block is shown if any one of the five parts has data. The view event is
        // sent only in that case. For example, with only a turnover value, hasTurnover is true and
        // the block shows a single row.
        val anyInfo = hasNature || hasScope || hasTurnover || hasParent || hasChild
        if (anyInfo) {
            binding.fragmentCompanyDetailInfo.llCmpInfo.visibility = View.VISIBLE
            sendEvent("b_movie_dyesv47s_mv", "view", "c_ev09c2t") {
                it["id"] = data.id
            }
        } else {
            binding.fragmentCompanyDetailInfo.llCmpInfo.visibility = View.GONE
        }
    }

    /**
     * A view event is sent for each company as it is added, carrying its id and its position in
     * the list.
     */
    private fun addChips(layout: IcsLinearLayout, list: List<CompanyDetailInfo.CompanySimple>) {
        for (company in list) {
            sendEvent("b_movie_qq84vf0v_mv", "view", "c_ev09c2t") {
                it["id"] = company.id
                // indexOf returns the first equal element, so a duplicate company reports the
                // index of its first occurrence.
                it["index"] = list.indexOf(company)
            }
            val text = TextView(activity)
            text.textSize = 15f
            text.setTextColor(ContextCompat.getColor(text.context, R.color.hex_666666))
            text.setBackgroundResource(R.drawable.transparent_selector)
            text.gravity = Gravity.CENTER_VERTICAL
            // The chip falls back to enm when the name is null or empty.
            text.text = if (company.name.isNotNullOrEmpty()) company.name else company.enm
            text.setOnClickListener {
                sendEvent("b_movie_qq84vf0v_mc", "click", "c_ev09c2t") {
                    it["id"] = company.id
                    it["index"] = list.indexOf(company)
                }
                // This opens another detail page using the same "company_Id" key that onCreate
                // reads.
                activity?.startActivity(Intent(activity, CompanyDetailActivity::class.java).putExtra("company_Id", company.id))
            }
            // Each chip fills the row's width at a fixed height of 43dp.
            layout.addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(43f)))
        }
    }

    private fun bindSummaryHistory(summary: String?, history: String?) {
        // The history row is visible whenever a summary exists. The history link is attached only
        // when its URL is not empty.
        if (setTextOrHide(binding.fragmentCompanyDetailInfo.tvCmpSummary, summary)) {
            binding.fragmentCompanyDetailInfo.llCmpHistory.visibility = View.VISIBLE
            if (history.isNotNullOrEmpty()) binding.fragmentCompanyDetailInfo.llCmpHistory.setOnClickListener { MovieIntents.startIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(history))) }
        } else {
            binding.fragmentCompanyDetailInfo.llCmpHistory.visibility = View.GONE
        }
    }

    private fun bindRelatedMovies(list: List<Movie>?) {
        if (list.isNullOrEmpty()) {
            binding.fragmentCompanyDetailInfo.llCmpWorks.visibility = View.GONE
        } else {
            binding.fragmentCompanyDetailInfo.llCmpWorks.visibility = View.VISIBLE
            // The adapter is created once, with the company id, and then reused. Later emissions
            // only replace its data.
            if (binding.fragmentCompanyDetailInfo.rcMovies.adapter == null) {
                binding.fragmentCompanyDetailInfo.rcMovies.adapter = CompanyRelatedAdapter(viewModelLazy.value.getCompanyId())
            }
            (binding.fragmentCompanyDetailInfo.rcMovies.adapter as CompanyRelatedAdapter).setData(list)
            sendEvent("b_movie_yzcbi1uz_mv", "view", "c_ev09c2t", false) {
                it["id"] = viewModelLazy.value.getCompanyId()
            }
        }
    }

    private fun bindRelatedCelebrities(list: List<Actor>?) {
        if (list.isNullOrEmpty()) {
            binding.fragmentCompanyDetailInfo.llCmpMember.visibility = View.GONE
        } else {
            binding.fragmentCompanyDetailInfo.llCmpMember.visibility = View.VISIBLE
            // Celebrities use the same adapter class as movies, created once per list in the same
            // way.
            if (binding.fragmentCompanyDetailInfo.rcCelebritis.adapter == null) {
                binding.fragmentCompanyDetailInfo.rcCelebritis.adapter = CompanyRelatedAdapter(viewModelLazy.value.getCompanyId())
            }
            (binding.fragmentCompanyDetailInfo.rcCelebritis.adapter as CompanyRelatedAdapter).setData(list)
            sendEvent("b_movie_lifkf5ip_mv", "view", "c_ev09c2t", false) {
                it["id"] = viewModelLazy.value.getCompanyId()
            }
        }
    }

    /**
     * Resolved lazily through ViewBindingLazy on first access.
     */
    private val binding by bindingLazy
    /**
     * One LayoutTransition instance is created on the first intro click and reused for every later
     * click.
     */
    private val layoutTransitionLazy = lazy { LayoutTransition() }
    private val layoutTransition by layoutTransitionLazy
}
