/*
 * Starts the actor list screen for one movie. It reads the movie id and name from the launching
 * intent's data URI and puts them in the arguments of an ActorListFragment. That fragment goes
 * into the layout's fragment container, and the name becomes the action bar title. onCreate does
 * not run this work itself: it wraps the activity, the bundle and a join point into a closure and
 * hands it to ActivityCreateAspect. The static initializer builds the join point's static part
 * before any instance exists.
 */
package com.sankuai.movie.movie.actor;

import android.net.Uri;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

public class ActorListActivity extends BaseActivity {
    /**
     * Static part of the onCreate join point. initJoinPoints fills it in the class's static
     * initializer, so it is set before the first onCreate call.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onCreateJoinPoint = null;

    // The body runs in showContent, reached through the aspect's around advice.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ActivityCreateAspect.getInstance().aroundOnCreate(new ActorListActivityOnCreateClosure(new Object[]{this, savedInstanceState, org.aspectj.runtime.reflect.Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint());
        } catch (Throwable throwable) {
            // The call is written as a throw so the compiler sees this path end. rethrow infers
            // its type parameter as RuntimeException, so any checked throwable from the advice
            // leaves onCreate without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * The work is static and takes the activity as a parameter. superOnCreate must run first,
     * because the framework requires super.onCreate before the rest of activity setup.
     */
    static final void showContent(ActorListActivity activity, Bundle savedInstanceState) {
        activity.superOnCreate(savedInstanceState);
        // Empty defaults let the TextUtils.isEmpty check below skip the id when there is no data
        // URI. The fragment then reads getLong's default of 0.
        String movieId = "";
        String movieName = "";
        activity.setContentView(R.layout.act_fragment);
        if ((activity.getIntent() == null) || (activity.getIntent().getData() == null)) {
            //do nothing
        } else {
            Uri data = activity.getIntent().getData();
            // For a URI whose query is movieId=123&name=X, the fragment gets movieId 123L and
            // movieName "X".
            movieId = data.getQueryParameter("movieId");
            movieName = data.getQueryParameter("name");
        }
        ActorListFragment fragment = new ActorListFragment();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(movieId)) {
            args.putLong("movieId", Long.parseLong(movieId));
        }
        args.putString("movieName", movieName);
        fragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The layout set above must already be in place, because replace targets R.id.fragment
        // inside that layout.
        transaction.replace(R.id.fragment, fragment).commit();
        activity.getSupportActionBar().setTitle(movieName);
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ActorListActivity.java", ActorListActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.actor.ActorListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 26);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Lets the static body call the superclass implementation.
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    static {
        initJoinPoints();
    }
}
