/*
 * Loads, stores and selects skin records through the SkinInfo DAO of the shared daoSession, and
 * builds the GET request for the remote skin data. convertDataElement unwraps a "theme" member
 * before parsing, store replaces the table contents with the parsed record, and
 * getValidateSkinInfo later picks a stored row whose time window covers the current clock. Every
 * method except getDataUri and isLocalValid first offers the call to the patch hook in
 * changeQuickRedirect.
 */
package com.meituan.movie.model.datarequest.skin;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.SkinInfo;
import com.meituan.movie.model.dao.SkinInfoDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Clock;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Fetches the current skin from the "drarevel_sns" host plus PATH and keeps it in the SkinInfo
 * table. After store the table holds at most one row.
 */
public class SkinInfoRequest extends DrareVelRequestBase<SkinInfo> {
    public static final String PATH = "/drarevel/theme.json";
    /**
     * Patch hook; while it is null every method runs its own body. When it is set and
     * PatchProxy.isSupport accepts a call, value-returning methods return
     * PatchProxy.accessDispatch's result, and void methods simply skip their body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected SkinInfo local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (SkinInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Returns the first loaded row, or null when the table is empty; which row counts as first
        // follows loadAll's order.
        List<SkinInfo> skinInfoList = ((DaoSession) this.daoSession).getSkinInfoDao().loadAll();
        if (CollectionUtils.isEmpty(skinInfoList)) {
            return null;
        }
        return skinInfoList.get(0);
    }

    @Override
    protected void store(SkinInfo result) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false)) {
            SkinInfoDao skinInfoDao = ((DaoSession) this.daoSession).getSkinInfoDao();
            List<SkinInfo> skinInfoList = skinInfoDao.loadAll();
            // When the incoming record has the same id as the stored row, its realPath is copied
            // onto the new record so that it survives the deleteAll and reinsert below. For
            // example, a stored id 7 with path P and an incoming id 7 give an inserted row with
            // path P; an incoming id 8 keeps whatever path was parsed.
            if (!CollectionUtils.isEmpty(skinInfoList) && skinInfoList.get(0).getId() == result.getId()) {
                result.setRealPath(skinInfoList.get(0).getRealPath());
            }
            skinInfoDao.deleteAll();
            // An id of 0 clears the table without inserting anything, leaving zero rows.
            if (result.getId() != 0) {
                skinInfoDao.insert(result);
            }
        }
    }

    @Override
    protected SkinInfo convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (SkinInfo) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        } else if (jsonElement.isJsonObject() && ((JsonObject) jsonElement).has("theme")) {
            return super.convertDataElement(((JsonObject) jsonElement).get("theme"));
        } else {
            return super.convertDataElement(jsonElement);
        }
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        StringBuilder sb = new StringBuilder();
        // The URL is the base that apiProvider returns for the "drarevel_sns" key, followed by
        // PATH, with no query parameters.
        sb.append(this.apiProvider.get("drarevel_sns")).append(PATH);
        return new HttpGet(sb.toString());
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    /**
     * Writes one record by key without clearing the table first, so unlike store it can leave
     * several rows.
     */
    public void modifySkinInfo(SkinInfo skinInfo) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{skinInfo}, this, changeQuickRedirect, false)) {
            ((DaoSession) this.daoSession).getSkinInfoDao().insertOrReplace(skinInfo);
        }
    }

    public SkinInfo getValidateSkinInfo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (SkinInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List<SkinInfo> skinInfoList = ((DaoSession) this.daoSession).getSkinInfoDao().loadAll();
        if (!CollectionUtils.isEmpty(skinInfoList)) {
            for (SkinInfo skinInfo : skinInfoList) {
                // Returns the first row whose window contains now, with the start inclusive and
                // the end exclusive: for start 100 and end 200, times 100 to 199 match and 200
                // does not. The clock is read separately for each bound.
                if (skinInfo.getStartTime() <= Clock.currentTimeMillis() && skinInfo.getEndTime() > Clock.currentTimeMillis()) {
                    return skinInfo;
                }
            }
        }
        return null;
    }
}
