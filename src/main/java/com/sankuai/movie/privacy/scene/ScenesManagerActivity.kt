/*
 * A screen that lists the items of one privacy scene and lets the user switch each item's
 * permission on or off. onCreate looks up the scene in PrivacySceneManager.privacyScenes by the
 * "key" intent extra and closes the screen when there is no match. Otherwise it fills in the
 * title, the icon and a description whose link opens this app's page in the system settings. Each
 * shown item gets its own PermissionCardView with one row. That row's switch saves the choice
 * through PrivacySceneManager.setPermissionGranted and then reports a click event. The page id
 * returned by getPageName is also the page passed with those events.
 */
package com.sankuai.movie.privacy.scene

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.PermissionManagerSceneBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.utils.sendEvent
import kotlin.math.ceil

class ScenesManagerActivity : BaseActivityKt() {

    private val binding: PermissionManagerSceneBinding by ViewBindingLazy(
        this,
        { layoutInflater },
        true,
        PermissionManagerSceneBinding::class.java
    )

    private val viewModel: EmptyViewModel by viewModels()

    override fun getViewBinding(): ViewBinding = binding

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy redirects onCreate, the dispatched call replaces everything below,
        // including super.onCreate.
        if (PatchProxy.isSupport(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 560814)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 560814)
            return
        }
        super.onCreate(savedInstanceState)
        supportActionBar?.title = "系统权限管理"
        // A missing intent or extra becomes the empty key, which finishes the screen unless
        // privacyScenes has an entry under it.
        val key: String = intent?.getStringExtra("key") ?: ""
        val scene: PrivacyScene? = PrivacySceneManager.privacyScenes[key]
        if (scene == null) {
            finish()
            return
        } else {
            binding.tvTitle.text = scene.title
            val icon = scene.icon
            if (icon != null) {
                binding.ivIcon.setImageResourceFromIdentifier(icon)
            }
            // Characters 22 to 25 of this text are 系统设置, so both spans below use the range 22 to
            // 26; they must move if the sentence changes.
            val spannable = SpannableString("您可以设置是否允许以下功能使用该权限，或前往系统设置更改授权")
            // "系统设置" opens this app's page in the system settings
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", this@ScenesManagerActivity.packageName, null)
                    this@ScenesManagerActivity.startActivity(intent)
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    // Removes the underline from the link; its colour comes from the separate
                    // ForegroundColorSpan over the same range.
                    textPaint.isUnderlineText = false
                }
            }, 22, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(0xFF4E759E.toInt()), 22, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvDesc.text = spannable
            // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
            binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
            val scenes: List<PrivacySceneItem>? = scene.scenes
            if (!scenes.isNullOrEmpty()) {
                for (item in scenes) {
                    // Items that are hidden or lack a name or permission get no card; the rest
                    // keep their order from scene.scenes.
                    if (item.name != null && item.permission != null && item.visible) {
                        val card = PermissionCardView(this)
                        card.addItem(
                            item.title,
                            item.desc,
                            PrivacySceneManager.isPermissionGranted(item.name, item.permission),
                            CompoundButton.OnCheckedChangeListener { _, checked ->
                                PrivacySceneManager.setPermissionGranted(item.name, item.permission, checked)
                                // Only these three scene names have a bid; any other scene sends
                                // the event with an empty bid.
                                val bid = when (item.name) {
                                    "scene_movie_home" -> "b_movie_2eb5zy7d_mc"
                                    "scene_show_category_list" -> "b_movie_sphen1w3_mc"
                                    "scene_search_integrated" -> "b_movie_25xrv442_mc"
                                    else -> ""
                                }
                                // click_type is open when the switch was turned on and close when
                                // it was turned off, and it is sent after the new state is stored.
                                sendEvent(bid, "click", "c_movie_83akqod8") {
                                    it["click_type"] = if (checked) "open" else "close"
                                }
                            }
                        )
                        // Each card is full width with wrapped height and 15 dp of margin below,
                        // the last card included.
                        val params = ViewGroup.MarginLayoutParams(-1, -2)
                        params.bottomMargin = ceil(TypedValue.applyDimension(1, 15.0f, Resources.getSystem().displayMetrics)).toInt()
                        binding.container.addView(card, params)
                    }
                }
            }
        }
    }

    override fun getPageName(): String {
        // Returns the same page id that sendEvent receives above, unless PatchProxy redirects the
        // call.
        return if (!PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, 15689575)) "c_movie_83akqod8" else PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, 15689575) as String
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
