/*
 * Shows a clickable banner ad sized in dp and reports its life cycle to a
 * YYCoreEvent.BannerResult. loadResource() stores the link and jump type, then fetches the image
 * as either a cached GIF file or a Bitmap; only a successful load sets isValid, shows the close
 * and logo views and calls onAdLoad. The first layout pass in which the view is visible and has a
 * drawable reports onAdShow once. A touch listener records where the finger went down, and the
 * click handler sends that position along with the size string when it reports onAdClick, after
 * opening the link if the jump type asks for it.
 */
package com.brabevel.yesdk.comm.core.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.brabevel.yesdk.R
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.utils.DensityUtil
import com.brabevel.yesdk.base.utils.UEFileUtils
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.core.listener.YYCoreEvent
import com.brabevel.yesdk.utils.UELogger

class YYBannerView(
    context: Context,
    private val width: Float,
    private val height: Float,
    private val mEventResult: YYCoreEvent.BannerResult
) : FrameLayout(context) {

    private val ivBanner: YYGifView
    private val yyContainer: RelativeLayout
    private val yyCancel: ImageView
    private val yyLogo: TextView

    /**
     * Guards onAdShow so it fires once; the close button clears it again.
     */
    private var isShowed = false
    private var link: String? = null
    private val mContext = context
    /**
     * Clicks are ignored, apart from a warning log, until an image has loaded.
     */
    private var isValid = false

    /**
     * Stays at -1 until the first ACTION_DOWN, so a click reported before any touch gives
     * "-1.0,-1.0".
     */
    private var mRawX = -1f
    private var mRawY = -1f

    /**
     * 1 opens the link in YYWebViewActivity, 2 opens it with an ACTION_VIEW intent, and 3 reports
     * the click without opening anything.
     */
    private var jumpType = -1

    init {
        val view = inflate(mContext, R.layout.yy_banner, this)
        ivBanner = view.findViewById(R.id.yy_iv_banner)
        yyContainer = view.findViewById(R.id.yy_banner_container)
        yyCancel = view.findViewById(R.id.yy_iv_cancel)
        yyLogo = view.findViewById(R.id.yy_logo)
        initView()
    }

    private fun initView() {
        yyCancel.visibility = View.GONE
        yyLogo.visibility = View.GONE
        // width and height are in dp; for example, 320x50 becomes a pixel size that follows the
        // screen density.
        val w= DensityUtil.dip2px(mContext,width)
        val h= DensityUtil.dip2px(mContext,height)
        layoutParams = LayoutParams(w, h)
        registerOnTouchEvent(ivBanner)
        // Closing hides the banner and removes its children, then reports onAdClosed.
        yyCancel.setOnClickListener {
            visibility = View.GONE
            removeAllViews()
            isShowed = false
            mEventResult.onAdClosed()
        }

        ivBanner.setOnClickListener {
            // With a link, a jump type other than 1 or 2 (such as -1) still reports the click but
            // opens nothing.
            if (isValid && link != null) {
                when (jumpType) {
                    1 -> jumpInternalBrowse()
                    2 -> jumpExternalBrowse()
                }
                mEventResult.onAdClick(getGetOnTouchPosition, getGetSize)
            } else if (isValid && jumpType == 3) {
                mEventResult.onAdClick(getGetOnTouchPosition, getGetSize)
            } else {
                UELogger.w("No link received or Ad is not valid")
            }
        }
    }

    fun loadResource(imgUrl: String, link: String?, jumpType: Int?) {
        this.link = link
        // A null jump type becomes -1, so clicks open nothing.
        this.jumpType = jumpType ?: -1
        requestImg(imgUrl)
    }

    private fun requestImg(imgUrl: String) {
        // Chooses the loader by the file name taken from the URL; for example, "a.GIF" also
        // matches, because the comparison ignores case.
        val isGif = UEFileUtils.getFileNameFormUrl(imgUrl).endsWith("gif", true)
        if (isGif) {
            UERepository.cachingFile(mContext, imgUrl, 3500) { file , code , msg->
                if (file==null){
                    mEventResult.onLoadError(code,msg)
                }else{
                    UELogger.m("resource cached >> type gif ${file.name}")
                    // GIFs are played from the cached file by YYGifView, not decoded into a Bitmap
                    // here.
                    ivBanner.setGifLoader(file)
                    ivBanner.scaleType = ImageView.ScaleType.CENTER_CROP
                    isValid = true
                    yyCancel.visibility = View.VISIBLE
                    yyLogo.visibility = View.VISIBLE
                    mEventResult.onAdLoad(this)
                }
            }
        } else {
            UERepository.getBitMap(imgUrl,3500,object :
                UEHttpCallback<Bitmap>() {
                override fun success(result: Bitmap?) {
                    isValid = true
                    ivBanner.setImageBitmap(result)
                    yyCancel.visibility = View.VISIBLE
                    yyLogo.visibility = View.VISIBLE
                    mEventResult.onAdLoad(this@YYBannerView)
                }

                override fun error(errType: Int, errCode: Int, errMsg: String?) {
                    mEventResult.onLoadError(errCode,errMsg)
                }
            })
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Waits for a drawable, so a layout that runs before loading finishes does not report a
        // show.
        if (!isShowed && visibility == View.VISIBLE && ivBanner.drawable!=null ) {
            mEventResult.onAdShow(getGetShownPos, getGetSize)
            isShowed = true
        }
    }

    /**
     * Uses the dp values as given; for example, 320f and 50f produce "320.0x50.0".
     */
    private val getGetSize: String get() = "${width}x${height}"

    private val getGetShownPos: String
        get() {
            val rect = Rect()
            // Reports the top-left corner of the visible part of the view in window coordinates,
            // for example "0,1200".
            getGlobalVisibleRect(rect)
            return "${rect.left},${rect.top}"
        }

    private val getGetOnTouchPosition: String get() = "$mRawX,$mRawY"

    private fun registerOnTouchEvent(view: View) {
        view.setOnTouchListener { v, event -> // Touch point is when the finger presses the screen
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                mRawX = event.rawX
                mRawY = event.rawY
            }
            // Returning false leaves the event unconsumed, so the click listener still receives
            // the click.
            return@setOnTouchListener false
        }
    }

    private fun jumpInternalBrowse() {
        val intent = Intent(mContext, YYWebViewActivity::class.java).apply {
            putExtra("yy_url", link)
        }
        mContext.startActivity(intent)
        mEventResult.onShowAdOverLay()
    }

    private fun jumpExternalBrowse() {
        // Runs only from the click handler, which has already checked that link is not null.
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        mContext.startActivity(intent)
    }

    private fun recycleResource(iv: ImageView?) {
        iv?.let {
            val drawable = iv.drawable ?: return
            // Only a BitmapDrawable's bitmap is recycled; other drawables, such as one set by the
            // GIF loader, are left alone.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }
    }

    fun destroy() {
        recycleResource(ivBanner)
    }

}
