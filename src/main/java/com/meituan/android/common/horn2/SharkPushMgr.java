/*
 * Ties config refreshes to push messages. init registers this object with the configured push
 * service for the horn commands, and onReceive turns a message carrying a "from" value into a
 * reFetchConfig call on the manager.
 */
package com.meituan.android.common.horn2;

import android.content.Context;

import com.meituan.android.common.horn.extra.sharkpush.ISharkPushListener;
import com.meituan.android.common.horn.extra.sharkpush.ISharkPushService;
import com.sankuai.common.utils.ProcessUtils;

import org.json.JSONObject;

public class SharkPushMgr implements ISharkPushListener {

    public static final String COMMAND = "horn_single|horn_multiple";
    public Context mContext;
    public HornManager mManager;
    public HornInnerReporter mErrReporter = new HornInnerReporter("SharkPushMgr", 4);

    /**
     * Volatile so the unlocked check in init sees a value set by another thread; it is set only
     * after registration succeeds.
     */
    public volatile boolean mInited;

    public SharkPushMgr(HornManager manager, Context context) {
        this.mManager = manager;
        this.mContext = context;
    }

    public void init() {
        if (!ProcessUtils.isMainProcess(mContext)) {
            return;
        }
        if (mInited) {
            return;
        }
        synchronized (this) {
            if (mInited) {
                return;
            }
            boolean ret = initInner();
            // initInner returns false when no push service is configured or when init or
            // registerPush throws. That leaves mInited false, so a later init call tries again.
            if (ret) {
                mInited = true;
            }
        }
    }

    private boolean initInner() {
        if (!ProcessUtils.isMainProcess(mContext)) {
            return true;
        }
        ISharkPushService service = InnerHorn.getConfig().sharkPushService();
        if (service == null) {
            return false;
        }
        try {
            service.init(mContext);
            service.registerPush(COMMAND, this);
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }

    }

    @Override
    public void onReceive(String command, byte[] bytes) {
        // contains tests for a substring, so "horn_single", "horn_multiple" and any other piece of
        // COMMAND pass.
        if (COMMAND.contains(command)) {
            try {
                String data = new String(bytes);
                JSONObject jsonObject = new JSONObject(data);
                // getString throws when "from" is absent; that lands in the catch and is reported
                // instead of triggering a refetch.
                String from = jsonObject.getString("from");
                if (from != null && from.length() > 0) {
                    mManager.reFetchConfig(from, "sharkpush");
                }
            } catch (Throwable exception) {
                mErrReporter.reportException(exception);
            }

        }
    }

    @Override
    public void onError(String command, int errCode, String desc) {

    }
}
