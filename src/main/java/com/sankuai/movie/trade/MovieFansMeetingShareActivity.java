/*
 * Shows a fan-meeting share screen. It reads a seqNo from the launching intent, puts a share
 * fragment into the share_content container, and forwards share data reaching the activity to that
 * fragment. Creation runs through an AspectJ around-advice: onCreate builds a join point and hands
 * an OnCreateClosure to ActivityCreateAspect. The closure then calls the static onCreateBody,
 * which does the real setup and sets shareFragment either to a new fragment or to the one the
 * fragment manager restored.
 */
package com.sankuai.movie.trade;

import android.content.Intent;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.android.movie.tradebase.fansmeeting.MovieFansMeetingShareFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class MovieFansMeetingShareActivity extends BaseActivity implements MovieFansMeetingShareFragment.ShareDataListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Describes the onCreate execution for the aspect; it is built once in the static block and
     * reused by every onCreate call.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private MyMovieFansMeetingShareFragment shareFragment;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "55bed6d502226bb0d5f37443060cf384", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "55bed6d502226bb0d5f37443060cf384", new Class[0], Void.TYPE);
        } else {
            initJoinPoints();
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MovieFansMeetingShareActivity.java", MovieFansMeetingShareActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.trade.MovieFansMeetingShareActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 19);
    }

    public MovieFansMeetingShareActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "30f026153ec4f29322387f429eb52bce", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "30f026153ec4f29322387f429eb52bce", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static so that the closure can call it with the activity as an argument, which is why it
     * reaches super.onCreate only through superOnCreate.
     */
    public static final void onCreateBody(MovieFansMeetingShareActivity movieFansMeetingShareActivity, Bundle bundle, JoinPoint joinPoint) {
        movieFansMeetingShareActivity.superOnCreate(bundle);
        movieFansMeetingShareActivity.setContentView(R.layout.activity_movie_fans_meeting_share);
        Intent intent = movieFansMeetingShareActivity.getIntent();
        Uri data = intent.getData();
        String str = null;
        if (data != null) {
            // Prefers the seqNo query parameter of a deep-link Uri. A Uri with an empty seqNo, or
            // no Uri at all, falls through to the intent extra below, and if neither has a value
            // the fragment gets null.
            str = UriParams.getStringParam(data, "seqNo");
        }
        if (TextUtils.isEmpty(str)) {
            str = intent.getStringExtra("seqNo");
        }
        // After recreation the fragment manager restores the fragment into share_content, and
        // adding again would stack a duplicate. The restored fragment is stored in shareFragment instead.
        if (!movieFansMeetingShareActivity.hasShareFragment()) {
            movieFansMeetingShareActivity.addShareFragment(str);
        } else {
            movieFansMeetingShareActivity.shareFragment = (MyMovieFansMeetingShareFragment) movieFansMeetingShareActivity.getSupportFragmentManager().findFragmentById(R.id.share_content);
        }
    }

    /**
     * Does nothing until a fragment has been added or restored, so share data arriving before
     * onCreateBody has run is dropped.
     */
    @Override // com.meituan.android.movie.tradebase.fansmeeting.MovieFansMeetingShareFragment.ShareDataListener
    public final void onShareData(MovieFansMeetingShareFragment.ShareData dVar) {
        if (PatchProxy.isSupport(new Object[]{dVar}, this, patchRedirect, false, "da6f4d8c6933069df4d1843dec4069f9", new Class[]{MovieFansMeetingShareFragment.ShareData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dVar}, this, patchRedirect, false, "da6f4d8c6933069df4d1843dec4069f9", new Class[]{MovieFansMeetingShareFragment.ShareData.class}, Void.TYPE);
        } else if (this.shareFragment != null) {
            this.shareFragment.onShareData(dVar);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Anything thrown in this block, checked or not, is caught below and passed on unchanged
        // by rethrow.
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "1804c85aec560703e0c77ef51dfa8b1f", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "1804c85aec560703e0c77ef51dfa8b1f", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            ActivityCreateAspect a2 = ActivityCreateAspect.getInstance();
            // The order activity, bundle, join point must match the indexes that
            // OnCreateClosure.run casts from its state.
            Object[] objArr = {this, bundle, makeJP};
            a2.aroundOnCreate(new OnCreateClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private boolean hasShareFragment() {
        // True when the fragment manager already holds a fragment in share_content, which after
        // recreation is the restored one.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "04d6659558f038f6ddf02a9fc754808f", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "04d6659558f038f6ddf02a9fc754808f", new Class[0], Boolean.TYPE)).booleanValue() : getSupportFragmentManager().findFragmentById(R.id.share_content) != null;
    }

    private void addShareFragment(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "56d420654117e529dfe210884c7542be", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "56d420654117e529dfe210884c7542be", new Class[]{String.class}, Void.TYPE);
            return;
        }
        MyMovieFansMeetingShareFragment newInstance = MyMovieFansMeetingShareFragment.newInstance(str);
        // commitAllowingStateLoss lets the add go through even after the activity's state was
        // saved, though such a transaction can then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.share_content, newInstance).commitAllowingStateLoss();
        // Kept so that onShareData can reach the fragment this instance added.
        this.shareFragment = newInstance;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody a way to call super.onCreate, which Android requires and which
     * onCreateBody makes before setContentView.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
