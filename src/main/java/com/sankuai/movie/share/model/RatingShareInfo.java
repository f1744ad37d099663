/*
 * Groups a movie's reputation, realtime data, a flipper award item and a recommend tag into one
 * object for sharing.
 */
package com.sankuai.movie.share.model;

import com.drarevel.rest.model.moviedetail.MovieRealtimeData;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.meituan.movie.model.datarequest.movie.bean.RecommendTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.movie.movie.moviedetail.reputation.AwardAndOneSentenceViewFlipper;

public final class RatingShareInfo {
    /**
     * Holds no logic. Callers assign its fields directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReputationModel reputation;
    public MovieRealtimeData realtimeData;
    /**
     * This field is typed as the item class nested in AwardAndOneSentenceViewFlipper, so this
     * model depends on that view class.
     */
    public AwardAndOneSentenceViewFlipper.FlipItem awardData;
    public RecommendTag recommendTag;

}
