/*
 * Fetches a show's seat map and the price of a seat selection. Each public call starts from the
 * fingerprint Observable and flatMaps it: getSeatInfo through LiveCommentSecondAction,
 * getSeatOrderPrice through SeatPriceFunc into fetchSeatOrderPrice. fetchSeatInfo and
 * fetchSeatOrderPrice put seqNo, channelId, the fingerprint and fields for their own call into a
 * sorted map. They send it through the default service, the two error transformers and the payload
 * extractor. Seat maps are then trimmed in place. The static For methods let the separate Func1
 * classes reach the private steps.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.drarevel.fluid.core.ExceptionIntercept;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.seat.model.MovieRegion;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatOrderPriceInfo;
import com.meituan.android.movie.tradebase.seat.model.SeatSelectParam;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;

public final class MovieSeatService extends BaseMovieService2<MovieSeatService.MovieSeatApi> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a new instance on every call, using the Retrofit facade that RetrofitFacadeHolder
     * returns for this context.
     */
    public static MovieSeatService create(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 4631809)) {
            return (MovieSeatService) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 4631809);
        }
        return new MovieSeatService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
    }

    private MovieSeatService(Context context, IMovieRetrofitFacade iMovieRetrofitFacade) {
        super(context, iMovieRetrofitFacade, MovieSeatApi.class);
        Object[] objArr = {context, iMovieRetrofitFacade};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10994745)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10994745);
        }
    }

    /**
     * Nothing is requested until the fingerprint Observable emits; each fingerprint is flatMapped
     * through LiveCommentSecondAction along with the two strings.
     */
    public final Observable<MovieSeatInfo> getSeatInfo(String str, String str2, long j) {
        Object[] objArr = {str, str2, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9979897)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9979897);
        }
        return getFingerprint().flatMap(new LiveCommentSecondAction(this, str, str2));
    }

    /**
     * The first string becomes seqNo, the second dt and the third fingerprint; as a TreeMap, the
     * map orders its keys channelId, clientType, dt, fingerprint, seqNo.
     */
    private Observable fetchSeatInfo(String str, String str2, String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14075152)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14075152);
        }
        Map treeMap = new TreeMap();
        treeMap.put("seqNo", str);
        treeMap.put("dt", str2);
        treeMap.put("channelId", String.valueOf(getChannelId()));
        treeMap.put("fingerprint", str3);
        treeMap.put("clientType", getPlatform());
        removeEmptyValues(treeMap);
        return requestSeatInfo(treeMap);
    }

    private Observable<MovieSeatInfo> requestSeatInfo(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7149128)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7149128);
        }
        // The order matters: the error transformers wrap the raw response stream,
        // getPayloadExtractor yields the MovieSeatInfo, and only then does SeatInfoFunc trim it,
        // since processSeatInfo casts to the unwrapped model.
        return createDefaultService()
                .getShowSeatInfo(map)
                .compose(handleFluidErrors())
                .compose(withErrorHandler(map))
                .map(getPayloadExtractor())
                .map(new SeatInfoFunc(this));
    }

    /**
     * Trims the seat map in place and returns the same object, so callers see the change on the
     * instance they passed.
     */
    private MovieSeatInfo processSeatInfo(MovieSeatInfo movieSeatInfo) {
        Object[] objArr = {movieSeatInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11726812)) {
            return (MovieSeatInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11726812);
        }
        removeEmptySeats(movieSeatInfo);
        return movieSeatInfo;
    }

    // Drops leading empty rows and the leading columns that hold no seat in any row of a region.
    private void removeEmptySeats(MovieSeatInfo movieSeatInfo) {
        Object[] objArr = {movieSeatInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10581802)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10581802);
            return;
        }
        List<MovieRegion> region = movieSeatInfo.getRegion();
        // A null region list leaves the info unchanged; each region's rows list is iterated
        // directly, so it must not be null.
        if (region != null) {
            for (MovieRegion next : region) {
                // i holds the smallest index that ends a leading run of seatStatus 0 seats among
                // non-empty rows; starting at 300 means a run ending at 300 or later never lowers
                // it, so at most 301 columns are cut.
                int i = 300;
                // z stays true while only null or empty rows have been seen, so just those leading
                // rows are removed.
                boolean z = true;
                Iterator<MovieRow> it2 = next.rows.iterator();
                while (it2.hasNext()) {
                    MovieRow next2 = it2.next();
                    List<MovieSeat> columns = next2.getColumns();
                    if (columns == null || columns.isEmpty()) {
                        // Empty rows after the first non-empty row are kept, because z is false by
                        // then.
                        if (z) {
                            it2.remove();
                        }
                    } else {
                        int size = columns.size();
                        int i2 = -1;
                        // i2 ends as the index of the last seat in the unbroken status-0 run from
                        // the left: for statuses [0, 0, 1] it is 1, and for a row starting with 1
                        // it stays -1.
                        for (int i3 = 0; i3 < size && columns.get(i3).seatStatus == 0; i3++) {
                            i2 = i3;
                        }
                        z = false;
                        // A row that starts with a non-zero status allows no column cut; i = -1
                        // blocks the trim, and the loop stops without examining later rows.
                        if (i2 == -1) {
                            i = -1;
                            break;
                        } else if (i2 >= 0 && i2 < i) {
                            i = i2;
                        }
                    }
                }
                // Example: rows [], [0,0,1,1] and [0,1,1,0] drop the first row and give i = min(1,
                // 0) = 0, so one column is cut, columnSize falls by 1 and the rows become [0,1,1]
                // and [1,1,0].
                if (i >= 0 && !z) {
                    int i4 = i + 1;
                    next.columnSize -= i4;
                    int size2 = next.rows.size();
                    for (int i5 = 0; i5 < size2; i5++) {
                        List<MovieSeat> columns2 = next.rows.get(i5).getColumns();
                        if (!(columns2 == null || columns2.isEmpty())) {
                            Iterator<MovieSeat> it3 = columns2.iterator();
                            int i6 = 0;
                            // i6 counts removals and advances only on a removal, so exactly i + 1
                            // seats leave the front of each non-empty row, and later seats are
                            // only stepped over.
                            while (it3.hasNext()) {
                                it3.next();
                                if (i6 <= i) {
                                    it3.remove();
                                    i6++;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The price request waits for the fingerprint; SeatPriceFunc passes it as the last argument of
     * fetchSeatOrderPrice, together with the seats string and the selection.
     */
    public final Observable<MovieSeatOrderPriceInfo> getSeatOrderPrice(SeatSelectParam seatSelectParam, String str) {
        Object[] objArr = {seatSelectParam, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12378396)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12378396);
        }
        return getFingerprint().flatMap(new SeatPriceFunc(this, str, seatSelectParam));
    }

    /**
     * The keys are seats, seqNo, channelId and fingerprint; seqNo comes from the selection, and
     * unlike the seat-map request there is no clientType field.
     */
    private Observable fetchSeatOrderPrice(String str, SeatSelectParam seatSelectParam,
            String str2) {
        Object[] objArr = {str, seatSelectParam, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12703037)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12703037);
        }
        Map treeMap = new TreeMap();
        treeMap.put("seats", str);
        treeMap.put("seqNo", seatSelectParam.getSeqNo());
        treeMap.put("channelId", String.valueOf(getChannelId()));
        treeMap.put("fingerprint", str2);
        removeEmptyValues(treeMap);
        return requestSeatOrderPrice(treeMap);
    }

    private Observable<MovieSeatOrderPriceInfo> requestSeatOrderPrice(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1109701)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1109701);
        }
        // Same error handling and payload extraction as requestSeatInfo, without the seat-map
        // trimming step.
        return createDefaultService()
                .getSeatOrderPrice(map)
                .compose(handleFluidErrors())
                .compose(withErrorHandler(map))
                .map(getPayloadExtractor());
    }

    // Entry points used by the callback classes of this package.
    public static MovieSeatInfo processSeatInfoFor(MovieSeatService service, MovieSeatInfo info) {
        return service.processSeatInfo(info);
    }

    public static Observable fetchSeatOrderPriceFor(MovieSeatService service, String str,
            SeatSelectParam seatSelectParam, String str2) {
        return service.fetchSeatOrderPrice(str, seatSelectParam, str2);
    }

    public static Observable fetchSeatInfoFor(MovieSeatService service, String str, String str2, String str3) {
        return service.fetchSeatInfo(str, str2, str3);
    }

    /**
     * With the FormUrlEncoded POSTs, each map entry is sent as a form field; in getSeatOrder, the
     * long goes into the URL path and the int becomes the channelId query.
     */
    public interface MovieSeatApi {

        @Cache(CachePolicy.IGNORE_CACHE)
        @GET("/orderquery/v6/order/{id}.json")
        Observable<MovieResponseAdapter<MovieSeatOrder>> getSeatOrder(@Path("id") long j, @Query("channelId") int i);

        @ExceptionIntercept(false)
        @FormUrlEncoded
        @POST("/seat/v8/show/prices.json")
        Observable<MovieResponseAdapter<MovieSeatOrderPriceInfo>> getSeatOrderPrice(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/seat/v8/show/seats.json")
        Observable<MovieResponseAdapter<MovieSeatInfo>> getShowSeatInfo(@FieldMap Map<String, String> map);
    }
}
