/*
 * Hosts one PicassoBoxFragment for an intent whose data URI must be present; without one the
 * activity finishes at once. onCreate builds a LifecycleRegistry, applies the theme and a
 * transparent light status bar, then puts the fragment into root_view, reusing it after
 * recreation. Each lifecycle callback forwards its event to that registry, which getLifecycle
 * hands to observers. onResume reports page data to Statistics, and activity results are passed to
 * the fragment.
 */
package com.dianping.picassobox

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.view.WindowManager

import com.dianping.picassocontroller.core.PicassoController
import com.meituan.android.common.statistics.Statistics
import com.meituan.android.common.statistics.utils.AppUtil

class PicassoBoxActivity : AppCompatActivity(), LifecycleOwner {
    override fun getLifecycle(): Lifecycle {
        // The page's own registry once onCreate has made it; before that (the AndroidX activity's
        // constructor already asks) the activity's built-in one.
        return lifecycleRegistry ?: super.getLifecycle()
    }

    private var lifecycleRegistry: LifecycleRegistry? = null

    private var fragment: PicassoBoxFragment? = null

    var picassoController: PicassoController? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before the missing-data check, so the later `!!` calls still find a registry
        // when onCreate finishes early and onDestroy follows.
        lifecycleRegistry = LifecycleRegistry(this)

        this.setTheme(R.style.PicassoBoxTheme)

        val intent: Intent? = intent
        // A null intent or a URI-less intent ends here: no layout is set and the fragment stays
        // null.
        if (intent?.data == null) {
            finish()
            return
        }

        picassoController = null
        setContentView(R.layout.activity_picasso_box)
        setImmersiveStatusBar()

        // After recreation the fragment manager restores the fragment under this tag; reusing it
        // keeps its state instead of adding a second copy.
        val existing = supportFragmentManager.findFragmentByTag("picasso_box_fragment")
        setFragment(if (existing != null) existing as PicassoBoxFragment else null)
        if (getFragment() == null) setFragment(PicassoBoxFragment())
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.root_view, getFragment()!!, "picasso_box_fragment")
        transaction.commit()

        // Dispatched after the commit, which runs asynchronously, so the fragment may not be
        // attached yet when observers see ON_CREATE.
        lifecycleRegistry!!.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry!!.markState(Lifecycle.State.CREATED)
    }

    override fun onResume() {
        // The page info key is derived from this activity. With a URI like `...?picassoid=abc`,
        // setValLab receives `{"custom": {"url": "abc"}}`; without that parameter it is not
        // called.
        Statistics.resetPageName(AppUtil.generatePageInfoKey(this), "picassobox")
        getQueryParameter("picassoid")?.let {
            val pageInfoKeyMap = mapOf("custom" to mapOf("url" to it))
            Statistics.setValLab(AppUtil.generatePageInfoKey(this), pageInfoKeyMap)
        }
        super.onResume()
        lifecycleRegistry!!.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        lifecycleRegistry!!.markState(Lifecycle.State.RESUMED)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry!!.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry!!.markState(Lifecycle.State.STARTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleRegistry!!.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        lifecycleRegistry!!.markState(Lifecycle.State.DESTROYED)
    }

    override fun onPause() {
        // handleLifecycleEvent lowers the state itself (ON_PAUSE to STARTED, ON_STOP to CREATED),
        // so no markState follows here or in onStop.
        super.onPause()
        lifecycleRegistry!!.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry!!.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    private fun getQueryParameter(key: String): String? {
        // Returns null when the intent, its data or the key is missing.
        val uri = this.intent?.data ?: return null
        return uri.getQueryParameter(key)
    }

    private fun setFragment(fragment: PicassoBoxFragment?) {
        this.fragment = fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go only to the held fragment; when none is held they are dropped.
        getFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    fun getFragment(): PicassoBoxFragment? {
        return this.fragment
    }

    private fun setImmersiveStatusBar() {
        // Runs only on API 23 and up; the flags are OR-ed into the decor view's current ones so
        // existing flags are kept.
        if (Build.VERSION.SDK_INT >= 23) {
            val window = window
            val decorView = window.decorView
            val option = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            val vis = decorView.systemUiVisibility or option
            decorView.systemUiVisibility = vis
            window.statusBarColor = Color.TRANSPARENT
        }
    }
}
