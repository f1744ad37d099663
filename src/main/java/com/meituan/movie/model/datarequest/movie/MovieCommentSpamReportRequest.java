/*
 * Supplies the spam-report path for a comment id to the POST built by MovieCommentSpamRequest.
 */
package com.meituan.movie.model.datarequest.movie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCommentSpamReportRequest extends MovieCommentSpamRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String URL_PATH = "/comment/spamreport/%s.json";

    public MovieCommentSpamReportRequest(long id) {
        // super(id) runs first, as Java requires, so the patch branch below can only skip code
        // after it, and there is none.
        super(id);
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "993c1e408ee83d01ab7492b12a198844", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "993c1e408ee83d01ab7492b12a198844", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
    }

    public String getUrlPath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e054af129b474aae4c0df8d41542bb81", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e054af129b474aae4c0df8d41542bb81", new Class[0], String.class);
        }
        // For id 42 this yields "/comment/spamreport/42.json", which the parent appends to the
        // "drarevel_mmdb" host.
        return String.format("/comment/spamreport/%s.json", new Object[]{Long.valueOf(this.id)});
    }
}
