/*
 * Fetches one movie's detail by id over HTTP GET and caches it as a row in the Movie table.
 * store() copies fields over from the existing row, fills in a default image, flattens the photo
 * list into a comma-joined string, stamps the time and updates the local wish flag; local() undoes
 * the photo flattening when reading back. isLocalValid() accepts the stored row only while it has
 * an introduction and is at most ten minutes old. convertDataElement() accepts either the movie
 * object itself or a wrapper that holds it under "movie".
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.gson.JsonElement;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.WishUtils;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.dao.MovieDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.Arrays;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieDetailRequest extends DrareVelRequestBase<Movie> {
    private static final String URL = "/movie/v5/%d.json";
    /**
     * Ten minutes, or 600,000 ms, the maximum age of a cached row.
     */
    public static final long MOVIE_VALIDITY = 10 * DateUtils.MINUTE_IN_MILLIS;
    private long id;
    /**
     * Optional referral value, sent as the refer query parameter when non-empty.
     */
    private String refer;

    public MovieDetailRequest(long id) {
        super();
        this.id = id;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sets only refer, which is read when the request URL is built.
     */
    public void setReferAndFromMovieId(String refer) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{refer}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{refer}, this, changeQuickRedirect, false);
            return ;
        }
        this.refer = refer;
    }

    @Override
    protected Movie local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (Movie )PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        MovieDao dao = ((DaoSession) daoSession).getMovieDao();
        Movie movie = dao.load(id);
        // photos are rebuilt from the comma-joined allPhoto string, so an entry that contains a
        // comma comes back as two; a null or empty string leaves photos unset.
        if (movie != null && !TextUtils.isEmpty(movie.getAllPhoto())) {
            movie.setPhotos(Arrays.asList(movie.getAllPhoto().split(",")));
        }

        return movie;
    }

    @Override
    protected void store(Movie data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
            return ;
        }
        MovieDao dao = ((DaoSession) daoSession).getMovieDao();

        // The previous row is looked up by this request's id, not by the id inside data.
        Movie findData = dao.load(id);
        if(findData != null){
            // carry these fields over from the stored movie
            data.setAttention(findData.getAttention());
            data.setThisweek(findData.getThisweek());
            data.setNextweek(findData.getNextweek());
            data.setIncome(findData.getIncome());
            data.setPreSale(findData.getPreSale());
            data.setDesc(findData.getDesc());
            data.setScm(findData.getScm());
            data.setShowInfo(findData.getShowInfo());
            data.setPreShow(findData.getPreShow());
        }
        // A missing image is replaced by a fixed placeholder image URL.
        if (TextUtils.isEmpty(data.getImg())) {
            data.setImg("http://p1.img.example/movie/__44270567__2692453.png");
        }
        // Example: photos [a, b, c] become allPhoto "a,b,c", with commas only between entries, and
        // local() splits that back into three entries; an empty list leaves allPhoto as it came
        // in.
        if(!CollectionUtils.isEmpty(data.getPhotos())){
            StringBuilder stringBuilder = new StringBuilder();
            for(int i = 0; i < data.getPhotos().size(); i++){
                stringBuilder.append(data.getPhotos().get(i));
                if(i < data.getPhotos().size() - 1){
                    stringBuilder.append(",");
                }
            }
            data.setAllPhoto(stringBuilder.toString());
        }

        // isLocalValid() measures the row's age from this timestamp.
        data.setLastModified(Clock.currentTimeMillis());
        dao.insertOrReplace(data);
        // Wish state is synced from wishst, where only the value 1 counts as wished.
        WishUtils.updateLocalWish((DaoSession) daoSession, data.getId(), data.getWishst() == 1);
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest )PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_mmdb") + String.format(URL, id)).buildUpon();
        // The token is always sent; refer is sent only when set.
        builder.appendQueryParameter("token", accountProvider.getToken());
        if (!TextUtils.isEmpty(refer)){
            builder.appendQueryParameter("refer",refer);
        }
        return new HttpGet(builder.toString());
    }

    @Override
    protected Movie convertDataElement(JsonElement element) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{element}, this, changeQuickRedirect, false)) {
            return (Movie )PatchProxy.accessDispatch(new Object[]{element}, this, changeQuickRedirect, false);
        }
        // unwrap the nested "movie" object when present
        if (element.isJsonObject() && element.getAsJsonObject().has("movie")) {
            return super.convertDataElement(element.getAsJsonObject().get("movie"));
        }
        // Without the wrapper, the element itself is parsed as the movie.
        return super.convertDataElement(element);
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (boolean )PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Movie movie = ((DaoSession) daoSession).getMovieDao().load(id);
        // Example: a row written at T with an introduction is valid through T + 600,000 ms
        // inclusive; an empty introduction makes it invalid at any age.
        return movie != null && !TextUtils.isEmpty(movie.getIntroduction()) && Clock.currentTimeMillis() - movie.getLastModified() <= MOVIE_VALIDITY;
    }
}
