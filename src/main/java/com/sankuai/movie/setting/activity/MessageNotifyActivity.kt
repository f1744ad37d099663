/*
 * Shows five notification switches and keeps each in step with the locally stored NotifySettings
 * and with a server-side request made through MessageNotifyVM. A user toggle logs an analytics
 * event, stores the new value, and passes the new and previous states to the view model. When the
 * view model emits a rollback state, the matching switch and stored setting go back to the
 * previous value. The suppressChanges flag stops those programmatic reverts from being reported
 * again. A view event for the market SMS switch is sent once that switch has been laid out.
 */
package com.sankuai.movie.setting.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ActivityMessageNotifyBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.notify.NotifySettings
import com.sankuai.movie.setting.viewmodel.MessageNotifyVM
import kotlinx.coroutines.flow.collect

class MessageNotifyActivity : BaseActivityKt() {

    private val binding: ActivityMessageNotifyBinding by ViewBindingLazy(
        this,
        { layoutInflater },
        true,
        ActivityMessageNotifyBinding::class.java
    )
    override fun getViewBinding(): ViewBinding {
        return binding
    }

    private val viewModel: MessageNotifyVM by viewModels()
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }
    /**
     * Assigned in onCreate before bindSwitches runs, because the getter and setter lambdas read it
     * at once; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var notifySetting: NotifySettings

    // Set while switches are reverted, so their listeners don't report the change again.
    private var suppressChanges: Boolean = false

    override fun getPageName(): String = "c_movie_8hg01gjg"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(getText(R.string.message_notify_title))

        notifySetting = NotifySettings.getInstance(applicationContext)
        binding.tvMarketSmsDesc.text = viewModel.smsNotifyDesc

        bindSwitches()
        collectViewModelState()
    }

    private fun collectViewModelState() {
        // Collection starts once the lifecycle is at least created, so rollbacks arrive only after
        // onCreate has bound the switches and assigned notifySetting.
        lifecycleScope.launchWhenCreated {
            viewModel.rollbackFlow.collect { rollbackState ->
                val targetChecked = rollbackState.previousStatus == 1
                if (rollbackState.showToast) {
                    SnackbarUtils.showResource(this@MessageNotifyActivity, R.string.notify_switch_set_failed)
                }
                // Setting isChecked below fires the switch's change listener, which returns early
                // while this is true, so the revert sends no event and no new request.
                suppressChanges = true
                // These names match the developKey values passed to bindSwitch; an unmatched name
                // changes nothing, but the flag is still cleared below.
                when (rollbackState.sourceNames) {
                    "likeSwitch" -> {
                        binding.praiseSwitch.isChecked = targetChecked
                        notifySetting.setApproveNotifyEnabled(targetChecked)
                    }
                    "questionAnswerSwitch" -> {
                        binding.qanswerSwitch.isChecked = targetChecked
                        notifySetting.setQanswerNotifyEnabled(targetChecked)
                    }
                    "topicSwitch" -> {
                        binding.dynamicSwitch.isChecked = targetChecked
                        notifySetting.setDynamicNotifyEnabled(targetChecked)
                    }
                    "systemSwitch" -> {
                        binding.officalSwitch.isChecked = targetChecked
                        notifySetting.setOfficialNotifyEnabled(targetChecked)
                    }
                    "marketSmsSwitch" -> {
                        binding.marketSmsSwitch.isChecked = targetChecked
                        notifySetting.setMarketSmsNotifyEnabled(targetChecked)
                    }
                }
                suppressChanges = false
            }
        }
    }

    private fun bindSwitches() {
        bindSwitch(
            binding.praiseSwitch,
            "b_a3lq9jam",
            "likeSwitch",
            { notifySetting.isApproveNotifyEnabled() },
            { notifySetting.setApproveNotifyEnabled(it) },
        )
        bindSwitch(
            binding.qanswerSwitch,
            "b_movie_ntjhyktd_mc",
            "questionAnswerSwitch",
            { notifySetting.isQanswerNotifyEnabled() },
            { notifySetting.setQanswerNotifyEnabled(it) },
        )
        bindSwitch(
            binding.dynamicSwitch,
            "b_movie_u7f4lqh7_mc",
            "topicSwitch",
            { notifySetting.isDynamicNotifyEnabled() },
            { notifySetting.setDynamicNotifyEnabled(it) },
        )
        bindSwitch(
            binding.officalSwitch,
            "b_lsb4ai36",
            "systemSwitch",
            { notifySetting.isOfficialNotifyEnabled() },
            { notifySetting.setOfficialNotifyEnabled(it) },
        )
        bindSwitch(
            binding.marketSmsSwitch,
            "b_movie_phw1g4fq_mc",
            "marketSmsSwitch",
            { notifySetting.isMarketSmsNotifyEnabled() },
            { notifySetting.setMarketSmsNotifyEnabled(it) },
        )

        // Reads the switch state when it runs, so the reported value is "on" or "off" as the
        // switch stands at that moment.
        val expo = object : Runnable {
            override fun run() {
                sendEvent("b_movie_phw1g4fq_mv", "view", "c_movie_8hg01gjg") {
                    it["switch"] = if (binding.marketSmsSwitch.isChecked) "on" else "off"
                }
            }
        }

        // Report the exposure once the switch has been laid out.
        val view = binding.marketSmsSwitch
        // A view that has never been laid out, or is waiting for a new layout, defers the event
        // until its next layout pass.
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the view event is sent once even if
                    // the switch is laid out again.
                    v.removeOnLayoutChangeListener(this)
                    expo.run()
                }
            })
        } else {
            expo.run()
        }
    }

    private fun bindSwitch(
        switchView: CompoundButton,
        eventKey: String,
        developKey: String,
        hasSetGetter: () -> Boolean,
        hasSetSetter: (Boolean) -> Unit,
    ) {
        // The stored state is applied before the listener is attached, so setting the initial
        // value logs nothing.
        switchView.isChecked = hasSetGetter()
        switchView.setOnCheckedChangeListener { _, checked ->
            if (suppressChanges) return@setOnCheckedChangeListener

            // The analytics status uses 1 for on and 2 for off, while the view model receives 1
            // and 0.
            sendEvent(eventKey) {
                it["status"] = if (checked) 1 else 2
                it["switch"] = if (checked) "on" else "off"
            }

            // The stored value is read before the setter overwrites it. Turning an off switch on
            // stores true and sends status 1 with previous 0, which a rollback can later restore.
            val previous = hasSetGetter()
            hasSetSetter.invoke(checked)
            sendSwitchToViewModel(developKey, checked, if (previous) 1 else 0)
        }
    }

    private fun sendSwitchToViewModel(key: String, status: Boolean, previous: Int) {
        viewModel.sendRollbackNotify(
            key,
            if (status) 1 else 0,
            previous,
            if (accountService.isLoggedIn) accountService.userId else null
        )
    }
}
