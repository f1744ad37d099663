/*
 * Hosts Picasso-rendered content inside a fragment. onCreateView builds a root FrameLayout with a
 * state overlay, then fetches the JS bundle named by the "picassoid" parameter through
 * PicassoClient. The Rx callbacks either show an error overlay with a retry click, or pass the JS
 * to renderPicasso, which builds a VCWaterfallHost, attaches it and records it in controllers.
 * Resume, pause, destroy and activity-result calls go to every recorded controller, and onDestroy
 * also cancels fetches and detaches the floating handle. loadFromScheme starts a further load that
 * binds a new controller to views already in the content layout. Most methods first offer their
 * call to PatchProxy when patchRedirect is set.
 */
package com.dianping.picassobox

import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.dianping.picasso.PicassoView
import com.dianping.picassoclient.PicassoClient
import com.dianping.picassoclient.model.PicassoLoadResult
import com.dianping.picassoclient.model.PicassoRequest
import com.dianping.picassocontroller.core.PicassoController
import com.dianping.picassocontroller.vc.VCManager
import com.dianping.picassocontroller.vc.VCWaterfallHost
import com.dianping.picassocontroller.widget.BaseNavBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import rx.Subscription
import rx.functions.Action1

class PicassoBoxFragment : Fragment() {
  companion object {
    /**
     * Shared by all instances. When it is non-null, each guarded method asks PatchProxy.isSupport
     * with its own key. On a match it returns whatever accessDispatch gives and skips its own
     * body.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Root view returned by onCreateView. The state overlay and every attached controller live
   * inside it, and the callbacks read its measured size to size the rendered content.
   */
  private var contentLayout: FrameLayout? = null
  /** 布局相关 */
  private var stateLayout: FrameLayout? = null
  /**
   * Created only when the title bar is not turned off. showLoading and showError add it back after
   * the overlay is cleared, so it stays above the loading or error view.
   */
  private var navBar: BaseNavBar? = null
  /**
   * Handle from VCManager.attach for the most recently rendered controller. It is replaced on each
   * render and detached in onDestroy.
   */
  private var floatingHandle: VCManager.Handle? = null
  /**
   * Subscription of the current fetch. loadFromScheme moves an existing one into
   * earlierSubscriptions before replacing it, so onDestroy can still cancel it.
   */
  private var loadSubscription: Subscription? = null
  private var earlierSubscriptions = ArrayList<Subscription>()
  private var logTag: String = PicassoBoxFragment::class.java.simpleName

  /**
   * Set to false when onResume arrives before any controller exists. The next renderPicasso then
   * resumes its new controller itself and sets the flag back to true.
   */
  private var pendingResume = true
  /**
   * Controllers created by this fragment, in creation order. Entries are only ever added, never
   * removed, so lifecycle and activity-result calls reach all of them.
   */
  private var controllers = ArrayList<VCWaterfallHost>()

  override fun onResume() {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, "59f3a9f36c98045f04f28b656dd2acf8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, "59f3a9f36c98045f04f28b656dd2acf8");
      com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackFragmentResume(this)
      return;
    }
    super.onResume()
    // No controller yet means the JS is still loading. The resume is remembered in pendingResume
    // and applied later by renderPicasso.
    if (controllers.size == 0) {
      // 未渲染完成
      pendingResume = false
    } else {
      controllers.forEach { controller ->
        controller.resume()
      }
    }
    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackFragmentResume(this)
  }

  override fun onPause() {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, "7c6da16c982f90eac7d237428b2340eb", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, "7c6da16c982f90eac7d237428b2340eb");
      return;
    }
    super.onPause()
    controllers.forEach { controller ->
      controller.pause()
    }
  }

  override fun onDestroy() {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, "1b2e9a698af3908cb8c6a04567e75c25", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, "1b2e9a698af3908cb8c6a04567e75c25");
      return;
    }
    super.onDestroy()
    if (activityController != null) {
      activity
    }
    // Controllers are destroyed first. Then the current fetch and every earlier fetch are
    // unsubscribed, so a late result is not delivered to renderPicasso or onFetchFailed on a
    // destroyed fragment.
    controllers.forEach { controller ->
      controller.destroy()
    }
    loadSubscription?.apply {
      if (!isUnsubscribed) {
        unsubscribe()
      }
    }
    earlierSubscriptions.forEach { earlier ->
      if (!earlier.isUnsubscribed) {
        earlier.unsubscribe()
      }
    }
    // Releases the handle taken in renderPicasso and clears the field.
    if (floatingHandle != null) {
      VCManager.detach(floatingHandle)
      floatingHandle = null
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(inflater, container, savedInstanceState), this, patchRedirect, false, "37e1ea7e81be52df16d96db82fcdd822", 4611686018427387904L)) {
      return PatchProxy.accessDispatch(arrayOf(inflater, container, savedInstanceState), this, patchRedirect, false, "37e1ea7e81be52df16d96db82fcdd822") as View?
    }
    // Order matters: contentLayout must exist before initViews adds the overlay to it. The overlay
    // must exist before loadPicasso puts the loading view in it.
    contentLayout = FrameLayout(context)
    initViews()
    loadPicasso()
    return contentLayout
  }

  /**
   * Shows the loading overlay. If getParam finds a picassoid, it subscribes to the fetch with
   * callbacks bound to that id; with no id, the loading view simply stays up.
   */
  private fun loadPicasso() {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, "265ef38ca7abb218a542b5890ad2e3e0", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, "265ef38ca7abb218a542b5890ad2e3e0");
      return;
    }
    showLoading()
    val id = getParam("picassoid")
    id?.apply {
      // The id travels as the second PicassoRequest argument. Results go to JsLoadedCallback and
      // errors to JsLoadErrorCallback, and both hold this fragment.
      loadSubscription = PicassoClient.getInstance().fetchJs(PicassoRequest(null, this, null)).subscribe(PicassoBoxFragment.JsLoadedCallback(this, this@PicassoBoxFragment), PicassoBoxFragment.JsLoadErrorCallback(this, this@PicassoBoxFragment))
    }
  }

  /**
   * Builds the full-screen state overlay (LayoutParams -1, -1 mean MATCH_PARENT both ways). Unless
   * notitlebar is set, it adds the nav bar at full width and wrap-content height.
   */
  private fun initViews() {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, "8a6c7ffa2c8089c4e7141d80d6318a07", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, "8a6c7ffa2c8089c4e7141d80d6318a07");
      return;
    }
    // state layout
    stateLayout = FrameLayout(context)
    stateLayout?.setBackgroundColor(-986896)
    val layoutParams = FrameLayout.LayoutParams(-1, -1)
    contentLayout?.addView(stateLayout, layoutParams)
    if (!isNoTitleBar()) {
      // context!! throws when the fragment has no context.
      navBar = BaseNavBar(context!!)
      navBar?.layoutParams = ViewGroup.LayoutParams(-1, -2)
      stateLayout?.addView(navBar)
    }
  }

  /**
   * Clears the overlay and adds the loading view. It then adds the nav bar last, so in this
   * FrameLayout the bar draws above the loading view.
   */
  private fun showLoading() {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, "f9ef7134438103bd5da156e01f511dc7", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, "f9ef7134438103bd5da156e01f511dc7");
      return;
    }
    resetState()
    stateLayout?.addView(VCMaskModule.loadingView(context))
    navBar?.apply {
      stateLayout?.addView(this)
    }
  }

  /*
  * reset FrameLayout prepare add loading/error...
  */
  private fun resetState() {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, "54b541f87e4d76978760781970d62322", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, "54b541f87e4d76978760781970d62322");
      return;
    }
    // Makes the overlay visible again after hideStateLayout, then empties it. Removing the nav bar
    // here is what lets showLoading and showError add it back, because a view that still has a
    // parent cannot be added again.
    stateLayout?.apply {
      visibility = View.VISIBLE
    }
    stateLayout?.removeAllViews()
  }

  private fun showError(listener: View.OnClickListener) {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(listener), this, patchRedirect, false, "c5db8b28b597c7c65ec6c7a1d3bf3e26", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(listener), this, patchRedirect, false, "c5db8b28b597c7c65ec6c7a1d3bf3e26");
      return;
    }
    resetState()
    // WRAP_CONTENT in both directions and centred, so the error view sits in the middle of the
    // full-screen overlay.
    val params = FrameLayout.LayoutParams(-2, -2)
    params.gravity = Gravity.CENTER
    stateLayout?.addView(VCMaskModule.errorView(context, listener), params)
    navBar?.apply {
      stateLayout?.addView(this)
    }
  }

  /**
   * Only hides the overlay; its children stay in place until the next resetState.
   */
  private fun hideStateLayout() {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, "f7d62214b6616a78827547b879fe9a5b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, "f7d62214b6616a78827547b879fe9a5b");
      return;
    }
    stateLayout?.apply {
      visibility = View.GONE
    }
  }

  /**
   * Shared failure path for both error callbacks and for an empty JS result. The retry click runs
   * loadPicasso, which reads the id from getParam, not from picassoId.
   */
  fun onFetchFailed(picassoId: String) {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(picassoId), this, patchRedirect, false, "a2507792a6af6c1de4718ae191571f03", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(picassoId), this, patchRedirect, false, "a2507792a6af6c1de4718ae191571f03");
      return;
    }
    StringBuilder("fetch JS id:$picassoId error")
    showError(View.OnClickListener {
      loadPicasso()
      com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it);
    })
  }

  fun renderPicasso(size: Point, js: String, intent: JSONObject?) {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(size, js, intent), this, patchRedirect, false, "14b6643f1264cea084e9bec8e948fafe", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(size, js, intent), this, patchRedirect, false, "14b6643f1264cea084e9bec8e948fafe");
      return;
    }
    // hide stateLayout
    hideStateLayout()
    // create controller
    val controller = buildController(getParam("picassoid"), size, js, intent)
    // add controller container to contentLayout
    controller.attachTo(contentLayout)
    // find  picassoView nav_bar
    if (isNoTitleBar()) {
      // With the title bar off, the controller's own nav bar is hidden and the Picasso view's top
      // margin is zeroed, so the content is not pushed down by a margin.
      controller.navBar?.apply { setHidden(true) }
      controller.picassoView?.layoutParams?.let {
        // Only margin-aware params carry topMargin; other LayoutParams types are left as they are.
        if (it is ViewGroup.MarginLayoutParams) {
          it.topMargin = 0
        }
      }
      controller.picassoView?.requestLayout()
    }
    // invoke render
    controller.render()
    // pendding resume
    if (pendingResume == false) {
      // Applies a resume that onResume could not deliver, because no controller existed at that
      // time.
      controller.resume()
      pendingResume = true
    }
    // move stateLayout & Float to top
    stateLayout?.bringToFront()
    // Only one floating handle is kept: the previous controller's handle is detached before the
    // new controller is attached.
    floatingHandle?.apply {
      VCManager.detach(this)
    }
    floatingHandle = VCManager.attach(activity, controller)

    if (controller.callback != null) {
      activity
    }
    // Added after rendering. From here on, onPause, onDestroy and onActivityResult reach this
    // controller too.
    controllers.add(controller)
  }

  /**
   * Creates the host with the JS, target size and intent params. When the activity is a
   * PicassoBoxActivity with a non-null picassoController, that controller is shared into the new
   * host; any other activity leaves it unset.
   */
  private fun buildController(id: String?, size: Point, js: String, intent: JSONObject?): VCWaterfallHost {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(id, size, js, intent), this, patchRedirect, false, "2dea934125e994b607968329b6e05288", 4611686018427387904L)) {
      return PatchProxy.accessDispatch(arrayOf(id, size, js, intent), this, patchRedirect, false, "2dea934125e994b607968329b6e05288") as com.dianping.picassocontroller.vc.VCWaterfallHost;
    }
    val picassoController = VCWaterfallHost(context, js, size, intent)
    when (activity) {
      is PicassoBoxActivity -> {
        (activity as PicassoBoxActivity).picassoController?.apply {
          picassoController.setPicassoController(this)
        }
      }
    }
    picassoController.picassoId = id
    return picassoController
  }

  /**
   * Returns the hosting PicassoBoxActivity's picassoController. It is null for any other activity,
   * and when the fragment is detached.
   */
  private val activityController: PicassoController?
    get() {
      if (patchRedirect != null && PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, "ae6b5e61049c7a1cf97e366510ccd4ee", 4611686018427387904L)) {
        return PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, "ae6b5e61049c7a1cf97e366510ccd4ee") as com.dianping.picassocontroller.core.PicassoController?;
      }
      return if (activity is PicassoBoxActivity) {
        (activity as PicassoBoxActivity).picassoController
      } else {
        null
      }
    }

  /**
   * Success callback of loadPicasso. call receives the untyped Rx item and casts it, so an item of
   * another type throws ClassCastException.
   */
  class JsLoadedCallback(private val picassoId: String,
                         private val fragment: PicassoBoxFragment) : Action1<Any> {
    companion object {
      @JvmField
      var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun call(t: Any) {
      renderJs(t as PicassoLoadResult)
    }

    private fun renderJs(result: PicassoLoadResult) {
      if (patchRedirect != null && PatchProxy.isSupport(arrayOf(result), this, patchRedirect, false, "b7e0f2340599daebf0dfd32e7242aa50", 4611686018427387904L)) {
        PatchProxy.accessDispatch(arrayOf(result), this, patchRedirect, false, "b7e0f2340599daebf0dfd32e7242aa50");
        return;
      }

      // A missing or empty script for this id counts as a failed fetch and shows the error
      // overlay.
      if (TextUtils.isEmpty(result.jsMap[picassoId])) {
        StringBuilder("Picasso Client get JS:$picassoId null")
        fragment.onFetchFailed(picassoId)
        return
      }
      result.jsMap[picassoId]?.apply {
        // The render size is the content layout's measured size when the result arrives. For
        // example, a layout measured at 1080 by 1920 gives Point(1080, 1920). The !! throws if the
        // view was never created.
        fragment.renderPicasso(Point(fragment.getContentLayout()!!.measuredWidth, fragment.getContentLayout()!!.measuredHeight), this, fragment.getIntentParams())
      }
    }
  }

  /**
   * Failure callback of loadPicasso. Any fetch error leads to the same error overlay and retry
   * click as an empty result.
   */
  class JsLoadErrorCallback(private val picassoId: String,
                               private val fragment: PicassoBoxFragment) : Action1<Throwable> {
    companion object {
      @JvmField
      var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun call(t: Throwable) {
      onLoadError(t)
    }

    private fun onLoadError(error: Throwable) {
      if (patchRedirect != null && PatchProxy.isSupport(arrayOf(error), this, patchRedirect, false, "ce7b1e1f0e805a0eb935e0190f1e2095", 4611686018427387904L)) {
        PatchProxy.accessDispatch(arrayOf(error), this, patchRedirect, false, "ce7b1e1f0e805a0eb935e0190f1e2095");
        return;
      }

      StringBuilder("Picasso Client get JS $picassoId error:${error.message}")
      fragment.onFetchFailed(picassoId)
    }
  }

  /**
   * Exposed for the nested callbacks, which size and find views through it; null before
   * onCreateView.
   */
  fun getContentLayout(): FrameLayout? {
    return contentLayout
  }

  /**
   * Starts from the JSON in the activity's IntentData extra, or an empty object, then copies every
   * query parameter of a hierarchical intent URI over it. A query key therefore wins: IntentData
   * {"a":"1"} with a=2 in the query gives a = "2". Malformed IntentData makes the JSONObject
   * constructor throw JSONException.
   */
  fun getIntentParams(): JSONObject {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, "0673f57261cb6846e642ec24f0858c1e", 4611686018427387904L)) {
      return PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, "0673f57261cb6846e642ec24f0858c1e") as org.json.JSONObject;
    }
    val paramStr = activity?.intent?.getStringExtra("IntentData")
    val params = paramStr?.let { JSONObject(it) } ?: JSONObject()
    val uri = activity?.intent?.data
    if (uri != null) {
      if (uri.isHierarchical) {
        uri.queryParameterNames.forEach { key ->
          params.put(key, uri.getQueryParameter(key))
        }
      }
    }
    return params
  }

  private fun isNoTitleBar(): Boolean {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, "c87cf6fcdd364a531a422d1ad903db7a", 4611686018427387904L)) {
      return PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, "c87cf6fcdd364a531a422d1ad903db7a") as Boolean;
    }
    // Kotlin's toBoolean accepts only "true", ignoring case. So "TRUE" hides the bar, while "1",
    // "yes" or a missing value keep it.
    return getParam("notitlebar")?.toBoolean() == true
  }

  private fun getQueryParam(key: String): String? {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(key), this, patchRedirect, false, "a445636e1b2ed848a4e6a54232a694da", 4611686018427387904L)) {
      return PatchProxy.accessDispatch(arrayOf(key), this, patchRedirect, false, "a445636e1b2ed848a4e6a54232a694da") as String?;
    }
    // Only hierarchical URIs are queried, because getQueryParameter throws
    // UnsupportedOperationException on opaque ones.
    val uri = activity?.intent?.data
    return if (uri != null) {
      if (uri.isHierarchical) {
        uri.getQueryParameter(key)
      }
      else null
    }
    else null
  }

  private fun getBundleArg(key: String): String? {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(key), this, patchRedirect, false, "a8b0bf3c604490966924ff2a388c6fe0", 4611686018427387904L)) {
      return PatchProxy.accessDispatch(arrayOf(key), this, patchRedirect, false, "a8b0bf3c604490966924ff2a388c6fe0") as String?;
    }
    // Null when the fragment has no arguments or no such key.
    return arguments?.getString(key)
  }

  private fun getParam(key: String): String? {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(key), this, patchRedirect, false, "3ff0ae9f6a92ad378dba02624b62cedf", 4611686018427387904L)) {
      return PatchProxy.accessDispatch(arrayOf(key), this, patchRedirect, false, "3ff0ae9f6a92ad378dba02624b62cedf") as String?;
    }
    // The intent URI wins over the fragment arguments. An empty query value counts as absent, so
    // picassoid= with no value falls back to the picassoid argument.
    return getQueryParam(key).let {
      if (TextUtils.isEmpty(it)) getBundleArg(key) else it
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(requestCode, resultCode, data), this, patchRedirect, false, "3f28cf43a2f399e2bf79cfb736761bb8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(requestCode, resultCode, data), this, patchRedirect, false, "3f28cf43a2f399e2bf79cfb736761bb8");
      return;
    }
    // Forwards the result to every recorded controller; no request code is filtered here.
    controllers.forEach { controller ->
      controller.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * Starts an extra load for the picassoid found in a scheme string and leaves controllers that
   * are already rendered in place.
   */
  fun loadFromScheme(scheme: String) {
    if (patchRedirect != null && PatchProxy.isSupport(arrayOf(scheme), this, patchRedirect, false, "2c6a759b033e5e0f4aac5f8c367f7c82", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOf(scheme), this, patchRedirect, false, "2c6a759b033e5e0f4aac5f8c367f7c82");
      return;
    }

    var picassoId: String? = null
    val uri = Uri.parse(scheme)
    if (uri.isHierarchical) {
      // An opaque URI, or one without the key, leaves picassoId null, and then no fetch starts.
      // For example, the query picassoid=abc&k=v yields "abc".
      picassoId = uri.getQueryParameter("picassoid")
    }
    // Ref.ObjectRef wraps the id in one holder that both callbacks share; the success callback
    // reads its script key from it.
    val picassoIdRef = Ref.ObjectRef<String?>().apply { element = picassoId }
    picassoId?.apply {
      // The fetch being replaced is kept in earlierSubscriptions instead of dropped, so onDestroy
      // can still unsubscribe it.
      loadSubscription?.let { earlierSubscriptions.add(it) }
      loadSubscription = PicassoClient.getInstance().fetchJs(PicassoRequest(null, this, null)).subscribe(PicassoBoxFragment.UriJsLoadedCallback(this, this@PicassoBoxFragment, picassoIdRef, uri), PicassoBoxFragment.UriJsLoadErrorCallback(this, this@PicassoBoxFragment, picassoIdRef, uri))
    }
  }

  /**
   * Success callback of loadFromScheme. Unlike renderPicasso, it attaches no new container; it
   * binds the controller to views already in the content layout.
   */
  class UriJsLoadedCallback(private val picassoId: String,
                            private val fragment: PicassoBoxFragment,
                            private val ref: kotlin.jvm.internal.Ref.ObjectRef<String?>,
                            private val uri: android.net.Uri) : Action1<Any> {
    companion object {
      @JvmField
      var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun call(t: Any) {
      onJsLoaded(t as PicassoLoadResult)
    }

    private fun onJsLoaded(result: PicassoLoadResult) {
      if (patchRedirect != null && PatchProxy.isSupport(arrayOf(result), this, patchRedirect, false, "b360a8aa6b1d35912e566cefaea2d85a", 4611686018427387904L)) {
        PatchProxy.accessDispatch(arrayOf(result), this, patchRedirect, false, "b360a8aa6b1d35912e566cefaea2d85a");
        return;
      }

      // The emptiness check uses picassoId, while the lookup below uses ref.element;
      // loadFromScheme sets both to the same id.
      if (TextUtils.isEmpty(result.jsMap[picassoId])) {
        StringBuilder("Picasso Client get JS:$picassoId null")
        fragment.onFetchFailed(picassoId)
        return
      }
      result.jsMap[ref.element]?.apply {
        // The intent params here come only from the scheme URI's query, not from IntentData. When
        // loadFromScheme builds this callback, the URI is hierarchical, since otherwise there is
        // no id and no fetch, so queryParameterNames does not throw.
        val json = JSONObject().apply {
          uri.queryParameterNames.forEach { key ->
            put(key, uri.getQueryParameter(key))
          }
        }
        val controller = fragment.buildController(ref.element, Point(fragment.getContentLayout()!!.measuredWidth, fragment.getContentLayout()!!.measuredHeight), this, json)
        // Recorded before binding, so later lifecycle calls reach it; pendingResume is not
        // consulted on this path.
        fragment.controllers.add(controller)
        controller.setPicassoView(fragment.getContentLayout()!!.findViewById(R.id.picasso_view) as PicassoView?)
        // The cast to BaseNavBar is non-null, so a content layout without a pcs_nav view throws
        // here.
        controller.setNavBar(fragment.getContentLayout()!!.findViewById(R.id.pcs_nav) as BaseNavBar)
        // Rendered, resumed and shown at once, whatever the fragment's own lifecycle state is.
        controller.render()
        controller.resume()
        controller.show()
      }

    }
  }

  /**
   * Failure callback of loadFromScheme. It reports through onFetchFailed, whose retry reloads with
   * getParam's picassoid rather than the scheme's id.
   */
  class UriJsLoadErrorCallback(private val picassoId: String,
                               private val fragment: PicassoBoxFragment,
                               private val ref: kotlin.jvm.internal.Ref.ObjectRef<String?>,
                               private val uri: android.net.Uri) : Action1<Throwable> {
    companion object {
      @JvmField
      var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun call(t: Throwable) {
      onLoadError(t)
    }

    private fun onLoadError(error: Throwable) {
      if (patchRedirect != null && PatchProxy.isSupport(arrayOf(error), this, patchRedirect, false, "f1acaa764b639a8787af66f13232924a", 4611686018427387904L)) {
        PatchProxy.accessDispatch(arrayOf(error), this, patchRedirect, false, "f1acaa764b639a8787af66f13232924a");
        return;
      }

      StringBuilder("Picasso Client get JS $picassoId error:${error.message}")
      fragment.onFetchFailed(picassoId)
    }
  }

  override fun onHiddenChanged(hidden: Boolean) {
    // Each of these three overrides runs the Fragment behaviour first, then reports the event to
    // SensorsDataAutoTrackHelper.
    super.onHiddenChanged(hidden)
    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }
}
