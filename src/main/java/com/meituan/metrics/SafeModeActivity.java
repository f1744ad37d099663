/*
 * Shows a full-screen recovery page that runs a three-dot animation while the configured callback
 * tries to apply a patch, then switches to one of three follow-up pages based on the result.
 * onCreate loads display texts from an XML file path or a resource and reads an optional "h5" help
 * link from remote config. It then binds the views and starts the flow. After 3000 ms a delayed
 * task posts restartPageRunnable, upgradePageRunnable or leftFlowRunnable to the main-looper
 * handler. Each page change stops the animation, rewires the buttons to the shared click listeners
 * and reports the new pageName through reportEvent, which hands events to the callback on a
 * background task.
 */
package com.meituan.metrics;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Every method declared directly on this class, and its constructor, first asks
 * PatchProxy.isSupport whether to hand the call to PatchProxy.accessDispatch; if so, the normal
 * body is skipped and the dispatched result, if any, is returned.
 */
public class SafeModeActivity extends Activity {

  /**
   * Redirect target passed to every PatchProxy check in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public LinearLayout docContainer;
  public TextView solution1Text;
  public TextView solution2Text;
  public TextView phoneText;
  public TextView documentText;
  public Button restartButton;
  public Button exitButton;
  public LinearLayout circleContainer;
  public TextView noteText;
  public View divider;
  /**
   * Holds the three dot views bound in onCreate; circleRunnable cycles through them by index.
   */
  public View[] circles;
  /**
   * Bound to the main looper, so anything posted here touches views on the UI thread, whichever
   * thread does the posting.
   */
  public Handler handler;
  /**
   * Index of the dot currently enlarged; it always stays in 0..circles.length-1 because of the
   * modulo in circleRunnable.
   */
  public int circleIndex;
  /**
   * Stays null unless remote config holds an "h5" object; a null or empty value hides the
   * help-document row.
   */
  public String docUrl;
  public String docTitle;
  /**
   * Kept in fields so stopCircleAnimation can cancel whichever scale animations are still running.
   */
  public ObjectAnimator firstAnimator;
  public ObjectAnimator secondAnimator;
  public MetricsFeature patchChecker;
  public Application application;
  /**
   * Time of the last real connectivity query in milliseconds; it starts at 0, so the first
   * isNetworkConnected call always queries.
   */
  public long lastNetworkCheck;
  /**
   * Starts true but is overwritten by the first real query, because lastNetworkCheck begins at 0.
   */
  public boolean networkConnected;
  /**
   * Current page tag sent as "page_name" with every reported event; each page runnable overwrites
   * it.
   */
  public String pageName;
  /**
   * Only gates the log line in the left-flow branch of the delayed check; the other branches log
   * regardless.
   */
  public boolean upgradeEnabled;
  public View.OnClickListener restartClick;
  public View.OnClickListener exitClick;
  public View.OnClickListener laterClick;
  public View.OnClickListener callServiceClick;
  public View.OnClickListener docClick;
  public Runnable circleRunnable;
  public Runnable restartPageRunnable;
  public Runnable upgradePageRunnable;
  public Runnable leftFlowRunnable;

  public SafeModeActivity() {
    if (PatchProxy
        .isSupport(new Object[0], this, changeQuickRedirect, 14009256)) {
      PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, 14009256);
      return;
    }
    // The handler and listeners are created in the constructor, so they exist before onCreate
    // posts or attaches them.
    handler = new Handler(Looper.getMainLooper());
    circleIndex = 0;
    networkConnected = true;

    restartClick = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        try {
          if (LaunchDefender.getInstance().getRecord().getType() != 1) {
            LaunchDefender.getInstance();
          }
          // Relaunches the configured launcher activity in a new task with CLEAR_TOP, limited to
          // this app's own package, and suppresses the transition so the swap is not animated.
          Intent launchIntent = new Intent();
          launchIntent.setClassName(SafeModeActivity.this,
              LaunchDefender.getInstance().getConfig().getLauncherClassName());
          launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
              | Intent.FLAG_ACTIVITY_NEW_TASK);
          launchIntent.setPackage(SafeModeActivity.this.getPackageName());
          launchIntent.setExtrasClassLoader(SafeModeActivity.this.getClassLoader());
          // The safe-mode page is finished before the launcher intent is started, so it does not
          // stay on the back stack.
          finish();
          startActivity(launchIntent);
          overridePendingTransition(0, 0);
          HashMap<String, String> map = new HashMap<>();
          map.put("page_name", pageName);
          reportEvent("mobile.launch.click.launch", map);
        } catch (Throwable t) {
          log(Log.getStackTraceString(t));
          SnackbarUtils.showWithDuration(SafeModeActivity.this, LongValueAction2.errorMessage, 0);
        }
      }
    };

    exitClick = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        try {
          // When offline, no latch is made and the process is killed right away; when online, the
          // latch goes to the report callback and the kill waits until await returns.
          CountDownLatch latch = null;
          if (isNetworkConnected()) {
            latch = new CountDownLatch(1);
            HashMap<String, String> map = new HashMap<>();
            map.put("page_name", pageName);
            reportEvent("mobile.launch.click.exit", map, latch);
          }
          if (latch != null) {
            // await blocks this click handler until the latch reaches zero.
            latch.await();
          }
          android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Throwable ignored) {
          ignored.printStackTrace();
        }
      }
    };

    laterClick = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        CountDownLatch latch = new CountDownLatch(1);
        LaunchDefender.getInstance();
        HashMap<String, String> map = new HashMap<>();
        map.put("page_name", pageName);
        LaunchDefender.getInstance();
      }
    };

    callServiceClick = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_name", pageName);
        // A dialing failure is swallowed so the click is still reported below.
        try {
          LaunchDefender.getInstance();
          AppUtils2
              .dialPhone(LaunchDefender.getInstance().getApplication(),
                  LongValueAction2.phoneNumber);
        } catch (Throwable e) {
        }
        reportEvent("mobile.launch.click.call_custom_service", map);
      }
    };

    docClick = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The report records whether openUrl succeeded as "1" or "0" under "is_open".
        boolean opened = AppUtils2.openUrl(docUrl);
        HashMap<String, String> map = new HashMap<>();
        map.put("is_open", opened ? "1" : "0");
        reportEvent("mobile.launch.reveal.h5", map);
      }
    };

    // Each tick shrinks the current dot back to scale 1.0, moves to the next dot and grows it to
    // 1.3, each over 500 ms, then reposts itself after 1000 ms. With three dots the index runs 0,
    // 1, 2, 0, so one dot is always enlarged.
    circleRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
          PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
          firstAnimator = ObjectAnimator.ofPropertyValuesHolder(circles[circleIndex], p1, p2);
          firstAnimator.setDuration(500);
          firstAnimator.start();

          // The modulo wraps the index, so index 2 becomes 0 rather than running past the array.
          circleIndex = (circleIndex + 1) % circles.length;

          PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleX", 1.3f);
          PropertyValuesHolder p4 = PropertyValuesHolder.ofFloat("scaleY", 1.3f);

          secondAnimator = ObjectAnimator.ofPropertyValuesHolder(circles[circleIndex], p3, p4);
          secondAnimator.setDuration(500);
          secondAnimator.start();
          handler.postDelayed(this, 1000);
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    };

    // Shown after a patch was applied: hides the dots and the help section and leaves only the
    // restart button, wired to restartClick.
    restartPageRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          stopCircleAnimation();
          circleContainer.setVisibility(View.GONE);
          restartButton.setVisibility(View.VISIBLE);
          noteText.setText(LongValueAction2.restartNote);
          restartButton.setText(LongValueAction2.restartLabel);
          restartButton.setOnClickListener(restartClick);
          docContainer.setVisibility(View.GONE);
          divider.setVisibility(View.GONE);
          pageName = "try_fixup_page";
          HashMap<String, String> map = new HashMap<>();
          map.put("page_name", pageName);
          reportEvent("mobile.launch.page", map);
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
      }
    };

    // Shown when no patch applied but a newer version exists. Here the restart button is relabeled
    // with upgradeLabel and wired to laterClick, while the exit button takes the restart label and
    // restartClick.
    upgradePageRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          stopCircleAnimation();
          noteText.setText(LongValueAction2.upgradeNote);
          circleContainer.setVisibility(View.GONE);
          restartButton.setVisibility(View.VISIBLE);
          exitButton.setVisibility(View.VISIBLE);

          restartButton.setText(LongValueAction2.upgradeLabel);
          restartButton.setOnClickListener(laterClick);
          exitButton.setText(LongValueAction2.restartLabel);
          exitButton.setOnClickListener(restartClick);
          pageName = "upgrade_page";
          HashMap<String, String> map = new HashMap<>();
          map.put("page_name", pageName);
          reportEvent("mobile.launch.page", map);
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
      }
    };

    // Shown when no patch applied and either there is no network or no newer version. It reveals
    // both solution texts and both buttons, wired restart/exit as in onCreate.
    leftFlowRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          stopCircleAnimation();
          noteText.setText(LongValueAction2.leftFlowNote);
          circleContainer.setVisibility(View.GONE);
          solution1Text.setVisibility(View.VISIBLE);
          solution2Text.setVisibility(View.VISIBLE);
          restartButton.setVisibility(View.VISIBLE);
          exitButton.setVisibility(View.VISIBLE);

          restartButton.setOnClickListener(restartClick);
          exitButton.setOnClickListener(exitClick);

          pageName = "left_flow_page";
          HashMap<String, String> map = new HashMap<>();
          map.put("page_name", pageName);
          reportEvent("mobile.launch.page", map);
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
      }
    };
  }

  /**
   * Reads the internal Window styleable array by reflection, obtains this activity's styled
   * attributes for it and calls the static ActivityInfo.isTranslucentOrFloating on them. Any
   * reflection failure yields false.
   */
  private boolean isTranslucentOrFloating() {
    if (PatchProxy
        .isSupport(new Object[0], this, changeQuickRedirect, 255340)) {
      return (Boolean) PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, 255340);
    }
    boolean result = false;
    TypedArray typedArray = null;
    try {
      int[] windowStyle =
          (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
      typedArray = this.obtainStyledAttributes(windowStyle);
      Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
      method.setAccessible(true);
      result = (boolean) method.invoke(null, typedArray);
      method.setAccessible(false);
    } catch (Exception exception) {
      exception.printStackTrace();
    } finally {
      // Recycled in finally so the TypedArray is returned even when the reflective call throws.
      if (typedArray != null) {
        typedArray.recycle();
      }
    }
    return result;
  }

  /**
   * Reaches the private mActivityInfo field of Activity and sets its screenOrientation to
   * unspecified. It returns true only when every reflective step succeeded.
   */
  private boolean fixOrientation() {
    if (PatchProxy
        .isSupport(new Object[0], this, changeQuickRedirect, 10568473)) {
      return (Boolean) PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, 10568473);
    }
    boolean result = false;
    try {
      Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
      activityInfoField.setAccessible(true);
      ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(this);
      activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
      activityInfoField.setAccessible(false);
      result = true;
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return result;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy
        .isSupport(new Object[]{savedInstanceState}, this,
            changeQuickRedirect, 14795052)) {
      PatchProxy
          .accessDispatch(new Object[]{savedInstanceState}, this,
              changeQuickRedirect, 14795052);
      return;
    }
    // The theme is set before super.onCreate so the window is created with the full-screen
    // safe-mode style.
    setTheme(R.style.SafeModeTheme_Fullscreen);
    // API 26: clear the fixed orientation of a translucent or floating window
    if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
      fixOrientation();
    }
    // The orientation reset above has to happen before this call, so the base onCreate already
    // sees the unspecified orientation.
    super.onCreate(savedInstanceState);
    LaunchDefender.getInstance();
    setContentView(SafeModeResources.getLayoutId());
    // NO_LIMITS lets the layout extend under the system bars; the status bar colour and light-icon
    // flags below are version-gated and any failure there is ignored.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getWindow().setStatusBarColor(Color.BLACK);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(
            decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
    } catch (Throwable ignored) {
    }

    patchChecker = LaunchDefender.getInstance().getConfig().getHelper();
    application = LaunchDefender.getInstance().getApplication();

    FileInputStream xmlInput = null;
    try {
      XmlPullParser parser;
      // A non-empty configured XML path takes priority and is read as a file; otherwise the
      // bundled XML resource is used. The file stream is closed in finally, and a parse failure
      // only prints a trace and lets the page continue.
      if (!TextUtils.isEmpty(LaunchDefender.getInstance().getConfig().getXmlPath())) {
        parser = Xml.newPullParser();
        xmlInput = new FileInputStream(LaunchDefender.getInstance().getConfig().getXmlPath());
        parser
            .setInput(xmlInput, null);
      } else {
        Resources resources = LaunchDefender.getInstance().getApplication().getResources();
        LaunchDefender.getInstance();
        parser = resources.getXml(SafeModeResources.getXmlId());
      }
      // The parser is handed to LongValueAction2.owner before any LongValueAction2 text field is
      // read further down.
      LongValueAction2.owner(LaunchDefender.getInstance().getApplication(), parser);
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      if (xmlInput != null) {
        try {
          xmlInput.close();
        } catch (Throwable ignored) {
        }
      }
    }
    upgradeEnabled = LaunchDefender.getInstance().isLogEnabled();

    // Only an "h5" object in remote config fills the help link; its title falls back to "帮助文档" and
    // its url to "", and the empty url hides the row just as a missing object does.
    JSONObject jsonObject = LaunchDefender.getInstance().getConfig().getCallback().getRemoteConfig();
    if (jsonObject != null) {
      JSONObject jo = jsonObject.optJSONObject("h5");
      if (jo != null) {
        docTitle = jo.optString("title", "帮助文档");
        docUrl = jo.optString("url", "");
      }
    }

    circles = new View[]{findViewById(R.id.safe_mode_circle1),
        findViewById(R.id.safe_mode_circle2), findViewById(R.id.safe_mode_circle3)};
    ((TextView) findViewById(R.id.safe_mode_text)).setText(LongValueAction2.title);

    noteText = (TextView) findViewById(R.id.safe_mode_note);
    noteText.setText(LongValueAction2.note);
    solution1Text = (TextView) findViewById(R.id.safe_mode_solution1);
    solution1Text.setText(LongValueAction2.solution1Label);
    solution2Text = (TextView) findViewById(R.id.safe_mode_solution2);

    String linkString = LaunchDefender.getInstance().getConfig().getLinkText();

    // The clickable link is used only when both texts are non-empty, the network is up and
    // patchChecker.canStart approves; any failed condition shows the fallback text instead.
    if (!TextUtils.isEmpty(LongValueAction2.solution2Link)
        && !TextUtils.isEmpty(linkString)
        && isNetworkConnected()
        && patchChecker.canStart(application)) {
      SpannableString spannableString = makeClickableLink(linkString);
      solution2Text.setText(spannableString);
      solution2Text.setMovementMethod(LinkMovementMethod.getInstance());
      solution2Text.setHighlightColor(Color.TRANSPARENT);
    } else {
      solution2Text.setText(LongValueAction2.solution2Fallback);
    }

    phoneText = (TextView) findViewById(R.id.safe_mode_text_phone);
    phoneText.setText(LongValueAction2.phoneNumber);

    docContainer = (LinearLayout) findViewById(R.id.safe_mode_doc_container);
    divider = findViewById(R.id.safe_mode_line);
    // isNetworkConnected here normally returns the cached result from the check above, since both
    // calls fall within the one-minute window.
    if (!TextUtils.isEmpty(docUrl) && isNetworkConnected()) {
      documentText = (TextView) findViewById(R.id.safe_mode_document);
      documentText.setText(docTitle);
      documentText.setOnClickListener(docClick);
    } else {
      docContainer.setVisibility(View.GONE);
      divider.setVisibility(View.GONE);
    }
    restartButton = (Button) findViewById(R.id.safe_mode_btn_restart);
    restartButton.setText(LongValueAction2.restartLabel);
    exitButton = (Button) findViewById(R.id.safe_mode_btn_exit);
    exitButton.setText(LongValueAction2.exitLabel);
    circleContainer = (LinearLayout) findViewById(R.id.safe_mode_circle_container);

    // Solution texts and both buttons start hidden; only the page runnables reveal them, after the
    // delayed check.
    solution1Text.setVisibility(View.GONE);
    solution2Text.setVisibility(View.GONE);
    restartButton.setVisibility(View.GONE);
    exitButton.setVisibility(View.GONE);

    restartButton.setOnClickListener(restartClick);
    exitButton.setOnClickListener(exitClick);
    phoneText.setOnClickListener(callServiceClick);
    HashMap<String, String> map = new HashMap<>();
    pageName = "startup_page";
    map.put("page_name", pageName);
    reportEvent("mobile.launch.page", map);
    startCircleAnimation();
    // After 3000 ms the callback tries applyPatch with the current connectivity. On success the
    // restart page follows. On failure, the upgrade page follows only when online and the version
    // comparison reports a newer version; every other case goes to the left-flow page. Page
    // changes are posted to the main-looper handler.
    AppUtils2.runDelayed(new Runnable() {
      @Override
      public void run() {
        try {
          boolean connected = isNetworkConnected();
          boolean success = LaunchDefender.getInstance().getConfig().getCallback()
              .applyPatch(connected);
          if (!success) {
            // Stays false if reading or comparing versions throws, which sends the flow to the
            // left-flow page.
            boolean newVersion = false;
            try {
              String versionName = LaunchDefender.getInstance().getConfig().getVersionName();
              LaunchDefender.getInstance();
              newVersion = AppUtils2.isVersionGreater(
                  versionName,
                  LaunchDefender.getInstance().getConfig().getCallback().getLatestVersion());
            } catch (Throwable ignored) {
            }
            if (!connected || !newVersion) {
              handler.post(leftFlowRunnable);
              if (upgradeEnabled) {
                log((connected ? "没有新版本" : "没网") + " 进入引导页");
              }
            } else {
              handler.post(upgradePageRunnable);
              log("没有应用补丁 有新版本 进入引导页");
            }
          } else {
            handler.post(restartPageRunnable);
            log("成功应用补丁 进入引导页");
          }
        } catch (Throwable e) {
          log(Log.getStackTraceString(e));
        }
      }
    }, 3000);
  }

  private SpannableString makeClickableLink(final String linkString) {
    if (PatchProxy
        .isSupport(new Object[]{linkString}, this,
            changeQuickRedirect, 7649079)) {
      return (SpannableString) PatchProxy
          .accessDispatch(new Object[]{linkString}, this,
              changeQuickRedirect, 7649079);
    }
    // The span is built over the whole solution2Link text; linkString only marks the clickable
    // part inside it.
    SpannableString spannableString = new SpannableString(LongValueAction2.solution2Link);
    // Clicking the marked part calls patchChecker.start with the application.
    ClickableSpan linkSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        patchChecker.start(application);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);   //不显示下划线
        ds.setColor(Color.parseColor("#0A77F5"));//设置文字颜色
      }
    };
    // linkString must occur in solution2Link. For example, at index 6 with length 4, the span
    // covers 6 to 10. If absent, start is -1 and no span is set.
    int start = LongValueAction2.solution2Link.indexOf(linkString);
    int end = start + linkString.length();
    if (start >= 0) {
      spannableString.setSpan(linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spannableString;
  }

  /**
   * Caches the connectivity answer; for example, with the last check at 10,000 ms and now at
   * 50,000 ms, the gap of 40,000 is under 60,000, so the stored value is returned without
   * querying. Any exception returns false and leaves the cache unchanged.
   */
  private boolean isNetworkConnected() {
    if (PatchProxy
        .isSupport(new Object[0], this, changeQuickRedirect, 1571448)) {
      return (boolean) PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, 1571448);
    }
    try {
      long nt = System.currentTimeMillis();
      // the cached result is reused for one minute
      if (nt - lastNetworkCheck < 60 * 1000) {
        return this.networkConnected;
      }
      // The timestamp is stored before querying, so a query that throws is not retried within the
      // next minute.
      lastNetworkCheck = nt;
      ConnectivityManager manager = (ConnectivityManager) LaunchDefender.getInstance().getApplication()
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = manager.getActiveNetworkInfo();
      this.networkConnected = networkInfo != null && networkInfo.isConnected();
      return this.networkConnected;
    } catch (Throwable ignored) {
    }
    return false;
  }

  private void startCircleAnimation() {
    if (PatchProxy
        .isSupport(new Object[0], this, changeQuickRedirect, 11794453)) {
      PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, 11794453);
      return;
    }
    // Posting circleRunnable starts its self-reposting loop; stopCircleAnimation is the only place
    // here that removes it.
    handler.post(circleRunnable);
  }

  private void stopCircleAnimation() {
    if (PatchProxy
        .isSupport(new Object[0], this, changeQuickRedirect, 10175868)) {
      PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, 10175868);
      return;
    }
    try {
      // Removing the pending callback first keeps the loop from starting new animations after the
      // running ones are cancelled.
      handler.removeCallbacks(circleRunnable);
      if (firstAnimator != null && firstAnimator.isRunning()) {
        firstAnimator.cancel();
      }
      if (secondAnimator != null && secondAnimator.isRunning()) {
        secondAnimator.cancel();
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Sends the event with no latch, so nothing waits on its completion.
   */
  private void reportEvent(String name, HashMap<String, String> map) {
    if (PatchProxy
        .isSupport(new Object[]{name, map}, this,
            changeQuickRedirect, 8833472)) {
      PatchProxy
          .accessDispatch(new Object[]{name, map}, this,
              changeQuickRedirect, 8833472);
      return;
    }
    reportEvent(name, map, null);
  }

  private void reportEvent(final String name, final HashMap<String, String> map, final CountDownLatch latch) {
    if (PatchProxy
        .isSupport(new Object[]{name, map, latch}, this,
            changeQuickRedirect, 4379222)) {
      PatchProxy
          .accessDispatch(new Object[]{name, map, latch}, this,
              changeQuickRedirect, 4379222);
      return;
    }
    // Events with an empty or null name are dropped without reaching the callback.
    if (TextUtils.isEmpty(name)) {
      return;
    }
    // The report runs through AppUtils2.runInBackground, with 0 as its second argument and the
    // latch passed through unchanged.
    AppUtils2.runInBackground(new Runnable() {
      @Override
      public void run() {
        LaunchDefender.getInstance().getConfig().getCallback()
            .report(name, 0, map, latch);
      }
    });
  }

  private void log(String msg) {
    if (PatchProxy
        .isSupport(new Object[]{msg}, this,
            changeQuickRedirect, 5852799)) {
      PatchProxy
          .accessDispatch(new Object[]{msg}, this,
              changeQuickRedirect, 5852799);
      return;
    }
    // Writes to standard output with a fixed "LD SafeMode:" prefix rather than through
    // android.util.Log.
    System.out.println("LD SafeMode:\t" + msg);
  }
}
