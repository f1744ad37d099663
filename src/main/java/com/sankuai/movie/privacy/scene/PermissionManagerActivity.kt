/*
 * Builds the app's system-permission page. On each resume it rebuilds cards from
 * PrivacySceneManager.privacyScenes, with one card per groupTag and one row per visible scene.
 * Each row's button shows whether every permission of the scene is held. Tapping the row opens
 * ScenesManagerActivity for the scene key, starts a runtime request, or sends the user to the
 * system app-details screen. requestPermissions handles both the runtime request and the settings
 * screen, and reports a Boolean that rows use to relabel themselves and log a 'set' click.
 */
package com.sankuai.movie.privacy.scene

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.sankuai.movie.databinding.PermissionManagerBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.permission.GrantResultCallback
import com.sankuai.movie.permission.PermissionHelper
import com.sankuai.movie.permission.PermissionInfo
import com.sankuai.movie.permission.PermissionInfoFactory

/**
 * 系统权限管理
 */
class PermissionManagerActivity : BaseActivityKt() {

    private val viewBinding by ViewBindingLazy(this, { layoutInflater }, true, PermissionManagerBinding::class.java)
    private val viewModel by ViewModelLazy(EmptyViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    override fun getViewBinding(): ViewBinding = viewBinding

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = "系统权限管理"
        // The header link always opens app-details settings, because calling requestPermissions
        // with no list skips the runtime request.
        viewBinding.tvAppSettings.setOnClickListener {
            requestPermissions()
        }

    }

    private fun populateScenes() {
        // Scenes with the same groupTag share one PermissionCardView, found by tag in llContainer.
        // An invisible scene gets no row, and a group whose scenes are all invisible gets no card.
        for ((key, scene) in PrivacySceneManager.privacyScenes) {
            if (scene.visible) {
                var itemView: PermissionCardView? =
                    this.viewBinding.llContainer.findViewWithTag(scene.groupTag)
                if (itemView == null) {
                    itemView = PermissionCardView(this@PermissionManagerActivity)
                    itemView.tag = scene.groupTag
                    this.viewBinding.llContainer.addView(itemView, createItemLayoutParams())
                }

                // A null title or desc becomes an empty string, and null permissions become an
                // empty vararg.
                this.addPermissionItem(
                    itemView,
                    scene.title ?: "",
                    scene.desc ?: "",
                    key,
                    scene.scenes,
                    *scene.permissions?.toTypedArray() ?: emptyArray()
                )
            }
        }
    }

    /**
     * A non-null scenes list means the row opens a detail page once granted. Null means the row
     * only requests or redirects. The same card that was passed in is returned.
     */
    private fun addPermissionItem(
        itemView: PermissionCardView, title: String, desc: String, @PermissionType type: String,
        scenes: List<PrivacySceneItem>?, vararg permission: String
    ): PermissionCardView {
        val item = itemView.addItem(title, desc)!!
        var isGranted = PermissionHelper.hasAllPermissions(itemView.context, *permission)

        // No scenes and granted shows '已开启' in grey. Not granted shows '去设置' in red. Scenes and
        // granted shows an empty label.
        item.ivBtn.setTextColor(if (scenes == null && isGranted) 0xFF999999.toInt() else 0xFFF03D37.toInt())
        item.ivBtn.text =
            if (scenes == null && isGranted) "已开启" else if (!isGranted) "去设置" else ""

        item.root.setOnClickListener {
            // The grant is checked again on each tap, since the user may have changed it in
            // settings after the row was built.
            isGranted = PermissionHelper.hasAllPermissions(itemView.context, *permission)
            if (scenes != null) {
                //可查看的数据设备
                if (isGranted) {  //已授权
                    startActivity(
                        Intent(itemView.context, ScenesManagerActivity::class.java).putExtra(
                            "key",
                            type
                        )
                    )
                    reportPermissionClick(type, "detail")
                } else {
                    val per = permission.map { PermissionInfoFactory.getPermissionInfo(it) }
                    // On success only the text is cleared, matching the granted-with-scenes label.
                    // The color stays as it was built.
                    requestPermissions(per) {
                        if (it) {
                            item.ivBtn.text = ""
                        }
                        if (!it) {
                            reportPermissionClick(type, "set")
                        }
                    }
                }
            } else {
                //仅申请
                if (isGranted) {
                    // Passing null opens settings and makes the callback receive false, so this
                    // branch always logs 'set'.
                    requestPermissions(null) {
                        if (!it) {
                            reportPermissionClick(type, "set")
                        }
                    }
                } else {
                    val per = permission.map { PermissionInfoFactory.getPermissionInfo(it) }
                    // The row is relabeled in place from the result. onResume rebuilds every row
                    // on the next resume.
                    requestPermissions(per) {
                        item.ivBtn.setTextColor(
                            if (it) {
                                0xFF999999.toInt()
                            } else 0xFFF03D37.toInt()
                        )
                        item.ivBtn.text = if (it) "已开启" else "去设置"
                        if (!it) {
                            reportPermissionClick(type, "set")
                        }
                    }
                }
            }
        }

        return itemView
    }

    /**
     * 权限设置点击
     */
    private fun reportPermissionClick(type: String, click_type: String) {
        // Maps the permission type to an event id. An unknown type gives an empty id, and the
        // event is still sent.
        val cid = when (type) {
            PermissionType.CAMERA -> "b_movie_phsy3938_mc"
            PermissionType.LOCATION -> "b_movie_lqo2zjxl_mc"
            PermissionType.CALENDAR -> "b_movie_jb4y677b_mc"
            PermissionType.MEDIA -> "b_movie_5lqxargt_mc"
            PermissionType.AUDIO -> "b_movie_n0qy2d1d_mc"
            else -> ""
        }
        // Sends the event under this page's id, with click_type ('detail' or 'set') put into the
        // extras.
        sendEvent(cid, "click", "c_movie_aauvmetz") {
            it.put("click_type", click_type)
        }
    }

    /**
     * With a non-empty list, it runs the runtime request. If any result is denied, it opens
     * app-details settings and reports false. If all are granted, it reports true. With a null or
     * empty list, it reports false first and then opens settings.
     */
    private fun requestPermissions(list: List<PermissionInfo>? = null, callback: ((Boolean) -> Unit)? = null) {
        if (!list.isNullOrEmpty()) {
            PermissionHelper.requestPermissions(
                this,
                true, true,
                GrantResultCallback { results ->
                    if (results.any { !it }) {
                        startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                            data = Uri.fromParts("package", packageName, null)
                        })
                        callback?.invoke(false)
                    } else {
                        callback?.invoke(true)
                    }
                },
                null, *list.toTypedArray()
            )

        } else {
            callback?.invoke(false)
            startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                data = Uri.fromParts("package", packageName, null)
            })
        }

    }

    private fun createItemLayoutParams(): ViewGroup.MarginLayoutParams {
        return ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Converts 15dp to pixels with the system display metrics and rounds up. For example,
            // density 2.75 gives 41.25, which becomes 42 px.
            topMargin = Math.ceil(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    Resources.getSystem().displayMetrics
                ).toDouble()
            ).toInt()
        }
    }

    override fun onResume() {
        super.onResume()
        viewBinding.run {
            // Clearing first prevents duplicate rows, because findViewWithTag would reuse old
            // cards and addItem would append to them again. Rebuilding also picks up grant changes
            // made while away.
            llContainer.removeAllViews()
            populateScenes()
        }
    }


    /**
     * This matches the page id passed to sendEvent in reportPermissionClick.
     */
    override fun getPageName(): String {
        return "c_movie_aauvmetz"
    }
}
