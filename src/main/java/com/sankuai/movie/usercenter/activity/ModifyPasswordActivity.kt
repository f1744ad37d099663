/*
 * Shows a password change screen whose input fields live in ModifyPasswordVM and are bound to the
 * layout in onCreate. Pressing the text menu action hides the keyboard, validates the fields in
 * checkInput and, if they pass, asks the view model to submit with three callbacks. onSubmitStart
 * sets isSubmitting and shows a progress dialog, onSubmitFinishOrFailed clears the flag and
 * dismisses it, and the success callback toasts and closes the screen. While isSubmitting is true,
 * further presses only show a loading toast instead of submitting again. Each method first
 * consults PatchProxy and, when it reports support, returns what accessDispatch gives instead of
 * running its own body.
 */
package com.sankuai.movie.usercenter.activity

import com.sankuai.movie.ktx.utils.accountService
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.common.utils.ToastUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ActivityModifyPasswordBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.utils.createProgressDialog
import com.sankuai.movie.usercenter.viewmodel.ModifyPasswordVM

class ModifyPasswordActivity : BaseActivityKt() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val bindingLazy = ViewBindingLazy(this, { layoutInflater }, true, ActivityModifyPasswordBinding::class.java)
    /**
     * Resolved from this activity's viewModelStore, so the same ModifyPasswordVM and its entered
     * text outlive a configuration change.
     */
    private val viewModelLazy = ViewModelLazy(ModifyPasswordVM::class, { viewModelStore }, { defaultViewModelProviderFactory })
    /**
     * Built only on first use and passed cancelable = false, so the user cannot dismiss it while a
     * submission is running.
     */
    private val progressDialogLazy = lazy {
        createProgressDialog(getString(R.string.submit_text), cancelable = false)
    }
    /**
     * Set in onSubmitStart and cleared in onSubmitFinishOrFailed; onOptionsItemSelected reads it
     * to refuse a second submit.
     */
    private var isSubmitting = false

    private val binding: ActivityModifyPasswordBinding
        get() = bindingLazy.value

    private val viewModel: ModifyPasswordVM
        get() = viewModelLazy.value

    private val progressDialog: ProgressDialog
        get() = progressDialogLazy.value

    /**
     * Hands the base class the same lazily created binding and view model that the rest of this
     * class uses.
     */
    public override fun getViewBinding(): ViewBinding {
        return binding
    }

    public override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * onCreate
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports support, accessDispatch runs in place of the body and the method
        // returns early; each method below opens with the same check.
        if (PatchProxy.isSupport(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false,
                "f12896c9cad8cd38c6ca47bc3e070c76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect,
                false, "f12896c9cad8cd38c6ca47bc3e070c76")
            return
        }
        super.onCreate(savedInstanceState)
        supportActionBar?.title = "修改密码"
        //无密码账号隐藏旧密码
        if (accountService.isNeedSetPassword()) {
            // checkInput skips the old password check under the same condition, so a hidden field
            // is never required.
            binding.llOldPass.visibility = View.GONE
        }
        // Links the layout to the view model's fields, which checkInput later reads back.
        binding.setViewModel(viewModel)
    }

    /**
     * onCreateOptionsMenu
     * @param menu Menu
     * @return Boolean
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any>(menu), this, changeQuickRedirect, false, "4e6006c10ae13e3e406c6dab290e0b36", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(menu), this, changeQuickRedirect, false, "4e6006c10ae13e3e406c6dab290e0b36") as Boolean
        }
        menuInflater.inflate(R.menu.activity_menu_text, menu)
        // Relabels the action_text item, the id that onOptionsItemSelected reacts to.
        menu.findItem(R.id.action_text).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * onOptionsItemSelected
     * @param item MenuItem
     * @return Boolean
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any>(item), this, changeQuickRedirect, false,
                "65c4313b763645fc04c3634af8338888", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(item), this, changeQuickRedirect, false,
                "65c4313b763645fc04c3634af8338888") as Boolean
        }
        // The keyboard is hidden for every selected item, before the id is checked, using the new
        // password field's window token.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.newPassword.windowToken, 0)
        if (item.itemId == R.id.action_text) {
            if (!isSubmitting) {
                if (checkInput()) {
                    // The three callbacks tie the view model's request to this screen: start shows
                    // the dialog, success toasts and finishes, and the final callback resets the
                    // flag and dialog.
                    viewModel.submitPassword(
                        onUploadStart = { onSubmitStart() },
                        onUploadSuccess = {
                            ToastUtils.show(applicationContext, R.string.user_info_modify_success)
                            finish()
                        },
                        onUploadFinishOrFailed = { onSubmitFinishOrFailed() })
                }
            } else {
                ToastUtils.show(applicationContext, R.string.submit_loading)
            }
            // The event is consumed even when validation fails or a submission is already running.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * check user input
     * @return true means able to get next step
     */
    private fun checkInput(): Boolean {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false,
                "24a4a5583bce054a0748096213641d13", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false,
                "24a4a5583bce054a0748096213641d13") as Boolean
        }
        // Values are read through string templates, so the checks below work on plain strings.
        val newPassword = "${viewModel.vmNewPassword.get()}"
        val againPassword = "${viewModel.vmAgainPassword.get()}"
        //无密码账号跳过旧密码
        if (!accountService.isNeedSetPassword() && "${viewModel.vmOldPassword.get()}".isEmpty()) {
            // Checks run in field order and stop at the first failure, focusing that field; with
            // old and new both empty only the old one is reported.
            ToastUtils.showText(applicationContext, getString(R.string.user_password_current_is_empty))
            binding.oldPassword.requestFocus()
            return false
        }
        if (newPassword.isEmpty()) {
            ToastUtils.showText(applicationContext, getString(R.string.user_password_new_is_empty))
            binding.newPassword.requestFocus()
            return false
        }
        if (againPassword.isEmpty()) {
            ToastUtils.showText(applicationContext, getString(R.string.user_password_new_again_is_empty))
            binding.againPassword.requestFocus()
            return false
        }
        if (!TextUtils.equals(newPassword, againPassword)) {
            ToastUtils.showText(applicationContext, getString(R.string.user_password_new_not_equal))
            binding.newPassword.requestFocus()
            return false
        }
        // Runs only after equality, so the bound covers both entries: 5 characters is rejected, 6
        // and 32 pass, 33 is rejected.
        if ((newPassword.length < 6) || (newPassword.length > 32)) {
            ToastUtils.showText(applicationContext, getString(R.string.user_password_new_format_error))
            binding.newPassword.requestFocus()
            return false
        }
        return true
    }

    /**
     * do something when submit start
     */
    private fun onSubmitStart() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false,
                "7cef28d9fbd8dd39c473cb92bb9a1c36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false,
                "7cef28d9fbd8dd39c473cb92bb9a1c36")
            return
        }
        // From here until onSubmitFinishOrFailed, menu presses only show the loading toast.
        isSubmitting = true
        progressDialog.show()
    }

    /**
     * do something when submit finishes or fails
     */
    private fun onSubmitFinishOrFailed() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false,
                "e1c735c62fc5a824b58969ec59064bb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false,
                "e1c735c62fc5a824b58969ec59064bb2")
            return
        }
        // Cleared before the destroyed check, so the flag resets even when the dialog step is
        // skipped.
        isSubmitting = false
        // The final callback can arrive after finish() from the success path, so the dialog is
        // only touched while the activity is not destroyed; runCatching keeps a failing dismiss from
        // escaping.
        if (!isDestroyed) {
            runCatching {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        }
    }
}
