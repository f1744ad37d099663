/*
 * Forwards each result from the capture launcher to the ConcertVerifyLifeCycle that registered it.
 * It calls dispatchResult so the lifecycle's private handler runs with the result cast to
 * ActivityResult.
 */
package com.sankuai.movie.knb2.audiencerating;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ConcertVerifyResultCallback implements ActivityResultCallback {
    public final ConcertVerifyPlugin.ConcertVerifyLifeCycle owner;

    public ConcertVerifyResultCallback(ConcertVerifyPlugin.ConcertVerifyLifeCycle concertVerifyLifeCycle) {
        this.owner = concertVerifyLifeCycle;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ConcertVerifyPlugin.ConcertVerifyLifeCycle.dispatchResult(this.owner, (ActivityResult) obj);
    }
}
