/*
 * Hosts a web page in a WebView and connects it to native code through a JsBridge. Each JavaScript
 * prompt() from the page goes through the chrome client into the bridge, and the bridge calls back
 * into this activity through its listener interfaces to open or close pages, set the title and
 * menu icons, show or hide the action bar, show dialogs and record subscriptions. In onCreate the
 * bridge is either fetched from MTNB by an id saved in the instance state or newly created, and it
 * is bound to this activity and WebView before any URL loads. Subscriptions live in msgMap, which
 * maps an event type to the callback string the page supplied; lifecycle and city events look it
 * up and send that string back through the bridge.
 */
package com.meituan.android.mtnb;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.meituan.android.interfaces.IconResponseData;
import com.meituan.android.interfaces.JsViewListener;
import com.meituan.android.mtnb.account.OnGetUserInfoListener;
import com.meituan.android.mtnb.basicBusiness.webview.OnWebviewChangedListener;
import com.meituan.android.mtnb.fingerprint.OnGetFingerprintListener;
import com.meituan.android.mtnb.geo.OnCityChangedListener;
import com.meituan.android.mtnb.geo.OnGetCityListener;
import com.meituan.android.mtnb.message.OnPublishMessageListener;
import com.meituan.android.mtnb.message.OnSubscribeMessageListener;
import com.meituan.android.mtnb.message.OnUnsubscribeMessageListener;
import com.meituan.android.mtnb.system.AlertMessage;
import com.meituan.android.mtnb.system.ConfirmMessage;
import com.meituan.android.mtnb.system.OnAlertListener;
import com.meituan.android.mtnb.system.OnConfirmListener;
import com.meituan.android.mtnb.system.OnPromptListener;
import com.meituan.android.mtnb.system.PromptMessage;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@Deprecated
public class MTNBActivity
    extends AppCompatActivity
    implements
    JsViewListener,
    OnGetUserInfoListener,
    OnWebviewChangedListener,
    OnGetFingerprintListener,
    OnCityChangedListener,
    OnGetCityListener,
    OnPublishMessageListener,
    OnSubscribeMessageListener,
    OnUnsubscribeMessageListener,
    OnAlertListener,
    OnConfirmListener,
    OnPromptListener {
  /** URL */
  public static final String MTNB_URL = "url";

  /**
   * Keys for the saved-state bundle: the id under which the bridge was parked in MTNB, and the
   * page URL showing at save time.
   */
  public static final String STATE_ID = "id";
  public static final String STATE_URL = "url";

  protected JsBridge jsBridge;
  protected WebView webView;

  /**
   * Holds the UUID under which onSaveInstanceState registered the bridge in MTNB; onResume passes
   * it to getAndRemoveJsBridge and clears it.
   */
  public String jsBridgeID;

  /**
   * Kept from onCreateOptionsMenu; onSetIcon returns without doing anything while this is still
   * null.
   */
  public Menu mymenu;

  /**
   * Input field of the most recent prompt dialog; onGetPromptMessage reads it and returns ""
   * before any prompt has been shown.
   */
  private EditText editText;

  /** web上title */
  protected TextView titleText;

  /** native上title */
  protected ActionBar actionBar;

  /**
   * Set in each onStop from a top-activity check; onStart sends "foreground" only if the previous
   * stop found the app not on top. It starts true, so the first onStart sends nothing.
   */
  private boolean isCurRunningForeground = true;

  /**
   * Created on the first subscribe. One callback per event type: subscribing again to the same
   * type replaces the stored callback.
   */
  private Map<String, String> msgMap;

  private View promptView;

  /**
   * Created on the first scroll-enable change and reused after that; only its flag changes.
   */
  private WebviewTouchListener listener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.js_activity_main);
    webView = (WebView) findViewById(R.id.mtnbWebview);

    // a page that the bridge's webview.open starts comes with its url as an extra (onOpen)
    String url = getIntent().getStringExtra(MTNB_URL);
    // Saved state takes priority: url is overwritten by the saved value even when that value is
    // null, and in that case the intent data is used below.
    if (savedInstanceState != null) {
      String id = savedInstanceState.getString(STATE_ID);
      url = savedInstanceState.getString(STATE_URL);
      // The bridge parked by onSaveInstanceState is fetched by its id so the page keeps the same
      // bridge after the activity is recreated; if this yields null a new bridge is made below.
      jsBridge = MTNB.getAndRemoveJsBridge(id);
    }

    if (jsBridge == null) {
      jsBridge = new JsBridge();
    }

    // The bridge is bound to this activity, WebView and listener before the chrome client and the
    // page load, so calls from the page always reach this instance.
    jsBridge.setActivity(this);
    jsBridge.setWebView(webView);
    jsBridge.setJsViewListener(this);

    MyWebViewClient webViewClient = new MyWebViewClient();
    webView.setWebViewClient(webViewClient);
    MyWebChromeClient webChromeClient = new MyWebChromeClient(jsBridge);
    webView.setWebChromeClient(webChromeClient);
    WebSettings webSettings = webView.getSettings();
    // Every load skips the HTTP cache.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    initActionBar();

    // With no URL from the extra or saved state, the target is taken from the "url" query
    // parameter of the launching intent's data URI.
    if (!TextUtils.isEmpty(url)) {
      webView.loadUrl(url);
    } else {
      Intent intent = getIntent();
      if (intent != null && intent.getData() != null) {
        Uri uri = intent.getData();
        webView.loadUrl(buildQueryUrl(uri));
      }
    }
  }

  /**
   * Builds the page address from the data URI: its "url" parameter becomes the base, and ieic,
   * ct_poi and msid are appended only when non-empty. Example: url=P and msid=7 with the other two
   * absent gives P with msid=7 appended. It returns "" when the "url" parameter is missing or
   * empty.
   */
  private String buildQueryUrl(Uri uri) {
    if (uri == null || TextUtils.isEmpty(uri.getQueryParameter(MTNB_URL))) {
      return "";
    }

    Uri.Builder urlBuilder = Uri.parse(uri.getQueryParameter(MTNB_URL)).buildUpon();
    if (!TextUtils.isEmpty(uri.getQueryParameter("ieic"))) {
      urlBuilder.appendQueryParameter("ieic", uri.getQueryParameter("ieic"));
    }

    if (!TextUtils.isEmpty(uri.getQueryParameter("ct_poi"))) {
      urlBuilder.appendQueryParameter("ct_poi", uri.getQueryParameter("ct_poi"));
    }

    if (!TextUtils.isEmpty(uri.getQueryParameter("msid"))) {
      urlBuilder.appendQueryParameter("msid", uri.getQueryParameter("msid"));
    }
    return urlBuilder.toString();
  }

  @Override
  public void onResume() {
    super.onResume();
    // A non-null id means the activity was not recreated after the last save, so that MTNB
    // registration is removed here.
    if (!TextUtils.isEmpty(jsBridgeID)) {
      MTNB.getAndRemoveJsBridge(jsBridgeID);
      jsBridgeID = null;
    }

    // Pages subscribed to "appear" are notified on every resume, including the first one.
    handleSubscribeMessage("appear");
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    String url = webView.getUrl();

    // A fresh UUID is used on each save, so every registration in MTNB gets its own key.
    jsBridgeID = UUID.randomUUID().toString();
    MTNB.addJsBridge(jsBridgeID, jsBridge);

    outState.putString(STATE_ID, jsBridgeID);
    outState.putString(STATE_URL, url);
  }

  /**
   * 初始化actionbar
   *
   */
  private void initActionBar() {
    // titleText is assigned only inside this branch, which replaces the default title with the
    // custom layout.
    actionBar = getSupportActionBar();

    if (actionBar != null) {
      // Done before the custom view is set up, so the action bar shows an overflow button for
      // extra menu items.
      setOverflowShowingAlways();
      actionBar.setDisplayShowCustomEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      View inflateView = getLayoutInflater().inflate(R.layout.js_actionbar_title, null);
      titleText = (TextView) inflateView.findViewById(R.id.title_text);
      ActionBar.LayoutParams layoutParams =
          new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      actionBar.setCustomView(inflateView, layoutParams);
    }
  }

  @Override
  public void onBackPressed() {
    // Back first walks the WebView history and leaves the activity only when there is no page left
    // to go back to.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.js_menu_main, menu);
    mymenu = menu;
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /** 可以打开其他页面 */
  @Override
  public void onOpen(String urlString, String animationType) {
    // The new activity reads this "url" extra in its onCreate.
    Intent intent = new Intent(this, MTNBActivity.class);
    intent.putExtra("url", urlString);
    startActivity(intent);
    int openAnim = android.R.anim.slide_in_left;
    int closeAnim = android.R.anim.slide_out_right;

    // Only the enter animation follows animationType and the exit always stays slide_out_right.
    // For example, "slideUp" gives bridge_slide_in_up with slide_out_right, and an unknown type
    // keeps the two system defaults.
    if (animationType.equalsIgnoreCase("swipeLeft") || animationType.equalsIgnoreCase("slideLeft")) {
      openAnim = R.anim.bridge_slide_in_left;
    } else if (animationType.equalsIgnoreCase("swipeRight") || animationType.equalsIgnoreCase("slideRight")) {
      openAnim = R.anim.bridge_slide_in_right;
    } else if (animationType.equalsIgnoreCase("swipeUp") || animationType.equalsIgnoreCase("slideUp")) {
      openAnim = R.anim.bridge_slide_in_up;
    } else if (animationType.equalsIgnoreCase("swipeDown") || animationType.equalsIgnoreCase("slideDown")) {
      openAnim = R.anim.bridge_slide_in_down;
    } else if (animationType.equalsIgnoreCase("fadeIn")) {
      openAnim = R.anim.bridge_grow_fade_in;
    } else if (animationType.equalsIgnoreCase("fadeOut")) {
      openAnim = R.anim.bridge_shrink_fade_out;
    }
    overridePendingTransition(openAnim, closeAnim);
  }

  /** 可以关闭页面 */
  @Override
  public void onClose(String animationType) {
    // overridePendingTransition is called right after finish so the chosen exit animation is used.
    // Here only the exit animation varies and the enter stays slide_in_left.
    finish();
    int openAnim = android.R.anim.slide_in_left;
    int closeAnim = android.R.anim.slide_out_right;

    if (animationType.equalsIgnoreCase("swipeLeft") || animationType.equalsIgnoreCase("slideLeft")) {
      closeAnim = R.anim.bridge_slide_out_left;
    } else if (animationType.equalsIgnoreCase("swipeRight") || animationType.equalsIgnoreCase("slideRight")) {
      closeAnim = R.anim.bridge_slide_out_right;
    } else if (animationType.equalsIgnoreCase("swipeUp") || animationType.equalsIgnoreCase("slideUp")) {
      closeAnim = R.anim.bridge_slide_out_up;
    } else if (animationType.equalsIgnoreCase("swipeDown") || animationType.equalsIgnoreCase("slideDown")) {
      closeAnim = R.anim.bridge_slide_out_down;
    } else if (animationType.equalsIgnoreCase("fadeIn")) {
      closeAnim = R.anim.bridge_grow_fade_in;
    } else if (animationType.equalsIgnoreCase("fadeOut")) {
      closeAnim = R.anim.bridge_shrink_fade_out;
    }
    overridePendingTransition(openAnim, closeAnim);
  }

  /**
   * 设置title跳转Item
   *
   */
  private void setTitleListener(final String response) {
    // An empty response leaves any earlier click listener in place. Otherwise a tap on the title
    // sends the response string back through the bridge.
    if (!TextUtils.isEmpty(response)) {
      titleText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (jsBridge != null) {
            jsBridge.jsResponseCallback(response);
          }
        }
      });
    }
  }

  /**
   * 设置h5页面title
   *
   */
  @Override
  public void onSetHtmlTitle(String text, String response) {
    // Empty text ignores the whole call, including the response, so the title and its listener
    // stay unchanged.
    if (TextUtils.isEmpty(text)) return;
    setTitleListener(response);
    // The text is parsed as HTML, so markup in it is rendered rather than shown literally.
    titleText.setText(Html.fromHtml(text));
  }

  /**
   * 设置Title
   *
   */
  @Override
  public void onSetTitle(String text, String response) {
    if (TextUtils.isEmpty(text)) return;
    setTitleListener(response);
    titleText.setText(text);
  }

  /**
   * 设置Item click点击事件
   *
   */
  private void setItmListener(MenuItem menuItem, final String response) {

    // A tap on the item sends its response string back through the bridge and consumes the click.
    menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

      @Override
      public boolean onMenuItemClick(MenuItem item) {
        jsBridge.jsResponseCallback(response);
        return true;
      }
    });
  }

  /**
   * 设置Icon
   *
   */
  @Override
  public void onSetIcon(List<IconResponseData> iconResponseDataList) {
    // An empty or null list leaves the current menu alone, while a non-empty list replaces every
    // existing item.
    if (iconResponseDataList == null || iconResponseDataList.size() == 0) return;
    if (mymenu == null) return;

    mymenu.clear();

    int iconSize = iconResponseDataList.size();
    for (int i = 0; i < iconSize; i++) {
      IconResponseData data = iconResponseDataList.get(i);
      // Each item's id is its index in the list.
      MenuItem menuItem = mymenu.add(Menu.NONE, i, Menu.NONE, data.getText());
      // Any exception from setShowAsAction is ignored so the remaining items are still added.
      try {
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
      } catch (Exception e) {
      }
      // Items without a response are still shown, but they get no click listener.
      if (TextUtils.isEmpty(data.getJsResponse())) continue;
      setItmListener(menuItem, data.getJsResponse());
    }
  }

  /**
   * 让溢出的Icon中也显示
   *
   */
  private void setOverflowShowingAlways() {
    try {
      ViewConfiguration config = ViewConfiguration.get(this);
      // Sets ViewConfiguration's private sHasPermanentMenuKey to false on this configuration
      // object, so the overflow menu shows even on devices with a hardware menu key. Any
      // reflection failure is printed and ignored.
      Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
      menuKeyField.setAccessible(true);
      menuKeyField.setBoolean(config, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 隐藏或显示ActionBar
   *
   */
  @Override
  public void onNavigationBarHidden(int hidden) {
    // 0 shows the action bar; any other value hides it.
    if (hidden == 0) {
      getSupportActionBar().show();
    } else {
      getSupportActionBar().hide();
    }
  }

  @Override
  public void onBackgroundColorChange(int color) {
    webView.setBackgroundColor(color);
  }

  @Override
  public void onBouncesEnableChanged(int enabled) {
  }

  @Override
  public void onStatusBarStyleChanged(int enabled) {
  }

  /**
   * 是否支持上下滚动
   *
   */
  @Override
  public void onScrollEnableChanged(int enabled) {
    // Installs the touch listener on every call, then updates its flag: 1 allows scrolling and any
    // other value blocks it.
    if (listener == null) {
      listener = new WebviewTouchListener();
    }
    webView.setOnTouchListener(listener);
    listener.setEnable(enabled);
  }

  private class WebviewTouchListener implements View.OnTouchListener {
    private int enable;

    public void setEnable(int enable) {
      this.enable = enable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // Only ACTION_MOVE is consumed when scrolling is off; taps and other actions still reach the
      // WebView, so links stay clickable.
      switch (event.getAction()) {
        // 滚动未开启时拦截滑动事件
        case MotionEvent.ACTION_MOVE:
          return (this.enable == 1) ? false : true;
      }
      return false;
    }
  }

  /**
   * 获取城市信息Id
   *
   */
  @Override
  public int getCurCityId() {
    // A fixed value is returned here; no city lookup is done.
    return -1;
  }

  @Override
  public String getMUserId() {
    return "-1";
  }

  @Override
  public String getUuid() {
    return "";
  }

  /**
   * 获取定位城市ID
   *
   */
  @Override
  public int getLocCityId() {
    return -1;
  }

  /**
   * 获取城市信息Name
   *
   */
  @Override
  public String getCurCityName() {
    return "";
  }

  /**
   * 获取定位城市Name
   */
  @Override
  public String getLocCityName() {
    return "";
  }

  @Override
  public void onAlert(AlertMessage message, DialogInterface.OnClickListener listener) {
    // Nothing is shown once the activity is finishing, so no dialog is attached to a closing
    // window.
    if (message == null || isFinishing()) {
      return;
    }
    AlertDialog.Builder builder = buildDialog(message.title, message.message, message.button, null, listener, null);
    AlertDialog dialog = builder.create();
    // Together with setCancelable(false) in buildDialog, the dialog can be closed only by one of
    // its buttons.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  @Override
  public void onAlert(AlertMessage message) {
    // With a null listener the button just dismisses the dialog.
    onAlert(message, null);
  }

  @Override
  public void onConfirm(
      ConfirmMessage message,
      DialogInterface.OnClickListener okListener,
      DialogInterface.OnClickListener cancelListener) {
    if (message == null || isFinishing()) {
      return;
    }
    AlertDialog.Builder builder = buildDialog(message.title, message.message,
        message.okButton, message.cancelButton, okListener, cancelListener);
    AlertDialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  @Override
  public String onGetPromptMessage() {
    // Reads the field of the latest prompt, so its value is only meaningful after onPrompt has
    // shown a dialog.
    return editText != null ? editText.getText().toString() : "";
  }

  private AlertDialog.Builder buildDialog(String title, String msg, String okButton, String cancelButton, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // An empty title falls back to "提示". A button is added only when its label is non-empty;
    // onAlert passes a null cancel label, so alerts have a single button.
    builder.setTitle(TextUtils.isEmpty(title) ? "提示" : title);
    builder.setMessage(msg);
    if (!TextUtils.isEmpty(okButton)) {
      builder.setPositiveButton(okButton, okListener);
    }
    if (!TextUtils.isEmpty(cancelButton)) {
      builder.setNegativeButton(cancelButton, cancelListener);
    }
    builder.setCancelable(false);
    return builder;
  }

  @Override
  public void onPrompt(PromptMessage message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
    if (message == null || isFinishing()) {
      return;
    }
    // A new view is inflated for each prompt, and editText is replaced so onGetPromptMessage
    // always reads the newest input.
    promptView = LayoutInflater.from(this).inflate(R.layout.js_webview_prompt_view, null);
    editText = (EditText) promptView.findViewById(R.id.webview_editor);
    editText.setText("");
    editText.setHint(message.placeHolder);

    AlertDialog.Builder builder = buildDialog(message.title, message.message, message.okButton, message.cancelButton, okListener, cancelListener);
    builder.setView(promptView);

    AlertDialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  @Override
  public String onGetFingerprint() {
    return "";
  }

  @Override
  public void onPublishMessage(String messageType, Object data) {
  }

  @Override
  public boolean onUnsubscribeMessage(String cls, String type) {
    // First tries type as a key; if that removes a non-empty value the call succeeds. Otherwise
    // the first entry whose callback equals cls is removed. Example: with {appear→c1}, ("c1","x")
    // misses "x", finds appear→c1, removes it and returns true.
    if (msgMap == null || msgMap.size() <= 0) {
      return false;
    }
    String remove = msgMap.remove(type);
    if (!TextUtils.isEmpty(remove)) {
      return true;
    }
    Iterator<String> iterator = msgMap.keySet().iterator();
    String nextType;
    do {
      if (!iterator.hasNext()) {
        return false;
      }
      nextType = iterator.next();
    } while (!TextUtils.equals(msgMap.get(nextType), cls));
    // The removal happens after the loop has stopped, so the iterator is not used on a changed
    // map.
    msgMap.remove(nextType);
    return true;
  }

  @Override
  public void onSubscribeMessage(String type, String cls) {
    if (msgMap == null) {
      msgMap = new HashMap<>();
    }
    msgMap.put(type, cls);
  }

  /**
   * Every override only calls super. Setting a WebViewClient keeps link navigation inside this
   * WebView instead of handing it to a browser.
   */
  private static class MyWebViewClient extends WebViewClient {
    public MyWebViewClient() {
      super();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
    }
  }

  private static class MyWebChromeClient extends WebChromeClient {
    private JsBridge jsBridge;

    public MyWebChromeClient(JsBridge jsBridge) {
      super();
      this.jsBridge = jsBridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
      boolean b;
      // Each page prompt() is treated as a bridge message. Confirming the result ends the
      // JavaScript call without a native prompt dialog, and returning true marks the prompt as
      // handled.
      if (jsBridge != null) {
        jsBridge.handleMessageFromJs(message);
        b = true;
        result.confirm();
      } else {
        b = super.onJsPrompt(view, url, message, defaultValue, result);
      }
      return b;
    }
  }

  /**
   * 获取顶层activity名称
   */
  private String getTopActivity() {
    ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
    // Asks only for the most recent task; null is returned when the list is null or empty.
    List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);

    if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
      return runningTaskInfos.get(0).topActivity.getClassName();
    } else {
      return null;
    }
  }

  /**
   * 判断应用是否存在前台
   */
  private boolean isRunningForeground() {

    String packageName = this.getPackageName();

    String topActivity = getTopActivity();

    // The app counts as in the foreground when the top activity's class name starts with the
    // package name. Example: package p with top activity p.Foo gives true, and an empty value on
    // either side gives false.
    return !(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(topActivity)) && topActivity.startsWith(packageName);

  }

  @Override
  public void onStart() {
    super.onStart();
    if (!isCurRunningForeground) {
      handleSubscribeMessage("foreground");
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // The foreground state is checked again on every stop. "background" is sent before
    // "disappear", and "disappear" is sent on every stop.
    isCurRunningForeground = isRunningForeground();
    if (!isCurRunningForeground) {
      handleSubscribeMessage("background");
    }
    handleSubscribeMessage("disappear");
  }

  /**
   * Only switchCity, appear, disappear, foreground and background fire a stored callback; any
   * other type is ignored even if a page subscribed to it. The stored callback string is what
   * jsResponseCallback receives.
   */
  public void handleSubscribeMessage(String messageType) {
    if (msgMap != null && msgMap.size() > 0) {
      String cls = msgMap.get(messageType);
      if (TextUtils.isEmpty(cls)) {
        return;
      }
      switch (messageType) {
        case "switchCity":
        case "appear":
        case "disappear":
        case "foreground":
        case "background":
          jsBridge.jsResponseCallback(cls);
          break;
        case "loginSuccess":
        case "scroll":
        case "resize":
        default:
          break;
      }
    }
  }

  /**
   * 城市切换
   */
  @Override
  public void onCityChanged(long cityId) {
    // Only positive city ids notify the "switchCity" subscriber.
    if (cityId > 0) {
      handleSubscribeMessage("switchCity");
    }
  }
}
