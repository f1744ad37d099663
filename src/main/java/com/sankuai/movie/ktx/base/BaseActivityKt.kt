/*
 * Serves as the abstract base for binding-based activities. It records the page name with
 * SearchHistory on create and start, and hands each incoming intent to an ActivityIntentHelper.
 * That helper can also intercept back presses and, when enabled, touch events, and the font scale
 * is pinned to 1 when the base context is attached. Each method except getPageParams and
 * attachBaseContext first asks PatchProxy.isSupport with the static changeQuickRedirect; when it
 * answers true, the call goes to accessDispatch and the method's own body is skipped.
 */
package com.sankuai.movie.ktx.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import com.drarevel.ktx.scenes.activity.BaseBindingActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.common.history.SearchHistory
import com.sankuai.movie.base.ActivityIntentHelper

/**
 * @description: 页面的Base
 */
abstract class BaseActivityKt : BaseBindingActivity(), BaseViewContract {

    companion object {
        /**
         * Static hook read by every PatchProxy guard in this class; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var activityHelper: ActivityIntentHelper
    /**
     * False by default; when a subclass sets it to true, dispatchTouchEvent shows each touch event
     * to activityHelper before normal dispatch.
     */
    var touchEventEnabled: Boolean = false

    init {
        val patch = PatchProxy.isSupport(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            15173651
        )
        if (patch) {
            PatchProxy.accessDispatch(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                15173651
            )
        } else {
            // In the unpatched path the helper is created here, before any lifecycle callback
            // reads it.
            activityHelper = ActivityIntentHelper()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val patch = PatchProxy.isSupport(
            arrayOf<Any?>(savedInstanceState),
            this,
            changeQuickRedirect,
            9265200
        )
        if (patch) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                9265200
            )
        } else {
            // The page name is recorded before super.onCreate, so a subclass's getPageName
            // override runs before the activity is created and must not rely on state set up
            // there.
            SearchHistory.getInstance()
                .addKeyword(
                    pageName
                )
            super.onCreate(savedInstanceState)
            activityHelper.trackIntent(intent)
        }
    }

    override fun onStart() {
        val patch = PatchProxy.isSupport(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            6095969
        )
        if (patch) {
            PatchProxy.accessDispatch(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                6095969
            )
        } else {
            // Records the page name again on every start, so a page started three times adds it
            // three times; any deduplication is up to SearchHistory.
            SearchHistory.getInstance()
                .addKeyword(
                    pageName
                )
            super.onStart()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        val patch = PatchProxy.isSupport(
            arrayOf<Any?>(intent),
            this,
            changeQuickRedirect,
            911632
        )
        if (patch) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(intent),
                this,
                changeQuickRedirect,
                911632
            )
        } else {
            super.onNewIntent(intent)
            // Replacing the stored intent makes later getIntent calls return this new intent
            // rather than the one that first launched the activity.
            setIntent(intent)
            activityHelper.trackIntent(intent)
        }
    }

    override fun onBackPressed() {
        val patch = PatchProxy.isSupport(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            5310647
        )
        if (patch) {
            PatchProxy.accessDispatch(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                5310647
            )
        } else {
            // When the helper reports the back press as handled, the default back behaviour is
            // skipped entirely.
            if (activityHelper.handleDeepLink(this)) {
                return
            }
            super.onBackPressed()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val patch = PatchProxy.isSupport(
            arrayOf<Any?>(ev),
            this,
            changeQuickRedirect,
            2695216
        )
        return if (patch) {
            PatchProxy.accessDispatch(arrayOf<Any?>(ev), this, changeQuickRedirect, 2695216) as Boolean
        } else {
            if (isTouchEventEnabled()) {
                // The helper only observes here: its result is ignored and the event still goes
                // on, so the return value always comes from the normal dispatch.
                activityHelper.handleTouchEvent(this, ev)
            }
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val patch = PatchProxy.isSupport(
            arrayOf(item),
            this,
            changeQuickRedirect,
            11310877
        )
        return if (patch) {
            PatchProxy.accessDispatch(arrayOf(item), this, changeQuickRedirect, 11310877) as Boolean
        } else {
            // An item whose id is 16908332 is treated as back; it goes through onBackPressed,
            // including the deep-link check, and the event is reported as consumed.
            if (item.itemId == 16908332) {
                onBackPressed()
                return true
            }
            super.onOptionsItemSelected(item)
        }
    }

    override fun getPageName(): String {
        val patch = PatchProxy.isSupport(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            8707560
        )
        return if (patch) {
            PatchProxy.accessDispatch(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                8707560
            ) as String
        } else {
            // Defaults to the runtime class's full name, so each subclass gets a distinct name
            // unless it overrides this; onCreate and onStart record this value.
            this::class.java.name
        }
    }

    override fun getPageParams(): Map<String, Any>? {
        // No page parameters are supplied by default; subclasses may override this.
        return null
    }

    override fun attachBaseContext(newBase: Context) {
        // The context is rewritten before the base class stores it, so resource lookups through
        // this activity see the fixed font scale.
        super.attachBaseContext(resetFontScale(newBase))
    }

    private fun resetFontScale(context: Context): Context {
        val patch = PatchProxy.isSupport(
            arrayOf(context),
            this,
            changeQuickRedirect,
            1742737
        )
        return if (patch) {
            PatchProxy.accessDispatch(
                arrayOf(
                    context
                ), this, changeQuickRedirect, 1742737
            ) as Context
        } else {
            val resources = context.resources
            val configuration = resources.configuration
            // Forcing 1 makes sp-sized text ignore the system font-size setting; the returned
            // context is built from this configuration.
            configuration.fontScale = 1f
            context.createConfigurationContext(configuration)
        }
    }

    private fun isTouchEventEnabled(): Boolean {
        return touchEventEnabled
    }

}
