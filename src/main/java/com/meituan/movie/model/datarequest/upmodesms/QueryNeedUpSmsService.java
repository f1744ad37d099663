/*
 * Exposes one request, a GET to open/user/smsmo whose response arrives as an rx Observable<Sms>.
 * The constructor hands the nested interface to MovieServiceBase, and queryNeedUpSms obtains an
 * implementation through getApi(true) and calls it. The Retrofit GET annotation describes the
 * request itself. Before that, a Robust PatchProxy check can route the call to a patch instead.
 */
package com.meituan.movie.model.datarequest.upmodesms;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.meituan.movie.model.datarequest.upmodesms.bean.Sms;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public class QueryNeedUpSmsService extends MovieServiceBase<QueryNeedUpSmsService.QueryNeedUpSmsServiceApi>
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public QueryNeedUpSmsService(final Context context) {
        // Java requires super to be the first statement, so the API interface is registered with
        // the base before any patch check runs.
        super(context, QueryNeedUpSmsServiceApi.class);
        Object[] array = { context };
        if (!PatchProxy.isSupport(array, this, QueryNeedUpSmsService.changeQuickRedirect, false, "68e92e253b10ce3f336f760f002fdce4", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(array, this, QueryNeedUpSmsService.changeQuickRedirect, false, "68e92e253b10ce3f336f760f002fdce4");
    }

    public Observable<Sms> queryNeedUpSms() {
        Object[] array = new Object[0];
        // If a patch is registered for this method, its result is cast to Observable<Sms> and
        // returned in place of the normal request.
        if (PatchProxy.isSupport(array, this, QueryNeedUpSmsService.changeQuickRedirect, false, "df192f9484c6c156583fe0009f5e5689", 4611686018427387904L)) {
            return (Observable<Sms>)PatchProxy.accessDispatch(array, this, QueryNeedUpSmsService.changeQuickRedirect, false, "df192f9484c6c156583fe0009f5e5689");
        }
        // Returns the api's Observable<Sms> for GET open/user/smsmo unchanged.
        return this.getApi(true).queryNeedUpSms();
    }

    interface QueryNeedUpSmsServiceApi
    {
        @GET(value = "open/user/smsmo")
        Observable<Sms> queryNeedUpSms();
    }
}
