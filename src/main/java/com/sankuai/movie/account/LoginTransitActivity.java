/*
 * Acts as a pass-through screen for third-party login. It reads the "type" extra, starts the
 * matching login flow, then waits on the default EventBus for a LoginResultEvent of that same
 * type. On success it returns type, token and openid as an OK result. In either case it finishes
 * on a later main-thread turn. Event registration happens in onCreate and is undone in onDestroy.
 * Each method first offers the call to the patch redirect and skips its own body when that
 * dispatch applies.
 */
package com.sankuai.movie.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.account.service.WXLogin;
import com.sankuai.movie.account.service.WeiboLogin;

import de.greenrobot.event.EventBus;

public class LoginTransitActivity extends AppCompatActivity {
    public static ChangeQuickRedirect patchRedirect;
    private String loginType;
    /**
     * The process-wide default bus, used both to register this activity and to receive the login
     * result it waits for.
     */
    private EventBus loginManager = EventBus.getDefault();

    public void onCreate(Bundle bundle) {
        int channel = 0;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 18836, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 18836, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The guard means the register call is made only when this instance is not already
        // subscribed.
        if (!this.loginManager.isRegistered(this)) {
            this.loginManager.register(this);
        }
        this.loginType = getIntent().getStringExtra("type");
        // A non-null bundle means the activity is being recreated rather than freshly started, so
        // the login flow is not launched again. That case and a missing type both end with the
        // toast and an immediate finish.
        if (bundle != null || TextUtils.isEmpty(this.loginType)) {
            ToastUtils.show(this, "登录类型为空!");
            supportFinishAfterTransition();
            return;
        }
        // Map the login type to its handler; unknown types fall back to the OAuth page
        switch (this.loginType) {
            // For example, "tencent" gives channel 1, which starts TencentLoginCallback.doShare on
            // this activity.
            case "weixin":
                channel = 0;
                break;
            case "tencent":
                channel = 1;
                break;
            case "sina":
                channel = 2;
                break;
            default:
                channel = -1;
                break;
        }
        switch (channel) {
            case 0:
                new WXLogin().startLogin(this);
                return;
            case 1:
                new TencentLoginCallback().doShare(this);
                return;
            case 2:
                new WeiboLogin().doShare(this);
                return;
            default:
                // Any other type, such as a provider not listed above, opens OauthLogin with the
                // same type and login=true. This activity stays open underneath, waiting for the
                // matching event.
                Intent intent = new Intent(this, OauthLogin.class);
                intent.putExtra("type", this.loginType);
                intent.putExtra("login", true);
                startActivity(intent);
                return;
        }
    }

    public void onEventMainThread(LoginResultEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 18837, new Class[]{LoginResultEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 18837, new Class[]{LoginResultEvent.class}, Void.TYPE);
        } else if (event != null && event.type.equals(this.loginType)) {
            // A failed event sets no result, so the caller receives the activity's default
            // canceled result.
            if (event.success) {
                Intent intent = new Intent();
                intent.putExtra("type", this.loginType);
                intent.putExtra("token", event.token);
                intent.putExtra("openid", event.openId);
                setResult(Activity.RESULT_OK, intent);
            }
            // The finish is posted rather than called directly, so it runs after the current event
            // delivery has returned.
            new Handler().post(this::finishTransit);
        }
    }

    final void finishTransit() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18840, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18840, new Class[0], Void.TYPE);
        } else {
            supportFinishAfterTransition();
        }
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18838, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18838, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // This pairs with the registration in onCreate, so the bus keeps no reference to a
        // destroyed activity.
        if (this.loginManager.isRegistered(this)) {
            this.loginManager.unregister(this);
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, patchRedirect, false, 18839, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, patchRedirect, false, 18839, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
