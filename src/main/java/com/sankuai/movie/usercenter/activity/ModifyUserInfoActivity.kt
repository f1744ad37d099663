/*
 * Lets the user edit one profile text (nickname, login name or signature), chosen from the "type"
 * extra or from the last segment of the launching URI's path. onCreate resolves that choice into
 * type. refreshUi then fills the title, text field, tip line and confirm item from accountService,
 * and runs again once the view model reloads the profile. A confirm tap checks the input where
 * needed and passes it to the matching view-model update, with callbacks that show the progress
 * dialog, close the screen or clear the submitting state. isSubmitting and isSubmitEnabled are
 * shared between these paths and the options menu.
 */
package com.sankuai.movie.usercenter.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.sankuai.common.utils.LengthLimitTextWatcher
import com.sankuai.common.utils.MovieUtils
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ActivityUsernameBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.ktx.utils.createProgressDialog
import com.sankuai.movie.usercenter.viewmodel.ModifyUserInfoVM
import kotlin.properties.Delegates

class ModifyUserInfoActivity : BaseActivityKt() {

    /**
     * Values of type. NICKNAME is also the fallback when the intent has no "type" extra, and only
     * NICKNAME and SIGNATURE can be chosen through the URI path.
     */
    companion object {
        private const val NICKNAME = 1
        private const val LOGIN_NAME = 2
        private const val SIGNATURE = 3
    }

//============================================================================================
// baseVM
//============================================================================================
    private val viewModelLazy = viewModels<ModifyUserInfoVM>()

    /**
     * viewModels creates the view model on first access and keeps it across configuration changes,
     * so both refreshUi callbacks and submissions reach the same instance.
     */
    override fun getViewModel() = viewModelLazy.value

    override fun getViewBinding() = binding
//============================================================================================
// baseVB
//============================================================================================
    val binding: ActivityUsernameBinding by ViewBindingLazy(this, { layoutInflater }, true,
            ActivityUsernameBinding::class.java)
//============================================================================================
// variables
//============================================================================================
    private var type: Int by Delegates.notNull()

    /**
     * True from showSubmitProgress until hideSubmitProgress. A confirm tap in that window only
     * shows a wait message, so a second tap does not start another update.
     */
    private var isSubmitting = false

    /**
     * Kept as a field because refreshUi can decide visibility before the options menu exists, and
     * onCreateOptionsMenu reads it then.
     */
    private var isSubmitEnabled = true

    /**
     * Null until the menu is created, which is why refreshUi updates it through a safe call.
     */
    private var confirmMenuItem: MenuItem? = null

    /**
     * Remembered so that refreshUi, which runs more than once, can remove the previous watcher
     * before adding a new one.
     */
    private var lengthWatcher: LengthLimitTextWatcher? = null

    /**
     * Built on first use. Because it is not cancelable, the user cannot dismiss it while a request
     * is running.
     */
    private val progressDialog by lazy {
        createProgressDialog(getString(R.string.submit_text), cancelable = false)
    }
//============================================================================================
// override methods of activity
//============================================================================================
    override fun getPageName(): String = "c_movie_65zwmotq"

    /**
     * type must be assigned before refreshUi reads it, since a notNull delegate throws when it is
     * read unassigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intType = intent.getIntExtra("type", NICKNAME)
        type = intType
        // For a path such as /user/nickname the last slash is at index 5, so path2 is "/nickname"
        // and type becomes NICKNAME. A bare /nickname has its slash at index 0 and is ignored, and
        // any other last segment keeps the extra's value.
        intent?.data?.also {
            it.path?.also { path1 ->
                val indexOfSlash = path1.lastIndexOf("/")
                if (indexOfSlash > 0) {
                    val path2 = path1.substring(indexOfSlash)
                    when {
                        TextUtils.equals("/nickname", path2) -> {
                            type = NICKNAME
                        }
                        TextUtils.equals("/signature", path2) -> {
                            type = SIGNATURE
                        }
                    }
                }
            }
        }
        // Fills the screen at once from the cached account values, before the server reload
        // finishes.
        refreshUi()
        // The screen is rebuilt once the profile is reloaded from the server, so account state
        // read in refreshUi stays current.
        getViewModel().refreshUser {
            refreshUi()
        }
    }

    /**
     * Visibility comes from isSubmitEnabled because refreshUi may already have set it before this
     * menu was inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_menu_text, menu)
        confirmMenuItem = menu?.findItem(R.id.action_text)
                ?.setTitle("确定")
                 ?.apply {
                    isVisible = isSubmitEnabled
                }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_text -> {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(binding.editContent.windowToken, 0)
                if (isSubmitting) {
                    SnackbarUtils.showResource(this, R.string.submit_loading)
                    return true
                }
                val editableText = binding.editContent.text
                val input = editableText.toString()
                // A type outside the three constants matches no branch, so the tap only hides the
                // keyboard.
                when (type) {
                    NICKNAME -> {
                        // The nickname check passes the extra arguments 4 and 30, the login-name
                        // check uses the shorter overload, and the signature is sent unchecked.
                        // When a check fails, no update is called.
                        if (MovieUtils.isUserNameRegular(input, this, null, 4, 30)) {
                            // The three lambdas show the dialog, end the screen, and clear the
                            // submitting state. Only the login-name path also shows a success
                            // message, and it uses applicationContext for that.
                            getViewModel().updateNickname(input, {
                                showSubmitProgress()
                            }, {
                                finish()
                            }, {
                                hideSubmitProgress()
                            })
                        }
                    }
                    LOGIN_NAME -> {
                        if (MovieUtils.isUserNameRegular(input, this, null)) {
                            getViewModel().updateUsername(input, {
                                showSubmitProgress()
                            }, {
                                SnackbarUtils.showResource(applicationContext, R.string.user_info_modify_success)
                                finish()
                            }, {
                                hideSubmitProgress()
                            })
                        }
                    }
                    SIGNATURE -> {
                        getViewModel().updateSignature(input, {
                            showSubmitProgress()
                        }, {
                            finish()
                        }, {
                            hideSubmitProgress()
                    })
                    }
                }
                // The tap is consumed in every case, including when validation fails.
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

//============================================================================================
// private functions
//============================================================================================
    private fun refreshUi() {
        // Each branch sets the title, the shown text, the hint, the length limit and enable. When
        // enable is true the text is locked and the confirm item is hidden.
        val title: String
        val nickName: String
        var tips = ""
        var hint = ""
        var maxLength = 0
        val enable: Boolean
        var isError = false
        when (type) {
            NICKNAME -> {
                val accountService = accountService
                val approved = accountService.isNicknameApproved
                val pending = accountService.isNicknamePending
                // An approved nickname shows tmpNickname and any other state shows nickName. The
                // signature branch follows the same rule with tmpSignature and signature.
                nickName = if (approved) {
                    accountService.tmpNickname
                } else {
                    accountService.nickName
                }
                enable = approved
                // pending is tested before approved, so the pending tip wins when both flags hold.
                // When neither holds, the tip embeds tmpNickname and isError switches the tip
                // colour.
                tips = when {
                    pending -> {
                        getString(R.string.text_modify_nick_tips)
                    }
                    approved -> {
                        "昵称审核中"
                    }
                    else -> {
                        String.format("您的昵称“%s”，因不符合规定不予展示。", accountService.tmpNickname)
                    }
                }
                title = getString(R.string.text_modify_nick_name)
                hint = getString(R.string.text_modify_nick_hint)
                binding.editContent.isSingleLine = true
                isError = !(pending || approved)
                maxLength = 30
            }
            LOGIN_NAME -> {
                title = getString(R.string.text_modify_login_name)
                nickName = accountService.username
                hint = getString(R.string.text_modify_nick_hint)
                // Login name is never locked here and is limited to 16 characters.
                maxLength = 16
                enable = false
                binding.editContent.isSingleLine = true
            }
            // Unlike the other two branches, this one does not set isSingleLine.
            SIGNATURE -> {
                val accountService = accountService
                val approved = accountService.isSignatureApproved
                val pending = accountService.isSignaturePending
                nickName = if (approved) {
                    accountService.tmpSignature
                } else {
                    accountService.signature
                }
                enable = approved
                tips = when {
                    pending -> {
                        getString(R.string.text_modify_signature_tips)
                    }
                    approved -> {
                        "个性签名审核中"
                    }
                    else -> {
                        String.format("您好，您的个性签名“%s”，因不符合规定不予展示。", accountService.tmpSignature)
                    }
                }
                title = getString(R.string.text_user_tag)
                hint = getString(R.string.text_modify_sign_hint)
                isError = !(pending || approved)
                maxLength = 40
            }
            else -> {
                title = ""
                nickName = ""
                enable = false
            }
        }

        supportActionBar?.title = title
        binding.editContent.apply {
            // The old watcher is removed before setText, and the new one is added after it. This
            // keeps watchers from stacking across refreshes, and the loaded text never passes
            // through a watcher.
            lengthWatcher?.let { removeTextChangedListener(it) }
            setText(Editable.Factory.getInstance().newEditable(nickName))
            setHint(hint)
            // Puts the cursor after the loaded text.
            setSelection(nickName.length)
            lengthWatcher = LengthLimitTextWatcher(maxLength, this).also { addTextChangedListener(it) }
            // The field is inverted from enable, so an approved entry cannot be edited.
            isEnabled = !enable
            setTextColor(-10066330)
            setBackgroundResource(if (enable) R.color.hex_fcfcfc else R.color.hex_ffffff)
        }
        binding.tvModifyTips.text = tips
        binding.tvModifyTips.setTextColor(if (isError) -2277317 else -6710887)
        // The safe call covers a refresh that runs before the menu exists; onCreateOptionsMenu
        // then applies this flag.
        isSubmitEnabled = !enable
        confirmMenuItem?.isVisible = isSubmitEnabled
    }

    /**
     * The flag is set before the dialog is shown, so the guard in onOptionsItemSelected is already
     * active.
     */
    private fun showSubmitProgress() {
        isSubmitting = true
        progressDialog.show()
    }

    /**
     * isSubmitting is cleared first, so another confirm tap can submit even if the dialog cannot
     * be dismissed.
     */
    private fun hideSubmitProgress() {
        isSubmitting = false
        // A callback can arrive after finish() on success, so the dialog is still dismissed while
        // the activity is finishing; only a destroyed one skips it, and any throw from dismiss is
        // swallowed.
        if (!isDestroyed) {
            try {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            } catch (t: Throwable) {
                // ignore
            }
        }
    }
}
