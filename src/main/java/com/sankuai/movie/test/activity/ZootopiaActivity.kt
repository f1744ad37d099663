/*
 * A developer test screen that stays open only if the stored dev key hash matches
 * AboutActivity.devKey or OptionsTestActivity exists in the build; otherwise it finishes at once.
 * One click handler dispatches on the bound views to change the network tunnel setting, open dev
 * mode, copy the push token or UUID, reset mocks, or start the QR scanner. The scan result returns
 * through onActivityResult with request code 1. It is routed by URI authority into a network mock,
 * an analytics mock, an external app scheme, or a web page.
 */
package com.sankuai.movie.test.activity

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.dianping.nvnetwork.NVGlobal
import com.drarevel.android.analyse.Analyse
import com.drarevel.android.router.medium.ActivityLauncher
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.sankuai.common.device.DeviceInfo2
import com.sankuai.common.utils.DevKeyCache
import com.sankuai.common.utils.MovieUtils
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ZootopiaBaseBinding
import com.sankuai.movie.home.scan.HomeScanQrActivity
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.net.NetworkMockHelper
import com.sankuai.movie.permission.PermissionHelper
import com.sankuai.movie.setting.activity.AboutActivity

class ZootopiaActivity : BaseActivityKt(), View.OnClickListener {

  private val binding: ZootopiaBaseBinding by ViewBindingLazy(this, { layoutInflater }, true, ZootopiaBaseBinding::class.java)

  private val viewModel: EmptyViewModel by viewModels()

  override fun getViewModel(): BaseViewModel = viewModel

  override fun getViewBinding() = binding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    title = "疯狂动物城"
    // Returning right after finish() keeps the click listener from being attached on a screen that
    // is closing.
    if (DevKeyCache.getInstance().devKeyHash != AboutActivity.devKey && !isOptionsTestAvailable) {
      finish()
      return
    }
    binding.setClickListener(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Request code 1 is the one used by openScanQr, so only scanner results reach this branch.
    if (resultCode == Activity.RESULT_OK && requestCode == 1) {
      //二维码扫码
      data?.extras?.also {
        val uri: Uri? = it.getParcelable("scan_request_msg")
        uri?.also { url ->
          when (url.authority) {
            "mock.example" -> {
              // Network debug mode is switched on before the mock URL is registered, and the early
              // return skips the generic URL handling below.
              NVGlobal.setDebug(true)
              NetworkMockHelper.registerMock(url.toString())
              return
            }
            "validation.example" -> {
              Analyse.enableMockUri(url)
              return
            }
            else -> {
              if (!openExternalScheme(url.toString())) {
                MovieUtils.goWebUrl(this, url.toString())
              }
            }
          }
        }
      }
    }
  }

  private fun openExternalScheme(url: String): Boolean {
    // An empty string also returns false, so an empty scan result falls through to goWebUrl.
    if (url.isEmpty()
        || url.startsWith("http")
        || url.startsWith("https")
        || url.startsWith(getString(R.string.implict_intent_scheme))
        || url.startsWith(getString(R.string.implict_intent_scheme_drarevel))
    ) {
      return false
    }
    val scanUri = Uri.parse(url)
    val scanIntent = Intent(Intent.ACTION_VIEW, scanUri)
    // When no app resolves the URI, a snackbar is shown, but true is still returned, so no web
    // fallback happens.
    if (scanIntent.resolveActivity(packageManager) != null) {
      ActivityLauncher.startActivitySafely(this, scanIntent)
    } else {
      SnackbarUtils.show(this, "当前本地没有对应Url的应用 $url")
    }
    return true
  }

  override fun onClick(v: View?) {
    // The when branches compare the clicked view against each bound view, so an unmatched view
    // does nothing.
    when (v) {
      binding.textFirst -> {//关闭长连接
        NVGlobal.setForceTunnel(3)
        SnackbarUtils.show(this, "关闭长连接")
      }
      binding.textSecond -> {//打开长连接
        NVGlobal.setForceTunnel(-1)
        SnackbarUtils.show(this, "打开长连接")
      }
      binding.textThird -> { //开启开发者模式
        openDevMode()
      }
      binding.textFourth, binding.textFifth -> { //复制pushToken或Uuid
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Both copy buttons share the clipboard code, and the clicked view picks which label and
        // value are copied.
        val clip = if (v == binding.textFourth) {
          ClipData.newPlainText("pushToken", DeviceInfo2.pushToken)
        } else {
          ClipData.newPlainText("Uuid", DeviceInfo2.uuid)
        }
        clipboard.setPrimaryClip(clip)
        SnackbarUtils.showResource(this, R.string.copy_to_clipboard_success)
      }
      binding.buttonFirst -> {//重置mock数据
        // Clears both kinds of mock the scan handler can enable: the network mock with its debug
        // flag, and the analytics mock.
        NVGlobal.setDebug(false)
        NetworkMockHelper.disableMock()
        Analyse.disableMock()
      }
      binding.buttonSecond -> {//扫码
        openScanQr()
      }
    }
  }

  private fun openDevMode() {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    val uri = Uri.parse("exampleapp://app.example/robust/devMode")
    intent.data = uri
    // Restricting the intent to this package keeps the dev-mode URI from resolving to another app.
    intent.setPackage(this.packageName)
    startActivity(intent)
  }

  private fun openScanQr() {
    // The scanner is started through PermissionHelper with the CAMERA permission. Its result
    // returns under request code 1.
    PermissionHelper.runWithPermission(this, Runnable {
      Intent(this, HomeScanQrActivity::class.java).also {
        it.putExtra("extra_skip_routing", true)
        startActivityForResult(it, 1)
      }
    }, Manifest.permission.CAMERA)
  }

  /**
   * Evaluated by reflection on every access. It returns false when the class is absent, after
   * printing the ClassNotFoundException.
   */
  private val isOptionsTestAvailable: Boolean
    get() {
      var clazz: Class<*>? = null
      try {
        clazz = Class.forName("com.sankuai.movie.activity.OptionsTestActivity")
      } catch (e: ClassNotFoundException) {
        e.printStackTrace()
      }
      return clazz != null
    }
}
