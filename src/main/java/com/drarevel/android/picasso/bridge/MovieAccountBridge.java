/*
 * Exposes the signed-in account to Picasso scripts as the drarevelAccount module. may_accountInfo
 * loads the login session through ServiceLoaderFacade, returns the account synchronously and also
 * reports it through the callback. may_accountLogin starts a login flow and reports the account
 * only after it succeeds. Both build the same JSON shape through createAccount, so a field added
 * there appears in both results.
 */
package com.drarevel.android.picasso.bridge;

import com.dianping.jscore.Value;
import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.VCHost;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleName(name = "drarevelAccount")
public class MovieAccountBridge {
    public static ChangeQuickRedirect changeQuickRedirect;

    @ModuleMethod(name = "may_accountInfo")
    public Value getAccountInfo(VCHost vcHost, Value value, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{vcHost, value, callback}, this, changeQuickRedirect, false, "e000abd0261b87e39e43bc78406e8472", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[]{vcHost, value, callback}, this, changeQuickRedirect, false, "e000abd0261b87e39e43bc78406e8472");
        }
        // Fallback result that holds only userId "-1"; it is what the method returns whenever
        // building from the session fails.
        JSONObject account = new JSONObject();
        try {
            account.put("userId", "-1");
        } catch (JSONException e) {
        }
        // The session service may be absent, and nothing here checks it before createAccount.
        ILoginSession session = ServiceLoaderFacade.load(vcHost.getContext().getApplicationContext(), ILoginSession.class);
        try {
            // A null session makes createAccount throw a NullPointerException, which the catch
            // turns into onFailure while the method still returns the "-1" fallback; on success
            // the same object goes to onSuccess and is returned.
            account = createAccount(session);
            callback.onSuccess(account);
        } catch (Exception e) {
            callback.onFailure(BridgeResult.builder().setMessage(e.getMessage()).build());
        }
        return new Value(account);
    }

    @ModuleMethod(name = "may_accountLogin")
    public void login(VCHost vcHost, Value value, final ResultCallback resultCallback) {
        if (PatchProxy.isSupport(new Object[]{vcHost, value, resultCallback}, this, changeQuickRedirect, false, "22c39e5002f082a48e4102833965dbc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{vcHost, value, resultCallback}, this, changeQuickRedirect, false, "22c39e5002f082a48e4102833965dbc7");
            return;
        }
        // Loaded from the application context, but the login itself below is started with the host
        // context.
        final ILoginSession session = ServiceLoaderFacade.load(vcHost.getContext().getApplicationContext(), ILoginSession.class);
        // Without a login service the script gets a failure with a null payload and no login flow
        // starts.
        if (session == null) {
            resultCallback.onFailure(null);
            return;
        }
        session.login(vcHost.getContext(), new ILoginSession.LoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fba5430ea806229b4f427d2c876fbe16", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fba5430ea806229b4f427d2c876fbe16");
                    return;
                }
                // If building the account throws JSONException, onSuccess still fires, with an
                // empty JSONObject instead of a failure.
                JSONObject account = new JSONObject();
                try {
                    account = MovieAccountBridge.this.createAccount(session);
                } catch (JSONException e) {
                }
                resultCallback.onSuccess(account);
            }

            @Override
            public final void onFailure() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "589161007247b0ea88c6595dd06f3cb8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "589161007247b0ea88c6595dd06f3cb8");
                    return;
                }
                resultCallback.onFailure(null);
            }
        });
    }

    /**
     * Maps session getters to the JSON keys scripts read: nickName and userName both come from
     * getUserName, and phone comes from getMobile. JSONObject.put removes a key whose value is
     * null, so a session with no avatar URL yields an object without an avatar key.
     */
    private JSONObject createAccount(ILoginSession session) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{session}, this, changeQuickRedirect, false, "2b7aa6222aade60c72b27511495b235a", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{session}, this, changeQuickRedirect, false, "2b7aa6222aade60c72b27511495b235a");
        }
        JSONObject account = new JSONObject();
        account.put("userId", session.getUserId());
        account.put("userName", session.getUserName());
        account.put("token", session.getToken());
        account.put("phone", session.getMobile());
        account.put("avatar", session.getAvatarUrl());
        account.put("nickName", session.getUserName());
        return account;
    }
}
