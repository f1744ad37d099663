/*
 * Shows the app's about screen: the version text, links to the terms, licence, report and filing
 * pages, and two hidden gestures on the logo. A tap opens a dialog with build details that can be
 * copied to the clipboard. A long press opens a developer gate. The gate hashes a typed key with
 * ApiUtils.makeKey and compares the result with the hash held by DevKeyCache. On a match it keeps
 * the result in the companion, so later long presses skip the prompt and open ZootopiaActivity
 * directly.
 */
package com.sankuai.movie.setting.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.drarevel.utils.MovieIntents
import com.meituan.android.walle.WalleChannelReader
import com.meituan.movie.model.ApiUtils
import com.sankuai.common.device.DeviceInfo2
import com.sankuai.common.utils.DevKeyCache
import com.sankuai.common.utils.MovieUtils
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ActivityAboutBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.test.activity.ZootopiaActivity

class AboutActivity : BaseActivityKt() {

    /**
     * The key is held in memory only, so it is shared by every instance of this screen for the
     * life of the process and must be entered again after a restart.
     */
    companion object {

        // md5 of the accepted developer key, remembered for later visits
        var devKey: String? = null
    }

    val binding: ActivityAboutBinding by ViewBindingLazy(this, { layoutInflater }, true, ActivityAboutBinding::class.java)
    private val viewModelLazy = viewModels<EmptyViewModel>()

    /**
     * Both overrides give the base class this screen's lazily created binding and view model.
     */
    override fun getViewBinding() = binding

    override fun getViewModel() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(getString(R.string.text_title_about))
        binding.version.text = DeviceInfo2.versionName
        //防止背景透明外溢
        binding.cardAboutMain.clipToOutline = true
        binding.ivLogo.setOnClickListener {
            // trimMargin strips each line's indentation up to the '|' marker, so the dialog shows
            // one field per line; the first line has no marker and is kept as written.
            val msg = """vname:${DeviceInfo2.versionName}  vcode:${DeviceInfo2.versionCode}
                |channel:${DeviceInfo2.channel}
                |commit:097d1e12b8
                |branch:HEAD
                |buildnumber:${WalleChannelReader.get(this, "buildinfo")}
            """.trimMargin()
            // The non-null callback copies exactly the text shown in the dialog to the clipboard
            // under the label "ClientInfo" and confirms with a snackbar.
            MovieUtils.showDrarevelDialog(this, "MovieApp Android客户端信息", msg, 0,R.string.button_copy, R.string.button_accept,{
                try {
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(ClipData.newPlainText("ClientInfo", msg))
                    SnackbarUtils.showResource(this@AboutActivity, R.string.copy_to_clipboard_success)
                } catch (unused: Exception) {
                }
            }, null).show()
        }
        // Returning true consumes the long press, so the tap handler's info dialog does not
        // open on release.
        binding.ivLogo.setOnLongClickListener {
            showDevConfirmDialog()
            true
        }
        binding.tvUserProtocol.setOnClickListener {
            startActivity(MovieIntents.openWebPage("http://i.movieapp.example/terms?_v_=yes&f=android"))
        }
        binding.tvDrarevelLicence.setOnClickListener {
            startActivity(MovieIntents.openWebPage("https://m.movieapp.example/license"))
        }
        binding.tvDrarevelReport.setOnClickListener { startActivity(MovieIntents.openWebPage("https://i.movieapp.example/jubao.html")) }
        binding.tvFiling.setOnClickListener { startActivity(Intent("android.intent.action.VIEW").setData(Uri.parse("https://beian.miit.gov.cn"))) }
    }

    private fun showDevConfirmDialog() {
        // A cached key means the check already passed in this process, so the prompt is skipped.
        if (devKey.isNotNullOrEmpty()) {
            startActivity(Intent(this, ZootopiaActivity::class.java))
        } else {
            val editText: EditText
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dev_confirm_dialog)
            editText = dialog.requireViewById(R.id.dev_key)
            val button =  dialog.requireViewById<Button>(R.id.submit)
            button.setOnClickListener(View.OnClickListener {
                // The dialog is dismissed before the comparison, so a wrong or empty key just
                // closes it with no message.
                val str = ApiUtils.makeKey(editText.text.toString())
                dialog.dismiss()
                if (DevKeyCache.getInstance().devKeyHash == str) {
                    devKey = str
                    startActivity(Intent(this, ZootopiaActivity::class.java))
                }
            })
            dialog.show()
        }
    }

    /**
     * Returns a fixed page identifier to the base class.
     */
    override fun getPageName(): String {
        return "c_otp8j5y"
    }
}
