/*
 * Builds a vertical screen for one movie question: a pull-to-refresh list of answers fills the
 * space above a fixed 44dp answer button. The status block pulls pages through loadData, which on
 * the first page puts a MovieAndAsk item ahead of the answers. That item goes through PageHandler
 * to the OnAskLoadedListener and is used to enable the button, whose click opens the answer
 * editor. The page observes its host's lifecycle: it redraws current rows on later starts and
 * drops its "AnswerEdit" receiver on destroy, while that receiver reloads the list whenever the
 * broadcast arrives. The host context must be a LifecycleOwner, since the constructor casts it.
 */
package com.drarevel.android.business.movie.page;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.business.movie.R;
import com.drarevel.android.business.movie.adapter.MovieAnswerAdapter;
import com.drarevel.android.business.movie.base.IMovieAskAndAnswerRouter;
import com.drarevel.android.business.movie.base.PageState;
import com.drarevel.android.business.movie.block.MovieRcPagePullToRefreshStatusBlock;
import com.drarevel.android.business.movie.model.unserialable.MovieAndAsk;
import com.drarevel.android.business.movie.model.unserialable.MovieObjectListVo;
import com.drarevel.android.business.movie.api.MovieAskAndAnswerApi;
import com.drarevel.android.business.movie.model.MovieAnswerListVo;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.service.broadcast.IBroadCastManager;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

public class MovieAnswerListPage extends LinearLayout implements LifecycleObserver {
    private Context context;
    private com.drarevel.android.business.movie.adapter.MovieAnswerAdapter answerAdapter;
    private OnAskLoadedListener listener;
    /**
     * PageHandler bound to this page; the loadData result callback hands its work to it instead of
     * touching the listener or views directly.
     */
    private Handler handler;
    /**
     * Inflated bottom button, kept disabled and without a click listener until the first page
     * yields a MovieAndAsk, because its click needs the movie and question ids.
     */
    private View answerButton;
    private BroadcastReceiver answerEditReceiver;

    /**
     * Tells onStart whether the current start is the first one, so rows are only redrawn on later
     * starts.
     */
    private com.drarevel.android.business.movie.base.PageState pageState;

    public MovieAnswerListPage(Context context, final long movieId, OnAskLoadedListener listener) {
        super(context);
        this.context = context;
        this.handler = new PageHandler(this);
        this.listener = listener;

        setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 makes the list take all height the 44dp button leaves, keeping
        // the button pinned at the bottom.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        MovieRcPagePullToRefreshStatusBlock block = createStatusBlock(context, movieId);
        addView(block, params);


        answerButton = LayoutInflater.from(context).inflate(R.layout.textview_movie_ask_and_answer_list_page, null);
        TextView tvBottom = (TextView) answerButton.findViewById(R.id.tv_movie_ask_and_answer_list_pager);
        tvBottom.setText("我要回答");
        // Starts disabled: until a first page with the question arrives there are no ids to open
        // the editor with.
        answerButton.setEnabled(false);
        addView(answerButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(44)));


        // pageState comes first: on a screen already started, addObserver calls onStart at once.
        pageState = new PageState();
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        // The receiver keeps a reference to the block so an "AnswerEdit" broadcast can call its
        // refreshData.
        registerAnswerEditReceiver(block);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Skips the first start and an empty or not yet created adapter; otherwise rebinds all
        // current rows without fetching anything.
        if (!pageState.isFirstStart() && answerAdapter != null && answerAdapter.getData().size() != 0) {
            answerAdapter.notifyDataSetChanged();
        }
    }

    private MovieRcPagePullToRefreshStatusBlock createStatusBlock(final Context context, final long moveId) {
        return new MovieRcPagePullToRefreshStatusBlock.Builder(context)
                .setPullToRefresh(true)
                .setAdapterProvider(new MovieRcPagePullToRefreshStatusBlock.PageAdapterProvider() {
                    @Override
                    public Observable<? extends PageBase> loadData(final Context loadContext, boolean preferNetwork, final int offset, long token) {

                        // Each page asks for 10 answers at the given offset; preferNetwork picks
                        // "prefer_network" or "prefer_cache", with NetCacheTime.HALF_HOUR as the
                        // cache time.
                        return ServiceLoaderFacade.load(loadContext.getApplicationContext(), INetService.class)
                                .create(MovieAskAndAnswerApi.class, preferNetwork ? "prefer_network" : "prefer_cache", NetCacheTime.HALF_HOUR)
                                .getMovieAnswerList(moveId, 10, offset, token)
                                .map(new Func1<MovieAnswerListVo, MovieObjectListVo>() {
                                    @Override
                                    public MovieObjectListVo call(MovieAnswerListVo answerListVo) {
                                        // The first page starts with the movie and its question,
                                        // followed by the answers.
                                        MovieObjectListVo movieObjectListVo = new MovieObjectListVo();
                                        List<Object> items = new ArrayList<>();
                                        // Only the page at offset 0 gets the header item, and only
                                        // when the response has a question; e.g. offset 0 with a
                                        // question and 10 answers gives 11 items, offset 10 gives
                                        // just the answers.
                                        if (offset == 0 && answerListVo.data != null && answerListVo.data.question != null) {
                                            items.add(new MovieAndAsk(answerListVo.data.question, answerListVo.data.movie));
                                        }
                                        // A null answer list leaves only the header, or an empty
                                        // list, rather than failing.
                                        if (answerListVo.getData() != null) {
                                            items.addAll(answerListVo.getData());
                                        }
                                        movieObjectListVo.data = items;
                                        // Paging and timestamp pass through unchanged; only the
                                        // item list is rebuilt.
                                        movieObjectListVo.paging = answerListVo.paging;
                                        movieObjectListVo.timestamp = answerListVo.timestamp;
                                        return movieObjectListVo;
                                    }
                                }).doOnNext(new Action1<MovieObjectListVo>() {
                            @Override
                            public void call(MovieObjectListVo movieAndAskListVo) {
                                // The first item of the first page carries the movie and its question
                                if (offset == 0 && movieAndAskListVo != null && movieAndAskListVo.data != null && movieAndAskListVo.data.size() > 0 && movieAndAskListVo.getData().get(0) instanceof MovieAndAsk) {
                                    // Offset and the item's type are checked again because
                                    // doOnNext sees the mapped page, whose first row is an answer
                                    // when the response had no question.
                                    final MovieAndAsk movieAndAsk = (MovieAndAsk) movieAndAskListVo.getData().get(0);
                                    // Sent with what 1, the case PageHandler switches on; it is
                                    // queued before the post below, so on the same handler the
                                    // listener runs before the button is enabled.
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = movieAndAsk;
                                    getPageHandler().sendMessage(message);
                                    getPageHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs on every load of the first page, including
                                            // refreshes, each time replacing the click listener
                                            // with one for the latest question.
                                            getAnswerButton().setEnabled(true);
                                            getAnswerButton().setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Router and intent are built at click time from the
                                                    // loaded movie id, question id and question content.
                                                    IMovieAskAndAnswerRouter iMovieAskAndAnswerRouter = ServiceLoaderFacade.load(loadContext, IMovieAskAndAnswerRouter.class);
                                                    Intent intent = iMovieAskAndAnswerRouter.createAnswerEditIntent(loadContext, movieAndAsk.movie.getId(), movieAndAsk.question.id, 0, movieAndAsk.question.content, "");
                                                    MovieIntents.startIntent(getContext(), intent);
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public RecyclerAdapter createAdapter(Context context) {
                        // Kept in a field so onStart can later rebind the rows of the adapter
                        // handed to the block.
                        setAnswerAdapter(new MovieAnswerAdapter(context));
                        return getAnswerAdapter();
                    }
                }).build();
    }

    private void registerAnswerEditReceiver(final MovieRcPagePullToRefreshStatusBlock block) {
        answerEditReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (block != null) {
                    block.refreshData();
                }
            }
        };
        // Registered on the application context through IBroadCastManager, with the matching
        // unregister in onDestroy; any "AnswerEdit" broadcast triggers refreshData.
        ServiceLoaderFacade.load(getContext().getApplicationContext(), IBroadCastManager.class).registerReceiver(answerEditReceiver, new IntentFilter("AnswerEdit"));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Runs on the host's ON_DESTROY, unregistering the same receiver instance the constructor
        // registered.
        ServiceLoaderFacade.load(getContext().getApplicationContext(), IBroadCastManager.class).unregisterReceiver(answerEditReceiver);
    }

    /**
     * Routes messages back to the page through TargetHandler, which it is built from with the page
     * as target.
     */
    static final class PageHandler extends com.drarevel.android.business.movie.base.TargetHandler {
        public PageHandler(MovieAnswerListPage target) {
            super(target);
        }

        @Override
        public final void dispatchMessage(Message msg, Object target) {
            handlePageMessage(msg, (MovieAnswerListPage) target);
        }

        private void handlePageMessage(Message msg, MovieAnswerListPage page) {
            // Drops the message when the host is a finishing Activity, so the listener is not
            // called for a screen that is closing.
            if (page.getPageContext() instanceof Activity) {
                if (((Activity) page.getPageContext()).isFinishing()) {
                    return;
                }
            }
            switch (msg.what) {
                // Code 1 carries the MovieAndAsk from the first page; any other code is ignored.
                case 1: {
                    if (msg.obj instanceof MovieAndAsk) {
                        if (page.getListener() != null) {
                            page.getListener().onAskLoaded((MovieAndAsk) msg.obj);
                        }
                    }
                    break;
                }
            }
        }
    }

    private com.drarevel.android.business.movie.adapter.MovieAnswerAdapter getAnswerAdapter() {
        return answerAdapter;
    }

    private void setAnswerAdapter(com.drarevel.android.business.movie.adapter.MovieAnswerAdapter answerAdapter) {
        this.answerAdapter = answerAdapter;
    }

    private Context getPageContext() {
        return context;
    }

    private OnAskLoadedListener getListener() {
        return listener;
    }

    private Handler getPageHandler() {
        return handler;
    }

    private View getAnswerButton() {
        return answerButton;
    }

    /**
     * Implemented by the host to receive the movie and question of the first loaded page, on the
     * page handler's thread, once per first-page load.
     */
    public interface OnAskLoadedListener {
        void onAskLoaded(MovieAndAsk askAndMovie);
    }
}
