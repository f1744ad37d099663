/*
 * Shows the signed-in user's account-security screen. It covers the login name, register time,
 * password row, phone row and a WeChat icon, all read from accountService and refreshed on every
 * onResume. Row clicks log a click event and open a web page or ModifyUserInfoActivity. The phone
 * row goes through phoneLauncher so the returned number can be masked, shown and saved. onCreate
 * builds the shared CompositeSubscription, wxManager and the launcher that later callbacks rely
 * on, and onDestroy unsubscribes that subscription.
 */
package com.sankuai.movie.setting.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.drarevel.android.base.copywriter.CopyWriterHelper
import com.drarevel.android.service.mge.IAnalyseClient
import com.drarevel.android.serviceloader.ServiceLoaderFacade
import com.drarevel.events.adapter.EventStreams
import com.drarevel.events.adapter.model.BindPhoneNumberModel
import com.drarevel.events.bus.BusApiFactory
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.drarevel.utils.MovieIntents
import com.drarevel.utils.TimeFormatUtils
import com.meituan.passport.UserCenter
import com.sankuai.common.views.CommonDialogBuilder
import com.sankuai.movie.R
import com.sankuai.movie.databinding.UserAccountBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.mine.options.oauthmanager.WxManager
import com.sankuai.movie.usercenter.activity.ModifyUserInfoActivity
import rx.subscriptions.CompositeSubscription

class AccountSafeActivity : BaseActivityKt() {
    val binding: UserAccountBinding by ViewBindingLazy(this, { layoutInflater }, true, UserAccountBinding::class.java)
    
    // 基础数据
    private var subscriptions: CompositeSubscription? = null
    /**
     * Assigned in onCreate. refreshUserInfo reads it from onResume, which the activity lifecycle
     * always runs after onCreate.
     */
    private lateinit var wxManager: WxManager
    private var phoneLauncher: ActivityResultLauncher<Intent>? = null
    private val emptyViewModel: EmptyViewModel by viewModels()
    /**
     * Reads "sms_mode" from the "smsMode" preferences once, on first access, and defaults to 0
     * when the key is absent. Later changes to that preference are not seen by this activity
     * instance.
     */
    private val smsModeLazy = lazy { getSharedPreferences("smsMode", MODE_PRIVATE).getInt("sms_mode", 0) }

    override fun getViewModel(): BaseViewModel = emptyViewModel

    override fun getViewBinding(): UserAccountBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(getString(R.string.user_accout_safety))
        subscriptions = CompositeSubscription()
        // wxManager gets the same CompositeSubscription that onDestroy unsubscribes, so its work
        // is tied to this activity's lifetime.
        wxManager = WxManager(subscriptions!!)

        // 注册activity回调，回传新手机号后脱敏显示
        phoneLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("phone")?.let { phone ->
                    val maskedPhone = Regex("(\\d{3})\\d{4}(\\d{4})").replace(phone, "\$1****\$2")
                    binding.userPhone.text = maskedPhone
                    // The masked form is what gets stored, so later getMobile calls in
                    // refreshUserInfo display the masked number.
                    accountService.saveMobile(maskedPhone)
                    // The current passport token is saved together with the new mobile number.
                    accountService.saveToken(UserCenter.getInstance(this@AccountSafeActivity).token)
                }
            }
        }

        setupClickListeners()

        // 监听绑定手机
        BusApiFactory.createProxy(EventStreams::class.java).observeBindPhoneNumber().observe(this) { model: BindPhoneNumberModel ->
            binding.userPhone.text = model.phone
        }
    }

    private fun setupClickListeners() {
        val copyWriterHelper = CopyWriterHelper.getInstance(this)
        
        // 修改密码
        binding.llUserPassword.setOnClickListener {
            logEvent("b_movie_whlf3vpn_mc")
            MovieIntents.startIntent(this, MovieIntents.openWebPage(copyWriterHelper.getLocalizedString(R.string.movie_keep_change_password_url)))
        }

        // 设置手机
        binding.userPhoneL.setOnClickListener {
            logEvent("b_movie_phmrk3bb_mc")
            // This row uses phoneLauncher rather than startIntent so the result callback
            // registered in onCreate receives the new phone number.
            phoneLauncher?.launch(MovieIntents.openWebPage(copyWriterHelper.getLocalizedString(R.string.movie_keep_change_phone_url)))
        }

        // 绑定第三方
        binding.llAuth.setOnClickListener {
            logEvent("b_movie_b2adhejl_mc")
            MovieIntents.startIntent(this, MovieIntents.openWebPage(copyWriterHelper.getLocalizedString(R.string.movie_keep_bind_url)))
        }

        // 修改登录名
        binding.llLoginName.setOnClickListener {
            logEvent("b_movie_ascw2wtx_mc")
            MovieIntents.startIntent(this, Intent(this, ModifyUserInfoActivity::class.java).putExtra("type", 2))
        }

        // 注销账号
        binding.nullifyAccount.setOnClickListener {
            // Only opens the confirmation dialog, with no click event logged here.
            showNullifyDialog()
        }

        // 账号安全页面
        binding.llUnregisterAccount.setOnClickListener {
            logEvent("b_movie_g3nep66w_mc")
            MovieIntents.startIntent(this, MovieIntents.openWebPage(copyWriterHelper.getLocalizedString(R.string.movie_keep_safe_url)))
        }
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    private fun refreshUserInfo() {
        binding.tvLoginName.text = accountService.getUsername()
        // A register time of 0 is treated as unknown, and the previous text is left in place.
        if (accountService.getRegisterTime() != 0L) {
            binding.tvRegisterTime.text = TimeFormatUtils.formatDateString(accountService.getRegisterTime())
        }

        // For non-app users the password row is forced visible. For app users only the label
        // changes, to "设置" when a password still needs setting and "修改" otherwise.
        if (!accountService.isAppUser()) {
            binding.llUserPassword.visibility = View.VISIBLE
        } else {
            binding.tvEditPass.text = if (accountService.isNeedSetPassword()) "设置" else "修改"
        }

        // 手机号
        if (getSmsMode() == 2) {
            if (!hasBoundPhone()) {
                binding.userPhoneL.visibility = View.GONE
            } else {
                binding.userPhoneL.isEnabled = false
                binding.userPhone.text = accountService.getMobile()
                binding.userPhoneTip.text = getText(R.string.text_user_phone_number)
            }
        } else {
            binding.userPhone.text = accountService.getMobile()
            binding.userPhoneTip.text = if (hasBoundPhone()) getText(R.string.text_user_phone_number) else getText(R.string.text_user_bind_phone_number)
        }

        // 微信图标
        binding.iconWeixin.visibility = if (wxManager.isWxInstalled(this)) View.VISIBLE else View.GONE
    }

    private fun showNullifyDialog() {
        // Skips building a dialog on an activity that has already been destroyed.
        if (isDestroyed) {
            return
        }
        CommonDialogBuilder(this)
                .setMessage(CopyWriterHelper.getInstance(this).getLocalizedString(R.string.movie_keep_nullify_account_attention))
                .setPositiveButton(R.string.movie_nullify_account_cancel, null)
                .setPositiveButton(R.string.movie_nullify_account_ensure, Runnable {
                    // Confirming leads to a second dialog that only shows the tip text.
                    showNullifyTipDialog()
                })
                .show()
    }

    private fun showNullifyTipDialog() {
        if (isDestroyed) {
            return
        }
        CommonDialogBuilder(this)
                .setMessage(CopyWriterHelper.getInstance(this).getLocalizedString(R.string.movie_keep_nullify_account_tip))
                .setPositiveButton(R.string.movie_nullify_account_ok, null)
                .show()
    }

    /**
     * A null or empty stored mobile counts as no bound phone.
     */
    private fun hasBoundPhone() = !TextUtils.isEmpty(accountService.getMobile())

    override fun onDestroy() {
        super.onDestroy()
        subscriptions?.unsubscribe()
    }

    override fun getPageName(): String = "c_movie_7k78niqc"

    /**
     * The bid is sent as the page id under this screen's fixed page name. Any exception from
     * loading or logging is caught, so the navigation that follows each call still runs.
     */
    private fun logEvent(bid: String) {
        try {
            val analyseEvent: IAnalyseClient.AnalyseEvent = IAnalyseClient.AnalyseEventBuilder()
                .setPageId(bid)
                .setPageName("c_movie_7k78niqc")
                .setEventName("click")
                .build()
            ServiceLoaderFacade.load(this, IAnalyseClient::class.java).advancedLogMge(analyseEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    private fun getSmsMode() = smsModeLazy.value

    companion object
}
