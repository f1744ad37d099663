/*
 * Opens a scheme string by converting it into an Intent through MovieUtils and starting that
 * Intent from the given context. With no Activity behind the context, the Intent gets
 * FLAG_ACTIVITY_NEW_TASK. When there is an Activity and it is a MAYPicassoBoxActivity, any of four
 * exact paths first passes that activity to RecyclerUtils.recycle.
 */
package com.sankuai.common.serviceimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarevel.android.picasso.bridge.service.INavigator;
import com.drarevel.utils.ContextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.RecyclerUtils;
import com.sankuai.movie.luacher.sdks.picasso.MAYPicassoBoxActivity;

public class INavigatorImpl implements INavigator {
    /**
     * These paths match the literals that openScheme compares with the Intent data's path.
     */
    public static final String KEY_FORUM_USER = "/forum/personalprofile";
    public static final String KEY_MOVIE = "/movie";
    public static final String KEY_SHARE_ANSWER = "/movie/shareanswer";
    public static final String KEY_WRITE_ANSWER = "/movie/writeanswer";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override
    public void openScheme(Context context, String str) {
        if (PatchProxy.isSupport(new Object[]{context, str}, this, changeQuickRedirect, false, "770c26028c5e814387cb33f8e5dce590", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, str}, this, changeQuickRedirect, false, "770c26028c5e814387cb33f8e5dce590");
            return;
        }
        Intent createIntentGoWebUrl = MovieUtils.createIntentGoWebUrl(context, str);
        Activity activity = ContextUtils.getActivity(context);
        if (activity == null) {
            // Android requires this flag when an activity is started from a context that is not an
            // Activity.
            createIntentGoWebUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (("/movie".equals(createIntentGoWebUrl.getData().getPath()) || "/movie/writeanswer".equals(createIntentGoWebUrl.getData().getPath()) || "/forum/personalprofile".equals(createIntentGoWebUrl.getData().getPath()) || "/movie/shareanswer".equals(createIntentGoWebUrl.getData().getPath())) && (activity instanceof MAYPicassoBoxActivity)) {
            // Runs only for an exact path match inside the box activity; "/movie/writeanswer"
            // matches, "/movie/" with a trailing slash does not.
            RecyclerUtils.recycle(activity, null);
        }
        // Reached on every branch, so the Intent is always started after any flag or recycle step.
        context.startActivity(createIntentGoWebUrl);
    }
}
