/*
 * Routes an incoming link to a video screen and then closes itself. URIs containing a video or
 * trailer segment open PGCOrTrailerActivity, with feedType=3 added if absent. URIs containing /pgc
 * open PGCOrTrailerActivity when they carry feedType and FashionVideoNewActivity when they do not.
 * All matching is by substring on the whole URI string.
 */
package com.sankuai.movie.pgcandtrailer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.pgc.FashionVideoNewActivity;

public class PGCOrTrailerDispatchActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 911498)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 911498);
            return;
        }
        super.onCreate(bundle);
        // With no intent or no data, nothing is started and the activity is not finished here.
        if (getIntent() != null) {
            Uri data = getIntent().getData();
            if (data != null) {
                try {
                    // The tests run in order, so a video match wins over /pgc; e.g. a URI with
                    // /pgc/video?id=5 takes this branch and becomes /pgc/video?id=5&feedType=3.
                    if (data.toString().contains("/videolist") || data.toString().contains("/video") || data.toString().contains("/videoV2") || data.toString().contains("/movie/trailer")) {
                        // Video and trailer links default to feed type 3
                        if (TextUtils.isEmpty(data.getQueryParameter("feedType"))) {
                            data = data.buildUpon().appendQueryParameter("feedType", String.valueOf(3)).build();
                        }
                        Intent intent = new Intent(this, PGCOrTrailerActivity.class);
                        intent.setData(data);
                        startActivity(intent);
                    } else if (data.toString().contains("/pgc")) {
                        if (!TextUtils.isEmpty(data.getQueryParameter("feedType"))) {
                            Intent intent2 = new Intent(this, PGCOrTrailerActivity.class);
                            intent2.setData(data);
                            startActivity(intent2);
                        } else {
                            Intent intent3 = new Intent(this, FashionVideoNewActivity.class);
                            intent3.setData(data);
                            startActivity(intent3);
                        }
                    }
                    // Reached after either branch and also when neither matches, so an
                    // unrecognised URI just closes this screen; only an exception above skips it.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
