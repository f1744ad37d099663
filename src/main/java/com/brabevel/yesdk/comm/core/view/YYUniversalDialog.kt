/*
 * A dialog that shows one ad view in a fixed-size container and keeps the host activity's
 * orientation fixed while it is open. onCreate inflates the layout, finds the container and close
 * button, blocks cancelling by an outside touch and makes the close button cancel the dialog.
 * onStart locks the current orientation, and onStop empties the container, unlocks the orientation
 * and calls the close listener. setAdView only takes effect once onCreate has found the container.
 */
package com.brabevel.yesdk.comm.core.view

import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.brabevel.yesdk.R

class YYUniversalDialog(private val mContext: Activity, private val mWidth: Int, private val mHeight: Int) :
    Dialog(mContext, R.style.yy_Normal_dialog_style) {

    private var mAdContainer: FrameLayout? = null

    /**
     * The !! throws if the layout has no close button, so the dialog fails in onCreate rather than
     * later.
     */
    private lateinit var mAdCloseBtn: ImageView

    private var mClickListener: IMBInterstitialListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yy_imb_interstitial_dialog)

        initView()
        setCanceledOnTouchOutside(false)
        initEvent()
    }

    private fun initEvent() {
        // Cancelling leads to onStop, which also unlocks the orientation and calls the close
        // listener.
        mAdCloseBtn.setOnClickListener { cancel() ; mContext.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED }
        mContext.changingConfigurations
    }

    override fun onStart() {
        super.onStart()
        // The host activity is locked to its current orientation while the dialog is shown. Every
        // dismissal unlocks it again in onStop.
        if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mContext.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        } else {
            mContext.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun initView() {
        mAdContainer = findViewById(R.id.yy_imb_ad_container)
        mAdCloseBtn = findViewById(R.id.yy_btn_close)!!
    }

    override fun onStop() {
        super.onStop()
        // Removing the ad view here means a reshown dialog starts with an empty container.
        mAdContainer?.removeAllViews()
        mContext.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
        // Called on every stop, whether the dialog was closed by the button or in another way.
        mClickListener?.onCancel()
    }

    fun setAdView(view: View) {
        // The view is sized to the width and height given to the constructor, not to the layout's
        // own size.
        val params = ViewGroup.LayoutParams(mWidth, mHeight)
        // Before onCreate the container is null, so the view is silently not added.
        mAdContainer?.addView(view, params)
    }

    fun getContainer(): FrameLayout? {
        return mAdContainer
    }

    fun setCloseClickListener(clickListener: IMBInterstitialListener) {
        this.mClickListener = clickListener
    }

    interface IMBInterstitialListener {
        fun onCancel()
    }

}
