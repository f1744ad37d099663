/*
 * Shows the replies to one answer. The onCreate body runs through ActivityCreateAspect as a
 * closure, reads the "id" parameter from the intent data and sets the view created by
 * MovieAnswerReplyListPage, with this activity as its ReplyListener. onAskAndAnswer stores the
 * loaded question and answer and titles the action bar with the movie name. That name comes from
 * the IMovieInfo cache or, when it is missing, from a movie detail request whose result is then
 * cached. The share item serializes the stored object to JSON and opens AskAnswerShareActivity
 * with it.
 */
package com.sankuai.movie.movie.qa;

import android.content.Intent;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.drarevel.android.business.movie.base.IMovieInfo;
import com.drarevel.android.business.movie.model.MovieAskAndAnswer;
import com.drarevel.android.business.movie.page.answerReplyPage.MovieAnswerReplyListPage;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.json.GsonProvider2;
import com.sankuai.movie.share.AskAnswerShareActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.functions.Action1;

public class MovieAnswerReplyListActivity extends com.sankuai.movie.base.BaseActivity implements MovieAnswerReplyListPage.ReplyListener {
    /**
     * Static join point for onCreate's execution, set by ajc$preClinit from the static
     * initializer; it stays null if a patch takes over class initialization.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last value passed to onAskAndAnswer, possibly null. The share handler checks it, its
     * question and answer, and both users before using it.
     */
    private MovieAskAndAnswer askAndAnswer;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "08f3f263991bdb5103f76309f771f63b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "08f3f263991bdb5103f76309f771f63b", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MovieAnswerReplyListActivity.java", MovieAnswerReplyListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.qa.MovieAnswerReplyListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 39);
    }

    public MovieAnswerReplyListActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "47e65f6d2c0a4592631f22f7d1d02b84", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47e65f6d2c0a4592631f22f7d1d02b84", new Class[0], Void.TYPE);
        }
    }

    /**
     * Original onCreate body, reached through the closure. The superclass onCreate runs first, and
     * the page is built only when the intent and its data URI exist, so without a URI the activity
     * shows no content.
     */
    public static final void onCreate_aroundBody0(MovieAnswerReplyListActivity movieAnswerReplyListActivity, Bundle bundle, JoinPoint joinPoint) {
        movieAnswerReplyListActivity.super$onCreate(bundle);
        if (!(movieAnswerReplyListActivity.getIntent() == null || movieAnswerReplyListActivity.getIntent().getData() == null)) {
            // Unlike the answer list page, this page object is not itself the view; createView
            // supplies the view for setContentView. refresh goes to getLongParamOrDefault as its
            // callback.
            movieAnswerReplyListActivity.setContentView(new MovieAnswerReplyListPage(movieAnswerReplyListActivity, MovieIntents.getLongParamOrDefault(false, movieAnswerReplyListActivity.getIntent().getData(), "id", movieAnswerReplyListActivity::refresh), movieAnswerReplyListActivity).createView());
        }
    }

    /**
     * Unless patched, the body is handed to ActivityCreateAspect.aroundOnCreate as a closure. Throwables,
     * checked ones included, are rethrown unwrapped.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d2fed6e75eee211fc4b2fd7613351a17", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d2fed6e75eee211fc4b2fd7613351a17", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            // The state order {activity, bundle, joinPoint} must match the casts in
            // MovieAnswerReplyListActivity$AjcClosure1.run.
            ActivityCreateAspect.getInstance().aroundOnCreate(new MovieAnswerReplyListActivity$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Shows the inherited exception page, as the other question pages do.
     */
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4163d29526bb3e3f1e4d6e896fff52f0", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4163d29526bb3e3f1e4d6e896fff52f0", new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    @Override
    public final void onAskAndAnswer(MovieAskAndAnswer movieAskAndAnswer) {
        if (PatchProxy.isSupport(new Object[]{movieAskAndAnswer}, this, changeQuickRedirect, false, "91f2f077cbc4e376267c69764bea1949", new Class[]{MovieAskAndAnswer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieAskAndAnswer}, this, changeQuickRedirect, false, "91f2f077cbc4e376267c69764bea1949", new Class[]{MovieAskAndAnswer.class}, Void.TYPE);
            return;
        }
        // A null argument or a null question skips the title update, but the value is still stored
        // at the end of the method, so a later share tap finds it and shows the toast.
        if (!(movieAskAndAnswer == null || movieAskAndAnswer.question == null)) {
            // Looks up a cached name for the question's movie id; onAskLoaded in
            // MovieAnswerListActivity, or bindFake below, may have stored it.
            String movieName = ServiceLoaderFacade.load(getApplicationContext(), IMovieInfo.class).getMovieName(movieAskAndAnswer.question.movieId);
            // Both an empty name and the fixed placeholder literal take the loading branch; only a
            // real cached name titles the bar immediately.
            if (TextUtils.isEmpty(movieName) || TextUtils.equals(movieName, "未知")) {
                // The movie name is not known locally yet, so load the movie and remember its name.
                RxUtils.subscribe(new MovieDetailApi(getApplicationContext()).loadMovieDetail(movieAskAndAnswer.question.movieId, "prefer_cache"), new Action1() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Object obj) {
                        // Casts each item the subscription delivers to MovieFake before binding
                        // it.
                        bindFake((MovieFake) obj);
                    }

                    // Stores the fetched name under the captured question's movie id, so a later
                    // onAskAndAnswer for the same movie finds it in the cache and skips the
                    // request. It then titles the bar the same way the cached branch does.
                    private void bindFake(MovieFake movieFake) {
                        if (PatchProxy.isSupport(new Object[]{movieFake}, this, changeQuickRedirect, false, "357601e547fe1dc6c0bb3b0197f4347f", new Class[]{MovieFake.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{movieFake}, this, changeQuickRedirect, false, "357601e547fe1dc6c0bb3b0197f4347f", new Class[]{MovieFake.class}, Void.TYPE);
                            return;
                        }
                        ServiceLoaderFacade.load(MovieAnswerReplyListActivity.this.getApplicationContext(), IMovieInfo.class).insertMoviName(movieAskAndAnswer.question.movieId, movieFake.getNm());
                        // The outer activity is named explicitly because inside this anonymous
                        // Action1, this refers to the listener rather than the activity.
                        MovieAnswerReplyListActivity.this.getSupportActionBar().setTitle("影窗问答-" + MovieUtils.getCutedMovieName(MovieAnswerReplyListActivity.this.getApplicationContext(), movieFake.getNm()));
                    }
                }, this);
            } else {
                getSupportActionBar().setTitle("影窗问答-" + MovieUtils.getCutedMovieName(getApplicationContext(), movieName));
            }
        }
        // Stored unconditionally, null included, replacing any earlier value.
        this.askAndAnswer = movieAskAndAnswer;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "377cef6acf24c2d35f9682105a4ed87f", new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "377cef6acf24c2d35f9682105a4ed87f", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        super.onCreateOptionsMenu(menu);
        // Adds the share_actions menu that provides action_share; returning true shows it.
        getMenuInflater().inflate(R.menu.share_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "df853861b4d0ba6d2178c67a077be3fb", new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "df853861b4d0ba6d2178c67a077be3fb", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (menuItem.getItemId() != R.id.action_share) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // Sharing needs the question, the answer and both of their users; if any of these is
            // null, the share_fail_try_refresh toast appears instead.
            if (this.askAndAnswer == null || this.askAndAnswer.answer == null || this.askAndAnswer.answer.user == null || this.askAndAnswer.question == null || this.askAndAnswer.question.user == null) {
                ToastUtils.show(this, R.string.share_fail_try_refresh);
            } else {
                Intent intent = new Intent(this, AskAnswerShareActivity.class);
                // The whole MovieAskAndAnswer goes as a Gson JSON string under the "ask_answer"
                // extra, so the receiving activity gets text under that key rather than an object.
                intent.putExtra("ask_answer", GsonProvider2.getGson().toJson(this.askAndAnswer));
                startActivity(intent);
            }
            // The share item is always consumed, whether the share page opened or only the toast
            // was shown.
            return true;
        }
    }

    @Override
    public final String getCid() {
        return "c_sexpes0j";
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables escape without a throws clause or wrapping;
        // the RuntimeException return type only allows the throw rethrow$(...) form.
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        // Lets the static body reach the superclass onCreate on the instance, which a static
        // method cannot do with super.
        super.onCreate(savedInstanceState);
    }
}
