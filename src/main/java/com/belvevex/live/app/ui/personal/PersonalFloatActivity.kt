/*
 * Lets the user turn a floating window on or off and keeps the choice as the boolean "float_state"
 * in the PrefsConfig.PREFS_NAME preferences, with true as the default. onCreate reads the stored
 * value to check the matching radio button, then registers with the event bus; onDestroy
 * unregisters. onClick picks a branch by view id and writes the new value.
 */
package com.belvevex.live.app.ui.personal

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import com.belvevex.live.R
import com.belvevex.live.base.config.PrefsConfig
import com.belvevex.live.base.module.live.event.FloatChangeEvent
import com.belvevex.live.app.ui.LiveBaseFragmentActivity
import com.belvevex.live.common.event.EventBusHelper
import com.belvevex.live.common.util.PrefsUtil
import com.belvevex.live.lib.widget.ui.GGToolbar

/**
 * 个人中心 浮窗管理
 */
class PersonalFloatActivity : LiveBaseFragmentActivity() {
    private lateinit var radioButtonOpen: RadioButton
    private lateinit var radioButtonClose: RadioButton


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qiju_li_float_activity)
        radioButtonOpen = findViewById(R.id.radioButton_open)
        radioButtonClose = findViewById(R.id.radioButton_close)
        val toolbar = findViewById<View>(R.id.toolbar) as GGToolbar
        setGGToolbar(toolbar)
        title = getString(R.string.qiju_li_app_float_manager)
        initLeftButton(R.drawable.qiju_li_btn_back)

        // With no value saved yet, the default of true checks the open button.
        updateRadioButtons(readFloatState())

        // Pairs with the unregister in onDestroy, so the bus registration lasts only as long as
        // the activity.
        EventBusHelper.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
    }

    private fun updateRadioButtons(beOpened: Boolean) {
        if (beOpened) radioButtonOpen.isChecked = true
        else radioButtonClose.isChecked = true
    }

    /**
     * Reads the same key that onClick writes, so the buttons show the last choice when the screen
     * opens again.
     */
    private fun readFloatState(): Boolean {
        return PrefsUtil.getBoolean(
            this, PrefsConfig.PREFS_NAME,
            "float_state", true
        )
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.radioButton_open -> {
                PrefsUtil.putBoolean(this, PrefsConfig.PREFS_NAME, "float_state", true)
            }

            // Only this branch posts FloatChangeEvent, so listeners hear about turning the window
            // off but not about turning it on.
            R.id.radioButton_close -> {
                PrefsUtil.putBoolean(this, PrefsConfig.PREFS_NAME, "float_state", false)
                EventBusHelper.getInstance().post(FloatChangeEvent())
            }
        }

    }
}
