/*
 * Works as a pass-through screen: it reads the path and query of the launching URI, builds the
 * matching target intent, starts it through ActivityLauncher.startActivitySafely and then finishes
 * itself. QARouterProvider builds URIs on the paths movie/question, movie/questionlist and
 * movie/answer, using the same query names read here.
 */
package com.sankuai.movie.movie.moviedetail.qanswers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.qanswer.router.QAIntentFactory;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieQAPicassoRouterActivity extends MovieCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Intent intent = null;
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4941710)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4941710);
            return;
        }
        super.onCreate(bundle);
        // finish() below runs even when there is no intent or no data, so this activity never
        // stays open.
        if (!(getIntent() == null || getIntent().getData() == null)) {
            Uri data = getIntent().getData();
            String path = data.getPath();
            // 65535 is the char value used as the no-match marker. The hashCode checks, each
            // followed by equals to guard against hash collisions, set c to 0, 1 or 2 for the
            // three known paths.
            char c = 65535;
            int hashCode = path.hashCode();
            if (hashCode != 121828820) {
                if (hashCode != 513711218) {
                    if (hashCode == 1739365676 && path.equals("/movie/answer")) {
                        c = 2;
                    }
                } else if (path.equals("/movie/questionlist")) {
                    c = 1;
                }
            } else if (path.equals("/movie/question")) {
                c = 0;
            }
            if (c != 0) {
                if (c != 1) {
                    if (c != 2) {
                        // Unknown paths launch an empty Intent.
                        intent = new Intent();
                    } else {
                        try {
                            intent = ServiceLoaderFacade.load(getApplicationContext(), MediumRouter.class).createInnerIntent("/movie/mrn");
                            // The answer id is passed on as the raw query string, without parsing.
                            intent.putExtra("id", data.getQueryParameter("id"));
                        } catch (NumberFormatException e) {
                            // ignored: launch with whatever intent was built
                        }
                    }
                } else {
                    try {
                        // A missing mid also lands in the catch, because Long.parseLong(null)
                        // throws NumberFormatException; intent then stays null.
                        long parseLong = Long.parseLong(data.getQueryParameter("mid"));
                        intent = QAIntentFactory.getInstance().createAnswerListIntent(getApplicationContext(), parseLong, data.getQueryParameter("name"));
                    } catch (NumberFormatException e) {
                        // malformed movie id: no intent
                    }
                }
            } else {
                try {
                    // A missing or non-numeric question id works the same way: intent stays null
                    // before the launch.
                    intent = QAIntentFactory.getInstance().createAnswerDetailIntent(getApplicationContext(), Long.parseLong(data.getQueryParameter("id")));
                } catch (NumberFormatException e) {
                    // malformed question id: no intent
                }
            }
            ActivityLauncher.startActivitySafely(this, intent);
        }
        finish();
    }
}
