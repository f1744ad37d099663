/*
 * Abstract base for paged filmmaker lists. Subclasses supply getFullUrl and override the request,
 * cache and element-name hooks, while store here writes each received Filmmaker to its own table.
 * The defaults return null from local(), listDataElementName() and getHttpUriRequest(), and false
 * from isLocalValid().
 */
package com.meituan.movie.model.datarequest.filmmaker;

import android.net.Uri;

import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.Filmmaker;
import com.meituan.movie.model.dao.FilmmakerDao;
import com.meituan.movie.model.datarequest.community.PageRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;

public abstract class FilmmakerParentRequest extends PageRequestBase<List<Filmmaker>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The subclasses shown build this from base URL, offset, limit and token, and use it both as
     * the request address and as the cache key.
     */
    public abstract String getFullUrl();

    protected List<Filmmaker> local() throws IOException {
        return null;
    }

    protected String listDataElementName() {
        return null;
    }

    /**
     * Rows are written one insertOrReplace at a time, not in one transaction, and a filmmaker
     * whose key already exists is overwritten. When CollectionUtils reports the list empty,
     * nothing is written.
     */
    protected void store(List<Filmmaker> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            if (!CollectionUtils.isEmpty(list)) {
                FilmmakerDao filmmakerDao = ((DaoSession) this.daoSession).getFilmmakerDao();
                for (Filmmaker filmmaker : list) {
                    filmmakerDao.insertOrReplace(filmmaker);
                }
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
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
