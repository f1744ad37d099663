/*
 * Builds a vertical screen listing a movie's questions: a pull-to-refresh list fills the space
 * above a 44dp button that opens the question editor for the movie. The status block loads pages
 * of 10 through loadData and shows them in a MovieAskAdapter. Two receivers, one for "AnswerEdit"
 * and one for "QuestionEdit", each reload the list, and both are unregistered when the host
 * lifecycle reaches ON_DESTROY. The host context must be a LifecycleOwner, since the constructor
 * casts it.
 */
package com.drarevel.android.business.movie.page;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.business.movie.R;
import com.drarevel.android.business.movie.adapter.MovieAskAdapter;
import com.drarevel.android.business.movie.base.IMovieAskAndAnswerRouter;
import com.drarevel.android.business.movie.block.MovieRcPagePullToRefreshStatusBlock;
import com.drarevel.android.business.movie.api.MovieAskAndAnswerApi;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.service.broadcast.IBroadCastManager;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;

import rx.Observable;

public class MovieAskListPage extends LinearLayout implements LifecycleObserver {

    /**
     * Both receivers are kept in fields so onDestroy can unregister the same instances that were
     * registered.
     */
    private BroadcastReceiver answerEditReceiver;
    private BroadcastReceiver questionEditReceiver;

    public MovieAskListPage(Context context, final long movieId) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // Height 0 with weight 1 gives the list all height left over by the 44dp button below.
        params.weight = 1;
        final MovieRcPagePullToRefreshStatusBlock block = createStatusBlock(context, movieId);
        addView(block, params);

        View v = LayoutInflater.from(context).inflate(R.layout.textview_movie_ask_and_answer_list_page, null);
        TextView tvBottom = (TextView) v.findViewById(R.id.tv_movie_ask_and_answer_list_pager);
        tvBottom.setText("向看过的人提问");
        // The button is clickable from the start, since opening the editor needs only the movie
        // id.
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IMovieAskAndAnswerRouter iMovieAskAndAnswerRouter = ServiceLoaderFacade.load(context, IMovieAskAndAnswerRouter.class);
                // The editor intent is built at click time through the router for this movie id.
                Intent intent = iMovieAskAndAnswerRouter.createMovieAskEditIntent(context, movieId, 0);
                MovieIntents.startIntent(getContext(), intent);

            }
        });
        addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(44)));

        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        registerReceivers(block);

    }

    private MovieRcPagePullToRefreshStatusBlock createStatusBlock(final Context context, final long movieId) {
        return new MovieRcPagePullToRefreshStatusBlock.Builder(context)
                .setPullToRefresh(true)
                .setWrapAdapter(true)
                .setAdapterProvider(new MovieRcPagePullToRefreshStatusBlock.PageAdapterProvider() {
                    @Override
                    public Observable<? extends PageBase> loadData(Context loadContext, boolean preferNetwork, int offset, long token) {
                        // Always requests with "prefer_network", whatever preferNetwork says,
                        // asking for 10 items at the given offset with NetCacheTime.HALF_HOUR as
                        // the cache time.
                        return ServiceLoaderFacade.load(loadContext.getApplicationContext(), INetService.class)
                                .create(MovieAskAndAnswerApi.class, "prefer_network", NetCacheTime.HALF_HOUR)
                                .getMovieAskAndAnswerList(movieId, 10, offset, token);
                    }

                    @Override
                    public RecyclerAdapter createAdapter(Context loadContext) {
                        // A new adapter each time the block asks, given the movie id; the page
                        // keeps no reference to it.
                        return new MovieAskAdapter(loadContext, movieId);
                    }
                }).build();
    }

    /**
     * Both receivers share the block and only call refreshData, so either broadcast reloads the
     * list.
     */
    private void registerReceivers(final MovieRcPagePullToRefreshStatusBlock block) {
        answerEditReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (block != null) {
                    block.refreshData();
                }
            }
        };
        ServiceLoaderFacade.load(getContext().getApplicationContext(), IBroadCastManager.class).registerReceiver(answerEditReceiver, new IntentFilter("AnswerEdit"));

        questionEditReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (block != null) {
                    block.refreshData();
                }
            }
        };
        ServiceLoaderFacade.load(getContext().getApplicationContext(), IBroadCastManager.class).registerReceiver(questionEditReceiver, new IntentFilter("QuestionEdit"));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Each unregister passes the instance registered in registerReceivers, through the
        // application context as there.
        ServiceLoaderFacade.load(getContext().getApplicationContext(), IBroadCastManager.class).unregisterReceiver(answerEditReceiver);
        ServiceLoaderFacade.load(getContext().getApplicationContext(), IBroadCastManager.class).unregisterReceiver(questionEditReceiver);
    }
}
