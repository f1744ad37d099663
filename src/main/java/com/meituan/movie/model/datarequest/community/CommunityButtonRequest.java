/*
 * Loads the community button list from /v2/buttons.json and keeps it in the local Button table.
 * Freshness is tracked by an UpdateTime row keyed by this class's simple name. isLocalValid loads
 * that row into the updateTime field, and store reuses the field, so when isLocalValid runs before
 * store the same row object is updated. Each Button is stored with its image as a JSON string,
 * which is converted back into a CommunityImage on load.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.Button;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.UpdateTime;
import com.drarevel.android.common.model.CommunityImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CommunityButtonRequest extends DrareVelRequestBase<List<Button>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long VALIDITY = 30 * 60 * 1000;

    private UpdateTime updateTime;

    @Override
    protected List<Button> local() throws IOException {
        // A supporting patch redirect, when installed, supplies the list instead of the table
        // read.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<Button>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List<Button> list = this.daoSession.loadAll(Button.class);
        // An empty list is returned unchanged and skips image parsing.
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }
        for (Button button : list) {
            // Rebuilds each button's image object from its stored JSON string.
            button.setImage(this.gson.fromJson(button.getImageStr(), CommunityImage.class));
        }
        return list;
    }

    @Override
    protected void store(List<Button> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            // The table is cleared before the empty check. Storing an empty list therefore wipes
            // the cached buttons without stamping a new update time.
            this.daoSession.deleteAll(Button.class);
            if (!CollectionUtils.isEmpty(list)) {
                for (Button button : list){
                    // The image is flattened to JSON before the insert, so local can rebuild it
                    // later.
                    button.setImageStr(this.gson.toJson(button.getImage()));
                }
                ((DaoSession) this.daoSession).getButtonDao().insertInTx((Iterable<Button>) list);
                // Creates the row only if isLocalValid has not already loaded it. The class's
                // simple name is the key that isLocalValid reads back.
                if (this.updateTime == null) {
                    this.updateTime = new UpdateTime(getClass().getSimpleName());
                }
                this.updateTime.setUpdateTime(Clock.currentTimeMillis());
                this.daoSession.insertOrReplace(this.updateTime);
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
    }
    @Override
    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(this.apiProvider.get("drarevel_sns") + "/v2/buttons.json");
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        this.updateTime = ((DaoSession) this.daoSession).getUpdateTimeDao().load(getClass().getSimpleName());
        // A missing row counts as time 0, so the difference is the full current epoch time and the
        // check fails. Example: a row stamped 10 minutes ago gives 600000 < 1800000, so the local
        // list is fresh.
        return Clock.currentTimeMillis() - (this.updateTime == null ? 0 : this.updateTime.getUpdateTime()) < 30 * 60000;
    }
}
