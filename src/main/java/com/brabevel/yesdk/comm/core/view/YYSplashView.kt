/*
 * A full-screen splash ad view that shows one image or GIF creative with a countdown skip button
 * and turns clicks, touches or device shakes into navigation and callbacks on mEvent. Building the
 * view inflates the layout, hides the logo and skip label, creates the countdown timer and wires
 * click handling for the placement's click type. loadResource then fetches the creative. A
 * successful load marks the view valid, reveals the logo, skip label and any limit view, and, if
 * the view is visible, starts the timer and reports onShow. Detaching from the window stops the
 * sensor and the timer, notifies mEvent and frees the bitmap.
 */
package com.brabevel.yesdk.comm.core.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.brabevel.yesdk.R
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.utils.UEFileUtils
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.core.listener.YYCoreEvent
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.YYSensorManagerHelper

class YYSplashView(
    private val mContext: Activity,
    private val mPlacement: AdPlacement,
    private val mEvent: YYCoreEvent.SplashResult
) : FrameLayout(mContext) {
    private val tvLogo: TextView
    private val ivSplash: YYGifView
    private var tvSkip: TextView
    /**
     * Set only by a successful load and cleared by a failed bitmap load; clicks and bitmap
     * recycling are ignored while it is false.
     */
    private var isValid: Boolean = false

    /**
     * Mirrors the aggregated visibility; the timer and onShow start at load time only when this is
     * true.
     */
    private var isVisible: Boolean = false

    private var mCountDownTimer: CountDownTimer? = null

    private var mRawX: Float = -1f
    private var mRawY: Float = -1f

    private var link: String? = null

    private var sensor: YYSensorManagerHelper? = null

    private val CLICK = 1
    private val SHAKE = 2

    //default time limit 5s
    private var timeProgress: Long = 5000
    /**
     * Chooses navigation in jumpToBrowser: 1 opens the in-app web activity, 2 opens an external
     * viewer, 3 reports a click even without a link; -1 means none was given.
     */
    private var jumpType: Int = -1
    /**
     * Only created for click type 2, and added to this view only once the creative has loaded.
     */
    private var limitView: View? = null

    init {
        val view = inflate(mContext, R.layout.yy_splash, this)
        tvLogo = view.findViewById(R.id.yy_logo)
        ivSplash = view.findViewById(R.id.yy_iv_splash)
        tvSkip = view.findViewById(R.id.yy_tv_skip)

        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        initView()
        setClick()
    }

    private fun initView() {
        tvLogo.visibility = View.GONE

        tvSkip.visibility = View.GONE
        // isVisible is still false during construction, so this only builds the timer without
        // starting it.
        startTimer()

        tvSkip.setOnClickListener {
            mCountDownTimer?.cancel()
            mEvent.onCancel()
        }
    }

    private fun setClick() {
        // Any value other than 1 or 2 leaves the splash without a click handler.
        when (mPlacement.setSplashClickType) {
            //universal view
            1 -> {
                setOnClickListener { jumpToBrowser(CLICK) }
                // Records the raw touch coordinates that later become the click position reported
                // to mEvent.
                registerTouchListener(this)
            }
            //customized view
            2 -> {
                inflateLimitView()
            }
        }

        ivSplash.setRenderListener(object : YYGifView.RenderListener {
            override fun onRenderError(msg: String) {
                mEvent.onLoadError(getErrorCode(YYError.SP_RENDER_FAILED), msg)
            }
        })
    }

    private fun inflateLimitView() {
        limitView = if (mPlacement.openShake) {
            LayoutInflater.from(mContext).inflate(R.layout.yy_btn_splash_shake, null)

        } else {
            LayoutInflater.from(mContext).inflate(R.layout.yy_btn_splash_jump, null)
        }
        limitView?.findViewById<YYGifView>(R.id.yy_splash_jump)?.apply {
            setGifLoader()

            //register a listener waiting for user shake device
            if (mPlacement.openShake) {
                // The helper is kept so onDetachedFromWindow can stop listening.
                sensor = registerShakeSensor { jumpToBrowser(SHAKE) }
            } else {
                //register a listener waiting for user touch device
                registerTouchListener(this)

                //normal click
                setOnClickListener { jumpToBrowser(CLICK) }
            }

            setRenderListener(object : YYGifView.RenderListener {
                override fun onRenderError(msg: String) {
                    UELogger.m("limit view, $msg")
                }
            })
        }
    }

    /**
     * A null path logs and returns without calling any mEvent callback, so the host gets no error;
     * a null jumpType is stored as -1.
     */
    fun loadResource(filePath: String?, link: String?, jumpType: Int?) {
        if (filePath == null) {
            UELogger.e("filepath is null")
            return
        }

        this.link = link
        this.jumpType = jumpType ?: -1
        requestImg(filePath)
    }

    /**
     * Each tick writes the whole seconds left into the skip label, e.g. 3400 ms remaining shows 3;
     * when the timer finishes, onCancel is reported just as a skip click would.
     */
    fun startTimer() {
        mCountDownTimer = object : CountDownTimer(timeProgress, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvSkip.text =
                    String.format(mContext.resources.getString(R.string.yy_str_skip), millisUntilFinished / 1000)
                timeProgress = millisUntilFinished
            }

            override fun onFinish() {
                mEvent.onCancel()
            }
        }

        if (isVisible) {
            mCountDownTimer?.start()
        }
    }

    /**
     * Never null after construction, because startTimer runs during init.
     */
    fun getTimer(): CountDownTimer? {
        return mCountDownTimer
    }

    private fun requestImg(imgUrl: String) {
        // The loader is chosen by the file name taken from the URL; a name such as "a.GIF" matches
        // case-insensitively and goes through the cached-file GIF path.
        if (UEFileUtils.getFileNameFormUrl(imgUrl).contains("gif", true)) {
            UERepository.cachingFile(mContext, imgUrl, mPlacement.adTimeOut) { t, errCode, errMsg ->
                if (t == null) {
                    // A failed download is reported with the repository's code and message, and
                    // isValid stays false.
                    mEvent.onLoadError(errCode, errMsg)
                    return@cachingFile
                }

                UELogger.m("resource cached >> type gif ${t.name}")
                ivSplash.setGifLoader(t)
                ivSplash.scaleType = ImageView.ScaleType.CENTER_CROP
                isValid = true
                tvLogo.visibility = View.VISIBLE
                tvSkip.visibility = View.VISIBLE

                if (limitView != null) {
                    addView(limitView)
                }

                if (isVisible) {
                    mCountDownTimer?.start()
                    mEvent.onShow(getGetShownPos, getGetSize)
                }
            }
        } else {
            UERepository.getBitMap(imgUrl, mPlacement.adTimeOut, object : UEHttpCallback<Bitmap>() {
                override fun success(result: Bitmap?) {
                    UELogger.m("resource cached >> type bitmap")
                    ivSplash.setImageBitmap(result)
                    isValid = true
                    tvLogo.visibility = View.VISIBLE
                    tvSkip.visibility = View.VISIBLE

                    if (limitView != null) {
                        addView(limitView)
                    }

                    if (isVisible) {
                        mCountDownTimer?.start()
                        mEvent.onShow(getGetShownPos, getGetSize)
                    }
                }

                override fun error(errType: Int, errCode: Int, errMsg: String?) {
                    isValid = false
                    mEvent.onLoadError(errCode, errMsg)
                }
            })
        }
    }

    /**
     * Current layout size as "widthxheight", e.g. "1080x1920".
     */
    private val getGetSize: String
        get() = "$width" + "x" + height

    /**
     * Left and top of the visible part of the view in screen coordinates, e.g. "0,0" for a
     * full-screen splash.
     */
    private val getGetShownPos: String
        get() {
            val location = Rect()
            getGlobalVisibleRect(location)
            return "${location.left},${location.top}"
        }

    /**
     * Stays "-1.0,-1.0" until a down or up touch is recorded.
     */
    private val getGetOnTouchPosition: String
        get() {
            return "$mRawX,$mRawY"
        }

    @SuppressLint("ClickableViewAccessibility")
    private fun registerTouchListener(view: View) {
        // Returning false leaves the event unconsumed, so the normal click listener still fires
        // after the coordinates of the up event are stored.
        view.setOnTouchListener { v, event ->
            event?.run {
                when (action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                        mRawX = rawX
                        mRawY = rawY
                    }
                    else -> {

                    }
                }
            }

            false
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        this.isVisible = isVisible
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        sensor?.stop()

        mCountDownTimer?.cancel()
        mEvent.detachedFromWindow()

        // Only a loaded creative is recycled; recycleResource frees the bitmap only when the
        // image's drawable is a BitmapDrawable.
        if (isValid) {
            recycleResource(ivSplash)
        }
    }

    private fun jumpToBrowser(type: Int) {
        // With a link present the click is reported even when jumpType matches neither 1 nor 2 and
        // nothing opens; shake clicks report "yy" in place of a touch position.
        if (isValid && link != null) {

            when (jumpType) {
                1 -> {
                    jumpInternalBrowse()
                }
                2 -> {
                    jumpExternalBrowse()
                }
            }

            if (type == SHAKE) {
                mEvent.onClick("yy", getGetSize)
            } else {
                mEvent.onClick(getGetOnTouchPosition, getGetSize)
            }
        } else if (isValid && jumpType == 3) {
            if (type == SHAKE) {
                mEvent.onClick("yy", getGetSize)
            } else {
                mEvent.onClick(getGetOnTouchPosition, getGetSize)
            }
        } else {
            UELogger.w("No link received or Ad is not valid")
        }
    }

    private fun jumpInternalBrowse() {
        val intent = Intent(mContext, YYWebViewActivity::class.java)
        // The link is passed to the in-app web activity under the "yy_url" extra.
        intent.putExtra("yy_url", link)
        mContext.startActivity(intent)
    }

    private fun jumpExternalBrowse() {
        // An ACTION_VIEW intent for the parsed link leaves the choice of app to the system.
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        mContext.startActivity(intent)
    }

    private fun recycleResource(iv: ImageView?) {
        if (iv == null) {
            return
        }

        val drawable = iv.drawable
        if (drawable == null) {
            return
        } else {
            if (drawable is BitmapDrawable) {
                val bt = drawable.bitmap
                // Skipping a bitmap that is already recycled avoids recycling it twice.
                if (bt != null && !bt.isRecycled) {
                    bt.recycle()
                }
            }
        }
    }

    fun getView(): YYSplashView {
        return this
    }
}
