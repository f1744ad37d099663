/*
 * Bundles a movie, a movie comment, a record-count wrapper and a QR code string for a comment
 * share card. The constructor assigns each argument to the field of the same name.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCommentShareZipBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieFake movieFake;
    public MovieComment movieComment;
    public RecordCountWrap recordCountWrap;
    public String qrCode;

    public MovieCommentShareZipBean(MovieFake movieFake, MovieComment movieComment, RecordCountWrap recordCountWrap, String qrCode) {
        // A PatchProxy dispatch replaces the whole constructor body, and all four fields are then
        // left null.
        if (PatchProxy.isSupport(new Object[]{movieFake, movieComment, recordCountWrap, qrCode}, this, changeQuickRedirect, 9773539)) {
            PatchProxy.accessDispatch(new Object[]{movieFake, movieComment, recordCountWrap, qrCode}, this, changeQuickRedirect, 9773539);
            return;
        }
        this.movieFake = movieFake;
        this.movieComment = movieComment;
        this.recordCountWrap = recordCountWrap;
        this.qrCode = qrCode;
    }
}
