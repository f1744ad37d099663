/*
 * Shows the app's about screen: a version label, a build-info dialog on tap, three web pages, and
 * a developer page reached by long-pressing the app info row. The binding and view model are built
 * as lazies in the constructor from the three getter objects, which read from the activity only
 * when invoked. Every method and listener first asks PatchProxy whether to forward the call
 * through accessDispatch, and runs its own body only when it does not. The developer key hash
 * lives in the companion object, so one successful entry is shared by every instance for the rest
 * of the process.
 */
package com.sankuai.movie.options.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.drarevel.utils.MovieIntents
import com.meituan.android.walle.WalleChannelReader
import com.meituan.movie.model.ApiUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.common.device.DeviceInfo2
import com.sankuai.common.utils.MovieUtils
import com.sankuai.common.utils.DevKeyCache
import com.sankuai.movie.R
import com.sankuai.movie.databinding.AboutBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.test.activity.ZootopiaActivity

class AboutActivity : BaseActivityKt() {
    /**
     * Read only through getBinding; lateinit because it is assigned in init rather than at
     * declaration.
     */
    private lateinit var binding: ViewBindingLazy<AboutBinding>
    /**
     * ViewModelLazy looks up or creates the EmptyViewModel in the activity's store on the first
     * read of value and caches it, so repeated getViewModel calls return one instance.
     */
    private lateinit var viewModel: Lazy<EmptyViewModel>

    init {
        // When PatchProxy reports support for this call, accessDispatch runs in place of the body;
        // the same check-then-return shape guards each method and listener below.
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "98d6544517cc3d068ec2237fb43f458e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "98d6544517cc3d068ec2237fb43f458e")
        } else {
            // Only getter objects are captured here, because the activity is not yet attached to
            // its window or application while its constructor runs, and reading its inflater or
            // store now would fail.
            this.binding = ViewBindingLazy(this, LayoutInflaterGetter(this), true, AboutBinding::class.java)
            this.viewModel = ViewModelLazy(EmptyViewModel::class, ViewModelStoreGetter(this), ViewModelFactoryGetter(this))
        }
    }

    /**
     * Returns whatever getBinding returns, so the base class and onCreate share the binding object
     * held by the binding lazy.
     */
    public override fun getViewBinding(): ViewBinding {
        return getBinding()
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, "129c281a86fdf3ecd70aa0951e5f403e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, "129c281a86fdf3ecd70aa0951e5f403e")
            return
        }
        super.onCreate(bundle)
        // supportActionBar can be null, for example under a theme without an action bar, so the
        // title is set through a safe call after super.onCreate.
        supportActionBar?.setTitle(getString(R.string.text_title_about))
        with(getBinding()) {
            // The label shows only versionName; versionCode appears only in the info dialog.
            version.text = DeviceInfo2.versionName
            appInfo.setOnClickListener {
                if (PatchProxy.isSupport(arrayOf<Any?>(it), this@AboutActivity, changeQuickRedirect, false, "fe11ca97c6cb06ac8d8cf81a3f90b852", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(it), this@AboutActivity, changeQuickRedirect, false, "fe11ca97c6cb06ac8d8cf81a3f90b852")
                    return@setOnClickListener
                }
                // trimMargin strips each line's indentation up to and including the | and drops
                // the blank last line, so the fields start flush; the build number is read through
                // WalleChannelReader under the buildinfo key.
                MovieUtils.showDrarevelDialog(this@AboutActivity, "FilmappAndroid客户端信息", """vname:${DeviceInfo2.versionName}  vcode:${DeviceInfo2.versionCode}
                |channel:${DeviceInfo2.channel}
                |commit:e145df16
                |branch:HEAD
                |buildnumber:${WalleChannelReader.get(this@AboutActivity, "buildinfo")}
            """.trimMargin(), 0, R.string.button_accept, 0, null, null).show()
            }
            // Returning true consumes the long press, so no click is delivered when the finger
            // lifts and the info dialog does not open along with the developer flow.
            appInfo.setOnLongClickListener {
                if (PatchProxy.isSupport(arrayOf<Any?>(it), this@AboutActivity, changeQuickRedirect, false, "8fc49410b928e93c38210ba37ed8f664", 4611686018427387904L)) {
                    // The dispatched result is cast to Boolean because a long-click listener must
                    // report whether it consumed the event.
                    return@setOnLongClickListener PatchProxy.accessDispatch(arrayOf<Any?>(it), this@AboutActivity, changeQuickRedirect, false, "8fc49410b928e93c38210ba37ed8f664") as Boolean
                }
                showDevDialog()
                return@setOnLongClickListener true
            }
            terms.setOnClickListener {
                if (PatchProxy.isSupport(arrayOf<Any?>(it), this@AboutActivity, changeQuickRedirect, false, "18599761d5232edd896a5fe13b91aab6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(it), this@AboutActivity, changeQuickRedirect, false, "18599761d5232edd896a5fe13b91aab6")
                    return@setOnClickListener
                }
                // Each of the three links builds a web-page intent through MovieIntents and starts
                // it from this activity; the targets are fixed strings in code.
                startActivity(MovieIntents.openWebPage("http://i.filmapp.example/terms?_v_=yes&f=android"))
            }
            license.setOnClickListener {
                if (PatchProxy.isSupport(arrayOf<Any?>(it), this@AboutActivity, changeQuickRedirect, false, "e1680e0002c59629a60394d5bf48128c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(it), this@AboutActivity, changeQuickRedirect, false, "e1680e0002c59629a60394d5bf48128c")
                    return@setOnClickListener
                }
                startActivity(MovieIntents.openWebPage("https://m.filmapp.example/license"))
            }
            report.setOnClickListener {
                if (PatchProxy.isSupport(arrayOf<Any?>(it), this@AboutActivity, changeQuickRedirect, false, "ce93e6fdc7f903fe8b06f4470b06867f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(it), this@AboutActivity, changeQuickRedirect, false, "ce93e6fdc7f903fe8b06f4470b06867f")
                    return@setOnClickListener
                }
                startActivity(MovieIntents.openWebPage("https://i.filmapp.example/jubao.html"))
            }
        }
    }

    private fun getBinding(): AboutBinding {
        // binding.value is the only path to the views; the dispatched result is cast because
        // accessDispatch hands back an untyped value, as in the other getters.
        return if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "18316b110ca8a464a6f9f9586edd6f4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "18316b110ca8a464a6f9f9586edd6f4e") as AboutBinding
        } else binding.value
    }

    public override fun getViewModel(): EmptyViewModel {
        return if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "95925265b453302ab62588ee826304e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "95925265b453302ab62588ee826304e2") as EmptyViewModel
        } else viewModel.value
    }

    public override fun getPageName(): String {
        // Returns a fixed page identifier string that does not depend on any state.
        return if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "6d8412d103c788aa14c1b52b56b34ad3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "6d8412d103c788aa14c1b52b56b34ad3") as String
        } else "c_otp8j5y"
    }

    // Opens the developer page; asks for the developer key first unless it was already entered.
    private fun showDevDialog() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "0c4c9f59eb22008a7082f6a817199d5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "0c4c9f59eb22008a7082f6a817199d5e")
            return
        }
        // Within this file devKey is set only after a typed key matched the configured hash, so
        // once set, a later long press goes straight to ZootopiaActivity while the process lives.
        if (devKey.isNotNullOrEmpty()) {
            startActivity(Intent(this, ZootopiaActivity::class.java))
            return
        }
        // requireViewById throws instead of returning null if dev_key or submit is missing from
        // dev_confirm_dialog.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dev_confirm_dialog)
        val editText: EditText = dialog.requireViewById(R.id.dev_key)
        dialog.requireViewById<Button>(R.id.submit).setOnClickListener {
            // Here this is the activity, since the lambda sits in an ordinary member function
            // rather than inside a with block.
            if (PatchProxy.isSupport(arrayOf<Any?>(it), this, changeQuickRedirect, false, "9d0987db9091104be194abedfe181234", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(it), this, changeQuickRedirect, false, "9d0987db9091104be194abedfe181234")
                return@setOnClickListener
            }
            // The typed text, even when empty, is hashed to its hex MD5 (ApiUtils.makeKey) and compared with the
            // configured key. Only the hash is ever stored.
            val md5Encrypt = ApiUtils.makeKey(editText.text.toString())
            // The dialog closes before the check, so a wrong key just dismisses it with no message
            // and the user must long-press again to retry.
            dialog.dismiss()
            // Kotlin == on strings compares content and is null-safe, so only an exact match of
            // the two hash strings opens the developer page.
            if (DevKeyCache.getInstance().devKeyHash == md5Encrypt) {
                // The stored value is the hash, not the typed text, so showDevDialog later only
                // tests devKey and never compares again.
                setDevKey(md5Encrypt)
                val intent = Intent(this, ZootopiaActivity::class.java)
                this.startActivity(intent)
            }
        }
        dialog.show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Held in the companion, so it is shared by every AboutActivity and lost when the process
         * ends; nothing in this file persists it.
         */
        private var devKey: String? = null

        fun getDevKey(): String? {
            return if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "e95c8d3c590ff5865093646e8106982d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "e95c8d3c590ff5865093646e8106982d") as String?
            } else devKey
        }

        /**
         * Public, so other code can replace or clear the stored hash; setDevKey(null) clears it.
         */
        fun setDevKey(str: String?) {
            if (PatchProxy.isSupport(arrayOf<Any?>(str), this, changeQuickRedirect, false, "b9fe50a6d05245b8aa8434e98dba92de", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(str), this, changeQuickRedirect, false, "b9fe50a6d05245b8aa8434e98dba92de")
                return
            }
            devKey = str
        }
    }
}
