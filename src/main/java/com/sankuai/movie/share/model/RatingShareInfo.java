package com.sankuai.movie.share.model;

import com.drarevel.rest.model.moviedetail.MovieRealtimeData;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.meituan.robust.ChangeQuickRedirect;

public final class RatingShareInfo {
    /**
     * Holds no logic. Callers assign reputation and realtimeData directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReputationModel reputation;
    public MovieRealtimeData realtimeData;

}
