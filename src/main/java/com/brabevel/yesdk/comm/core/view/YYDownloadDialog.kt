/*
 * Shows a non-cancelable dialog with the details of an app from a PersonaliseAdMode before it is
 * downloaded. onCreate inflates the layout and then calls initView, which fills in the text
 * fields, starts the icon request and attaches one shared click handler to each button. That
 * handler swaps between the app-info panel and the permission panel, opens the privacy policy in
 * YYWebViewActivity, or starts UERepository.downloadFile and closes the dialog. When the data is
 * null, nothing is bound and no button reacts.
 */
package com.brabevel.yesdk.comm.core.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brabevel.yesdk.R
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.PersonaliseAdMode
import com.brabevel.yesdk.utils.UELogger

class YYDownloadDialog(
    context: Activity,
    data: PersonaliseAdMode?,
    private val adID: String,
    private val adType: String
) : Dialog(context, R.style.yy_Normal_dialog_style) {
    private val mContext = context
    private val strVersion = "版本: "
    private val strSize = "大小: "
    private val strDate = "更新时间: "
    private val strDev = "开发者: "
    private lateinit var appIcon: ImageView
    private lateinit var btnClose: ImageView
    private lateinit var appInfoContainer: LinearLayout
    private lateinit var permissionInfo: LinearLayout
    private val mAppData = data

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yy_dialog_download)
        // Back presses and outside taps do not dismiss the dialog, so only the confirm and close
        // buttons end it, through cancel().
        setCancelable(false)
        initView()
    }

    private fun initView() {
        // With null data this returns before the lateinit views are assigned. No listener exists
        // then, so nothing later in this class reads those views.
        mAppData ?: return

        findViewById<TextView>(R.id.yy_tv_app_name).text = mAppData.appInfo?.appname
        // A missing appInfo or field is concatenated as the text "null", so the version line reads
        // the prefix followed by "null".
        findViewById<TextView>(R.id.yy_tv_app_version).text = strVersion + mAppData.appInfo?.version
        findViewById<TextView>(R.id.yy_tv_app_size).text = strSize + mAppData.appInfo?.size
        findViewById<TextView>(R.id.yy_tv_app_time).text = strDate + mAppData.appInfo?.updatetime
        findViewById<TextView>(R.id.yy_tv_app_dev).text = strDev + mAppData.appInfo?.developername
        findViewById<TextView>(R.id.yy_tv_permission_detail).text = mAppData.permission_info
        appIcon = findViewById(R.id.yy_iv_app_icon)
        appInfoContainer = findViewById(R.id.yy_ll_app_info)
        permissionInfo = findViewById(R.id.yy_ll_permission)
        btnClose = findViewById(R.id.yy_btn_close)

        getIcon(mAppData.appInfo?.icon)

        setOnclick(R.id.yy_btn_permission)
        setOnclick(R.id.yy_btn_policy)
        setOnclick(R.id.yy_btn_confirm)
        setOnclick(R.id.yy_btn_close)
        setOnclick(R.id.yy_btn_permission_back)

        // The permission panel reuses the info container's layout params object, so the two panels
        // get the same size when they are swapped.
        permissionInfo.layoutParams = appInfoContainer.layoutParams
    }

    /**
     * The same lambda is registered on every id, and it picks its action from the id of the view
     * that was clicked.
     */
    private fun setOnclick(i: Int) {
        findViewById<View>(i).setOnClickListener {
            when (it.id) {
                R.id.yy_btn_confirm -> {
                    // A null ad_link skips the download, but the dialog is still cancelled below.
                    if (mAppData?.ad_link != null)
                        UERepository.downloadFile(
                            mContext,
                            mAppData.ad_link,
                            mAppData.appId.toString(),
                            mAppData.appInfo?.appname,
                            adID,adType,
                            3500
                        )
                    cancel()
                }
                R.id.yy_btn_policy -> {
                    // This null check also lets the compiler smart-cast mAppData for the lines
                    // that follow.
                    if (mAppData == null) return@setOnClickListener
                    Intent(mContext, YYWebViewActivity::class.java).also { intent ->
                        intent.putExtra("yy_url", mAppData.privacy_policy)
                        mContext.startActivity(intent)
                    }
                }
                R.id.yy_btn_permission -> {
                    // The close button is hidden while permissions are shown, so the back button
                    // is the only way out of this panel.
                    appInfoContainer.visibility = View.GONE
                    btnClose.visibility = View.GONE
                    permissionInfo.visibility = View.VISIBLE
                }
                R.id.yy_btn_permission_back -> {
                    appInfoContainer.visibility = View.VISIBLE
                    btnClose.visibility = View.VISIBLE
                    permissionInfo.visibility = View.GONE
                }
                R.id.yy_btn_close -> {
                    cancel()
                }
            }
        }
    }

    /**
     * A null or blank URL sends no request and leaves the layout's icon as it is. A failed request
     * is only logged as a warning.
     */
    private fun getIcon(url: String?) {
        if (url.isNullOrBlank()) return
        UERepository.getBitMap(url,3500,object :UEHttpCallback<Bitmap>(){
            override fun success(result: Bitmap?) {
                appIcon.setImageBitmap(result)
            }

            override fun error(errType: Int, errCode: Int, errMsg: String?) {
                UELogger.w("icon img load failed >> code: $errCode, msg: $errMsg")
            }
        })
    }

}
