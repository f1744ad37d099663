/*
 * Shows an actor-related share card. createIntent packs the movie id, share text, provider name,
 * single-provider flag and share type into extras. onCreate reads the id and share type back into
 * fields and passes the whole extras bundle to ActorRelatedShareFragment inside sc_container. The
 * stored shareType then chooses the analytics page name and decides whether getPageParams reports
 * the id as a celebrity id or a movie id.
 */
package com.drarevel.android.presentation.sharecard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.sharecard.topic.ActorRelatedShareFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MovieActorRelatedShareActivity extends MovieCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the "id" extra, which is reported as a celebrity id when shareType is 13.
     */
    public long movieId;
    public int shareType;

    public static Intent createIntent(Context context, long movieId, String shareContent, String providerName,
                                      boolean singleProvider, int shareType) {
        // The boolean is boxed as Byte 1 or 0 inside the argument array that PatchProxy checks.
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), shareContent, providerName, Byte.valueOf(singleProvider ? (byte) 1 : (byte) 0), Integer.valueOf(shareType)}, null, changeQuickRedirect, 6324943)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), shareContent, providerName, Byte.valueOf(singleProvider ? (byte) 1 : (byte) 0), Integer.valueOf(shareType)}, null, changeQuickRedirect, 6324943);
        }
        Intent intent = new Intent(context, MovieActorRelatedShareActivity.class);
        // These keys must match the ones onCreate reads, and the fragment receives this same
        // bundle.
        intent.putExtra("id", movieId);
        intent.putExtra("share_content", shareContent);
        intent.putExtra("provider_name", providerName);
        intent.putExtra("is_single_provider", singleProvider);
        intent.putExtra("share_type", shareType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15850841)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15850841);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(com.drarevel.android.presentation.R.layout.drarevel_sc_empty);
        Intent intent = getIntent();
        // Without extras, no fragment is added and movieId and shareType stay 0, so getPageName
        // returns an empty string.
        if (intent != null && intent.getExtras() != null) {
            movieId = intent.getLongExtra("id", 0);
            shareType = intent.getIntExtra("share_type", 0);
            ActorRelatedShareFragment fragment = ActorRelatedShareFragment.newInstance(intent.getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, fragment).commit();
        }
    }

    @Override
    public final String getPageName() {
        String pageName = "";
        // Share types 11, 12 and 13 each have their own page name; any other value, including the
        // default 0, gives an empty string.
        switch (shareType) {
            case 11:
                pageName = "c_xsfuy0s6";
                break;
            case 12:
                pageName = "c_pa9r5h9c";
                break;
            case 13:
                pageName = "c_jbms5qx2";
                break;
            default:
                pageName = "";
        }
        return pageName;
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4912749)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4912749);
        }
        Map<String, Object> map = new HashMap<>();
        // For example, shareType 13 with id 42 gives {celebrity_id=42}, while shareType 11 with
        // the same id gives {movie_id=42}.
        String idKey = shareType == 13 ? "celebrity_id" : "movie_id";
        map.put(idKey, movieId);
        return map;
    }
}
