/*
 * Shows one news item, named by the "id" argument, and drives its toolbar favorite and share
 * actions, a comment bar hosted in an input dialog, and the posting of comments and replies to
 * that item. Loading and refreshing the content is handed to NewsDetailPresenter, and the
 * lifecycle callbacks forward to it. The fragment reacts to event-bus messages that carry favorite
 * state, the comment count, the share delegate and reply clicks. Submitting goes through
 * ReplySubmitListener, which shares replyTarget with the reply-click handler and uses it to choose
 * between a top-level comment and a reply. Most methods first offer their call to PatchProxy and
 * run their own body only when no dispatch is reported.
 */
package com.sankuai.movie.community.news;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.inject.Inject;
import com.drarevel.android.component.status.RefreshStatus;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.service.UGCLikeService;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.analyse.Analyse;
import com.sankuai.common.utils.InputDialogCallbacks;
import com.sankuai.common.utils.InputDialogFragment;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ReplyHelper;
import com.sankuai.common.views.ReplyCommentView;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.cinema.favor.CinemaFavorController;
import com.sankuai.movie.data.UGCLikeRepository;
import com.sankuai.movie.community.NewsCommentsActivity;
import com.sankuai.movie.community.news.event.NewsCommentCountEvent;
import com.sankuai.movie.community.news.event.CommentAddedEvent;
import com.sankuai.movie.community.news.event.NewsCommentsUpdateEvent;
import com.sankuai.movie.community.news.event.NewsFavorEvent;
import com.sankuai.movie.community.news.event.NewsHeightEvent;
import com.sankuai.movie.community.news.event.NewsRefreshEvent;
import com.sankuai.movie.community.news.event.NewsReplyClickEvent;
import com.sankuai.movie.event.account.LoginStateEvent;
import com.sankuai.movie.share.builder.ShareDialog;
import com.drarevel.utils.KeyboardUtils;

/**
 * Call order matters here: newsId is read in onCreate, the presenter is built in onCreateView, and
 * onViewCreated then builds the comment bar and starts the first load. So presenter, commentBar,
 * replyEdit and replyListener are null before those steps.
 */
public class NewsDetailFragment extends DrareVelBaseFragment {
    /**
     * Static handle that every PatchProxy check below receives together with a numeric key for its
     * method.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built in initCommentBar, so it stays null until onViewCreated; handlers that can run earlier
     * check it for null.
     */
    ReplyCommentView commentBar;

    /**
     * Shared controller taken once at construction; it reads and changes the favorite state and
     * redraws favorItem.
     */
    private CinemaFavorController favorControl = CinemaFavorController.getInstance();
    MenuItem favorItem;

    /**
     * Handed unchanged to NewsDetailPresenter.create; this class never assigns it.
     */
    String sourceTag;

    EditText replyEdit;
    /**
     * Owns the default hint and the submit path; the dialog hide handler and restoreReplyHint also
     * call its setHint to reset the input.
     */
    ReplySubmitListener replyListener;
    MenuItem shareItem;
    NewsDetailPresenter presenter;

    @Override
    public void onCreate(Bundle bundle)
        {
            // When PatchProxy reports support for this method's key, the arguments go to
            // accessDispatch and the body is skipped; the same pattern opens the other methods
            // below.
            if(PatchProxy.isSupport(new Object[] {
                        bundle
                    }, this, patchRedirect, false, 26685, new Class[] {
                        android.os.Bundle.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    bundle
                }, this, patchRedirect, false, 26685, new Class[] {
                    android.os.Bundle.class
                }, void.class);
                return;
            }
            super.onCreate(bundle);
            // Without this flag the host never calls onCreateOptionsMenu, so favorItem and
            // shareItem would stay null and menuReadySubject would never emit.
            setHasOptionsMenu(true);
            // getArguments() must be non-null; Bundle.getLong returns 0 when "id" is absent, and
            // that 0 would then reach the presenter and every id filter below.
            newsId = getArguments().getLong("id");
            // The share item becomes visible once both the menu and the share data are ready
            rx.Observable.combineLatest(menuReadySubject, infoReadySubject, new rx.functions.Func2<Object, Object, Object>() {

                // combineLatest emits only after each subject has emitted at least once, and again
                // on each later emission from either. The paired values carry nothing, so null is
                // returned. Example: menu ready, then info ready gives one emission; a recreated
                // menu later gives another.
                @Override
                public final Object call(Object first, Object second)
                {
                    return null;
                }

            }
).asObservable().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Object>() {

                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void call(Object value){
                    // Every combined value is the null returned above, so this cast to Void always
                    // succeeds.
                    call((Void)value);
                }

                public final void call(Void ignored)
                {
                    if(PatchProxy.isSupport(new Object[] {
                                ignored
                            }, this, patchRedirect, false, 26733, new Class[] {
                                Void.class
                            }, void.class))
                    {
                        PatchProxy.accessDispatch(new Object[] {
                            ignored
                        }, this, patchRedirect, false, 26733, new Class[] {
                            Void.class
                        }, void.class);
                        return;
                    } else
                    {
                        // shareItem is assigned in onCreateOptionsMenu before menuReadySubject
                        // emits, so it is set whenever this runs; observeOn keeps the call on the
                        // main thread.
                        shareItem.setVisible(true);
                        return;
                    }
                }

            }
);
        }

        /**
         * A PublishSubject only delivers to subscribers already attached. onCreate subscribes
         * before the menu or any event can emit. Field initializers run before onCreate, so both
         * subjects exist there even though they are declared further down.
         */
        private rx.subjects.PublishSubject<Void> menuReadySubject = rx.subjects.PublishSubject.create();
        private rx.subjects.PublishSubject<Void> infoReadySubject = rx.subjects.PublishSubject.create();
        /**
         * Zero until onCreate reads the argument; onCreateView and the event filters depend on
         * that.
         */
        long newsId;
        InputDialogFragment inputDialog;
        /**
         * The comment being answered; null means the next submit is a top-level comment. Set by
         * the reply-click handler and cleared by setHint.
         */
        NewsComment replyTarget;
        // false while the input dialog is shown
        boolean dialogDismissed = true;
        /**
         * Null until a matching NewsCommentsUpdateEvent arrives; while it is null the share action
         * does nothing.
         */
        ShareDialog shareDelegate;

        @Override
        public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
        {
            View obj;
            if(PatchProxy.isSupport(new Object[] {
                        layoutinflater, viewgroup, bundle
                    }, this, patchRedirect, false, 26686, new Class[] {
                        android.view.LayoutInflater.class, android.view.ViewGroup.class, android.os.Bundle.class
                    }, View.class))
            {
                obj = (View)PatchProxy.accessDispatch(new Object[] {
                    layoutinflater, viewgroup, bundle
                }, this, patchRedirect, false, 26686, new Class[] {
                    android.view.LayoutInflater.class, android.view.ViewGroup.class, android.os.Bundle.class
                }, View.class);
            } else
            {
                // newsId was set in onCreate, which always runs before this callback.
                NewsDetailView newsdetailview = new NewsDetailView(getContext(), newsId);
                newsdetailview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The same view is passed for both of the first two parameters; the stored
                // presenter is what the lifecycle methods forward to.
                presenter = NewsDetailPresenter.create(newsdetailview, newsdetailview, newsId, sourceTag);
                return newsdetailview;
            }
            return obj;
        }

        @Override
        public void onViewCreated(View view, Bundle bundle)
        {
            if(PatchProxy.isSupport(new Object[] {
                        view, bundle
                    }, this, patchRedirect, false, 26687, new Class[] {
                        android.view.View.class, android.os.Bundle.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    view, bundle
                }, this, patchRedirect, false, 26687, new Class[] {
                    android.view.View.class, android.os.Bundle.class
                }, void.class);
                return;
            } else
            {
                super.onViewCreated(view, bundle);
                // The comment bar and its dialog are set up before the first load, so they already
                // exist when content starts arriving.
                initCommentBar();
                // First load of the item, using RefreshStatus.NO_REFRESH__CHANGE_STATUS.
                presenter.load(RefreshStatus.NO_REFRESH__CHANGE_STATUS);
                return;
            }
        }

        @Override
        public void onDestroy()
        {
            if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26688, new Class[0], void.class))
            {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26688, new Class[0], void.class);
                return;
            } else
            {
                super.onDestroy();
                // presenter is only set in onCreateView, so it is null here if no view was ever
                // created.
                presenter.destroy();
                return;
            }
        }

        @Override
        public void onPause()
        {
            if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26689, new Class[0], void.class))
            {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26689, new Class[0], void.class);
                return;
            } else
            {
                // Pause is forwarded before super.onPause, and resume after super.onResume, so the
                // presenter runs only between the two.
                presenter.pause();
                super.onPause();
                return;
            }
        }

        @Override
        public void onResume()
        {
            if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26690, new Class[0], void.class))
            {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26690, new Class[0], void.class);
                return;
            } else
            {
                super.onResume();
                presenter.resume();
                return;
            }
        }

        public final void reloadContent()
        {
            if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26691, new Class[0], void.class))
            {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26691, new Class[0], void.class);
                return;
            } else
            {
                // Public entry point that asks the presenter to load the item again.
                presenter.reload();
                return;
            }
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater)
        {
            if(PatchProxy.isSupport(new Object[] {
                        menu, menuinflater
                    }, this, patchRedirect, false, 26692, new Class[] {
                        android.view.Menu.class, android.view.MenuInflater.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    menu, menuinflater
                }, this, patchRedirect, false, 26692, new Class[] {
                    android.view.Menu.class, android.view.MenuInflater.class
                }, void.class);
                return;
            }
            super.onCreateOptionsMenu(menu, menuinflater);
            // The menu resource supplies both the favor and the action_share items looked up
            // below.
            menuinflater.inflate(R.menu.favor_share_actions, menu);
            favorItem = menu.findItem(R.id.favor);
            shareItem = menu.findItem(R.id.action_share);
            // Share stays hidden until the combined subscription in onCreate fires, which needs
            // share data as well as this menu.
            shareItem.setVisible(false);
            // The favor item is drawn by its action view, so clicks go to that view's image child
            // instead of onOptionsItemSelected.
            MenuItemCompat.getActionView(favorItem).findViewById(R.id.image).setOnClickListener(clicked -> onFavorClick(clicked));
            if(accountService.isLoggedIn())
            {
                // A logged-in user gets the stored favorite state from the server; the second
                // argument is the same 2 that getSourceType returns. On failure the stack trace is
                // printed and the icon is left as it is.
                RxUtils.subscribe(new UGCLikeRepository(getContext()).isCollected2(newsId, 2), bean -> favorControl.showFavorResult(bean.success, favorItem), Throwable::printStackTrace, null, this);
            } else
            {
                // A logged-out user always sees the item as not favorited, and no request is made.
                favorControl.setFavorSelected(false, favorItem);
            }
            // Emitted last, so favorItem and shareItem are assigned before the share subscriber
            // can touch shareItem.
            menuReadySubject.onNext(null);
        }

        private void onFavorClick(View view)
        {
            if(PatchProxy.isSupport(new Object[] {
                        view
                    }, this, patchRedirect, false, 26710, new Class[] {
                        android.view.View.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    view
                }, this, patchRedirect, false, 26710, new Class[] {
                    android.view.View.class
                }, void.class);
                return;
            }
            // A logged-out click opens login with request code 100; onActivityResult only acts on
            // 1001, so the favorite is not toggled after logging in.
            if(!accountService.isLoggedIn())
            {
                startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
                return;
            } else
            {
                // this::isAdded is passed to the controller together with the item and the type
                // value 2.
                favorControl.changeFavor(newsId, 2, favorItem, this::isAdded, null);
                return;
            }
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem menuitem)
        {
            if(PatchProxy.isSupport(new Object[] {
                        menuitem
                    }, this, patchRedirect, false, 26693, new Class[] {
                        android.view.MenuItem.class
                    }, boolean.class))
            {
                return ((Boolean)PatchProxy.accessDispatch(new Object[] {
                    menuitem
                }, this, patchRedirect, false, 26693, new Class[] {
                    android.view.MenuItem.class
                }, boolean.class)).booleanValue();
            }
            switch(menuitem.getItemId())
            {
            case R.id.action_share:
                // The network check comes first, so offline the toast shows even if a share
                // delegate is present.
                if(!MovieUtils.isNetworkAvailable())
                {
                    ToastUtils.makeText(getContext(), getContext().getString(R.string.disconntect_net)).show();
                } else
                if(shareDelegate != null)
                {
                    shareDelegate.show();
                }
                // The share item counts as handled in all three cases: offline, delegate shown, or
                // no delegate yet.
                return true;

            default:
                return super.onOptionsItemSelected(menuitem);
            }
        }

        private void initCommentBar()
        {
            if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26694, new Class[0], void.class))
            {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26694, new Class[0], void.class);
                return;
            }
            // A new bar is built on each onViewCreated, replacing any earlier one.
            commentBar = new ReplyCommentView(getActivity());
            commentBar.showCommentCountMode();
            commentBar.setOnCommentCountClick(clicked -> onCommentCountClick(clicked));
            commentBar.setLoginTip(getString(R.string.login_tip_reftopic));
            replyEdit = commentBar.getReplyEdit();
            // The listener is built here because its constructor calls getString, which needs the
            // fragment to be attached.
            replyListener = new ReplySubmitListener();
            commentBar.getReplySubmit().setOnClickListener(replyListener);
            // Runs after commentBar and replyListener exist, because the dialog hosts the bar and
            // its hide handler uses the listener.
            initInputDialog();
            // Posted to the bar's message queue so it runs after a layout pass; measured right
            // away, the height would still be 0.
            commentBar.post(new Runnable() {

                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void run()
                {
                    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26745, new Class[0], void.class))
                    {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26745, new Class[0], void.class);
                    } else
                    {
                        // Sends the bar's measured height out over the event bus.
                        eventBus.post(new NewsHeightEvent(commentBar.getMeasuredHeight()));
                    }
                }

            }
);
        }

        private void onCommentCountClick(View view)
        {
            if(PatchProxy.isSupport(new Object[] {
                        view
                    }, this, patchRedirect, false, 26709, new Class[] {
                        android.view.View.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    view
                }, this, patchRedirect, false, 26709, new Class[] {
                    android.view.View.class
                }, void.class);
                return;
            } else
            {
                // Request code 1001 makes onActivityResult refresh the comments when the list
                // screen returns.
                startActivityForResult(NewsCommentsActivity.createIntent(getActivity(), newsId), 1001);
                return;
            }
        }

        public final void showCommentingTip()
        {
            if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26695, new Class[0], void.class))
            {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26695, new Class[0], void.class);
                return;
            }
            // Submit callbacks can arrive after the fragment has been detached, so the progress
            // dialog is only shown while it is attached.
            if(isAdded())
            {
                showProgress(R.string.news_commenting);
            }
        }

        public final void postComment(NewsComment newscomment)
        {
            if(PatchProxy.isSupport(new Object[] {
                        newscomment
                    }, this, patchRedirect, false, 26696, new Class[] {
                        NewsComment.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    newscomment
                }, this, patchRedirect, false, 26696, new Class[] {
                    NewsComment.class
                }, void.class);
                return;
            }
            if(isAdded())
            {
                // Other subscribers get the new comment through CommentAddedEvent; nothing is sent
                // once the fragment is detached.
                eventBus.post(new CommentAddedEvent(newscomment));
            }
        }

        public final void refreshCommentList()
        {
            if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26697, new Class[0], void.class))
            {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26697, new Class[0], void.class);
                return;
            }
            if(isAdded())
            {
                // Closes the progress dialog opened by showCommentingTip; this is the whole effect
                // of this method.
                hideProgress();
            }
        }

        private void initInputDialog()
        {
            if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26698, new Class[0], void.class))
            {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26698, new Class[0], void.class);
                return;
            }
            // The dialog hosts the comment bar. Both listeners are attached before show() so the
            // first show callback is not missed. A dialog left by an earlier call is removed
            // first, so a repeated call never leaves two dialogs under the same tag.
            inputDialog = InputDialogFragment.create(commentBar, -1, -2);
            inputDialog.setOnShowListener(new InputDialogCallbacks.OnDialogShowListener() {

                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onShow()
                {
                    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26769, new Class[0], void.class))
                    {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26769, new Class[0], void.class);
                        return;
                    }
                    // While false, reply clicks from the content are ignored.
                    dialogDismissed = false;
                    if(commentBar != null)
                    {
                        commentBar.showSubmitMode();
                    }
                }

            }
);
            inputDialog.setOnHideListener(new InputDialogCallbacks.OnDialogHideListener() {

                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onHide()
                {
                    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26724, new Class[0], void.class))
                    {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26724, new Class[0], void.class);
                        return;
                    }
                    // Set before the isAdded check, so the flag is correct even when the fragment
                    // is already detached.
                    dialogDismissed = true;
                    if(!isAdded())
                    {
                        return;
                    }
                    // Example: hiding with "   " trims to empty, so setHint clears replyTarget and
                    // the text; hiding with "nice" keeps both, and the draft reply is still there
                    // when the dialog opens again.
                    if(replyEdit.getText().toString().trim().length() <= 0)
                    {
                        replyListener.setHint(getString(R.string.edit_news_comment));
                    }
                    if(commentBar != null)
                    {
                        commentBar.showCommentCountMode();
                    }
                    restoreReplyHint();
                }

            }
);
            // The removal and the new show go to the same child manager, so they run in that
            // order.
            if(getChildFragmentManager().findFragmentByTag("NewsReply") != null)
            {
                getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("NewsReply")).commit();
            }
            inputDialog.show(getChildFragmentManager(), "NewsReply");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent)
        {
            if(PatchProxy.isSupport(new Object[] {
                        Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent
                    }, this, patchRedirect, false, 26699, new Class[] {
                        Integer.TYPE, Integer.TYPE, android.content.Intent.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent
                }, this, patchRedirect, false, 26699, new Class[] {
                    Integer.TYPE, Integer.TYPE, android.content.Intent.class
                }, void.class);
                return;
            } else
            {
                super.onActivityResult(requestCode, resultCode, intent);
                // Only the comments screen's request code is handled; resultCode is not checked,
                // so leaving that screen by back also refreshes the comments.
                if(requestCode == 1001)
                {
                    presenter.refreshComments();
                }
                return;
            }
        }

        /**
         * Acts only while dialogDismissed is false, meaning the dialog is marked as shown. An
         * empty trimmed draft gets the default hint back, which also clears replyTarget through
         * setHint. The dialog is then marked dismissed.
         */
        public final void restoreReplyHint()
        {
            if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26700, new Class[0], void.class))
            {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26700, new Class[0], void.class);
            } else
            if(!dialogDismissed)
            {
                if(replyEdit.getText().toString().trim().length() <= 0)
                {
                    replyListener.setHint(getString(R.string.edit_news_comment));
                }
                dialogDismissed = true;
                return;
            }
        }

        @Override
        public final void afterLogin()
        {
            if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26701, new Class[0], void.class))
            {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26701, new Class[0], void.class);
                return;
            } else
            {
                super.afterLogin();
                // Base-class hook after login; the comment input is enabled or disabled to match
                // the current login state.
                commentBar.setInputEnable(accountService.isLoggedIn());
                return;
            }
        }

        public final int getSourceType()
        {
            // The value 2 is the same one passed to the favorite calls and used to filter like
            // events in this class.
            return 2;
        }

        public void onEventMainThread(NewsRefreshEvent newsrefreshevent)
        {
            if(PatchProxy.isSupport(new Object[] {
                        newsrefreshevent
                    }, this, patchRedirect, false, 26702, new Class[] {
                        NewsRefreshEvent.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    newsrefreshevent
                }, this, patchRedirect, false, 26702, new Class[] {
                    NewsRefreshEvent.class
                }, void.class);
                return;
            } else
            {
                // Any NewsRefreshEvent reloads the comments; the event's content is not checked.
                presenter.refreshComments();
                return;
            }
        }

        public void onEventMainThread(UGCLikeService.LikeEvent likeevent)
        {
            if(PatchProxy.isSupport(new Object[] {
                        likeevent
                    }, this, patchRedirect, false, 26703, new Class[] {
                        UGCLikeService.LikeEvent.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    likeevent
                }, this, patchRedirect, false, 26703, new Class[] {
                    UGCLikeService.LikeEvent.class
                }, void.class);
                return;
            }
            // All three conditions must hold: type 2, this news id and a like. Unlikes and other
            // items are ignored.
            if(likeevent.type == 2 && likeevent.targetId == newsId && likeevent.liked)
            {
                // Reports the favorite click with the event id and action strings as written, and
                // the news id as the label.
                Analyse.sendMge(Analyse.obtainMge().setEventId("\u8d44\u8baf\u8be6\u60c5\u9875").setAction("\u70b9\u51fb\u6536\u85cf\u6309\u94ae").setLabel(String.valueOf(newsId)));
                return;
            } else
            {
                return;
            }
        }

        public void onEventMainThread(NewsReplyClickEvent newsreplyclickevent)
        {
            if(PatchProxy.isSupport(new Object[] {
                        newsreplyclickevent
                    }, this, patchRedirect, false, 26704, new Class[] {
                        NewsReplyClickEvent.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    newsreplyclickevent
                }, this, patchRedirect, false, 26704, new Class[] {
                    NewsReplyClickEvent.class
                }, void.class);
                return;
            }
            // A click event without a comment is ignored.
            if(newsreplyclickevent.comment == null)
            {
                return;
            }
            // Only a logged-in user acts, and only when no dialog is shown; a logged-in click
            // while the dialog is open does nothing.
            if(dialogDismissed && accountService.isLoggedIn())
            {
                // Example: the first reply click on comment 42 passes previous id 0 and new id 42;
                // a later click on comment 57 passes 42 and 57.
                long previousReplyId;
                if(replyTarget == null)
                {
                    previousReplyId = 0L;
                } else
                {
                    previousReplyId = replyTarget.getId();
                }
                // The prompt text is formatted from the target author's nickname.
                ReplyHelper.prepareReply(getContext(), replyEdit, previousReplyId, newsreplyclickevent.comment.getId(), getString(R.string.news_comment_rely, new Object[] {
                    newsreplyclickevent.comment.getAuthor().getNickName()
                }));
                // Stored after prepareReply, so the call above still received the previous
                // target's id.
                replyTarget = newsreplyclickevent.comment;
            } else
            if(!accountService.isLoggedIn())
            {
                // A logged-out user gets a toast and the login screen under request code 100.
                ToastUtils.show(getContext(), R.string.login_tip_refnews);
                startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
            }
        }

        public void onEventMainThread(NewsFavorEvent newsfavorevent)
        {
            if(PatchProxy.isSupport(new Object[] {
                        newsfavorevent
                    }, this, patchRedirect, false, 26705, new Class[] {
                        NewsFavorEvent.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    newsfavorevent
                }, this, patchRedirect, false, 26705, new Class[] {
                    NewsFavorEvent.class
                }, void.class);
                return;
            }
            // Events for other news items, or those arriving while detached, are ignored.
            if(newsfavorevent.newsId == newsId && isAdded())
            {
                // favorItem is set in onCreateOptionsMenu, so this handler relies on the menu
                // having been created.
                favorControl.setFavorSelected(newsfavorevent.favored, favorItem);
            }
        }

        public void onEventMainThread(NewsCommentsUpdateEvent newscommentsupdateevent)
        {
            if(PatchProxy.isSupport(new Object[] {
                        newscommentsupdateevent
                    }, this, patchRedirect, false, 26706, new Class[] {
                        NewsCommentsUpdateEvent.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    newscommentsupdateevent
                }, this, patchRedirect, false, 26706, new Class[] {
                    NewsCommentsUpdateEvent.class
                }, void.class);
                return;
            }
            if(newscommentsupdateevent.newsId == newsId && isAdded())
            {
                // This is the second signal that the share subscription waits for; each matching
                // event also replaces the stored share delegate.
                infoReadySubject.onNext(null);
                shareDelegate = newscommentsupdateevent.shareDelegate;
            }
        }

        public void onEventMainThread(NewsCommentCountEvent newscommentcountevent)
        {
            if(PatchProxy.isSupport(new Object[] {
                        newscommentcountevent
                    }, this, patchRedirect, false, 26707, new Class[] {
                        NewsCommentCountEvent.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    newscommentcountevent
                }, this, patchRedirect, false, 26707, new Class[] {
                    NewsCommentCountEvent.class
                }, void.class);
                return;
            }
            // Each link is checked for null before the id is compared, so an empty event or one
            // without news is dropped.
            if(newscommentcountevent != null && newscommentcountevent.news != null && newscommentcountevent.news.getId() == newsId && isAdded())
            {
                commentBar.setCommentCount(newscommentcountevent.news.getCommentCount());
            }
        }

        public void onEventMainThread(LoginStateEvent loginstateevent)
        {
            if(PatchProxy.isSupport(new Object[] {
                        loginstateevent
                    }, this, patchRedirect, false, 26708, new Class[] {
                        LoginStateEvent.class
                    }, void.class))
            {
                PatchProxy.accessDispatch(new Object[] {
                    loginstateevent
                }, this, patchRedirect, false, 26708, new Class[] {
                    LoginStateEvent.class
                }, void.class);
                return;
            }
            // The event can arrive before onViewCreated has built the bar, hence the null check.
            if(commentBar != null)
            {
                commentBar.setInputEnable(accountService.isLoggedIn());
            }
        }


    /**
     * An inner class, so it reads and writes the fragment's replyEdit, replyTarget and commentBar
     * directly.
     */
    class ReplySubmitListener
        implements android.view.View.OnClickListener
    {

            public static ChangeQuickRedirect patchRedirect;
            /**
             * The hint that resetInput puts back into the input field.
             */
            private String defaultHint;

            @Override
            public void onClick(View view)
            {
                if(PatchProxy.isSupport(new Object[] {
                            view
                        }, this, patchRedirect, false, 26715, new Class[] {
                            android.view.View.class
                        }, void.class))
                {
                    PatchProxy.accessDispatch(new Object[] {
                        view
                    }, this, patchRedirect, false, 26715, new Class[] {
                        android.view.View.class
                    }, void.class);
                    return;
                }
                // A logged-out user with an activity present gets a toast and the login screen
                // with request code 100, and nothing is sent.
                if(!accountService.isLoggedIn() && getActivity() != null)
                {
                    ToastUtils.makeText(getActivity(), getResources().getString(R.string.login_tip_refnews)).show();
                    Intent intent = new Intent(getActivity(), DrarevelLoginActivity.class);
                    startActivityForResult(intent, 100);
                    return;
                }
                // The draft is trimmed before the check, so "   " counts as empty and only shows a
                // warning toast.
                if(TextUtils.isEmpty(replyEdit.getText().toString().trim()))
                {
                    ToastUtils.makeText(MovieApplication.getAppContext(), R.string.news_comment_length_alarm).show();
                    return;
                } else
                {
                    KeyboardUtils.hideKeyboard(commentBar);
                    // The trimmed text is what gets sent, so "  hi " goes out as "hi". The four
                    // callbacks cover start, success, error and completion, and the fragment is
                    // passed as the last argument.
                    RxUtils.subscribe(buildSubmitRequest(newsId, replyEdit.getText().toString().trim()), () -> onSubmitStarted(), comment -> onSubmitSuccess(comment), throwable -> onSubmitError(throwable), () -> onSubmitFinished(), NewsDetailFragment.this);
                    return;
                }
            }

            final void onSubmitStarted()
            {
                if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26722, new Class[0], void.class))
                {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26722, new Class[0], void.class);
                    return;
                } else
                {
                    showCommentingTip();
                    return;
                }
            }

            private void onSubmitSuccess(NewsComment newscomment)
            {
                if(PatchProxy.isSupport(new Object[] {
                            newscomment
                        }, this, patchRedirect, false, 26721, new Class[] {
                            NewsComment.class
                        }, void.class))
                {
                    PatchProxy.accessDispatch(new Object[] {
                        newscomment
                    }, this, patchRedirect, false, 26721, new Class[] {
                        NewsComment.class
                    }, void.class);
                    return;
                }
                // replyTarget is read before setHint clears it below, so the toast names the kind
                // of post that was actually sent.
                if(replyTarget == null)
                {
                    ToastUtils.makeText(MovieApplication.getAppContext(), R.string.news_comment_success).show();
                } else
                {
                    ToastUtils.makeText(MovieApplication.getAppContext(), R.string.news_comment_reply_success).show();
                }
                postComment(newscomment);
                replyEdit.setText("");
                if(commentBar != null)
                {
                    commentBar.showCommentCountMode();
                }
                // Clears replyTarget and restores the default hint, so the next submit is a
                // top-level comment again.
                setHint(getString(R.string.edit_news_comment));
            }

            private void onSubmitError(Throwable throwable)
            {
                if(PatchProxy.isSupport(new Object[] {
                            throwable
                        }, this, patchRedirect, false, 26720, new Class[] {
                            java.lang.Throwable.class
                        }, void.class))
                {
                    PatchProxy.accessDispatch(new Object[] {
                        throwable
                    }, this, patchRedirect, false, 26720, new Class[] {
                        java.lang.Throwable.class
                    }, void.class);
                    return;
                }
                // The base class handles the error first; the draft and replyTarget are kept, so a
                // retry sends the same reply.
                handleException(throwable);
                if(replyTarget == null)
                {
                    ToastUtils.makeText(MovieApplication.getAppContext(), R.string.news_comment_failed).show();
                } else
                {
                    ToastUtils.makeText(MovieApplication.getAppContext(), R.string.news_comment_reply_failed).show();
                }
            }

            final void onSubmitFinished()
            {
                if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26719, new Class[0], void.class))
                {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26719, new Class[0], void.class);
                    return;
                } else
                {
                    // Closes the progress dialog that onSubmitStarted opened.
                    refreshCommentList();
                    return;
                }
            }

            private rx.Observable<NewsComment> buildSubmitRequest(long targetId, String content)
            {
                if(PatchProxy.isSupport(new Object[] {
                            Long.valueOf(targetId), content
                        }, this, patchRedirect, false, 26716, new Class[] {
                            Long.TYPE, java.lang.String.class
                        }, rx.Observable.class))
                {
                    return (rx.Observable)PatchProxy.accessDispatch(new Object[] {
                        Long.valueOf(targetId), content
                    }, this, patchRedirect, false, 26716, new Class[] {
                        Long.TYPE, java.lang.String.class
                    }, rx.Observable.class);
                }
                // A new repository is made for each submit; targetId is the news id from onClick.
                MovieSnsRepository newscommentapi = new MovieSnsRepository(getContext());
                if(replyTarget == null)
                {
                    return newscommentapi.addNewsComment(targetId, content);
                } else
                {
                    // When replyTarget is set, its id is sent along, so the post becomes a reply
                    // to that comment.
                    return newscommentapi.addReplyComment(targetId, content, replyTarget.getId());
                }
            }

            public final void setHint(String hint)
            {
                if(PatchProxy.isSupport(new Object[] {
                            hint
                        }, this, patchRedirect, false, 26717, new Class[] {
                            java.lang.String.class
                        }, void.class))
                {
                    PatchProxy.accessDispatch(new Object[] {
                        hint
                    }, this, patchRedirect, false, 26717, new Class[] {
                        java.lang.String.class
                    }, void.class);
                    return;
                } else
                {
                    // Clearing replyTarget is part of every hint reset, so any reset also cancels
                    // a pending reply.
                    replyTarget = null;
                    defaultHint = hint;
                    resetInput();
                    return;
                }
            }

            private void resetInput()
            {
                if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26718, new Class[0], void.class))
                {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26718, new Class[0], void.class);
                    return;
                }
                // The draft is dropped, the stored hint is shown, and the bar goes back to count
                // mode.
                replyEdit.setText("");
                replyEdit.setHint(defaultHint);
                if(commentBar != null)
                {
                    commentBar.showCommentCountMode();
                }
            }


            public ReplySubmitListener()
            {
                // Uses the fragment's getString, so it must be built while the fragment is
                // attached, as happens in initCommentBar.
                defaultHint = getString(R.string.edit_news_comment);
            }
            }

        @Override
        public int configDefaultRigsterFlags()
        {
            return 1;
        }
}
