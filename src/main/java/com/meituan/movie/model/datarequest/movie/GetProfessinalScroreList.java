/*
 * Requests one page of professional comments for a movie, passing the inherited start and limit as
 * the offset and limit query parameters. Nothing is kept locally: local returns null, store
 * discards its input and isLocalValid is always false, so nothing cached ever counts as valid.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.dao.MovieComment;
import com.meituan.movie.model.datarequest.community.CommunityPageRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetProfessinalScroreList extends CommunityPageRequestBase<List<MovieComment>> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final String url = "/comments/pro/movie/%s.json";

  private long movieId;

  public GetProfessinalScroreList(long movieId) {
    this.movieId = movieId;
  }

  @Override
  public HttpUriRequest getHttpUriRequest() {
    // When a patch redirect is installed and supports this method, PatchProxy supplies the request
    // and the body below is skipped.
    if (changeQuickRedirect != null && PatchProxy
      .isSupport(new Object[0], this, changeQuickRedirect, false)) {
       return (HttpUriRequest) PatchProxy.
        accessDispatch(new Object[0], this, changeQuickRedirect, false);
    } else {
      Uri.Builder builder =
        Uri.parse(apiProvider.get("drarevel_mmdb") + String.format(url, movieId)).buildUpon();
      // Example: movieId 42, start 20, limit 10 gives <drarevel_mmdb
      // host>/comments/pro/movie/42.json?offset=20&limit=10.
      builder.appendQueryParameter("offset", String.valueOf(start))
          .appendQueryParameter("limit", String.valueOf(limit));
      return new HttpGet(builder.toString());
    }
  }

  @Override
  protected List<MovieComment> local() throws IOException {
    return null;
  }

  @Override
  protected void store(List<MovieComment> comments) {}

  @Override
  public Uri getDataUri() {
    return null;
  }

  @Override
  public boolean isLocalValid() {
    return false;
  }
}
