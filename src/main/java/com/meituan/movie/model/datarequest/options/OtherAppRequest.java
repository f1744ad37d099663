/*
 * Fetches the list of other apps for a channel over RPC and caches it in the local database for
 * three hours. isLocalValid loads this request's stored timestamp and compares it with the clock,
 * local rebuilds a result from the stored rows, and store replaces those rows and stamps the time.
 * The updateTime field carries the timestamp record from isLocalValid to store, so a store that
 * follows a check updates the loaded record instead of building a new one.
 */
package com.meituan.movie.model.datarequest.options;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.OtherAppDao;
import com.meituan.movie.model.dao.UpdateTime;
import com.meituan.movie.model.datarequest.options.bean.OtherAppResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.model.rpc.RpcRequest;

import java.io.IOException;

public class OtherAppRequest extends RpcRequest<OtherAppResult> {

    /**
     * Each method first asks PatchProxy whether a redirect is registered under that method's
     * numeric id; if so, the call is delegated and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 ms, which is three hours.
     */
    private static final long VALIDITY = 3 * 60 * 60 * 1000l;

    private String channel;

    private String keyValue;
    private UpdateTime updateTime;

    public OtherAppRequest(String channel) {
        this.channel = channel;
    }

    @Override
    public RpcBuilder genRpcBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1184, new Class[0], RpcBuilder.class)) {
            return (RpcBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1184, new Class[0], RpcBuilder.class);
        }
        RpcBuilder builder = new RpcBuilder("getotherappinfo");
        builder.addParams("os", "android");
        builder.addParams("app", "movie");
        builder.addParams("channel", channel);
        return builder;
    }

    @Override
    public void store(OtherAppResult otherAppResult) {
        if (PatchProxy.isSupport(new Object[]{otherAppResult}, this, changeQuickRedirect, false, 1185, new Class[]{OtherAppResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{otherAppResult}, this, changeQuickRedirect, false, 1185, new Class[]{OtherAppResult.class}, Void.TYPE);
        } else if (otherAppResult != null && !CollectionUtils.isEmpty(otherAppResult.getApps())) {
            OtherAppDao appDao = ((DaoSession) this.daoSession).getOtherAppDao();
            // Clearing first makes the table hold only the latest list, not a merge with earlier
            // ones.
            appDao.deleteAll();
            appDao.insertInTx(otherAppResult.getApps());

            if (this.updateTime == null) {
                this.updateTime = new UpdateTime(getClass().getSimpleName());
            }
            this.updateTime.setUpdateTime(Clock.currentTimeMillis());
            ((DaoSession) this.daoSession).getUpdateTimeDao().insertOrReplace(this.updateTime);
        }
    }

    @Override
    public boolean isLocalValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1186, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1186, new Class[0], Boolean.TYPE)).booleanValue();
        }
        this.updateTime = ((DaoSession) this.daoSession).getUpdateTimeDao().load(getClass().getSimpleName());
        // A missing record counts as time 0, which gives an age far above VALIDITY. A list stored
        // at T is still valid when checked at T+2h but not at T+3h, because the test is strict.
        long updateTime = this.updateTime == null ? 0 : this.updateTime.getUpdateTime();
        if (Clock.currentTimeMillis() - updateTime < VALIDITY) {
            return true;
        }
        return false;
    }

    @Override
    public OtherAppResult local() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1187, new Class[0], OtherAppResult.class)) {
            return (OtherAppResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1187, new Class[0], OtherAppResult.class);
        }
        OtherAppResult otherAppResult = new OtherAppResult();
        otherAppResult.setApps(((DaoSession) this.daoSession).getOtherAppDao().loadAll());
        return otherAppResult;
    }
}
