/*
 * Describes a request for a UserProfileFeed tied to one actor id, built on DrareVelRequestBase,
 * with a limit that can be set after construction. The overrides here supply no local data, store
 * nothing and build no HTTP request or data Uri.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.UserProfileFeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;

public class StarDynamicRequest extends DrareVelRequestBase<UserProfileFeed> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Starts at 0 until setLimit is called; setLimit goes through the same PatchProxy check as the
   * bean setters.
   */
  private int limit;
  private long actorId;

  /**
   * The actor id is fixed at construction, since no setter exists for it.
   */
  public StarDynamicRequest(long actorId) {
    this.actorId = actorId;
  }

  public void setLimit(int limit) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{limit}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{limit}, this, changeQuickRedirect, false);
    } else {
      this.limit = limit;
    }

  }

  protected UserProfileFeed local() throws IOException {
    return null;
  }

  protected void store(UserProfileFeed result) {
  }

  public HttpUriRequest getHttpUriRequest() {
    return null;
  }

  public Uri getDataUri() {
    return null;
  }

  public boolean isLocalValid() {
    return false;
  }
}
