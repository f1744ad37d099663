/*
 * Shows an interstitial ad image at a fixed size. setResource stores the click link and loads the
 * image. URLs whose file name ends in gif are cached to a file and drawn through
 * YYGifView.setGifLoader. Other URLs are fetched as a Bitmap. A successful load sets isValid and
 * calls onAdCached. The first layout pass that finds the view visible with a drawable calls
 * onAdShow once. Clicks report the last touch-down point and the view size through onAdClicked.
 */
package com.brabevel.yesdk.comm.core.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.utils.UEFileUtils
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.core.listener.YYCoreEvent
import com.brabevel.yesdk.utils.UELogger

/**
 * 可手动清除的Gif
 */
class YYInterstitialStoreImg(
    private val mContext: Activity,
    private val mWidth: Int,
    private val mHeight: Int,
    private val mEventResult: YYCoreEvent.InterstitialResult
): YYGifView(mContext) {

    /**
     * Set after the first onAdShow, so the show event fires at most once for each instance.
     */
    private var isShowed = false
    private var isValid = false

    private var mLink: String? = null

    /**
     * These stay at -1 until a touch-down arrives, so a click without a touch reports "-1.0,-1.0".
     */
    private var mRawX: Float = -1F
    private var mRawY: Float = -1F

    init {
        initView()
    }

    private fun initView() {
        scaleType  = ScaleType.CENTER_CROP
        layoutParams = ViewGroup.LayoutParams(mWidth, mHeight)
//      注册触摸监听，以便在响应点击事件时，获取触摸点的坐标
        registerOnTouchEvent(this)
//      注册点击监听
        setOnClickListener {
            // Clicks do nothing but log a warning until an image has loaded and a link is set.
            if (isValid && mLink != null) {
                // The literal link "download" only reports the click. Any other link first opens
                // YYWebViewActivity with that URL and then reports the click.
                if (mLink.equals("download")) {
                    mEventResult.onAdClicked(getGetTouchPos, getGetSize)
                } else {
                    jumpInternalBrowse(mLink!!)
                    mEventResult.onAdClicked(getGetTouchPos, getGetSize)
                }
            } else {
                UELogger.w("No link received or Ad is not valid")
            }
        }
    }

    fun isValid() :Boolean {
        return isValid
    }

    fun setResource(imgUrl: String, link: String?){
        mLink = link
        requestContent(imgUrl)
    }

    private fun requestContent(imgUrl :String) {
//      根据url的的尾部判断是否是gif图片，采用不同的云加载策略
        if (UEFileUtils.getFileNameFormUrl(imgUrl).endsWith("gif", ignoreCase = true)){
            UERepository.cachingFile(mContext,imgUrl,3500) { file, integer, s ->
                if (file == null) {
                    // A failed cache leaves isValid as it was and returns before any rendering.
                    mEventResult.onLoadError(integer, s)
                    return@cachingFile
                } else {
                    UELogger.m("resource cached >> type gif ${file.name}")
                }
                // The ad is marked valid and cached before decoding. This class sets no
                // RenderListener, so a decode failure in setGifLoader never reaches mEventResult.
                isValid = true
                mEventResult.onAdCached()
                super.setGifLoader(file)
                setScaleType(ScaleType.CENTER_CROP)
            }
        } else {
            UERepository.getBitMap(imgUrl,3500,object :UEHttpCallback<Bitmap>() {
                override fun success(result: Bitmap?) {
                    // A null Bitmap still counts as success, and it clears the image.
                    isValid = true
                    mEventResult.onAdCached()
                    setImageBitmap(result)
                }

                override fun error(errType: Int, errCode: Int, errMsg: String?) {
                    mEventResult.onLoadError(errCode,errMsg)
                    isValid = false
                }
            })
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A layout pass before the image has loaded is skipped, so the show event waits for a
        // later pass that finds a drawable.
        if (!isShowed && visibility == VISIBLE && drawable != null) {
            mEventResult.onAdShow(getGetShownPos, getGetSize)
            isShowed = true
        }
    }

    /**
     * For example, a view 720 wide and 1280 high gives "720x1280".
     */
    private val getGetSize: String
        get() = "${width}x${height}"

    private val getGetShownPos: String
        get() {
            // getLocationOnScreen fills this two-element array with the x and y values, for
            // example "0,240".
            val position: IntArray = intArrayOf(0, 0)
            getLocationOnScreen(position)
            return "${position[0]},${position[1]}"
        }

    private val getGetTouchPos: String
        get() = "${mRawX},${mRawY}"

    @SuppressLint("ClickableViewAccessibility")
    private fun registerOnTouchEvent(view: View) {
        /**
         * 记录所点击的位置
         */
        view.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                if (event != null) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        mRawX = event.rawX
                        mRawY = event.rawY
                    }
                }

                // Returning false lets the event reach the normal click handling, so the click
                // listener still fires on the touch-up after this records the touch-down.
                return false
            }
        })
    }

    /**
     * 跳转内部浏览器
     */
    private fun jumpInternalBrowse(link: String) {
        val intent = Intent(mContext, YYWebViewActivity::class.java)
        intent.putExtra("yy_url", link)
        mContext.startActivity(intent)
    }

    /**
     * Only bitmaps held by a BitmapDrawable are recycled. The animated drawable from the gif path
     * is left as it is.
     */
    private fun recycleResource(iv: ImageView?) {
        iv?.drawable?.let { drawable ->
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }
    }

    fun destroy(){
        recycleResource(this)
    }
}
