/*
 * Hosts a Picasso page inside a fragment. onCreateView inflates the layout, lays an overlay
 * container over it and calls loadJs, which shows a loading view and fetches script by the
 * picassoid parameter. On success, onJsFetched sizes the page from picassoView, and addPicassoView
 * builds a VCWaterfallHost controller, hides the overlay and registers the controller with
 * VCManager. An empty script or a fetch error replaces the loading view with an error view whose
 * retry button runs loadJs again. Controllers are kept in pageControllers so that lifecycle calls
 * reach each of them, and resumeReady carries over an onResume that came before any controller
 * existed.
 */
package com.sankuai.movie.luacher.sdks.picasso;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoView;
import com.dianping.picassobox.VCMaskModule;
import com.dianping.picassoclient.PicassoClient;
import com.dianping.picassoclient.model.PicassoLoadResult;
import com.dianping.picassoclient.model.PicassoRequest;
import com.dianping.picassocontroller.vc.VCManager;
import com.dianping.picassocontroller.vc.VCWaterfallHost;
import com.drarevel.android.service.monitor.IMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class MAYPicassoBoxFragment extends Fragment {
  /**
   * Checked at the start of each method. When PatchProxy.isSupport reports a match,
   * PatchProxy.accessDispatch handles the call and the method body is skipped.
   */
  public static ChangeQuickRedirect patchRedirect;
  public static final String TAG = MAYPicassoBoxFragment.class.getSimpleName();

  /**
   * Full-size layer added over the page by setupContainer. Both loading and error paths clear it
   * first, so it holds at most one of those views. It is set GONE once a controller is added.
   */
  public FrameLayout overlayContainer;
  public ViewGroup rootView;
  public MAYBaseNavBar navBar;
  public PicassoView picassoView;
  public IMonitor monitor;
  /**
   * The latest script fetch. onDestroy unsubscribes it if it is still active.
   */
  public Subscription subscription;
  /**
   * False only between an onResume that found no controllers and the next addPicassoView, which
   * then calls resume() on the new controller and sets it back to true.
   */
  public boolean resumeReady;
  /**
   * VCManager handle for the most recently added controller. It is replaced on each addPicassoView
   * and detached in onDestroy.
   */
  public VCManager.Handle pageRegistration;
  /**
   * Every controller built so far, in the order added. pause, resume, activity results and destroy
   * are forwarded to all of them.
   */
  public List<VCWaterfallHost> pageControllers;

  public MAYPicassoBoxFragment() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "234e7b252f5bf95fd2b0a0e9ac173497", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "234e7b252f5bf95fd2b0a0e9ac173497");
      return;
    }
    // Starting true means a controller added before any onResume is not resumed early by
    // addPicassoView.
    resumeReady = true;
    pageRegistration = null;
    pageControllers = new ArrayList<>();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{inflater, parent, savedInstanceState}, this, patchRedirect, false, "2df67d7d3a27a79077dae4f5722212dc", 4611686018427387904L)) {
      return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent, savedInstanceState}, this, patchRedirect, false, "2df67d7d3a27a79077dae4f5722212dc");
    }
    rootView = (ViewGroup) inflater.inflate(R.layout.fragment_picassobox_layout, parent, false);
    picassoView = (PicassoView) rootView.findViewById(R.id.picasso_view);
    picassoView.setAllowResize(false);
    picassoView.setAutoAdjust(true);
    navBar = (MAYBaseNavBar) rootView.findViewById(R.id.pcs_nav);
    // May be null. reportMonitor checks for that before sending events.
    monitor =
        com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(), IMonitor.class);
    // setupContainer must run before loadJs, because loadJs calls showLoading, which adds a child
    // to overlayContainer.
    setupContainer();
    loadJs();
    return rootView;
  }

  @Override
  public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e2e904a531c48a70c3536c28f653dc41", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e2e904a531c48a70c3536c28f653dc41");
      // The patched path still reports the resume to the tracking helper before returning.
      SensorsDataAutoTrackHelper.trackFragmentResume(this);
      return;
    }
    super.onResume();
    if (pageControllers.size() == 0) {
      // With no controller yet, the resume is recorded as missed; addPicassoView delivers it once
      // the first controller is built, so a script that arrives after onResume still sees resume()
      // once.
      resumeReady = false;
    } else {
      for (VCWaterfallHost pageController : pageControllers) {
        pageController.resume();
      }
    }
    SensorsDataAutoTrackHelper.trackFragmentResume(this);
  }

  @Override
  public void onPause() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2cb6ff847925b8d542f048c63a249d50", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2cb6ff847925b8d542f048c63a249d50");
      return;
    }
    super.onPause();
    // Each controller added so far gets pause(), in the order it was added.
    for (VCWaterfallHost pageController : pageControllers) {
      pageController.pause();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "d956c4d487d0723f87b08b5b1c616093", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "d956c4d487d0723f87b08b5b1c616093");
      return;
    }
    // Results are handed to every controller with no request-code filtering here.
    for (VCWaterfallHost pageController : pageControllers) {
      pageController.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "59bb38fd9672e49685c72bcb423e2348", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "59bb38fd9672e49685c72bcb423e2348");
      return;
    }
    super.onDestroy();
    // Controllers are destroyed first, then the pending fetch is cancelled and the VCManager
    // registration released. Nulling the handle keeps a second detach from running on it.
    for (VCWaterfallHost pageController : pageControllers) {
      pageController.destroy();
    }
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    if (pageRegistration != null) {
      VCManager.detach(pageRegistration);
      pageRegistration = null;
    }
  }

  private void setupContainer() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "12da5c633253df1a7d56263b5f9e9ead", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "12da5c633253df1a7d56263b5f9e9ead");
      return;
    }
    overlayContainer = new FrameLayout(getContext());
    // Added as the last child of rootView, so it is drawn over the picassoView and nav bar
    // inflated before it.
    rootView.addView(overlayContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    // The nav bar is only ever made visible here. With notitlebar true, it is left as the layout
    // set it.
    if (!isNoTitleBar()) {
      navBar.setVisibility(View.VISIBLE);
    }
  }

  private boolean isNoTitleBar() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b8e8b556163cf68497caffbe0956d81e", 4611686018427387904L)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b8e8b556163cf68497caffbe0956d81e");
    }
    // Boolean.parseBoolean is true only for "true" in any letter case. A missing parameter (null)
    // or a value such as "1" gives false, so the title bar shows by default.
    return Boolean.parseBoolean(getParam("notitlebar"));
  }

  private void showLoading() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5e08b7e1cb4aee7cf1fdab883a2d2902", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5e08b7e1cb4aee7cf1fdab883a2d2902");
      return;
    }
    // Clearing first keeps a single child in the overlay, so on retry the loading view replaces
    // the error view rather than stacking on it.
    clearContainer();
    overlayContainer.addView(VCMaskModule.loadingView(getContext()));
  }

  private void clearContainer() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a57dfd008c0ca69bfedc88500f241012", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a57dfd008c0ca69bfedc88500f241012");
      return;
    }
    overlayContainer.setVisibility(View.VISIBLE);
    overlayContainer.removeAllViews();
  }

  private void loadJs() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5c118ae0a3ea054eb618039e7d923c48", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5c118ae0a3ea054eb618039e7d923c48");
      return;
    }
    // The loading view goes up before the id is checked. With an empty picassoid, no fetch starts
    // and the loading view stays.
    showLoading();
    String id = getParam("picassoid");
    if (!TextUtils.isEmpty(id)) {
      // The subscription is stored so onDestroy can cancel it. A retry through onRetryClick
      // assigns a new one.
      subscription = PicassoClient.getInstance()
          .fetchJs(new PicassoRequest(null, id, null))
          .subscribe(js -> onJsFetched(id, js), new Action1() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public final void call(Object args) {
              onError((Throwable) args);
            }
            private void onError(Throwable e) {
              if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "0d1b2f3c1fcdc64f2276049fe1d5440b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "0d1b2f3c1fcdc64f2276049fe1d5440b");
                return;
              }
              // The log message is built but not emitted
              MAYPicassoBoxFragment.getLogTag();
              new StringBuilder("Picasso Client get JS ").append(id).append(" error: ").append(e.getMessage());
              // Reports before showing the error view, the same order as the empty-script branch
              // in onJsFetched.
              reportMonitorFor(MAYPicassoBoxFragment.this, "drarevel_picasso_box", id, "fetchJs_error");
              showFetchErrorFor(MAYPicassoBoxFragment.this, id);
            }
          });
    }
  }

  private void onJsFetched(String id, PicassoLoadResult js) {
    if (PatchProxy.isSupport(new Object[]{id, js}, this, patchRedirect, false, "71c4cab4a29282f97c6287b1060a7b4f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{id, js}, this, patchRedirect, false, "71c4cab4a29282f97c6287b1060a7b4f");
      return;
    }
    // A result without a non-empty script under this id is handled like a fetch failure: the same
    // monitor event, then the retry error view.
    if (TextUtils.isEmpty(js.jsMap.get(id))) {
      new StringBuilder("Picasso Client get JS:").append(id).append(" null");
      reportMonitor("drarevel_picasso_box", id, "fetchJs_error");
      showFetchError(id);
      return;
    }
    // The page size is picassoView's measured size passed through PicassoUtils.px2dip. Before the
    // view has been measured, both values are 0.
    Point point = new Point();
    point.x = PicassoUtils.px2dip(getContext(), picassoView.getMeasuredWidth());
    point.y = PicassoUtils.px2dip(getContext(), picassoView.getMeasuredHeight());
    // buildIntentParams runs here, so the parameters reflect the activity intent as it is when the
    // script arrives.
    addPicassoView(point, js.jsMap.get(id), buildIntentParams());
  }

  private void reportMonitor(String category, String name, String value) {
    if (PatchProxy.isSupport(new Object[]{category, name, value}, this, patchRedirect, false, "9d032c09e153ca137e8d887f1e0a4b54", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{category, name, value}, this, patchRedirect, false, "9d032c09e153ca137e8d887f1e0a4b54");
      return;
    }
    // With no monitor service loaded this is a no-op. Otherwise name becomes the event label and
    // value the event name.
    if (monitor != null) {
      IMonitor.MonitorEvent e = new IMonitor.MonitorEvent();
      e.category = category;
      e.label = name;
      e.eventName = value;
      monitor.monitor(e);
    }
  }

  private void addPicassoView(Point point, String content, JSONObject params) {
    if (PatchProxy.isSupport(new Object[]{point, content, params}, this, patchRedirect, false, "7d72bd90aa27ded6c14c9d0eb9cf8e57", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{point, content, params}, this, patchRedirect, false, "7d72bd90aa27ded6c14c9d0eb9cf8e57");
      return;
    }
    // The overlay is cleared and hidden before the controller renders, so the loading or error
    // view does not cover the page.
    hideContainer();

    VCWaterfallHost pageController = new VCWaterfallHost(getContext(), content, point, params);
    // picassoid is read again through getParam rather than passed in from onJsFetched.
    pageController.picassoId = getParam("picassoid");
    pageController.setPicassoView(picassoView);
    pageController.setNavBar(navBar);
    // With the title bar off, the nav bar is hidden and the top margin of its PicassoView is zeroed so no gap
    // is left where the bar would sit.
    if (isNoTitleBar()) {
      pageController.getNavBar().setHidden(true);
      ViewGroup.LayoutParams layoutParams = pageController.getPicassoView().getLayoutParams();
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
      }
      pageController.getPicassoView().requestLayout();
    }
    // render() runs before any resume() call below, so a late resume is delivered to a controller
    // that has already rendered.
    pageController.render();
    // Pairs with onResume: when resume came before any controller existed, resume() is called here and
    // the flag reset, so later additions rely on onResume alone.
    if (!resumeReady) {
      pageController.resume();
      resumeReady = true;
    }
    // Keeps the overlay last in child order even while hidden, so a later loading or error view
    // appears above the page.
    overlayContainer.bringToFront();
    // Only the newest controller stays attached to VCManager: the previous handle is detached
    // first. pageControllers still keeps every controller for lifecycle calls.
    if (pageRegistration != null) {
      VCManager.detach(pageRegistration);
    }
    pageRegistration = VCManager.attach(getActivity(), pageController);
    pageControllers.add(pageController);
  }

  private void showFetchError(String id) {
    if (PatchProxy.isSupport(new Object[]{id}, this, patchRedirect, false, "9281b6b5504e5e62965e0a46639547d5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{id}, this, patchRedirect, false, "9281b6b5504e5e62965e0a46639547d5");
      return;
    }
    new StringBuilder("fetch JS id:").append(id).append(" error");
    // The retry listener calls onRetryClick, which reruns loadJs. That puts the loading view back
    // and starts a fresh fetch.
    showErrorView(view -> onRetryClick(view));
  }

  private void onRetryClick(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "ac9be7d1ae9e31b9e5f9d8252cb5ac0c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "ac9be7d1ae9e31b9e5f9d8252cb5ac0c");
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    // The fetch is restarted before the click is reported to the tracking helper.
    loadJs();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private void showErrorView(View.OnClickListener retryListener) {
    if (PatchProxy.isSupport(new Object[]{retryListener}, this, patchRedirect, false, "ba4a2f54fb5af372566bad84aff6ded5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{retryListener}, this, patchRedirect, false, "ba4a2f54fb5af372566bad84aff6ded5");
      return;
    }
    clearContainer();
    // Wrap-content with centre gravity puts the error view in the middle of the full-size overlay.
    // The loading view is added with default parameters instead.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    overlayContainer.addView(VCMaskModule.errorView(getContext(), retryListener), params);
  }

  private void hideContainer() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4133ad1dbcc8c7818de8f40e5b331e89", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4133ad1dbcc8c7818de8f40e5b331e89");
      return;
    }
    // Emptied as well as hidden, so a stale loading or error view is not shown again if the
    // overlay is made visible later.
    overlayContainer.removeAllViews();
    overlayContainer.setVisibility(View.GONE);
  }

  private JSONObject buildIntentParams() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1a64a871e829b8ee4164b663f08dbb77", 4611686018427387904L)) {
      return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1a64a871e829b8ee4164b663f08dbb77");
    }
    // Example: IntentData {"a":"1"} with data URI ?a=2&b=3 gives {"a":"2","b":"3"}. URI query
    // values are put after the JSON and overwrite matching keys, always as strings.
    String intentParams = null;
    if (getActivity() != null && getActivity().getIntent() != null &&
        getActivity().getIntent().getStringExtra("IntentData") != null) {
      intentParams = getActivity().getIntent().getStringExtra("IntentData");
    }
    JSONObject result = new JSONObject();
    // If IntentData is not valid JSON, the exception also skips the URI loop, and the empty object
    // built above is returned.
    try {
      if (intentParams != null) {
        result = new JSONObject(intentParams);
      }
      Uri uri = getActivity().getIntent().getData();
      if (uri != null && uri.isHierarchical()) {
        Set<String> keys = uri.getQueryParameterNames();
        for (String key : keys) {
          // For a repeated key, getQueryParameter returns the first value, so ?k=1&k=2 puts "1".
          result.put(key, uri.getQueryParameter(key));
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  private String getUriParam(String param) {
    if (PatchProxy.isSupport(new Object[]{param}, this, patchRedirect, false, "40b0c5a729a07f6468792f24b21b059f", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[]{param}, this, patchRedirect, false, "40b0c5a729a07f6468792f24b21b059f");
    }
    // Returns null when there is no activity, intent or data URI.
    if (getActivity() != null
        && getActivity().getIntent() != null) {
      Uri uri = getActivity().getIntent().getData();
      // Query parameters are read only from hierarchical URIs. An opaque URI such as mailto:x
      // gives null.
      if (uri != null && uri.isHierarchical()) {
        return uri.getQueryParameter(param);
      }
    }
    return null;
  }

  private String getParam(String param) {
    if (PatchProxy.isSupport(new Object[]{param}, this, patchRedirect, false, "7acd51cdacc6f8f97e7db123d1ca8626", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[]{param}, this, patchRedirect, false, "7acd51cdacc6f8f97e7db123d1ca8626");
    }
    String value = getUriParam(param);
    // A URI value wins only when it is non-empty. For example, ?picassoid= with fragment argument
    // picassoid=abc returns abc.
    return TextUtils.isEmpty(value) ? getArgument(param) : value;
  }

  private String getArgument(String param) {
    if (PatchProxy.isSupport(new Object[]{param}, this, patchRedirect, false, "5af9dca32fbd2ffd6a829405d0d1e5b4", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[]{param}, this, patchRedirect, false, "5af9dca32fbd2ffd6a829405d0d1e5b4");
    }
    // Without arguments, or without this key, the result is null.
    if (getArguments() != null) {
      return getArguments().getString(param);
    }
    return null;
  }

  /**
   * Returns the simple class name held in TAG.
   */
  public static String getLogTag() {
    return TAG;
  }

  /**
   * Static entry points used by the fetch error callback in loadJs to reach the fragment's private
   * error display and monitor reporting.
   */
  public static void showFetchErrorFor(MAYPicassoBoxFragment fragment, String id) {
    fragment.showFetchError(id);
  }

  public static void reportMonitorFor(MAYPicassoBoxFragment fragment, String category, String name, String value) {
    fragment.reportMonitor(category, name, value);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // This and the two overrides below call super first and then report the same event to
    // SensorsDataAutoTrackHelper.
    super.onHiddenChanged(hidden);
    SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }
}
