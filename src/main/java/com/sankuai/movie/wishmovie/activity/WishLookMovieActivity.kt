/*
 * Hosts two WishMoviePagerFragment lists for one user, a wish list and a seen list, and switches
 * between them with a two-button nav bar. onCreate reads userId and status from the launch link,
 * falling back to the signed-in account. It then has initFragments build both fragments in a fixed
 * order, and setupClickListeners wires the header. switchFragment keeps currentPosition and
 * currentFragment in step with the fragments list, while refreshTabState repaints the buttons from
 * showWish. The edit button toggles setEditMode, which locks paging, tabs and navigation, shows
 * the delete bar and reserves room for it below the content.
 */
package com.sankuai.movie.wishmovie.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelLazy

import com.drarevel.android.analyse.Analyse
import com.drarevel.android.monitor.codelog.CodeLogScene
import com.drarevel.android.monitor.codelog.DrarevelCodeLog
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.common.utils.MovieUtils
import com.sankuai.movie.databinding.ActivityWishLookMovieLayoutBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.wishmovie.tabs.WishMoviePagerFragment

/**
 * 想看榜和看过榜
 */
class WishLookMovieActivity : BaseActivityKt(),EditVisibilityListener {


    /**
     * Each method below first asks PatchProxy whether a redirect is registered for it; if so,
     * accessDispatch runs instead and the method body is skipped.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val bindingLazy: ViewBindingLazy<ActivityWishLookMovieLayoutBinding> =
        ViewBindingLazy(this, { layoutInflater }, true, ActivityWishLookMovieLayoutBinding::class.java)

    //0 想看榜 1 看过榜
    var initialTab = 0

    //想看榜fragment
    var wishFragment: WishMoviePagerFragment? = null

    //看过榜fragment
    var lookFragment: WishMoviePagerFragment? = null

    //当前的fragment
    var currentFragment: BaseFragment? = null

    //是否选中想看
    var wishChecked = false

    //是否选中看过
    var seenChecked = false

    //当前的索引
    var currentPosition = 0;

    //fragment集合
    val fragments = ArrayList<BaseFragment>();

    private val viewModelLazy = ViewModelLazy(EmptyViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    //是否显示想看榜
    var showWish = true

    // 用户id
    var userId = -1L

    //是否可编辑
    var editable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, 6189668)) {
            PatchProxy.accessDispatch(arrayOf(savedInstanceState), this, changeQuickRedirect, 6189668)
            return
        }
        super.onCreate(savedInstanceState)
        MovieUtils.setStatusBarFontDarkTranslucent(this.window)

        val intent = getIntent()
        // Without a launch link there is nothing to read, so the page closes before any fragment
        // or listener is set up.
        if (intent == null || intent.data == null) {
            finish()
        } else {
            val userIdStr = intent.data?.getQueryParameter("userId")
            val typeStr = intent.data?.getQueryParameter("status")
            // Both flags start false; initFragments then marks only the opening tab as already
            // shown.
            wishChecked = false
            seenChecked = false
            try {
                // An explicit userId in the link wins; otherwise the signed-in account is used,
                // and a non-positive account id closes the page.
                userId = if (!TextUtils.isEmpty(userIdStr)) {
                    userIdStr!!.toLong()
                } else {
                    if (accountService.getUserId() <= 0L) {
                        finish()
                        return
                    }
                    accountService.getUserId()
                }
                // A missing status opens the wish tab; any other number, e.g. status=2, gives
                // initialTab 2 and opens the seen tab, because initFragments only tests for 0. A
                // non-numeric userId or status throws NumberFormatException, which the catch logs
                // before closing the page.
                initialTab = if(TextUtils.isEmpty(typeStr)) 0 else typeStr!!.toInt()
                initFragments()
                setupClickListeners()
            } catch (e: Exception) {
                DrarevelCodeLog.e(this, CodeLogScene.Movie.MAIN, "WishLookMovieActivity", e)
                finish()
            }
        }

    }

    /**
     * 点击事件相关
     */
    private fun setupClickListeners() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 7722697)) {
            PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 7722697)
            return
        }
        binding.icBack.setOnClickListener {
            finish()
        }

        // Tapping the tab that is already open reloads its first page. After launching on the wish
        // tab, wishChecked is true, so the next tap here calls reloadFirstTab, while the first tap
        // on rbLookOver only switches and sets seenChecked.
        binding.rbWishLook.setOnClickListener {
            showWish = true
            refreshTabState()
            switchFragment(0)
            if (wishChecked) {
                wishFragment?.reloadFirstTab()
            }
            wishChecked = true
            trackClick("like")
        }

        binding.rbLookOver.setOnClickListener {
            showWish = false
            refreshTabState()
            switchFragment(1)
            if (seenChecked) {
                lookFragment?.reloadFirstTab()
            }
            seenChecked = true
            trackClick("seen")
        }

        // editable holds the mode the next tap enters: true starts editing and setEditMode flips
        // it to false, so the following tap cancels.
        binding.tvMovieEdit.setOnClickListener {
            if (currentFragment != null) {
                setEditMode(editable)
            }
        }
    }

    private fun setEditMode(isEditMode: Boolean) {
        if (PatchProxy.isSupport(arrayOf<Any?>(if (isEditMode) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 13751967)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(if (isEditMode) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 13751967)
            return
        }
        val fragment = currentFragment
        if (fragment != null) {
            // The cast holds because fragments is filled only with WishMoviePagerFragment
            // instances in initFragments.
            val viewPager = (fragment as WishMoviePagerFragment).binding.viewpager
            val mTabs = fragment.binding.tab.tabsContainer
            // A missing tabs container counts as zero tabs and the loop is skipped; otherwise
            // every tab header is made unclickable while editing and clickable again afterwards.
            val mOriginalTabCount = mTabs?.childCount ?: 0
            for (i in 0 until mOriginalTabCount) {
                mTabs!!.getChildAt(i).isClickable = !isEditMode
            }
            if (isEditMode) {
                binding.tvMovieEdit.text = "取消"
                editable = false
                // Paging, the nav group and both tab buttons are locked so the user cannot leave
                // the list being edited.
                viewPager.setPagingEnabled(false)
                binding.rgNav.isClickable = false
                binding.rbWishLook.isClickable = false
                binding.rbLookOver.isClickable = false
                // 布局显示为编辑模式
                binding.deleteLayout.visibility = View.VISIBLE
                binding.icBack.visibility = View.GONE
                binding.rgNav.visibility = View.GONE
                binding.tvTitle.visibility = View.VISIBLE
                // The header title takes the place of the nav bar and names the sub-tab being
                // edited.
                binding.tvTitle.text = fragment.getCurrentTabTitle()
                fragment.setEditMode(true)
            } else {
                // 取消编辑模式
                binding.icBack.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.GONE
                binding.tvTitle.text = ""
                binding.rgNav.visibility = View.VISIBLE
                binding.tvMovieEdit.text = "编辑"
                editable = true
                viewPager.setPagingEnabled(true)
                binding.rgNav.isClickable = true
                binding.rbWishLook.isClickable = true
                binding.rbLookOver.isClickable = true
                binding.deleteLayout.visibility = View.GONE
                fragment.setEditMode(false)
            }
            // Runs after deleteLayout visibility is set, since the edit-mode margin is read from
            // its measured height.
            updateContentMargin(isEditMode)
        }
    }

    private fun updateContentMargin(isEditMode: Boolean) {
        if (PatchProxy.isSupport(arrayOf<Any?>(if (isEditMode) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 13047545)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(if (isEditMode) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 13047545)
            return
        }
        // The same LayoutParams object is changed and assigned back so the view lays out again
        // with the new margin.
        val layoutParams = binding.flContent.layoutParams as RelativeLayout.LayoutParams
        if (isEditMode) {
            //获取删除按钮高度，然后设置margin
            binding.deleteLayout.post {
                layoutParams.bottomMargin = binding.deleteLayout.measuredHeight
                binding.flContent.layoutParams = layoutParams
            }
        } else {
            layoutParams.bottomMargin = 0
            binding.flContent.layoutParams = layoutParams
        }
    }


    /**
     * 初始化一些fragment 控制显示和隐藏
     */
    private fun initFragments() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 3727303)) {
            PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 3727303)
            return
        }
        // Both fragments load data for the same userId; 0 and 2 are the type arguments newInstance
        // receives for the wish and seen lists.
        wishFragment = WishMoviePagerFragment.newInstance(0, userId)
        lookFragment = WishMoviePagerFragment.newInstance(2, userId)
        // Insertion order fixes index 0 as the wish list and 1 as the seen list, which
        // switchFragment and the tab listeners rely on.
        fragments.add(wishFragment!!)
        fragments.add(lookFragment!!)
        if (initialTab == 0) {
            showWish = true
            switchFragment(0)
            wishChecked = true
        } else {
            showWish = false
            switchFragment(1)
            seenChecked = true
        }
        refreshTabState()
    }

    private fun trackClick(type: String) {
        if (PatchProxy.isSupport(arrayOf(type), this, changeQuickRedirect, 15159971)) {
            PatchProxy.accessDispatch(arrayOf(type), this, changeQuickRedirect, 15159971)
            return
        }
        // The clicked tab, "like" or "seen", is sent as the type extra of a click event.
        val map = HashMap<String, Any>()
        map["type"] = type
        Analyse.sendMge(Analyse.obtainMge().setAction("click").setEventId("b_movie_3tyafibk_mc").setExtras(map))
    }

    private fun refreshTabState() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 7708663)) {
            PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 7708663)
            return
        }
        // Exactly one button is checked and bold, and showWish alone decides which.
        binding.rbWishLook.isChecked = showWish
        binding.rbLookOver.isChecked = !showWish
        binding.rbWishLook.typeface = if (showWish) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.rbLookOver.typeface = if (showWish) Typeface.defaultFromStyle(Typeface.NORMAL) else Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun switchFragment(index: Int) {
        if (PatchProxy.isSupport(arrayOf(index), this, changeQuickRedirect, 9882550)) {
            PatchProxy.accessDispatch(arrayOf(index), this, changeQuickRedirect, 9882550)
            return
        }
        // Only the seen button is checked through the radio group here; for index 0,
        // refreshTabState is what sets rbWishLook checked.
        if (index == 1) {
            binding.rgNav.check(binding.rbLookOver.id)
        }

        val transaction = supportFragmentManager.beginTransaction()
        val baseFragment = fragments[index]
        currentFragment = baseFragment
        // A fragment is added to flContent once, on its first display; later switches only show
        // and hide it, so its state is kept.
        if (!baseFragment.isAdded) {
            transaction.add(binding.flContent.id, baseFragment)
        }
        transaction.show(baseFragment)
        // The previously shown fragment is hidden only when the index changes, e.g.
        // currentPosition 0 and index 1 hides the wish list and moves currentPosition to 1.
        if (currentPosition != index) {
            transaction.hide(fragments[currentPosition])
            currentPosition = index
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost of the transaction possibly being lost on restore.
        transaction.commitAllowingStateLoss()
    }


    override fun getPageParams(): MutableMap<String, Any>? {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 9819218)) {
            return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 9819218) as MutableMap<String, Any>
        }
        var map = HashMap<String,Any>()
        // The page type comes from initialTab, the tab opened from the link, not from later tab
        // taps.
        map["type"] = if (initialTab==0) "like" else "seen"
        return map
    }

    /**
     * 可编辑隐藏
     */
    override fun setEditButtonVisibility(visibility: Int) {
        if (PatchProxy.isSupport(arrayOf(visibility), this, changeQuickRedirect, 12140081)) {
            PatchProxy.accessDispatch(arrayOf(visibility), this, changeQuickRedirect, 12140081)
            return
        }
        // Only the value 3 hides the edit button; any other value shows it.
        binding.tvMovieEdit.visibility = if (visibility == 3) View.GONE else View.VISIBLE
    }

    //关闭编辑模式
    fun handleBackPress() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 3504673)) {
            PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 3504673)
            return
        }
        // Restores the header, paging, tabs and content margin; when no fragment is shown,
        // setEditMode does nothing.
        setEditMode(false)
    }

    override fun getPageName(): String {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 4226938)) {
            return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 4226938) as String
        }
        return "c_movie_26vfqvfj"
    }

    override fun getViewModel(): EmptyViewModel {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 13036843)) {
            return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 13036843) as EmptyViewModel
        }
        return viewModelLazy.value
    }

    override fun getViewBinding() = binding

    /**
     * All view access in this class reads bindingLazy.value through this getter.
     */
    val binding: ActivityWishLookMovieLayoutBinding
        get() {
            if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 15371272)) {
                return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 15371272) as ActivityWishLookMovieLayoutBinding
            }
            return bindingLazy.value
        }

}
