/*
 * Checks that the actor-works screen handles a local want-see broadcast by recording that movie as
 * wished in the local wish provider.
 */
package com.sankuai.movie.movie.mrn;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MRNActorWorkersActivityTest {

    @Test
    public void storesTheWantSeeStateTheRnPageBroadcasts() {
        MRNActorWorkersActivity activity = Robolectric.buildActivity(MRNActorWorkersActivity.class).create().get();

        // sendBroadcastSync delivers to registered receivers before it returns, so the provider
        // can be read right after; the receiver has to be registered by create().
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("com.movie.mrn.wantSee.request")
                .putExtra("data", "{\"movieId\":1203,\"wantSee\":1}"));

        LocalWishProvider wishes = (LocalWishProvider) ServiceLoaderFacade.load(activity.getApplicationContext(), LocalWishProvider.class);
        // A payload with wantSee 1 for movie 1203 must leave id 1203 marked as wished.
        assertTrue(wishes.isWished(1203L));
    }
}
