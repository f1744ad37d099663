/*
 * Shows a web page in an activity with a back button, a title and a progress bar. It reports an
 * opened page at most once, and it switches to a fallback URL when the main page fails. initView
 * reads the intent extras. Only when the URL extra is present does initSetting configure the
 * WebView, start the load and install the clients. The callbacks share state through fields:
 * executePlanB limits the fallback to one run, isReported limits the report to one call, and
 * isDownload lets a hand-off to another app suppress the download event that follows. Lifecycle
 * callbacks switch JavaScript on and off and tear the view down.
 */
package com.brabevel.yesdk.comm.core.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.brabevel.yesdk.R
import com.brabevel.yesdk.base.utils.StatusUtils
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.utils.UELogger

/**
 * @description: WebView 页面
 */
class YYWebViewActivity : Activity() {
    /**
     * Intent extra keys; every value is read back as a string, and a missing one becomes an empty
     * string, except the URL, which is tested with hasExtra.
     */
    companion object {
        /** web 跳转链接*/
        const val EXTRA_URL = "yy_url"
        /** 备用链接*/
        const val EXTRA_PLAN_B = "yy_other_url"

        const val EXTRA_AD_ID = "YY_ad_id"

        const val EXTRA_AD_TYPE = "yy_ad_type"

        const val EXTRA_LINK_ID = "yy_link_id"

        const val EXTRA_COOKIE = "yy_coockie"
    }

    private var url = ""
    private var planB = ""
    /**
     * Cleared after a non-http link is handed to another app, so the next download event opens
     * nothing; the download listener resets it to true after every event.
     */
    private var isDownload = true
    private var isReported = false
    private var mCookie = ""
    private var mLinkID = ""
    private var adId = ""
    private var adType = ""
    /**
     * Set once the fallback URL has been loaded; after that no second fallback runs and no report
     * is sent.
     */
    private var executePlanB = false

    private lateinit var mWebView: WebView
    private lateinit var vBack: ImageView
    private lateinit var vTittle: TextView
    private lateinit var vPb: ProgressBar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yy_act_web_view)
        initView()
    }

    private fun initView() {
        mWebView = findViewById(R.id.yy_web_view)
        vBack = findViewById(R.id.yy_iv_back)
        vTittle = findViewById(R.id.yy_tv_tittle)
        vPb = findViewById(R.id.yy_pb)
        StatusUtils.setSystemStatus(this, false, true)
        // Without this extra the WebView is never configured or loaded, and the page stays empty.
        if (intent.hasExtra(EXTRA_URL)) {
            url = intent.getStringExtra(EXTRA_URL).toString()
            initSetting()
        }
        // These fields are filled after the load has started, but the WebView callbacks that read
        // them run later on the main thread.
        intent.extras?.let {
            planB = it.getString(EXTRA_PLAN_B) ?: ""
            adId = it.getString(EXTRA_AD_ID) ?: ""
            adType = it.getString(EXTRA_AD_TYPE) ?: ""
            mLinkID = it.getString(EXTRA_LINK_ID) ?: ""
            mCookie = it.getString(EXTRA_COOKIE) ?: ""
        }
        vBack.setOnClickListener { finish() }
    }

    private fun initSetting() {
        val setting: WebSettings = mWebView.settings

        /**设置图片允许加载 */
        setting.blockNetworkImage = false

        /**设置 WebView 是够可以运行 JavaScript */
        setting.javaScriptEnabled = true

        /** 设置 WebView 是否可访问 ContentProvider 的资源*/
        setting.allowContentAccess = false

        /** 设置 WebView 是否可访问本地文件 */
        setting.allowFileAccess = false

        /** 设置 WebView 是否可缩放 */
        setting.setSupportZoom(false)

        /** 关闭内置缩放控件 */
        setting.builtInZoomControls = false

        /** 设置 WebView 的布局算法*/
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL

        // The mixed-content setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /** 设置是否支持混合内容，也就是 https 页面中是否加载 http 资源
             * 0 代表始终允许混合内容
             * 1 代表不允许混合内容
             * 2 代表兼容模式
             * */
            setting.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        /** 支持 viewport 宽度*/
        setting.useWideViewPort = true

        /** 打开 DOM 存储，设置这个属性会让WebView具有HTML5存储机制，如果用WebView播放游戏，它的本地存储，保存进度就依赖于它了*/
        setting.domStorageEnabled = true

        /** 以概览模式加载页面，缩小内容以适应屏幕宽度 */
        setting.loadWithOverviewMode = true

        /** 先不自动加载图片，在 onPageFinished() 中再开启 */
        setting.loadsImagesAutomatically = false

        /** 加载链接 */
        mWebView.loadUrl(url)
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                vPb.visibility = View.GONE
                val tittle = view?.title ?: ""
                vTittle.text = tittle
                // A report needs a real page title, a link id and a cookie, and no fallback in
                // progress; for example, a page titled "about:blank" never reports.
                if (!isReported && tittle != "about:blank" && mLinkID.isNotBlank()
                    && mCookie.isNotBlank()
                    && !executePlanB
                ) {
                    UERepository.reportOpenWebsite(
                        applicationContext,
                        adID = adId,
                        adType = adType,
                        linkId = mLinkID,
                        coockie = mCookie,
                    )
                    isReported = true
                }
                // A blank page counts as failure; clearing history keeps the back key from
                // returning to the blank page, and executePlanB prevents looping if the fallback
                // is blank too.
                if (tittle == "about:blank" && planB.isNotBlank() && !executePlanB) {
                    view?.clearHistory()
                    view?.loadUrl(planB)
                    executePlanB = true
                    UELogger.d("execute plan b")
                }

                // Images are held back until the first page finishes, then enabled for all later
                // loads.
                if (!setting.loadsImagesAutomatically) {
                    setting.loadsImagesAutomatically = true
                }
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                // An error of a sub-resource (an image, a script) leaves the page as it is.
                if (request?.isForMainFrame == false) return super.onReceivedError(view, request, error)
                // The fallback starts at most once, whether from a blank title or from a
                // main-frame error.
                if (planB.isNotBlank() && !executePlanB) {
                    view?.loadUrl(planB)
                    executePlanB = true
                    UELogger.d("execute plan b")
                }
                super.onReceivedError(view, request, error)
                // This text can be replaced by the next onPageFinished, for example when the
                // fallback page loads.
                vTittle.text = "网页无法打开"
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Schemes such as "tel:" or "market:" do not start with "http", so they go to
                // another app; "https" still matches and stays in the WebView.
                val url = request?.url ?: return super.shouldOverrideUrlLoading(view, request)
                val startUrl = url.toString()
                if (!startUrl.startsWith("http")) {
                    try {
                        val intent = Intent("android.intent.action.VIEW", url)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // With component and selector cleared, only the URI and the browsable
                        // category decide which app receives it.
                        intent.component = null
                        intent.selector = null
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                        isDownload = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returning true stops the WebView from loading the link, even when no app
                    // accepted it and the exception was caught.
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

        }

        // Progress below 100 shows the bar with that value; 100 hides it.
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    vPb.visibility = View.GONE
                } else {
                    vPb.visibility = View.VISIBLE
                    vPb.progress = newProgress
                }
            }
        }

        // Download URLs are opened with a browsable view intent, unless isDownload was cleared by
        // a preceding external hand-off.
        mWebView.setDownloadListener { url, _, _, _, _ ->
            if (isDownload) {
                UELogger.i("DownloadListener-->url=$url")

                val intent = Intent(Intent.ACTION_VIEW)
                val uri = Uri.parse(url)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = uri

                startActivity(intent)
            }
            isDownload = true
        }
    }

    /**
     * Back moves through the page history first and closes the activity only when there is none.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        mWebView.settings.javaScriptEnabled = true
    }

    /**
     * JavaScript stays off while the activity is not visible and is turned back on in onResume.
     */
    override fun onStop() {
        super.onStop()
        mWebView.settings.javaScriptEnabled = false
    }

    override fun onDestroy() {
        // The view is detached from its parent before it is destroyed; any exception is printed so
        // that super.onDestroy still runs.
        try {
            (mWebView.parent as ViewGroup?)!!.removeAllViews()
            mWebView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
}
