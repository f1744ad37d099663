/*
 * Shows an actor's detail page. It reads the actor id from a URI or from the arguments, loads a
 * combined data bundle through the view model plus several separately requested sections, and
 * hands each result to its own widget in the scrolled layout. Results arrive in any order, so
 * actorName, actorInfo, the recent movies and the loaded works are cached, and some sections are
 * rebound when a later result fills in missing data. While the fragment is resumed, quantity info
 * and recent movies are polled and pushed to the views' update methods, and scrolling cross-fades
 * the action bar title, background and status bar tint.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.ViewBinder;
import com.drarevel.android.data.actor.ActorRepositoryImpl;
import com.drarevel.android.data.actor.model.ActorAchievementList;
import com.drarevel.android.data.actor.model.ActorBigEventsList;
import com.drarevel.android.data.actor.model.UGCSubSwitch;
import com.drarevel.android.data.actor.model.UGCSwitchs;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.domain.actor.repository.model.QuantityInfo;
import com.drarevel.android.domain.actor.repository.model.RecentMovie;
import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.actor.actionbar.ActorActionBar;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.drarevel.android.presentation.actor.widgets.ActorAwardsView;
import com.drarevel.android.presentation.actor.widgets.ActorNewsView;
import com.drarevel.android.presentation.actor.widgets.ActorQuantityView;
import com.drarevel.android.presentation.actor.widgets.ActorWorksView;
import com.drarevel.android.presentation.actor.widgets.BaseInfoView;
import com.drarevel.android.presentation.actor.widgets.BigEventsView;
import com.drarevel.android.presentation.actor.widgets.BoxInfoView;
import com.drarevel.android.presentation.actor.widgets.IntroductionView;
import com.drarevel.android.presentation.actor.widgets.PhotoAlbumView;
import com.drarevel.android.presentation.actor.widgets.RecentWorksView;
import com.drarevel.android.presentation.actor.widgets.RelatedActorsView;
import com.drarevel.android.presentation.actor.widgets.TermsView;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.PrefsUtils;
import com.drarevel.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Screen fragment whose request parameter is the actor id (a Long, see initParams) and whose main
 * result is an ActorDetailDataZip delivered through the view model's observeData stream.
 */
public class ActorDetailFragment extends QuickFragment<Long, ActorDetailDataZip> {

    public static final String KEY_ID = "id";
    public static final String KEY_ACTOR_ID = "actorId";
    /**
     * Read from the KEY_ID argument in onCreate, and every request and widget binding is keyed by
     * it. Bundle.getLong yields 0 when the argument is absent.
     */
    public long actorId;
    public ViewBinder binding;
    public ActorDetailViewModel viewModel;

    public RecyclerView recyclerView;
    public ActorRepository actorRepository;
    /**
     * Copied from actorInfo in updateTitleBar, so it stays null until the combined data arrives.
     * The stills and works sections read it when they bind.
     */
    public String actorName;
    /**
     * Set only after the combined data has been bound, so share() and the recent-movies callback
     * see null until then.
     */
    public ActorInfo actorInfo = null;
    /**
     * Latest result of the one-shot recent-movies request, kept so the birthday row can be
     * rendered with both inputs whichever result comes first.
     */
    public List<RecentMovie> actorRecentMovies = null;
    /**
     * Cache of the works result so it can be rebound once actorName is known.
     * loadedActorWorksTotal holds its paging total, and actorWorksLoaded records whether the
     * result arrived at all, since the list itself may be null.
     */
    private List<ActorWork> loadedActorWorks = null;
    private int loadedActorWorksTotal = 0;
    private boolean actorWorksLoaded = false;
    /**
     * Entry switches picked out by bindUGCSwitch: type 0 goes to the introduction section and type
     * 7 to the photo album. Both stay null when the switch set is closed or empty.
     */
    public UGCSubSwitch actorUgcSubSwitch;
    public UGCSubSwitch stillSwitch;
    /**
     * Follower count from the latest poll that returned quantity info, and zero before that;
     * updateActorWbFansNum writes it to preferences.
     */
    public long actorWbFans;
    /**
     * Loaded on the first share and reused afterwards.
     */
    public IShareBridge shareBridge = null;

    public SystemBarTintManager systemBarTintManager;
    /**
     * Two color layers cross-faded by changeActionBarColor: index 0 is the themed action bar color
     * and index 1 a fallback color resource. layerDrawable stacks them in that order.
     */
    public Drawable[] alphaDrawable;
    public LayerDrawable layerDrawable;
    /**
     * Scroll offsets in pixels at which the fade begins and over which it runs, set in
     * configureActionBarScrollListener.
     */
    public int visBarStart = 0;
    public int visBarDur = 0;
    /**
     * Last alpha applied to the bar. The value -1 cannot match any alpha in 0..255, so the first
     * changeActionBarColor call always applies.
     */
    public int currentAlpha = -1;


    /**
     * Takes a deep-link URI carrying the actor id in either the id or the actorId query parameter,
     * prefers id when both are present, and stores the value under KEY_ID. If neither parameter is
     * present or the value is not a number, Long.parseLong throws NumberFormatException.
     */
    public static Fragment newInstance(Uri uri) {
        Bundle args = new Bundle();
        if (uri.getQueryParameter(KEY_ID) != null) {
            fillArgs(args, Long.parseLong(uri.getQueryParameter(KEY_ID)));
        } else {
            fillArgs(args, Long.parseLong(uri.getQueryParameter(KEY_ACTOR_ID)));
        }
        return newInstance(args);
    }

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new ActorDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the id under KEY_ID, the only key onCreate reads. A null bundle is ignored.
     */
    public static void fillArgs(Bundle args, long id) {
        if (args != null) {
            args.putLong(KEY_ID, id);
        }
    }

    @Override
    public ViewFactory createViewFactory() {
        return new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup container) {
                return inflater.inflate(R.layout.drarevel_actor_fragment_actor_detail, container, false);
            }
        };
    }

    @Override
    public BaseViewModel2<Long, ?, ActorDetailDataZip> createViewModel() {
        // Kept in the field as well as returned, because onViewCreated subscribes to its streams
        // and share() builds share data through it.
        viewModel = new ActorDetailViewModel(new ActorDetailUseCase(getContext()));
        return viewModel;
    }

    @Override
    public PageRequest<Long> initParams() {
        return new PageRequest<>(actorId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Requires arguments to be set, as both newInstance factories do; if getArguments()
        // returned null, this call would throw a NullPointerException.
        actorId = getArguments().getLong(KEY_ID);
        actorRepository = ActorRepositoryImpl.getInstance(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binder is rooted at the scroll view, and every bind method looks its widget up
        // through it. Until this line runs, binding is null and those methods return without doing
        // anything.
        binding = new ViewBinder(view.findViewById(R.id.scrollview));
        // Must run after binding is created, because it finds the scroll view through the binder.
        configureActionBarScrollListener();

        // Each stream below is tied to the lifecycle by bindToLifecycle and is unsubscribed when
        // that lifecycle ends. Their results arrive independently of one another, which is why the
        // callbacks read each other's cached fields.
        viewModel.observeData().compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<ActorDetailDataZip>() {
                    @Override
                    public void call(ActorDetailDataZip actorDetailDataZip) {
                        if (actorDetailDataZip != null) {
                            // Order matters here: the switches must be picked out before
                            // bindIntroduction and bindStills read them, and updateTitleBar must
                            // set actorName before bindStills and the works rebind use it.
                            bindUGCSwitch(actorDetailDataZip.ugcSwitchs);
                            updateTitleBar(actorDetailDataZip.actorInfo);
                            bindBaseInfo(actorDetailDataZip.actorInfo);
                            // actorRecentMovies is non-null here only if the recent-movies request
                            // finished first. Otherwise that callback renders the birthday again
                            // once its list arrives.
                            bindBirth(actorDetailDataZip.actorInfo, actorRecentMovies);
                            bindIntroduction(actorDetailDataZip.actorInfo);
                            bindActorNews(actorDetailDataZip);
                            bindStills(actorDetailDataZip);
                            // Works may have arrived before actorName was known, so rebind them.
                            if (actorWorksLoaded) {
                                bindActorWorks(loadedActorWorks, loadedActorWorksTotal, viewModel.showAvatarDetail);
                            }
                            actorInfo = actorDetailDataZip.actorInfo;
                        }
                    }
                }));

        viewModel.getRecentMovies(getContext(), actorId).compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<List<RecentMovie>>() {
                    @Override
                    public void call(List<RecentMovie> recentMovies) {
                        // Cached before binding so that a later combined-data callback can pass it
                        // to bindBirth.
                        actorRecentMovies = recentMovies;
                        bindRecentWorks(recentMovies);
                        // actorInfo is still null here if the combined data has not been bound
                        // yet. In that case the data callback renders the birthday again itself.
                        bindBirth(actorInfo, actorRecentMovies);
                    }
                }));

        viewModel.getRelatedActors(getContext(), actorId).compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<List<RelatedActor>>() {
                    @Override
                    public void call(List<RelatedActor> relatedActors) {
                        bindRelatedActors(relatedActors);
                    }
                }));

        viewModel.getActorWorks(getContext(), actorId).compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<PageBase<ActorWork>>() {
                    @Override
                    public void call(PageBase<ActorWork> actorWorkPageBase) {
                        // A null page is treated as zero works and a null list, so the widget is
                        // still bound and the rebind flag is still set.
                        final int total = actorWorkPageBase != null ? actorWorkPageBase.getPagingTotal() : 0;
                        final List<ActorWork> actorWorks = actorWorkPageBase != null ? actorWorkPageBase.getData() : null;
                        loadedActorWorks = actorWorks;
                        loadedActorWorksTotal = total;
                        actorWorksLoaded = true;
                        // actorName may still be null at this point.
                        bindActorWorks(actorWorks, total, viewModel.showAvatarDetail);
                    }
                }));

        viewModel.getQuantityInfo(getContext(), actorId).compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<QuantityInfo>() {
                    @Override
                    public void call(QuantityInfo quantityInfo) {
                        // false marks this as the initial load, while the polled path passes true.
                        bindActorQuantityInfo(quantityInfo, false);
                        bindBoxInfo(quantityInfo);
                    }
                }));

        viewModel.getActorHonor(getContext(), actorId).compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<ActorHonor>() {
                    @Override
                    public void call(ActorHonor actorHonorIcon) {
                        bindActorAwards(actorHonorIcon);
                    }
                }));

        viewModel.getBigEvents(getContext(), actorId).compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<ActorBigEventsList>() {
                    @Override
                    public void call(ActorBigEventsList actorBigEventsList) {
                        bindActorBigEvents(actorBigEventsList);
                    }
                }));

        viewModel.getAchievements(getContext(), actorId).compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<ActorAchievementList>() {
                    @Override
                    public void call(ActorAchievementList actorAchievementList) {
                        bindActorAchievement(actorAchievementList);
                    }
                }));

        bindTerms();
    }

    /**
     * Pairs one poll's two results so they reach the subscriber together. A field is null when its
     * request failed.
     */
    static final class QuantityRecentPair {
        public QuantityInfo quantityInfo;
        public List<RecentMovie> recentMovies;
    }

    @Override
    public void onResume() {
        // The poll first fires three seconds after resume, not immediately. bindUntilEvent stops
        // it at PAUSE and each onResume starts a fresh one, so no poll runs while the fragment is
        // paused. Results are observed on the main thread because they update views.
        super.onResume();

        // Every 3 seconds while resumed, reload quantity info and recent movies together.
        Observable.interval(3L, 3L, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<QuantityRecentPair>>() {
            @Override
            public Observable<QuantityRecentPair> call(Long tick) {
                // Each request's error becomes a single null item, so a failed request neither
                // ends the poll nor stops zip from emitting for that tick.
                return Observable.zip(actorRepository.getQuantityInfo(new
                        PageParams<>(actorId)).onErrorResumeNext(Observable.just((QuantityInfo) null)), actorRepository.getRecentMovies(new PageParams<>(actorId)).onErrorResumeNext(Observable.just((List<RecentMovie>) null)),
                        new Func2<QuantityInfo, List<RecentMovie>, QuantityRecentPair>() {
                            @Override
                            public QuantityRecentPair call(QuantityInfo quantityInfo, List<RecentMovie> movies) {
                                final QuantityRecentPair result = new QuantityRecentPair();
                                result.quantityInfo = quantityInfo;
                                result.recentMovies = movies;
                                return result;
                            }
                        });
            }
        }).compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.PAUSE)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<QuantityRecentPair>() {
                    @Override
                    public void call(QuantityRecentPair quantityRecentPair) {
                        // A failed or empty poll leaves the previous values on screen: null
                        // quantity info is skipped, and so is a null or empty movie list. For
                        // example, if only the movies request fails, the counts and box info still
                        // update.
                        if (quantityRecentPair.quantityInfo != null) {
                            bindActorQuantityInfo(quantityRecentPair.quantityInfo, true);
                            updateBoxInfo(quantityRecentPair.quantityInfo);
                            actorWbFans = quantityRecentPair.quantityInfo.wbFollowerNum;
                        }
                        if (!CollectionUtils2.isEmpty(quantityRecentPair.recentMovies)) {
                            updateRecentWorks(quantityRecentPair.recentMovies);
                        }
                    }
                }));
    }

    /**
     * Returns early on null info and leaves actorName unchanged. The title is set only when the
     * host is a MovieCompatActivity with a support action bar, and that bar's custom view must
     * then be an ActorActionBar or the cast fails.
     */
    private void updateTitleBar(ActorInfo actorInfo) {
        if (actorInfo == null) {
            return;
        }
        actorName = actorInfo.cnm;
        if (getActivity() instanceof MovieCompatActivity) {
            if (((MovieCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((ActorActionBar) ((MovieCompatActivity) getActivity()).getSupportActionBar().getCustomView()).setTitle(actorName).setSubtitle(actorInfo.enm);
            }
        }
    }

    /**
     * Scans the sub-switches only when the set is open and non-empty. Types other than 0 and 7 are
     * ignored, and when a type appears more than once the last entry wins. A closed or null set
     * leaves any switches chosen earlier in place.
     */
    private void bindUGCSwitch(UGCSwitchs ugcSwitch) {
        if (ugcSwitch != null && ugcSwitch.isOpen()) {
            List<UGCSubSwitch> switches = ugcSwitch.getEntryUrlVOs();
            if (CollectionUtils2.isEmpty(switches)) {
                return;
            }
            for (UGCSubSwitch s : switches) {
                switch (s.getType()) {
                    case 0:
                        actorUgcSubSwitch = s;
                        break;
                    case 7:
                        stillSwitch = s;
                        break;
                }
            }
        }
    }

    /**
     * Tints the status bar with the theme attribute's color, or with a fallback color resource
     * when the theme does not define it, then builds the cross-fade layers from that same color.
     */
    private void configureActionBarScrollListener() {
        systemBarTintManager = new SystemBarTintManager(getActivity());
        systemBarTintManager.setStatusBarTintEnabled(true);
        final int[] attrs = new int[]{R.attr.drarevel_actor_detail_actionbar_color};
        TypedArray ta = getActivity().obtainStyledAttributes(attrs);
        int drawer_shadow_color = ta.getColor(0, getResources().getColor(R.color.drarevel_actor_00_000000));
        // The TypedArray is returned to the pool once its color has been read.
        ta.recycle();
        systemBarTintManager.setStatusBarTintColor(drawer_shadow_color);

        // With no scroll view, no fade is installed and the bar keeps its initial state.
        final NestedScrollView scrollView = (NestedScrollView) binding.getView(R.id.scrollview);
        if (scrollView != null) {
            alphaDrawable = new Drawable[]{
                    new ColorDrawable(drawer_shadow_color),
                    new ColorDrawable(getResources().getColor(R.color.drarevel_actor_00_000000))
            };
            layerDrawable = new LayerDrawable(alphaDrawable);

            visBarStart = DimensionUtils.dpToPx(130f);
            visBarDur = DimensionUtils.dpToPx(60f);
            // Starts fully transparent and resets the scroll to the top, so the view matches alpha
            // 0.
            changeActionBarColor(0);
            scrollView.setScrollY(0);
            // Fade the title and the action bar background in between visBarStart and visBarStart + visBarDur.
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                    // Scroll events can arrive after the fragment is detached, and getActivity()
                    // returns null then.
                    if (!isAdded()) return;
                    int sv = scrollView.getScrollY();
                    ActorActionBar actionBarView =
                            (ActorActionBar) (((MovieCompatActivity) getActivity()).getSupportActionBar().getCustomView());
                    // Example: if dpToPx returns 260 and 120, a scrollY of 320 gives alpha (320 -
                    // 260) / 120 = 0.5, title alpha 0.5 and bar alpha (int) 127.5 = 127. A scrollY
                    // of 380 or more gives 255, and anything below 260 gives 0.
                    if (sv >= visBarStart && sv < visBarStart + visBarDur) {
                        float alpha = (float) (sv - visBarStart) / (float) visBarDur;
                        actionBarView.setTitleAlpha(alpha);
                        changeActionBarColor((int) (255 * alpha));
                    } else if (sv >= visBarStart + visBarDur) {
                        actionBarView.setTitleAlpha(1f);
                        changeActionBarColor(255);
                    } else {
                        actionBarView.setTitleAlpha(0f);
                        changeActionBarColor(0);
                    }
                }
            });
        }
    }

    /**
     * Skips the work when the alpha is unchanged, which is common because many scroll events fall
     * in the same band. Otherwise layer 0 gets the alpha and layer 1 its complement, so at 0 only
     * the fallback layer shows and at 255 only the themed color. The status bar follows with alpha
     * / 255. The host must be a MovieCompatActivity with a support action bar.
     */
    private void changeActionBarColor(int alpha) {
        if (currentAlpha == alpha) {
            return;
        }
        currentAlpha = alpha;
        alphaDrawable[0].setAlpha(alpha);
        alphaDrawable[1].setAlpha(255 - alpha);
        ((MovieCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(layerDrawable);
        systemBarTintManager.setStatusBarAlpha(alpha / 255f);
    }

    /**
     * Sharing needs the bound actorInfo, so before the combined data arrives a toast is shown
     * instead. The view model builds the share data from the actor info and the bridge's host
     * channel set.
     */
    public void share() {
        if (actorInfo == null || viewModel == null) {
            ToastUtils.show(getContext(), "分享失败，请稍候或尝试刷新");
            return;
        }
        if (shareBridge == null) {
            shareBridge = ServiceLoaderFacade.load(getContext(), IShareBridge.class);
        }

        shareBridge.share(getActivity(), viewModel.buildShareData(getContext(), shareBridge.getHostAppChannelSet(), actorInfo, null));
    }

    /**
     * Returns the photo album's list, which bindStills sets, so it is null until the stills have
     * been bound.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Stores the last polled follower count in the "actor_fans_num" preferences under "actor_fans"
     * followed by the actor id; for id 42 the key is "actor_fans42". The value is 0 if no poll has
     * returned quantity info.
     */
    public void updateActorWbFansNum() {
        PrefsUtils.getInstance(getContext(), "actor_fans_num", Context.MODE_PRIVATE).putLong("actor_fans" + actorId, actorWbFans);
    }

    public void bindBaseInfo(ActorInfo actorInfo) {
        if (binding == null) {
            return;
        }
        BaseInfoView baseInfoView = (BaseInfoView) binding.getView(R.id.view_base_info);
        baseInfoView.bindActor(actorId, actorInfo);
    }

    /**
     * Called from both the combined-data and recent-movies callbacks, each passing whatever the
     * other has cached so far, so either argument may be null.
     */
    private void bindBirth(ActorInfo info, List<RecentMovie> list) {
        if (binding == null) {
            return;
        }
        BaseInfoView baseInfoView = (BaseInfoView) binding.getView(R.id.view_base_info);
        baseInfoView.renderBirthday(info, list);
    }

    /**
     * bind* methods set fresh data. The matching update* methods pass polled data to the views' update methods
     * instead.
     */
    public void bindBoxInfo(QuantityInfo quantityInfo) {
        if (binding == null) {
            return;
        }
        BoxInfoView boxInfoView = (BoxInfoView) binding.getView(R.id.view_box_info);
        boxInfoView.bindBoxInfo(actorId, quantityInfo);
    }

    /**
     * Used by the poll. It passes the new figures to the view's updateBoxNum instead of rebinding
     * the view with the actor id.
     */
    public void updateBoxInfo(QuantityInfo quantityInfo) {
        if (binding == null) {
            return;
        }
        BoxInfoView boxInfoView = (BoxInfoView) binding.getView(R.id.view_box_info);
        boxInfoView.updateBoxNum(quantityInfo);
    }

    public void bindRecentWorks(List<RecentMovie> moviesList) {
        if (binding == null) {
            return;
        }
        RecentWorksView recentWorksView = (RecentWorksView) binding.getView(R.id.view_recent_works);
        recentWorksView.setData(actorId, moviesList);
    }

    /**
     * Used by the poll, which calls it only with a non-empty list.
     */
    public void updateRecentWorks(List<RecentMovie> moviesList) {
        if (binding == null) {
            return;
        }
        RecentWorksView recentWorksView = (RecentWorksView) binding.getView(R.id.view_recent_works);
        recentWorksView.updateMovieViews(moviesList);
    }

    /**
     * The quantity view also receives achievements separately, through bindActorAchievement.
     */
    public void bindActorQuantityInfo(QuantityInfo quantityInfo, boolean isRealTime) {
        if (binding == null) {
            return;
        }
        ActorQuantityView actorQuantityView = (ActorQuantityView) binding.getView(R.id.view_actor_quantity);
        actorQuantityView.setData(actorId, quantityInfo, isRealTime);
    }

    private void bindActorAchievement(ActorAchievementList actorAchievementList) {
        if (binding == null) {
            return;
        }
        ActorQuantityView actorQuantityView = (ActorQuantityView) binding.getView(R.id.view_actor_quantity);
        actorQuantityView.setAchievements(actorAchievementList);
    }

    private void bindActorAwards(ActorHonor actorAwards) {
        if (binding == null) {
            return;
        }
        ActorAwardsView awardsView = (ActorAwardsView) binding.getView(R.id.view_actor_awards);
        awardsView.setHonor(actorId, actorAwards);
    }

    private void bindActorBigEvents(ActorBigEventsList actorBigEventsList) {
        if (binding == null) {
            return;
        }
        BigEventsView bigEventsView = (BigEventsView) binding.getView(R.id.view_big_events);
        bigEventsView.setData(actorId, actorBigEventsList);
    }

    private void bindIntroduction(ActorInfo actorInfo) {
        if (binding == null) {
            return;
        }
        IntroductionView introView = (IntroductionView) binding.getView(R.id.view_introduction);
        introView.setData(actorId,actorUgcSubSwitch, actorInfo);
    }

    /**
     * hasNewVersion is the view model's showAvatarDetail flag at call time. actorName is read from
     * the field, so it is null if this runs before updateTitleBar.
     */
    private void bindActorWorks(List<ActorWork> actorWorkList, int total, boolean hasNewVersion) {
        if (binding == null) {
            return;
        }
        ActorWorksView worksView = (ActorWorksView) binding.getView(R.id.view_actor_works);
        worksView.bind(actorId, actorName, actorWorkList, total, hasNewVersion);
    }

    /**
     * Passes the type-7 switch and the whole data bundle, then captures the album's RecyclerView,
     * which getRecyclerView exposes.
     */
    private void bindStills(ActorDetailDataZip actorDetailDataZip) {
        if (binding == null) {
            return;
        }
        PhotoAlbumView photoAlbumView = (PhotoAlbumView) binding.getView(R.id.view_photo_album);
        photoAlbumView.setData(actorId, actorName, stillSwitch, actorDetailDataZip);
        recyclerView = ((PhotoAlbumView)binding.getView(R.id.view_photo_album)).getRecyclerView();
    }

    private void bindActorNews(ActorDetailDataZip actorDetailDataZip) {
        if (binding == null) {
            return;
        }
        ActorNewsView newsView = (ActorNewsView) binding.getView(R.id.view_actor_news);
        newsView.bindData(actorId, actorDetailDataZip);
    }

    private void bindRelatedActors(List<RelatedActor> relatedActors) {
        if (binding == null) {
            return;
        }
        RelatedActorsView relatedActorsView = (RelatedActorsView) binding.getView(R.id.view_related_actors);
        relatedActorsView.bindActors(actorId, relatedActors);
    }

    /**
     * Called only from onViewCreated after binding is set, so it skips the null check that the
     * other bind methods make.
     */
    private void bindTerms() {
        TermsView termsView = (TermsView) binding.getView(R.id.view_terms);
        termsView.setLinkUrl("http://m.filmsite.example/terms/terms?id=privacy_1629962927685");
    }

}
