/*
 * Bundles a movie, a major comment and a QR code string into one object for a comment share card.
 * The constructor only copies its three arguments into the public fields.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MajorCommentShareZipBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MajorComment majorComment;
    public MovieFake movieFake;
    public String qrCode;

    public MajorCommentShareZipBean(MovieFake movieFake, MajorComment majorComment, String qrCode) {
        // If PatchProxy reports support through changeQuickRedirect, accessDispatch handles the
        // call and returns early, so the three fields are not assigned here and stay null.
        if (PatchProxy.isSupport(new Object[]{movieFake, majorComment, qrCode}, this, changeQuickRedirect, 12419127)) {
            PatchProxy.accessDispatch(new Object[]{movieFake, majorComment, qrCode}, this, changeQuickRedirect, 12419127);
            return;
        }
        this.movieFake = movieFake;
        this.majorComment = majorComment;
        this.qrCode = qrCode;
    }
}
