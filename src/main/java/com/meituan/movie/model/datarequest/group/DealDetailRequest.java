/*
 * Fetches one deal's detail by dealId from the group host and caches it through the DealDetail
 * DAO. isLocalValid and local read the row for dealId, getHttpUriRequest builds a plain GET,
 * convertDataElement keeps the first entry of the returned list, and store stamps the entity with
 * the current time before writing it. That stamp is what isLocalValid later compares against its
 * 30-minute window.
 */
package com.meituan.movie.model.datarequest.group;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DealDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class DealDetailRequest extends DrareVelRequestBase<DealDetail> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * %d takes dealId, so dealId 42 yields "/v1/deal/list/slug/42".
     */
    public static final String DEAL_DETAIL_URL = "/v1/deal/list/slug/%d";
    /**
     * 1800000 ms is 30 minutes; isLocalValid repeats this number as a literal, so a change here
     * must be made there too.
     */
    public static final long VALIDITY = 1800000;
    public long dealId;

    public DealDetailRequest(long dealId) {
        // The id is boxed into args so PatchProxy can hand it to the dispatched code; when that
        // happens dealId stays 0.
        Object[] args = {new Long(dealId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "58cbb0383117841c7502e74682886372", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "58cbb0383117841c7502e74682886372");
            return;
        }
        this.dealId = dealId;
    }

    public Uri getDataUri() {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b11a7103a0e7b0e0955bc867cffd2daf", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(args, this, redirect, false, "b11a7103a0e7b0e0955bc867cffd2daf");
        }
        // The GET carries no token or extra headers; with a group host value H and dealId 42 the
        // URL is H + "/v1/deal/list/slug/42".
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("group") + String.format(DEAL_DETAIL_URL, new Object[]{Long.valueOf(this.dealId)})).buildUpon();
        return new HttpGet(buildUpon.toString());
    }

    public DealDetail convertDataElement(JsonElement jsonElement) {
        Object[] args = {jsonElement};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1d42f79b3b364696f6fcc55fa731a032", 4611686018427387904L)) {
            return (DealDetail) PatchProxy.accessDispatch(args, this, redirect, false, "1d42f79b3b364696f6fcc55fa731a032");
        }
        // The response is a list; only its first entry is used.
        List<DealDetail> list = (List) this.gson.fromJson(jsonElement, new TypeToken<List<DealDetail>>() {
        }.getType());
        // A null or empty list gives null rather than throwing.
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    public void store(DealDetail dealDetail) {
        Object[] args = {dealDetail};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8def41765c7d8b8ea46da7bc17eef697", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8def41765c7d8b8ea46da7bc17eef697");
        } else if (dealDetail != null) {
            // The timestamp is set right before the write so isLocalValid measures age from
            // storage time; insertOrReplace overwrites any row with the same key, and a null
            // detail writes nothing.
            dealDetail.setLastModified(Clock.currentTimeMillis());
            ((DaoSession) this.daoSession).getDealDetailDao().insertOrReplace(dealDetail);
        }
    }

    public DealDetail local() throws IOException {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8cc933ec2aa45176630d3bff7e65005a", 4611686018427387904L)) {
            return (DealDetail) PatchProxy.accessDispatch(args, this, redirect, false, "8cc933ec2aa45176630d3bff7e65005a");
        }
        // Returns null when no row exists for dealId.
        return ((DaoSession) this.daoSession).getDealDetailDao().load(Long.valueOf(this.dealId));
    }

    public boolean isLocalValid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean valid = false;
        if (PatchProxy.isSupport(args, this, redirect, false, "0ebb75d6b65b2c4a8387ff20134030dd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "0ebb75d6b65b2c4a8387ff20134030dd")).booleanValue();
        }
        // The cached detail is valid for 30 minutes after it was stored.
        DealDetail load = ((DaoSession) this.daoSession).getDealDetailDao().load(Long.valueOf(this.dealId));
        // Example: stored at 1,000,000 ms, the entry is valid at 2,799,999 (age 1,799,999) and
        // stale at 2,800,000; a missing row is never valid.
        if (load != null && Clock.currentTimeMillis() - load.getLastModified() < 1800000) {
            valid = true;
        }
        return valid;
    }
}
