/*
 * Declares a provider that returns share data for a single cinema or for one city's cinema list.
 * Each answer is packed as a ShareInfo holding a share URL and a mini-program path.
 */
package com.drarevel.android.cinema.bridge;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface CinemaShareConfig extends IProvider {

    ShareInfo poiCinema(int type, long cinemaId, long poiId, long lat, long lng, String term);

    ShareInfo cinemaList(long cityId);

    /**
     * Plain holder whose two public fields can be read and replaced freely after construction.
     */
    final class ShareInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String shareUrl;

        public String miniProgramPath;

        public ShareInfo(String shareUrl, String miniProgramPath) {
            // When PatchProxy reports a redirect for this constructor, the call goes to
            // accessDispatch and returns early, so both fields stay null unless the redirect sets
            // them.
            if (PatchProxy.isSupport(new Object[]{shareUrl, miniProgramPath}, this, changeQuickRedirect, false, "8a401ac74dacafc59b7cd1be0ee0a38f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{shareUrl, miniProgramPath}, this, changeQuickRedirect, false, "8a401ac74dacafc59b7cd1be0ee0a38f");
                return;
            }
            this.shareUrl = shareUrl;
            this.miniProgramPath = miniProgramPath;
        }
    }
}
