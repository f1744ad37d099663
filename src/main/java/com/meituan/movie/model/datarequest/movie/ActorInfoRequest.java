/*
 * Fetches one celebrity's details by id and caches them in the ActorInfo dao for five minutes.
 * getHttpUriRequest picks a URL with or without a refer parameter, and both carry celebrityId and
 * token query parameters plus ApiUtils headers. The photo list is flattened to one comma-joined
 * string in convertDataElement so it can be stored, and local() splits it back into a list after
 * loading the row. store stamps lastModified, which isLocalValid compares with the current time.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Clock;

import java.io.IOException;
import java.util.Arrays;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

import roboguice.util.Strings;

public class ActorInfoRequest extends DrareVelRequestBase<ActorInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String URL = "/v6/celebrity/%d.json";
    private static final String URL_REFER = "/v6/celebrity/%d.json?refer=%d";
    /**
     * 300000 ms, five minutes; isLocalValid uses the same value as a literal.
     */
    public static final long VALIDITY = 300000;
    private long id;
    private int refer;

    public ActorInfoRequest(long id, int refer) {
        this.id = id;
        this.refer = refer;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else if (refer > 0) {
            Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_mmdb") + String.format(URL_REFER, id, refer)).buildUpon();
            builder.appendQueryParameter("celebrityId", String.valueOf(id)).appendQueryParameter("token", String.valueOf(accountProvider.getToken()));
            return ApiUtils.addHeaders(new HttpGet(builder.toString()), ApiUtils.getHeaderPairs(accountProvider.getToken()));
        } else {
            Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_mmdb") + String.format(URL, id)).buildUpon();
            builder.appendQueryParameter("celebrityId", String.valueOf(id)).appendQueryParameter("token", String.valueOf(accountProvider.getToken()));
            return ApiUtils.addHeaders(new HttpGet(builder.toString()), ApiUtils.getHeaderPairs(accountProvider.getToken()));
        }
    }

    @Override
    public Uri getDataUri() {
        return null;
    }


    @Override
    protected ActorInfo local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (ActorInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        ActorInfo result = ((DaoSession) daoSession).getActorInfoDao().load(id);
        // Only a non-empty photoList is split; a null or empty one leaves photos as loaded from
        // the row. For "a.jpg,b.jpg", photos becomes [a.jpg, b.jpg].
        if (result != null && !TextUtils.isEmpty(result.getPhotoList())){
            result.setPhotos(Arrays.asList(result.getPhotoList().split(",")));
        }
        return result;
    }

    @Override
    protected void store(ActorInfo data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
            return;
        }
        // The timestamp is set before the write so the stored row carries it for isLocalValid.
        data.setLastModified(Clock.currentTimeMillis());
        ((DaoSession)daoSession).getActorInfoDao().insertOrReplace(data);
    }

    @Override
    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        ActorInfo local = ((DaoSession)daoSession).getActorInfoDao().load(id);
        // Valid only when a row exists and is under five minutes old; at exactly 300000 ms it is
        // stale.
        return (local == null || Clock.currentTimeMillis() - local.getLastModified() >= 300000) ? false : true;
    }

    @Override
    protected ActorInfo convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ jsonElement}, this, changeQuickRedirect, false)) {
            return (ActorInfo) PatchProxy.accessDispatch(new Object[]{ jsonElement}, this, changeQuickRedirect, false);
        }
        ActorInfo result = super.convertDataElement(jsonElement);
        // Joins the parsed photos with commas into photoList, the form the dao keeps, so local()
        // can rebuild the list; photos [a.jpg, b.jpg] become "a.jpg,b.jpg".
        result.setPhotoList(Strings.join(",",result.getPhotos()));
        return result;
    }

}
