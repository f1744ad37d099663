/*
 * Shows the question-and-answer section of a movie detail page as a self-contained view.
 * Construction reads the movie id from the activity's MovieIdViewModel, inflates the layout, wires
 * the ask button, registers the block as a lifecycle observer and a refresh receiver, then builds
 * the presenter. On each start, the presenter's load result decides whether the whole block is
 * shown or gone, and bindData fills the title, the answer content and the view-all entry. The
 * receiver registered during construction is removed again on the destroy event. Every method
 * first asks PatchProxy whether a redirect is installed in changeQuickRedirect and, if one is,
 * dispatches there instead of running its own body.
 */
package com.drarevel.android.business.movie.block.movieDetail;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.business.movie.R;
import com.drarevel.android.business.movie.base.IMovieAskAndAnswerProvider;
import com.drarevel.android.business.movie.base.IMovieAskAndAnswerRouter;
import com.drarevel.android.business.movie.model.MovieAskAndAnswer;
import com.drarevel.android.business.movie.page.MovieIdViewModel;
import com.drarevel.android.business.movie.view.MovieAskAndAnswerView;
import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.component.view.DataView;
import com.drarevel.android.service.broadcast.IBroadCastManager;
import com.drarevel.android.service.mge.IMgeClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * The context must be a FragmentActivity; that also satisfies the Activity and LifecycleOwner
 * casts below, and any other context throws ClassCastException during construction.
 */
public class MovieDetailAskAndAnswerBlock extends FrameLayout implements LifecycleObserver, DataView {

    /**
     * Static redirect slot that PatchProxy consults before each method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null if the three-argument constructor's body is redirected, which is why onStart and
     * refreshData check it before use.
     */
    private MovieDetailAskAndAnswerPresenter presenter;
    /**
     * Read once from MovieIdViewModel at construction, then used for analytics, both intents, the
     * question count and the presenter.
     */
    private long movieId;
    /**
     * Kept so that onDestroy can unregister the same instance that registerReceiver2 registered.
     */
    private BroadcastReceiver receiver;

    public MovieDetailAskAndAnswerBlock(Context context) {
        // Delegates to the three-argument constructor, so all setup has already run there before
        // the redirect check below.
        this(context, null, 0);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "2d9901f1129664c096fdea6294def273", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2d9901f1129664c096fdea6294def273", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieDetailAskAndAnswerBlock(Context context, AttributeSet attrs) {
        // Delegates like the one-argument constructor; layout attributes are passed on, but the
        // style argument is 0.
        this(context, attrs, 0);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs}, this, changeQuickRedirect, false, "11b2ac74e6aaf3c16e89260176bab246", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "11b2ac74e6aaf3c16e89260176bab246", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieDetailAskAndAnswerBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b3cabf41eecd67bdbbf224150dc79a8b", new Class[]{Context.class, AttributeSet.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b3cabf41eecd67bdbbf224150dc79a8b", new Class[]{Context.class, AttributeSet.class, int.class}, void.class);
        } else {
            // The ViewModel is scoped to the hosting activity, so every block on that page reads
            // the same movie id.
            MovieIdViewModel movieIdViewModel = new ViewModelProvider((FragmentActivity) context).get(MovieIdViewModel.class);
            movieId = movieIdViewModel.getMovieId();
            // movieId is set before initView so that the listeners installed there and the
            // presenter created next all use the same id.
            initView();
            presenter = new MovieDetailAskAndAnswerPresenter(getContext(), movieId, this);
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e568894d51660c773b46b7fb23ade0d5", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e568894d51660c773b46b7fb23ade0d5", new Class[0], Void.TYPE);
        } else {
            // Inflates into this FrameLayout itself, because the two-argument inflate attaches to
            // the root, so findViewById on the block reaches the layout's views.
            LayoutInflater.from(getContext()).inflate(R.layout.view_movie_detail_ask_and_answer, this);
            findViewById(R.id.view_movie_detail_ask_and_answer_request).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e1b12f6ec1ca97cc5c67303803bc16ee", new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e1b12f6ec1ca97cc5c67303803bc16ee", new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Logs the click with movieId before opening the ask editor.
                        ServiceLoaderFacade.load(getContext(), IMgeClient.class).logMge("b_8qqnndib", "movieId", movieId);
                        // Opens the ask-edit screen for a result with request code 516, and the
                        // result is delivered to the hosting Activity, not to this view; 0L is
                        // passed unchanged as the router's third argument.
                        MovieIntents.startActivityForResult((Activity) getContext(), ServiceLoaderFacade.load(getContext(), IMovieAskAndAnswerRouter.class).createMovieAskEditIntent(getContext(), movieId, 0L), 516, null);
                    }
                }
            });
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
            // The receiver registered here stays active until the lifecycle's ON_DESTROY reaches
            // onDestroy.
            registerReceiver2();
        }
    }

    /**
     * Runs on every ON_START, so coming back from another screen reloads with false and decides
     * visibility again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b4b8c1012dc12ed4021552e81213456", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b4b8c1012dc12ed4021552e81213456", new Class[0], Void.TYPE);
        } else if (presenter != null) {
            // Each emitted Boolean sets the block's visibility: true shows it, and false makes it
            // GONE so that it takes no layout space, collapsing the whole section.
            presenter.loadData(false).subscribe(new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object o) {
                    Boolean visible = (Boolean) o;
                    updateVisibility(visible);
                }

                private void updateVisibility(Boolean visible) {
                    if (PatchProxy.isSupport(new Object[]{visible}, this, changeQuickRedirect, false, "6eb43ffada6e15a6d4cff8aa7c33a5e1", new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{visible}, this, changeQuickRedirect, false, "6eb43ffada6e15a6d4cff8aa7c33a5e1", new Class[]{Boolean.class}, Void.TYPE);
                    } else if (visible) {
                        MovieDetailAskAndAnswerBlock.this.setVisibility(VISIBLE);
                    } else {
                        MovieDetailAskAndAnswerBlock.this.setVisibility(GONE);
                    }
                }
            });
        }
    }

    /**
     * Listens for the MovieDetailRefreshEvent action through the broadcast manager service,
     * registered on the application context rather than on the activity.
     */
    private void registerReceiver2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a74b0004609f3d1f6fc6d48d5fa05b0", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a74b0004609f3d1f6fc6d48d5fa05b0", new Class[0], Void.TYPE);
        } else {
            receiver = new BroadcastReceiver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onReceive(Context context, Intent intent) {
                    if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "8c6dfb30fa28e7d6e76054a7fb1e26b4", new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "8c6dfb30fa28e7d6e76054a7fb1e26b4", new Class[]{Context.class, Intent.class}, Void.TYPE);
                        return;
                    }
                    // Any matching broadcast triggers a reload, whatever the intent carries.
                    refreshData();
                }
            };
            ServiceLoaderFacade.load(getContext().getApplicationContext(), IBroadCastManager.class).registerReceiver(receiver, new IntentFilter("MovieDetailRefreshEvent"));
        }
    }

    /**
     * Reloads with true; the returned value is not subscribed here, so this path leaves the
     * block's current visibility as it was.
     */
    private void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9573b7d290124dbff301fc5a5eeae15e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9573b7d290124dbff301fc5a5eeae15e", new Class[0], Void.TYPE);
        } else if (presenter != null) {
            presenter.loadData(true);
        }
    }

    /**
     * Has no redirect check of its own, since the check happens in showAnswers; a
     * non-MovieAskAndAnswer argument throws ClassCastException before anything is drawn.
     */
    @Override
    public final void bindData(Object object) {
        MovieAskAndAnswer movieAskAndAnswer = (MovieAskAndAnswer) object;
        showAnswers(movieAskAndAnswer);
    }

    /**
     * Reapplies the title styling, content, divider and view-all entry on each call, so binding
     * again yields the same layout with new data.
     */
    private void showAnswers(final MovieAskAndAnswer mMovieAskAndAnswer) {
        if (PatchProxy.isSupport(new Object[]{mMovieAskAndAnswer}, this, changeQuickRedirect, false, "9f7496b6d98fe649be2167635c921b27", new Class[]{MovieAskAndAnswer.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{mMovieAskAndAnswer}, this, changeQuickRedirect, false, "9f7496b6d98fe649be2167635c921b27", new Class[]{MovieAskAndAnswer.class}, void.class);
            return;
        }
        ((TextView) findViewById(R.id.view_movie_detail_ask_and_answer_title)).setText("光影问答");
        ((TextView) findViewById(R.id.view_movie_detail_ask_and_answer_title)).setTextSize(15f);
        ((TextView) findViewById(R.id.view_movie_detail_ask_and_answer_title)).setTextColor(getResources().getColor(R.color.hex_333333));
        ((TextView) findViewById(R.id.view_movie_detail_ask_and_answer_title)).getPaint().setFakeBoldText(true);
        // The content view and the divider are switched to VISIBLE only once data is bound.
        findViewById(R.id.view_movie_detail_ask_and_answer_contentview).setVisibility(VISIBLE);
        findViewById(R.id.view_movie_detail_ask_and_answer_line).setVisibility(VISIBLE);
        ((MovieAskAndAnswerView) findViewById(R.id.view_movie_detail_ask_and_answer_contentview)).setLineVisible(false);
        ((MovieAskAndAnswerView) findViewById(R.id.view_movie_detail_ask_and_answer_contentview)).bind(mMovieAskAndAnswer);
        // The view-all entry is shown and gets its click handler and label below.
        findViewById(R.id.view_movie_detail_ask_and_answer_more).setVisibility(VISIBLE);
        // The count comes from IMovieAskAndAnswerProvider for this movieId, not from the bound
        // MovieAskAndAnswer; for example, a count of 8 yields the label 查看全部8个问题.
        int movieQuestionNum = ServiceLoaderFacade.load(getContext(), IMovieAskAndAnswerProvider.class).getMovieQuestionNum(movieId);
        ((MoreView) findViewById(R.id.view_movie_detail_ask_and_answer_more)).setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f43434f5606b9ea497fd48bf210d1da6", new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f43434f5606b9ea497fd48bf210d1da6", new Class[]{View.class}, Void.TYPE);
                } else {
                    // Logs with a different event key than the ask button, then opens the full
                    // question list for this movie.
                    ServiceLoaderFacade.load(getContext(), IMgeClient.class).logMge("b_bnkufd4r", "movieId", movieId);
                    MovieIntents.startIntent(getContext(), ServiceLoaderFacade.load(getContext(), IMovieAskAndAnswerRouter.class).createMovieAskListIntent(movieId));
                }
            }
        });
        ((MoreView) findViewById(R.id.view_movie_detail_ask_and_answer_more)).setText("查看全部" + movieQuestionNum + "个问题");
    }

    /**
     * Unregisters through the application context, matching the context that registerReceiver2
     * used to register.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7b735801ed3c8d775efa3306d397c03", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7b735801ed3c8d775efa3306d397c03", new Class[0], Void.TYPE);
        } else {
            ServiceLoaderFacade.load(getContext().getApplicationContext(), IBroadCastManager.class).unregisterReceiver(receiver);
        }
    }
}
