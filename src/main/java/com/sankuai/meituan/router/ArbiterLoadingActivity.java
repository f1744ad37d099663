/*
 * Receives an internal route intent, checks it, and hands it to a page route handler while showing
 * a centred loading spinner. onCreate takes one of three paths. A "componentChanged" intent is
 * checked with RouteIntentHelper and its stored original intent is relaunched. An intent carrying
 * a scheme extra is checked the same way and its embedded intent is used. Otherwise the scheme is
 * built from the data URI and a copy of the intent is used. The scheme selects a PageRouteHandler
 * from PageRouteRegistry, which is kept with routeIntent for onActivityResult. Every failure path
 * reports an error and finishes.
 */
package com.sankuai.meituan.router;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.router.event.LogEvent;
import com.sankuai.meituan.router.event.RouteEventTracker;

/**
 * 内部跳转用页面activity
 */

public class ArbiterLoadingActivity extends Activity {
    /**
     * Hook checked at the top of each method; when PatchProxy.isSupport accepts it, accessDispatch
     * runs instead and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate from the scheme lookup; stays null when onCreate returns early, which makes
     * onActivityResult fall back to a plain setResult.
     */
    public PageRouteHandler pageHandler;
    public Intent routeIntent;

    @Override
    public void startActivity(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 7133616)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 7133616);
            return;
        }
        // Goes through the two-argument overload, so every launch made from this activity also
        // finishes it.
        startActivity(intent, null);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (PatchProxy.isSupport(new Object[]{intent, options}, this, changeQuickRedirect, 3704107)) {
            PatchProxy.accessDispatch(new Object[]{intent, options}, this, changeQuickRedirect, 3704107);
            return;
        }
        super.startActivity(intent, options);
        // Finishing right after the launch keeps this transparent loading page from staying on the
        // back stack behind the target.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4822925)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4822925);
            return;
        }
        super.onCreate(savedInstanceState);

        //去掉title bar
        Window window = getWindow();
        // requestFeature must run before setContentView, or the platform throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final Intent intent = getIntent();
        //ClassLoader设置, 用于读取intent中传递的LogEvent对象
        intent.setExtrasClassLoader(LogEvent.class.getClassLoader());

        //组件被替换后转过来的跳转, 启动原始intent
        if (intent.getBooleanExtra("componentChanged", false)) {

            // The stored original intent is relaunched only if RouteIntentHelper confirms the
            // intent key; otherwise error code 4 is reported with no scheme.
            if (!RouteIntentHelper.isSameIntentKey(this, intent)) {
                rejectIllegalParams(intent, null);
                finish();
                return;
            }
            Intent originInent = intent.getParcelableExtra("originIntent");
            // This uses the overridden startActivity, so the activity finishes after launching,
            // and the log event is then closed as success (1, 0).
            startActivity(originInent);
            //日志记录路由启动结束
            RouteEventTracker.getInstance().completeLogEvent(intent, 1, 0, null);
            return;
        }

        // A non-empty value marks an intent that already carries its route scheme and its target
        // intent as extras.
        String scheme = intent.getStringExtra(":k:i:r:");
        if (TextUtils.isEmpty(scheme)) {
            Uri uri = intent.getData();
            if (uri != null) {
                scheme = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
            }
            PageRouteRegistry.init();
            // A copy, so the handler does not share the launching intent object.
            routeIntent = new Intent(intent);
        } else {
            if (!RouteIntentHelper.isSameIntentKey(this, intent)) {
                rejectIllegalParams(intent, scheme);
                finish();
                return;
            }
            // May be null if the extra is absent; the null check before the handler call replaces
            // it with an empty intent.
            routeIntent = intent.getParcelableExtra(":k:i:e:o:i:");
        }

        // Reached from both branches; a null result is reported with error code 3 before
        // finishing.
        pageHandler = PageRouteRegistry.findHandler(scheme);
        if (pageHandler == null) {
            String errMsg = "No page router found:" + intent;
            reportRouteError(intent, scheme, 3, errMsg);
            finish();
            return;
        }

        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(params);
        layout.setVerticalGravity(Gravity.CENTER);
        layout.setHorizontalGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.TRANSPARENT);
        ProgressBar progressBar = new ProgressBar(this);
        // Spinner is 26 dp square, so at a display density of 2.0 it is 52 px.
        layout.addView(progressBar, dpToPx(26), dpToPx(26));

        setContentView(layout);

        if (routeIntent == null) {
            routeIntent = new Intent();
        }
        // The handler always gets a non-null intent here; the shown finishActivity just closes
        // this activity.
        pageHandler.finishActivity(this, routeIntent);
        //日志记录路由启动结束
        RouteEventTracker.getInstance().completeLogEvent(intent, 1, 0, null);
    }

    /**
     * Reports a rejected intent under error code 4; callers must still finish the activity
     * themselves.
     */
    private void rejectIllegalParams(Intent intent, String scheme) {
        if (PatchProxy.isSupport(new Object[]{intent, scheme}, this, changeQuickRedirect, 10890436)) {
            PatchProxy.accessDispatch(new Object[]{intent, scheme}, this, changeQuickRedirect, 10890436);
            return;
        }
        String errMsg = "Security error illegal params:" + intent;
        reportRouteError(intent, scheme, 4, errMsg);
    }

    /**
     * Sends the error to ArbiterHook with the intent and its page-from value in a Bundle, then
     * closes the log event as failed with the given code and message.
     */
    private void reportRouteError(Intent intent, String scheme, int errCode, String errMsg) {
        if (PatchProxy.isSupport(new Object[]{intent, scheme, new Integer(errCode), errMsg}, this, changeQuickRedirect, 395769)) {
            PatchProxy.accessDispatch(new Object[]{intent, scheme, new Integer(errCode), errMsg}, this, changeQuickRedirect, 395769);
            return;
        }
        // A null message becomes an empty string, so neither the exception nor the log event
        // receives null.
        if (errMsg == null) {
            errMsg = "";
        }
        Bundle bundle = new Bundle();
        if (intent != null) {
            bundle.putParcelable("err_info_intent", intent);
            String pageFrom = RouteIntentHelper.getPageFrom(intent);
            if (!TextUtils.isEmpty(pageFrom)) {
                bundle.putString("router_page_from", pageFrom);
            }
        }
        RuntimeException error = new RuntimeException(errMsg);
        // The tag is NORMAL- plus the scheme, or NORMAL-default when the scheme is null or empty.
        ArbiterHook.reportError("NORMAL-" + (TextUtils.isEmpty(scheme) ? "default" : scheme), error, bundle);

        RouteEventTracker.getInstance().completeLogEvent(intent, 0, errCode, errMsg);
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3177677)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3177677);
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 6353908)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 6353908);
            return;
        }
        //传递返回结果
        if (this.pageHandler != null) {
            // With a handler, the handler sets the result, and routeIntent tells it which route
            // produced it.
            this.pageHandler.setActivityResult(this, this.routeIntent, requestCode, resultCode, data);
        } else {
            setResult(resultCode, data);
        }
        // The activity closes once any result has been passed back.
        finish();
    }

    private int dpToPx(float dp) {
        if (PatchProxy.isSupport(new Object[]{new Float(26.0F)}, this, changeQuickRedirect, 13180960)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Float(26.0F)}, this, changeQuickRedirect, 13180960);
        }
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics()));
    }
}
