/*
 * Shows a pull-to-refresh list made of an answer and its replies, loads it page by page through
 * MovieAskAndAnswerApi, and lets the user reply to, edit or report entries. The constructor
 * registers the page as a lifecycle observer and creates a ReplyHandler. createView then builds
 * the list block, whose loadData pipeline stores the movie and question from the first page and
 * posts messages to that handler. The handler builds the ReplyBlock that row taps depend on and
 * passes the question and answer to the ReplyListener. A receiver registered in createView reloads
 * the list on each "AnswerEdit" broadcast, and onDestroy unregisters it when the owner is
 * destroyed.
 */
package com.drarevel.android.business.movie.page.answerReplyPage;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.drarevel.android.business.movie.R;
import com.drarevel.android.business.movie.adapter.AnswerReplyListAdapter;
import com.drarevel.android.business.movie.api.MovieAskAndAnswerApi;
import com.drarevel.android.business.movie.base.TargetHandler;
import com.drarevel.android.business.movie.base.IMovieAskAndAnswerRouter;
import com.drarevel.android.business.movie.block.MovieRcPagePullToRefreshStatusBlock;
import com.drarevel.android.business.movie.block.reply.ReplyBlock;
import com.drarevel.android.business.movie.model.AskAndAnswerMovie;
import com.drarevel.android.business.movie.model.MovieAnswerReplyListVo;
import com.drarevel.android.business.movie.model.MovieAsk;
import com.drarevel.android.business.movie.model.MovieAskAndAnswer;
import com.drarevel.android.business.movie.model.unserialable.MovieObjectListVo;
import com.drarevel.android.business.movie.view.ReplyItemView;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.common.view.MenuDialog;
import com.drarevel.android.service.broadcast.IBroadCastManager;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceRegistry;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

/**
 * Serves as its own row click and long-click listener, because createAdapter passes this page to
 * AnswerReplyListAdapter for both roles.
 */
public class MovieAnswerReplyListPage implements LifecycleObserver, ReplyItemView.OnItemClickListener, ReplyItemView.OnItemLongClickListener {
    /**
     * When PatchProxy.isSupport succeeds for a method, accessDispatch runs in place of that
     * method's body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Question from the first page of results. It stays null until a load at offset 0 carries one,
     * and while it is null the edit menu does nothing.
     */
    private MovieAsk ask;
    /**
     * Movie object from the first page. Its id goes into message 0 and into the edit intent, and
     * each offset-0 load that carries a movie overwrites it.
     */
    private AskAndAnswerMovie askAndAnswer;
    /**
     * Created by createView and unregistered by onDestroy, both through the broadcast manager of
     * the application context.
     */
    private BroadcastReceiver answerEditReceiver;
    private Context context;
    /**
     * ReplyHandler bound to this page; doOnNext posts messages 0 and 1 to it.
     */
    private Handler handler;
    /**
     * May be null, in which case message 1 is dropped.
     */
    private ReplyListener listener;
    /**
     * Passed as the first argument of getMovieAnswerReplyList and as the second id of
     * ReplyBlockDelegate.
     */
    private long movieId;
    /**
     * Null until createView runs. Message 0 reads its recycler view and the answer-edit receiver
     * refreshes it.
     */
    private MovieRcPagePullToRefreshStatusBlock pullToRefreshBlock;
    /**
     * Null until message 0 is handled, so row taps before the first page with a movie arrives do
     * nothing.
     */
    private ReplyBlock replyBlock;

    /**
     * Receives the question and answer pair of a first page that carries both.
     */
    public interface ReplyListener {
        void onAskAndAnswer(MovieAskAndAnswer movieAskAndAnswer);
    }

    /**
     * Message 0 carries the loaded movie id and sets up the reply block,
     * message 1 hands the loaded question and answer to the listener.
     */
    static final class ReplyHandler extends TargetHandler {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * The cast assumes obj is the page itself, which the static accessors below then read.
         */
        @Override
        public final void dispatchMessage(Message message, Object obj) {
            MovieAnswerReplyListPage movieAnswerReplyListPage = (MovieAnswerReplyListPage) obj;
            if (PatchProxy.isSupport(new Object[]{message, movieAnswerReplyListPage}, this, patchRedirect, false, "f265b6049e47bf3a7b9f406ec99ad450", new Class[]{Message.class, MovieAnswerReplyListPage.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{message, movieAnswerReplyListPage}, this, patchRedirect, false, "f265b6049e47bf3a7b9f406ec99ad450", new Class[]{Message.class, MovieAnswerReplyListPage.class}, Void.TYPE);
            } else if (!(MovieAnswerReplyListPage.getContext(movieAnswerReplyListPage) instanceof Activity) || !((Activity) MovieAnswerReplyListPage.getContext(movieAnswerReplyListPage)).isFinishing()) {
                switch (message.what) {
                    case 0:
                        // The movie's id is read from the Bundle key "movieId" and need not equal
                        // the page's movieId field, which is passed next to it.
                        long movieId = message.getData().getLong("movieId");
                        // Each offset-0 load with a movie, including every pull-to-refresh, sends
                        // message 0 again, so a new ReplyBlock is built, bound to the same
                        // recycler view and stored in place of the old one.
                        ReplyBlock block = new ReplyBlock(MovieAnswerReplyListPage.getContext(movieAnswerReplyListPage), new ReplyBlockDelegate(movieId, MovieAnswerReplyListPage.getMovieId(movieAnswerReplyListPage), MovieAnswerReplyListPage.getPullToRefreshBlock(movieAnswerReplyListPage)));
                        block.bindRecyclerView(MovieAnswerReplyListPage.getPullToRefreshBlock(movieAnswerReplyListPage).getRcView());
                        MovieAnswerReplyListPage.setReplyBlock(movieAnswerReplyListPage, block);
                        return;
                    case 1:
                        // A foreign obj or a null listener leaves the message unused.
                        if ((message.obj instanceof MovieAskAndAnswer) && MovieAnswerReplyListPage.getListener(movieAnswerReplyListPage) != null) {
                            MovieAnswerReplyListPage.getListener(movieAnswerReplyListPage).onAskAndAnswer((MovieAskAndAnswer) message.obj);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }

        public ReplyHandler(MovieAnswerReplyListPage movieAnswerReplyListPage) {
            super(movieAnswerReplyListPage);
            if (PatchProxy.isSupportConstructor(new Object[]{movieAnswerReplyListPage}, this, patchRedirect, false, "2cd71a38978aee8042d85548e608155f", new Class[]{MovieAnswerReplyListPage.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{movieAnswerReplyListPage}, this, patchRedirect, false, "2cd71a38978aee8042d85548e608155f", new Class[]{MovieAnswerReplyListPage.class}, Void.TYPE);
            }
        }
    }

    /**
     * Instance setter that the handler reaches through the static setReplyBlock.
     */
    private void setReplyBlock(ReplyBlock replyBlock) {
        this.replyBlock = replyBlock;
    }

    /**
     * The context must also be of type LifecycleOwner. Any other context throws ClassCastException on the cast
     * below.
     */
    public MovieAnswerReplyListPage(Context context, long movieId, ReplyListener replyListener) {
        // A matching patch returns early, leaving every field unset and the page not registered as
        // a lifecycle observer.
        if (PatchProxy.isSupportConstructor(new Object[]{context, new Long(movieId), replyListener}, this, patchRedirect, false, "b347d5edeb59a2e960b2ea1432876d16", new Class[]{Context.class, Long.TYPE, ReplyListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), replyListener}, this, patchRedirect, false, "b347d5edeb59a2e960b2ea1432876d16", new Class[]{Context.class, Long.TYPE, ReplyListener.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.movieId = movieId;
        this.listener = replyListener;
        // The handler exists before any load, since loads start only from the block that
        // createView builds.
        this.handler = new ReplyHandler(this);
        ((LifecycleOwner) context).getLifecycle().addObserver(this);
    }

    /**
     * Returns the pull-to-refresh block itself as the page's view after attaching the answer-edit
     * receiver. Handler messages come only from this block's loads, so pullToRefreshBlock is set
     * before message 0 reads it.
     */
    public final View createView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f06c2a93ef7247a4e0000c2c25c20646", new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f06c2a93ef7247a4e0000c2c25c20646", new Class[0], View.class);
        }
        // The background colour comes from R.color.hex_f5f5f5 and pull-to-refresh is on; the
        // provider below supplies both the adapter and every page of data.
        this.pullToRefreshBlock = new MovieRcPagePullToRefreshStatusBlock.Builder(this.context).setBackgroundColor(this.context.getResources().getColor(R.color.hex_f5f5f5)).setPullToRefresh(true).setAdapterProvider(new MovieRcPagePullToRefreshStatusBlock.PageAdapterProvider() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final RecyclerAdapter createAdapter(Context context) {
                if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "c62e02226d9183191132782c1edd9d24", new Class[]{Context.class}, RecyclerAdapter.class)) {
                    return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "c62e02226d9183191132782c1edd9d24", new Class[]{Context.class}, RecyclerAdapter.class);
                }
                // The page is passed twice, as click and as long-click listener, so onItemClick
                // and onItemLongClick receive each row event.
                return new AnswerReplyListAdapter(context, MovieAnswerReplyListPage.this, MovieAnswerReplyListPage.this);
            }

            // Requests pages of 10 entries, passing offset and cursor through unchanged; the
            // pipeline records first-page data and then flattens the response for the adapter.
            @Override
            public final Observable<? extends PageBase> loadData(Context context, boolean preferNetwork, final int offset, long cursor) {
                if (PatchProxy.isSupport(new Object[]{context, new Byte(preferNetwork ? (byte) 1 : 0), new Integer(offset), new Long(cursor)}, this, patchRedirect, false, "bd9dadf4c176bb276670aa0f8f335f6a", new Class[]{Context.class, Boolean.TYPE, Integer.TYPE, Long.TYPE}, Observable.class)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{context, new Byte(preferNetwork ? (byte) 1 : 0), new Integer(offset), new Long(cursor)}, this, patchRedirect, false, "bd9dadf4c176bb276670aa0f8f335f6a", new Class[]{Context.class, Boolean.TYPE, Integer.TYPE, Long.TYPE}, Observable.class);
                }
                // Example: preferNetwork true sends the policy "prefer_network" and false sends
                // "prefer_cache", both with NetCacheTime.HALF_HOUR. The request uses the page's
                // movieId field.
                return ServiceRegistry.getService(context.getApplicationContext(), INetService.class).create(MovieAskAndAnswerApi.class, preferNetwork ? "prefer_network" : "prefer_cache", NetCacheTime.HALF_HOUR).getMovieAnswerReplyList(MovieAnswerReplyListPage.this.movieId, 10, offset, cursor).doOnNext(new Action1<MovieAnswerReplyListVo>() {
                    public static ChangeQuickRedirect patchRedirect;

                    // Acts only on the first page, at offset 0. The three checks are independent:
                    // a response with a movie but no question sends message 0 alone, and one with
                    // a question but no answer stores ask without sending message 1.
                    @Override
                    public final void call(MovieAnswerReplyListVo movieAnswerReplyListVo) {
                        if (PatchProxy.isSupport(new Object[]{movieAnswerReplyListVo}, this, patchRedirect, false, "2c6efc21569dd974155d250d5b3bd8a9", new Class[]{MovieAnswerReplyListVo.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{movieAnswerReplyListVo}, this, patchRedirect, false, "2c6efc21569dd974155d250d5b3bd8a9", new Class[]{MovieAnswerReplyListVo.class}, Void.TYPE);
                            return;
                        }
                        if (offset == 0 && movieAnswerReplyListVo != null && movieAnswerReplyListVo.data != null && movieAnswerReplyListVo.data.movie != null) {
                            MovieAnswerReplyListPage.setAskAndAnswer(MovieAnswerReplyListPage.this, movieAnswerReplyListVo.data.movie);
                            if (MovieAnswerReplyListPage.getAskAndAnswer(MovieAnswerReplyListPage.this) != null) {
                                Message movieMessage = Message.obtain();
                                movieMessage.what = 0;
                                Bundle bundle = new Bundle();
                                // The id comes from the movie object, not from the page's movieId
                                // field.
                                bundle.putLong("movieId", MovieAnswerReplyListPage.getAskAndAnswer(MovieAnswerReplyListPage.this).getId());
                                movieMessage.setData(bundle);
                                // Posting moves ReplyBlock creation out of this Rx callback into
                                // dispatchMessage, where the finishing-Activity check applies.
                                MovieAnswerReplyListPage.getHandler(MovieAnswerReplyListPage.this).sendMessage(movieMessage);
                            }
                        }
                        if (offset == 0 && movieAnswerReplyListVo != null && movieAnswerReplyListVo.data != null && movieAnswerReplyListVo.data.question != null) {
                            // The edit menu later reads this question's id and content.
                            MovieAnswerReplyListPage.setAsk(MovieAnswerReplyListPage.this, movieAnswerReplyListVo.data.question);
                        }
                        if (offset == 0 && movieAnswerReplyListVo != null && movieAnswerReplyListVo.data != null && movieAnswerReplyListVo.data.question != null && movieAnswerReplyListVo.data.answer != null) {
                            Message askAndAnswerMessage = Message.obtain();
                            // A new pair is built for each qualifying first page and reaches the
                            // listener through message 1.
                            askAndAnswerMessage.obj = new MovieAskAndAnswer(movieAnswerReplyListVo.data.question, movieAnswerReplyListVo.data.answer);
                            askAndAnswerMessage.what = 1;
                            MovieAnswerReplyListPage.getHandler(MovieAnswerReplyListPage.this).sendMessage(askAndAnswerMessage);
                        }
                    }
                }).map(new Func1<MovieAnswerReplyListVo, MovieObjectListVo>() {
                    public static ChangeQuickRedirect patchRedirect;

                    // Builds one list for the adapter. Example: at offset 0, answer A with replies
                    // R1 and R2 gives [A, R1, R2]; at any other offset the answer is left out and
                    // only that page's replies appear.
                    @Override
                    public final MovieObjectListVo call(MovieAnswerReplyListVo movieAnswerReplyListVo) {
                        if (PatchProxy.isSupport(new Object[]{movieAnswerReplyListVo}, this, patchRedirect, false, "371e1ab6042dc12f80e1a42c7991445d", new Class[]{MovieAnswerReplyListVo.class}, MovieObjectListVo.class)) {
                            return (MovieObjectListVo) PatchProxy.accessDispatch(new Object[]{movieAnswerReplyListVo}, this, patchRedirect, false, "371e1ab6042dc12f80e1a42c7991445d", new Class[]{MovieAnswerReplyListVo.class}, MovieObjectListVo.class);
                        }
                        MovieObjectListVo movieObjectListVo = new MovieObjectListVo();
                        List<Object> arrayList = new ArrayList<>();
                        // The first page starts with the answer itself when one arrived, followed
                        // by its replies
                        if (offset == 0 && movieAnswerReplyListVo.data != null && movieAnswerReplyListVo.data.answer != null) {
                            arrayList.add(movieAnswerReplyListVo.data.answer);
                        }
                        if (movieAnswerReplyListVo.getData() != null) {
                            // getData() supplies the replies. When it is null, the list holds at
                            // most the answer.
                            arrayList.addAll(movieAnswerReplyListVo.getData());
                        }
                        movieObjectListVo.data = arrayList;
                        // Paging is copied unchanged from the response.
                        movieObjectListVo.paging = movieAnswerReplyListVo.paging;
                        return movieObjectListVo;
                    }
                });
            }
        }).build();
        // Registered only after the block exists, because the receiver refreshes this block.
        registerAnswerEditReceiver(this.pullToRefreshBlock);
        return this.pullToRefreshBlock;
    }

    /**
     * Passes the tapped reply to ReplyBlock.replyTo; until message 0 has built the block, the tap
     * is ignored.
     */
    @Override
    public final void onItemClick(View view, ReplyItemView.ReplyItem replyItem) {
        if (PatchProxy.isSupport(new Object[]{view, replyItem}, this, patchRedirect, false, "116c806c25b510e8f1607854662f207b", new Class[]{View.class, ReplyItemView.ReplyItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, replyItem}, this, patchRedirect, false, "116c806c25b510e8f1607854662f207b", new Class[]{View.class, ReplyItemView.ReplyItem.class}, Void.TYPE);
        } else if (this.replyBlock != null) {
            this.replyBlock.replyTo(this.context, replyItem);
        }
    }

    /**
     * Chooses by login state first: a signed-out user goes to the login screen, and a signed-in
     * user gets a one-entry menu chosen by authorship.
     */
    @Override
    public final void onItemLongClick(View view, ReplyItemView.ReplyItem replyItem) {
        if (PatchProxy.isSupport(new Object[]{view, replyItem}, this, patchRedirect, false, "c4693fe649225bb1f43d635db77937ab", new Class[]{View.class, ReplyItemView.ReplyItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, replyItem}, this, patchRedirect, false, "c4693fe649225bb1f43d635db77937ab", new Class[]{View.class, ReplyItemView.ReplyItem.class}, Void.TYPE);
        } else if (ServiceRegistry.getService(this.context, ILoginSession.class).isLogin()) {
            // Own replies can be edited, other users' replies can be reported
            if (replyItem.user.getId() == ServiceRegistry.getService(this.context, ILoginSession.class).getUserId()) {
                // The menu has a single entry, so the clicked position and label are never
                // inspected.
                final MenuDialog editDialog = new MenuDialog(this.context, new String[]{"修改"});
                final ReplyItemView.ReplyItem editedReply = replyItem;
                editDialog.setOnMenuItemClickListener(new MenuDialog.OnMenuItemClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onMenuItemClick(View view, String str, int position) {
                        if (PatchProxy.isSupport(new Object[]{view, str, new Integer(position)}, this, patchRedirect, false, "6b77abac2dc3043f42f219164c0d9617", new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view, str, new Integer(position)}, this, patchRedirect, false, "6b77abac2dc3043f42f219164c0d9617", new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        // The edit screen needs the movie and question stored from the first page;
                        // until both exist, the tap only closes the menu.
                        if (MovieAnswerReplyListPage.getAsk(MovieAnswerReplyListPage.this) != null && MovieAnswerReplyListPage.getAskAndAnswer(MovieAnswerReplyListPage.this) != null) {
                            // Arguments in order: movie id, question id, reply id, question text,
                            // reply text.
                            MovieIntents.startIntent(MovieAnswerReplyListPage.getContext(MovieAnswerReplyListPage.this), ServiceRegistry.getService(MovieAnswerReplyListPage.getContext(MovieAnswerReplyListPage.this), IMovieAskAndAnswerRouter.class).createAnswerEditIntent(MovieAnswerReplyListPage.getContext(MovieAnswerReplyListPage.this), MovieAnswerReplyListPage.getAskAndAnswer(MovieAnswerReplyListPage.this).getId(), MovieAnswerReplyListPage.getAsk(MovieAnswerReplyListPage.this).id, editedReply.id, MovieAnswerReplyListPage.getAsk(MovieAnswerReplyListPage.this).content, editedReply.content));
                        }
                        // Dismissed whether or not the edit screen was started.
                        editDialog.dismiss();
                    }
                });
                editDialog.show();
                return;
            }
            // Menu for replies by other users; as with the edit menu, its one entry needs no
            // position check.
            final MenuDialog reportDialog = new MenuDialog(this.context, new String[]{"举报"});
            final ReplyItemView.ReplyItem reportedReply = replyItem;
            reportDialog.setOnMenuItemClickListener(new MenuDialog.OnMenuItemClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onMenuItemClick(View view, String str, int position) {
                    if (PatchProxy.isSupport(new Object[]{view, str, new Integer(position)}, this, patchRedirect, false, "c81188faf0e22e292fdcb4f53603b77d", new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view, str, new Integer(position)}, this, patchRedirect, false, "c81188faf0e22e292fdcb4f53603b77d", new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    Context pageContext = MovieAnswerReplyListPage.getContext(MovieAnswerReplyListPage.this);
                    // The report is sent with the "force_network" policy and NetCacheTime.ZERO,
                    // carrying the reply id and the signed-in user's id.
                    RxUtils.subscribe(ServiceRegistry.getService(pageContext, INetService.class).create(MovieAskAndAnswerApi.class, "force_network", NetCacheTime.ZERO)
                            .doSpamAnswerReply(reportedReply.id, ServiceRegistry.getService(pageContext, ILoginSession.class).getUserId()), null);
                    // The toast does not depend on the request's outcome.
                    Toast.makeText(MovieAnswerReplyListPage.getContext(MovieAnswerReplyListPage.this), "已举报", Toast.LENGTH_SHORT).show();
                    reportDialog.dismiss();
                }
            });
            reportDialog.show();
        } else {
            // No menu is shown to a signed-out user.
            MovieIntents.startIntent(this.context, ServiceRegistry.getService(this.context, IMovieAskAndAnswerRouter.class).createLoginIntent());
        }
    }

    /**
     * Wraps the given block in a receiver for the "AnswerEdit" action and keeps that receiver in
     * answerEditReceiver, so onDestroy unregisters the same instance.
     */
    private void registerAnswerEditReceiver(final MovieRcPagePullToRefreshStatusBlock movieRcPagePullToRefreshStatusBlock) {
        if (PatchProxy.isSupport(new Object[]{movieRcPagePullToRefreshStatusBlock}, this, patchRedirect, false, "9bcd3fcb8a6457aa25fe2c30338c1fda", new Class[]{MovieRcPagePullToRefreshStatusBlock.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieRcPagePullToRefreshStatusBlock}, this, patchRedirect, false, "9bcd3fcb8a6457aa25fe2c30338c1fda", new Class[]{MovieRcPagePullToRefreshStatusBlock.class}, Void.TYPE);
            return;
        }
        this.answerEditReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, patchRedirect, false, "f05e3ecdc85a40a9d87df042feddde9d", new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, patchRedirect, false, "f05e3ecdc85a40a9d87df042feddde9d", new Class[]{Context.class, Intent.class}, Void.TYPE);
                } else if (movieRcPagePullToRefreshStatusBlock != null) {
                    // A null block is tolerated; otherwise each broadcast calls refreshData on the
                    // block.
                    movieRcPagePullToRefreshStatusBlock.refreshData();
                }
            }
        };
        // Registered on the manager of the application context, the same lookup that onDestroy
        // uses.
        ServiceRegistry.getService(this.context.getApplicationContext(), IBroadCastManager.class).registerReceiver(this.answerEditReceiver, new IntentFilter("AnswerEdit"));
    }

    /**
     * Called from MovieAnswerReplyListPage_LifecycleAdapter on ON_DESTROY of the owner that the
     * constructor registered with.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8c38135e0d568fab9702ffafef67f0ac", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8c38135e0d568fab9702ffafef67f0ac", new Class[0], Void.TYPE);
        } else {
            // Looks up the manager through the application context again, matching the
            // registration in registerAnswerEditReceiver.
            ServiceRegistry.getService(this.context.getApplicationContext(), IBroadCastManager.class).unregisterReceiver(this.answerEditReceiver);
        }
    }

    /**
     * Static accessors that let ReplyHandler and the anonymous listeners reach the page's fields,
     * taking the page as an explicit argument; the setters return the value they store.
     */
    public static AskAndAnswerMovie setAskAndAnswer(MovieAnswerReplyListPage movieAnswerReplyListPage, AskAndAnswerMovie askAndAnswerMovie) {
        movieAnswerReplyListPage.askAndAnswer = askAndAnswerMovie;
        return askAndAnswerMovie;
    }

    public static MovieAsk setAsk(MovieAnswerReplyListPage movieAnswerReplyListPage, MovieAsk movieAsk) {
        movieAnswerReplyListPage.ask = movieAsk;
        return movieAsk;
    }

    /**
     * Forwards to the private instance setter.
     */
    public static void setReplyBlock(MovieAnswerReplyListPage movieAnswerReplyListPage, ReplyBlock replyBlock) {
        movieAnswerReplyListPage.setReplyBlock(replyBlock);
    }

    /**
     * Read by the handler for its finishing check and by the listeners for service lookups,
     * dialogs and intents.
     */
    public static Context getContext(MovieAnswerReplyListPage movieAnswerReplyListPage) {
        return movieAnswerReplyListPage.context;
    }

    public static ReplyListener getListener(MovieAnswerReplyListPage movieAnswerReplyListPage) {
        return movieAnswerReplyListPage.listener;
    }

    public static MovieRcPagePullToRefreshStatusBlock getPullToRefreshBlock(MovieAnswerReplyListPage movieAnswerReplyListPage) {
        return movieAnswerReplyListPage.pullToRefreshBlock;
    }

    public static Handler getHandler(MovieAnswerReplyListPage movieAnswerReplyListPage) {
        return movieAnswerReplyListPage.handler;
    }

    public static MovieAsk getAsk(MovieAnswerReplyListPage movieAnswerReplyListPage) {
        return movieAnswerReplyListPage.ask;
    }

    public static AskAndAnswerMovie getAskAndAnswer(MovieAnswerReplyListPage movieAnswerReplyListPage) {
        return movieAnswerReplyListPage.askAndAnswer;
    }

    /**
     * Read by message 0 to build ReplyBlockDelegate.
     */
    public static long getMovieId(MovieAnswerReplyListPage movieAnswerReplyListPage) {
        return movieAnswerReplyListPage.movieId;
    }
}
