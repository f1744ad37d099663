/*
 * Hosts a web page in the KNB base fragment, lays loading and error status views over it, and
 * reports a collection count to a listener. onCreateView builds the view tree once and reuses it
 * on later calls. needLoad and isError follow the page's progress callbacks and decide what
 * autoLoad returns and whether the loading state shows. onReceivedError records the failing URL,
 * and a tap on the root view reloads it. onResume requires login: signed-in users get the count
 * refreshed, others are sent to the login screen, and cancelling that login finishes the activity.
 */
package com.sankuai.movie.wishmovie.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sankuai.movie.R
import com.sankuai.movie.account.DrarevelLoginActivity
import com.sankuai.movie.knb.KNBFragment
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.ktx.utils.launchIn
import com.sankuai.movie.wishmovie.viewmodel.ShowWishVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach

class ShowDetailWebFragment : KNBFragment() {

    /**
     * 是否需要加载
     */
    private var needLoad = true

    /**
     * Cleared only by onPageFinished, and only when the finished URL equals failingUrl.
     */
    private var isError = false

    /**
     * 失败的url
     */
    private var failingUrl: String? = null
    private var root: ViewGroup? = null
    private var statusContainer: View? = null
    private var loadingView: View? = null
    private var errorView: View? = null
    private var countListener: CountListener? = null


    /**
     * Each flag is a separate bit, so updatePageStatus can test each one with a bitwise and.
     */
    private var STATUS_LOADING = 0X0001
    private var STATUS_ERROR = 0X0002
    private var STATUS_NORMAL = 0X0004

    private val viewModel by viewModels<ShowWishVM>()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needLoad = true
        knbWebCompat.h().a(url)
        if (arguments?.getBoolean(KEY_HIDE_ACTION_BAR, false) == true) {
            knbWebCompat.h().a()
        }
        // Once the value passed in exceeds 30, the page goes to the normal state and later view
        // creations skip the loading state.
        knbWebCompat.a {
            if (it > 30) {
                updatePageStatus(STATUS_NORMAL)
                needLoad = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var commonContentView: View? = null;
        // root survives view recreation. A reused root is first detached from its old parent,
        // because Android refuses to add a view that already has a parent.
        if (root == null) {
            //通用content
            commonContentView = super.onCreateView(inflater, container, savedInstanceState)
            root = inflater.inflate(R.layout.fragment_show_detail_web, container, false) as ViewGroup
            // Index 0 puts the web content before any children the layout already declares in the
            // content group.
            root!!.findViewById<ViewGroup>(R.id.content).addView(commonContentView, 0)
            initAction()
        } else {
            if (root!!.parent != null) {
                (root!!.parent as ViewGroup).removeView(root)
            }
        }
        if (needLoad) {
            updatePageStatus(STATUS_LOADING)
        }
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshCollectionCount()
    }

    private fun refreshCollectionCount() {
        viewModel.getCollectionCount(accountService().userId)
            .onEach {
                // Each emitted count goes to the listener only if one is set, collected in
                // lifecycleScope on the main dispatcher.
                countListener?.showCount(3, it)
            }
            .launchIn(lifecycleScope, Dispatchers.Main)
    }

    private fun initAction() {
        statusContainer = root!!.findViewById(R.id.fl_status)
        errorView = root!!.findViewById(R.id.error)
        loadingView = root!!.findViewById(R.id.loading)
        // A tap retries failingUrl when one is recorded, otherwise the companion url.
        root?.setOnClickListener { refresh(if (TextUtils.isEmpty(failingUrl)) url else failingUrl!!) }


    }

    override fun autoLoad(): Boolean {
        return needLoad
    }

    fun setICountListener(countListener: CountListener) {
        this.countListener = countListener
    }

    override fun onPageFinished(url: String) {
        super.onPageFinished(url)
        //页面路径错误且失败url匹配的话, 才算加载失败
        if (isError && url == failingUrl) {
            needLoad = true
            isError = false
        } else {
            needLoad = false
        }
    }

    //加载错误
    override fun onReceivedError(errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(
            errorCode,
            description,
            failingUrl
        )
        this.failingUrl = failingUrl
        isError = true
        updatePageStatus(STATUS_ERROR)
    }

    private fun refresh(url: String) {
        // When either reference is null, the reload and the loading state are both skipped.
        if (knbWebCompat != null && knbWebCompat.i() != null) {
            updatePageStatus(STATUS_LOADING)
            knbWebCompat.i().a(url)
        }
    }

    override fun onResume() {
        super.onResume()
        // The loading state shows on every resume, before the login check.
        updatePageStatus(STATUS_LOADING)
        //登录跳转
        if (accountService().isLoggedIn) {
            knbWebCompat.i().d()
            refreshCollectionCount()
        } else {
            startActivityForResult(
                Intent(
                    activity,
                    DrarevelLoginActivity::class.java
                ), REQUEST_LOGIN
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelling the login request closes the host activity; all other results go to the base
        // class.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == REQUEST_LOGIN) {
            //cancel on login
            activity?.finish()
        } else {
            super.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    private fun updatePageStatus(status: Int) {
        // Example: STATUS_ERROR (2) hides loading, shows error and keeps the container visible;
        // STATUS_NORMAL (4) hides the whole status container.
        loadingView!!.visibility =  if ((status and STATUS_LOADING) == 0) View.GONE else View.VISIBLE
        errorView!!.visibility = if ((status and STATUS_ERROR) == 0) View.GONE else View.VISIBLE
        statusContainer!!.visibility = if ((status and STATUS_NORMAL) == 0) View.VISIBLE else View.GONE
    }

    companion object {

        const val REQUEST_LOGIN = 100
        const val KEY_HIDE_ACTION_BAR = "key_hide_action_bar"
        const val url = "https://h5.shows.example/app/myshow/index.html#/collect-list"

        /**
         * hideBar is stored under KEY_HIDE_ACTION_BAR and read back in onCreate.
         */
        fun newInstance(hideBar: Boolean): ShowDetailWebFragment {
            val bundle = Bundle()
            bundle.putBoolean(KEY_HIDE_ACTION_BAR, hideBar)
            val showDetailWebFragment = ShowDetailWebFragment()
            showDetailWebFragment.arguments = bundle
            return showDetailWebFragment
        }
    }


}
