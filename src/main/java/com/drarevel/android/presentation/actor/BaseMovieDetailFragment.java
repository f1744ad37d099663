/*
 * Builds the actor detail screen from an actor id passed in the arguments, inflating one layout
 * and filling its section widgets from several independent RxJava streams on the view model, each
 * bound to the fragment lifecycle. onCreate must run before onViewCreated, because it sets actorId
 * and actorRepository, which every request and the resume-time poll are built from. Shared fields
 * such as actorInfo, recentMovies, actorName, switch1 and switch2 let results that arrive at
 * different times be combined, so a section fed by two streams renders again when the second one
 * lands. While the fragment is resumed, a three-second poll refreshes quantity info and recent
 * works. Scrolling cross-fades the action bar background and the status bar tint, and share()
 * captures the content layout as a JPEG whose path goes to a share bridge.
 */
package com.drarevel.android.presentation.actor;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.data.actor.ActorRepositoryImpl;
import com.drarevel.android.data.actor.model.ActorAchievementList;
import com.drarevel.android.data.actor.model.ActorBigEventsList;
import com.drarevel.android.data.actor.model.UGCSubSwitch;
import com.drarevel.android.data.actor.model.UGCSwitchs;
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.domain.actor.repository.model.ActorWorkPerformance;
import com.drarevel.android.domain.actor.repository.model.QuantityInfo;
import com.drarevel.android.domain.actor.repository.model.RecentMovie;
import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.actor.actionbar.ActorActionBar;
import com.drarevel.android.presentation.actor.widgets.ActorAwardsView;
import com.drarevel.android.presentation.actor.widgets.ActorNewsView;
import com.drarevel.android.presentation.actor.widgets.ActorQuantityView;
import com.drarevel.android.presentation.actor.widgets.ActorWorkPerformanceView;
import com.drarevel.android.presentation.actor.widgets.ActorWorksView;
import com.drarevel.android.presentation.actor.widgets.BaseInfoView;
import com.drarevel.android.presentation.actor.widgets.BigEventsView;
import com.drarevel.android.presentation.actor.widgets.IntroductionView;
import com.drarevel.android.presentation.actor.widgets.PhotoAlbumView;
import com.drarevel.android.presentation.actor.widgets.RecentWorksView;
import com.drarevel.android.presentation.actor.widgets.RelatedActorsView;
import com.drarevel.android.presentation.actor.widgets.TermsView;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.service.screenshot.ViewCapture;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.FilePathUtils;
import com.drarevel.utils.PreferenceStore;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class BaseMovieDetailFragment extends BaseViewModelFragment<Long, ActorDetailDataZip> {
    /**
     * Static PatchProxy redirect checked at the top of the constructor and most methods. When
     * PatchProxy.isSupport accepts it for a method, the call is handed to accessDispatch and the
     * rest of that body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "id" argument in onCreate. Every view-model request, the poll and the fans
     * preference key are built from it.
     */
    public long actorId;
    /**
     * Set from actorInfo.cnm by updateTitle, so it stays null until the main data stream delivers.
     * The works widget can therefore receive null if its own stream finishes first.
     */
    public String actorName;
    /**
     * Latest wbFollowerNum reported by the resume poll, and the value saveFansNum persists. It
     * stays 0 until a poll returns quantity info.
     */
    public long fns;
    /**
     * Same instance that createViewModel returns. onViewCreated subscribes through it, and share
     * uses it to build share data.
     */
    public ActorDetailViewModel viewModel;
    public ViewHelperImpl viewHelperImpl;
    /**
     * Two-layer action bar background. Index 0 is the themed action bar color and index 1 the
     * fallback color, and applyTitleAlphaValue gives them complementary alphas.
     */
    public Drawable[] layers;
    public LayerDrawable layerDrawable;
    public com.readystatesoftware.systembartint.SystemBarTintManager bg;
    public RecyclerView recyclerView;
    public com.drarevel.android.domain.actor.repository.ActorRepository actorRepository;
    /**
     * Last entry of type 7 found by showUgcSwitches, handed to the photo album widget. It stays
     * null while the switches are closed or missing.
     */
    public UGCSubSwitch switch1;
    /**
     * Last entry of type 0 found by showUgcSwitches, handed to the introduction widget. It stays
     * null while the switches are closed or missing.
     */
    public UGCSubSwitch switch2;
    /**
     * Polling subscription created in onResume and ended in onPause.
     */
    public Subscription subscription;
    public LinearLayout contentLayout;
    /**
     * Assigned at the end of the main data callback. share, refreshPerformance and the
     * recent-movies callback read it, and null there means the main data has not arrived yet.
     */
    public ActorInfo actorInfo;
    /**
     * Last list from the initial recent-movies stream. The poll passes its lists straight to
     * updateRecentWorks and never writes this field.
     */
    public List<RecentMovie> recentMovies;
    /**
     * Loaded on the first share and reused afterwards.
     */
    public IShareBridge shareBridge;
    // scroll offset at which the title starts fading in
    public int titleFadeStart;
    // scroll distance over which the title fades in
    public int titleFadeRange;
    /**
     * Last alpha applied to the bar layers. It starts at -1 so that the first
     * applyTitleAlphaValue(0) in initViews is not skipped by the equality check.
     */
    public int titleAlpha;
    /**
     * Set true before showPerformance runs, so the refreshPerformance call inside it already sees
     * the performances as loaded.
     */
    public boolean performanceLoaded;

    public BaseMovieDetailFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4378614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4378614);
            return;
        }
        this.actorInfo = null;
        this.recentMovies = null;
        this.shareBridge = null;
        this.titleFadeStart = 0;
        this.titleFadeRange = 0;
        this.titleAlpha = -1;
        this.performanceLoaded = false;
    }

    /**
     * Prefers the "id" query parameter and falls back to "actorId"; only a positive "id" wins. For
     * example, "?id=12" stores 12, and "?id=0&actorId=5" stores 5 because 0 is not positive. With
     * neither parameter, both parse to -1 and -1 is stored.
     */
    public static Fragment newFragmentFromUri(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7911149)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7911149);
        }
        Bundle bundle = new Bundle();
        long parseIdParam = parseIdParam(uri, "id");
        long parseIdParam2 = parseIdParam(uri, "actorId");
        if (parseIdParam > 0) {
            bundle.putLong("id", parseIdParam);
        } else {
            bundle.putLong("id", parseIdParam2);
        }
        return newInstance(bundle);
    }

    /**
     * Returns the parameter as a long, or -1 when it is absent or not a valid long. For example,
     * "12" gives 12, while "abc" gives -1 after the NumberFormatException stack trace is printed.
     */
    private static long parseIdParam(Uri uri, String str) {
        Object[] objArr = {uri, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 407702)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 407702)).longValue();
        }
        long j = -1;
        String queryParameter = uri.getQueryParameter(str);
        if (queryParameter != null) {
            try {
                j = Long.parseLong(queryParameter);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return j;
        }
        return -1L;
    }

    /**
     * The bundle must carry the actor id as a long under "id", which onCreate reads back.
     */
    public static Fragment newInstance(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4778269)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4778269);
        }
        BaseMovieDetailFragment baseMovieDetailFragment = new BaseMovieDetailFragment();
        baseMovieDetailFragment.setArguments(bundle);
        return baseMovieDetailFragment;
    }

    @Override
    public final ViewFactory getViewFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14791160)) {
            return (ViewFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14791160);
        }
        return new ViewFactory() {
            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                // attachToRoot is false, so the inflated view is returned unattached and the
                // container adds it.
                return layoutInflater.inflate(R.layout.drarevel_actor_fragment_actor_detail, viewGroup, false);
            }
        };
    }

    @Override
    public final ViewModel<Long, ActorDetailDataZip> createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1372448)) {
            return (ViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1372448);
        }
        this.viewModel = new ActorDetailViewModel(new ActorDetailUseCase(getContext()));
        return this.viewModel;
    }

    @Override
    public final PageParams<Long> createDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8681611)) {
            return (PageParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8681611);
        }
        return new PageParams<>(Long.valueOf(this.actorId));
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13638604)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13638604);
            return;
        }
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // Bundle.getLong returns 0 when "id" is absent.
        this.actorId = getArguments().getLong("id");
        this.actorRepository = ActorRepositoryImpl.getInstance(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15191810)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15191810);
            return;
        }
        super.onViewCreated(view, bundle);
        // viewHelperImpl is scoped to the scroll view. initViews and every show method look
        // widgets up through it, and most of them return early while it is null.
        this.viewHelperImpl = new ViewHelperImpl(view.findViewById(R.id.scrollview));
        initViews();
        // The main stream's handler keeps a fixed order. showUgcSwitches runs first because
        // showIntroductionView and showPhotoAlbumView read the switch2 and switch1 it sets.
        // updateTitle sets actorName before showPhotoAlbumView passes it on. A null zip is ignored
        // entirely.
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<ActorDetailDataZip>() {
            @Override
            public final void call(ActorDetailDataZip actorDetailDataZip) {
                if (actorDetailDataZip == null) {
                    return;
                }
                BaseMovieDetailFragment.this.showUgcSwitches(actorDetailDataZip.ugcSwitchs);
                BaseMovieDetailFragment.this.updateTitle(actorDetailDataZip.actorInfo);
                BaseMovieDetailFragment.this.showBaseInfo(actorDetailDataZip.actorInfo);
                BaseMovieDetailFragment baseMovieDetailFragment = BaseMovieDetailFragment.this;
                // Passes the new actorInfo together with whatever recentMovies holds now. The
                // recent-movies callback makes the same call with the stored actorInfo, so
                // whichever stream finishes second renders the birthday section with both values.
                baseMovieDetailFragment.showBaseInfoAndMovies(actorDetailDataZip.actorInfo, baseMovieDetailFragment.recentMovies);
                BaseMovieDetailFragment.this.showIntroductionView(actorDetailDataZip.actorInfo);
                BaseMovieDetailFragment.this.showActorNewsView(actorDetailDataZip);
                BaseMovieDetailFragment.this.showPhotoAlbumView(actorDetailDataZip);
                // Stored only after the widgets are bound. refreshPerformance then starts the
                // count animation if performances have already arrived.
                BaseMovieDetailFragment.this.actorInfo = actorDetailDataZip.actorInfo;
                BaseMovieDetailFragment.this.refreshPerformance();
            }
        }));
        // The remaining requests are independent and bound to the lifecycle, and their order of
        // arrival is not fixed.
        this.viewModel.getRecentMovies(getContext(), this.actorId).compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<List<RecentMovie>>() {
            @Override
            public final void call(List<RecentMovie> list) {
                BaseMovieDetailFragment.this.recentMovies = list;
                BaseMovieDetailFragment.this.showRecentWorks(list);
                BaseMovieDetailFragment baseMovieDetailFragment = BaseMovieDetailFragment.this;
                baseMovieDetailFragment.showBaseInfoAndMovies(baseMovieDetailFragment.actorInfo, BaseMovieDetailFragment.this.recentMovies);
            }
        }));
        this.viewModel.getRelatedActors(getContext(), this.actorId).compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<List<RelatedActor>>() {
            @Override
            public final void call(List<RelatedActor> list) {
                BaseMovieDetailFragment.this.showRelatedActorsView(list);
            }
        }));
        this.viewModel.getActorWorks(getContext(), this.actorId).compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<PageBase<ActorWork>>() {
            @Override
            public final void call(PageBase<ActorWork> pageBase) {
                // A null page becomes a null list with a total of 0. showAvatarDetail is read from
                // the view model when the page is delivered.
                BaseMovieDetailFragment.this.showActorWorks(pageBase == null ? null : pageBase.getData(), pageBase == null ? 0 : pageBase.getPagingTotal(), BaseMovieDetailFragment.this.viewModel.showAvatarDetail);
            }
        }));
        this.viewModel.getQuantityInfo(getContext(), this.actorId).compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<QuantityInfo>() {
            @Override
            public final void call(QuantityInfo quantityInfo) {
                // false marks the initial load; the resume poll passes true for the same widget.
                BaseMovieDetailFragment.this.showQuantity(quantityInfo, false);
            }
        }));
        this.viewModel.getWorkPerformances(getContext(), this.actorId).compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<List<ActorWorkPerformance>>() {
            @Override
            public final void call(List<ActorWorkPerformance> list) {
                BaseMovieDetailFragment.this.performanceLoaded = true;
                BaseMovieDetailFragment.this.showPerformance(list);
            }
        }));
        this.viewModel.getActorHonor(getContext(), this.actorId).compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<ActorHonor>() {
            @Override
            public final void call(ActorHonor actorHonor) {
                BaseMovieDetailFragment.this.showHonorView(actorHonor);
            }
        }));
        this.viewModel.getBigEvents(getContext(), this.actorId).compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<ActorBigEventsList>() {
            @Override
            public final void call(ActorBigEventsList actorBigEventsList) {
                BaseMovieDetailFragment.this.showBigEventsView(actorBigEventsList);
            }
        }));
        this.viewModel.getAchievements(getContext(), this.actorId).compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<ActorAchievementList>() {
            @Override
            public final void call(ActorAchievementList actorAchievementList) {
                BaseMovieDetailFragment.this.showAchievementsView(actorAchievementList);
            }
        }));
        // Sets the terms link directly; no request is involved.
        showTerms();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3891490)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3891490);
            return;
        }
        super.onResume();
        // poll quantity info and recent movies every 3 seconds while resumed
        this.subscription = Observable.interval(3L, 3L, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<QuantityAndMovies>>() {
            @Override
            public final Observable<QuantityAndMovies> call(Long tick) {
                // Each tick starts both repository calls and zips their results. onErrorResumeNext
                // turns a failure into a null item, so one failing call neither drops the other's
                // result nor ends the poll. flatMap does not wait for the previous tick, so a
                // response slower than 3 seconds can overlap the next one.
                return Observable.zip(BaseMovieDetailFragment.this.actorRepository.getQuantityInfo(new PageParams<>(Long.valueOf(BaseMovieDetailFragment.this.actorId))).onErrorResumeNext(Observable.just(null)),
                        BaseMovieDetailFragment.this.actorRepository.getRecentMovies(new PageParams<>(Long.valueOf(BaseMovieDetailFragment.this.actorId))).onErrorResumeNext(Observable.just(null)),
                        new Func2<QuantityInfo, List<RecentMovie>, QuantityAndMovies>() {
                            @Override
                            public final QuantityAndMovies call(QuantityInfo quantityInfo, List<RecentMovie> movies) {
                                QuantityAndMovies quantityAndMovies = new QuantityAndMovies();
                                quantityAndMovies.quantityInfo = quantityInfo;
                                quantityAndMovies.movies = movies;
                                return quantityAndMovies;
                            }
                        });
            }
        }).compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.PAUSE)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1<QuantityAndMovies>() {
            @Override
            public final void call(QuantityAndMovies quantityAndMovies) {
                // A null quantityInfo leaves both the quantity widget and fns as they were.
                // Otherwise fns takes the newest follower count, ready for saveFansNum.
                if (quantityAndMovies.quantityInfo != null) {
                    BaseMovieDetailFragment.this.showQuantity(quantityAndMovies.quantityInfo, true);
                    BaseMovieDetailFragment.this.fns = quantityAndMovies.quantityInfo.wbFollowerNum;
                }
                // An empty list, as judged by CollectionUtils2.isEmpty, skips the update and keeps
                // the works already shown.
                if (CollectionUtils2.isEmpty(quantityAndMovies.movies)) {
                    return;
                }
                BaseMovieDetailFragment.this.updateRecentWorks(quantityAndMovies.movies);
            }
        }));
    }

    /**
     * Does nothing for a null or already-ended subscription, so onPause can call it even if
     * onResume never set the field.
     */
    private void unsubscribeSafely(Subscription subscription) {
        Object[] objArr = {subscription};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15320258)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15320258);
        } else if (subscription == null || subscription.isUnsubscribed()) {
        } else {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10488387)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10488387);
            return;
        }
        super.onPause();
        // Ends the poll. bindUntilEvent(PAUSE) ends it as well, so the two stops overlap.
        unsubscribeSafely(this.subscription);
    }

    /**
     * The title and subtitle (enm) go to the custom view, cast to ActorActionBar, only when the
     * host is a MovieCompatActivity with a support action bar. In every case actorName is updated,
     * which later works and album bindings use.
     */
    private void updateTitle(ActorInfo actorInfo) {
        Object[] objArr = {actorInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11776635)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11776635);
            return;
        }
        if (actorInfo == null) {
            return;
        }
        this.actorName = actorInfo.cnm;
        if ((getActivity() instanceof MovieCompatActivity) && ((MovieCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((ActorActionBar) ((MovieCompatActivity) getActivity()).getSupportActionBar().getCustomView()).setTitle(this.actorName).setSubtitle(actorInfo.enm);
        }
    }

    /**
     * Acts only when the switches are present and isOpen. It scans the entries, keeping the last
     * type-0 entry in switch2 and the last type-7 entry in switch1, and ignores other types. The
     * fields are never cleared here, so a later closed or empty response leaves earlier picks in
     * place.
     */
    private void showUgcSwitches(UGCSwitchs uGCSwitchs) {
        Object[] objArr = {uGCSwitchs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5954379)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5954379);
        } else if (uGCSwitchs == null || !uGCSwitchs.isOpen()) {
        } else {
            List<UGCSubSwitch> entryUrlVOs = uGCSwitchs.getEntryUrlVOs();
            if (CollectionUtils2.isEmpty(entryUrlVOs)) {
                return;
            }
            for (UGCSubSwitch uGCSubSwitch : entryUrlVOs) {
                switch (uGCSubSwitch.getType()) {
                    case 0:
                        this.switch2 = uGCSubSwitch;
                        break;
                    case 7:
                        this.switch1 = uGCSubSwitch;
                        break;
                }
            }
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5917255)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5917255);
            return;
        }
        this.bg = new com.readystatesoftware.systembartint.SystemBarTintManager(getActivity());
        this.bg.setStatusBarTintEnabled(true);
        // Reads the themed action bar color, falling back to drarevel_actor_00_000000. The
        // TypedArray must be recycled once read.
        TypedArray obtainStyledAttributes = getActivity().obtainStyledAttributes(new int[]{R.attr.drarevel_actor_detail_actionbar_color});
        // The same color tints the status bar and becomes layer 0 of the action bar background.
        int color = obtainStyledAttributes.getColor(0, getResources().getColor(R.color.drarevel_actor_00_000000));
        obtainStyledAttributes.recycle();
        this.bg.setTintColor(color);
        final NestedScrollView nestedScrollView = (NestedScrollView) this.viewHelperImpl.findView(R.id.scrollview);
        this.contentLayout = (LinearLayout) this.viewHelperImpl.findView(R.id.ll_content);
        // Without the scroll view, the layers are not built and no scroll listener is set.
        // contentLayout is still looked up before this check.
        if (nestedScrollView == null) {
            return;
        }
        this.layers = new Drawable[]{new ColorDrawable(color), new ColorDrawable(getResources().getColor(R.color.drarevel_actor_00_000000))};
        this.layerDrawable = new LayerDrawable(this.layers);
        // Together these make the fade span from 130dp to 190dp of scroll.
        this.titleFadeStart = DimensionUtils.dpToPx(130.0f);
        this.titleFadeRange = DimensionUtils.dpToPx(60.0f);
        // Starts with the themed layer transparent, the fallback layer opaque and the tint alpha
        // at 0. The scroll position is reset to 0 to match.
        applyTitleAlphaValue(0);
        nestedScrollView.setScrollY(0);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                // The listener is held by the scroll view and can still fire after the fragment
                // is detached. Without this check, getActivity() would be null there.
                if (!BaseMovieDetailFragment.this.isAdded()) {
                    return;
                }
                int scrollY = nestedScrollView.getScrollY();
                ActorActionBar actorActionBar = (ActorActionBar) ((MovieCompatActivity) BaseMovieDetailFragment.this.getActivity()).getSupportActionBar().getCustomView();
                // Example: with titleFadeStart 390px and titleFadeRange 180px, scrollY 480 gives f
                // = 90 / 180 = 0.5 and an alpha of (int) 127.5 = 127. Any scrollY of 570 or more
                // pins the alpha to 255, and anything below 390 pins it to 0.
                if (scrollY >= BaseMovieDetailFragment.this.titleFadeStart && scrollY < BaseMovieDetailFragment.this.titleFadeStart + BaseMovieDetailFragment.this.titleFadeRange) {
                    float f2 = (float) (scrollY - BaseMovieDetailFragment.this.titleFadeStart) / BaseMovieDetailFragment.this.titleFadeRange;
                    actorActionBar.setTitleAlpha(f2);
                    BaseMovieDetailFragment.this.applyTitleAlphaValue((int) (f2 * 255.0f));
                } else if (scrollY >= BaseMovieDetailFragment.this.titleFadeStart + BaseMovieDetailFragment.this.titleFadeRange) {
                    actorActionBar.setTitleAlpha(1.0f);
                    BaseMovieDetailFragment.this.applyTitleAlphaValue(255);
                } else {
                    actorActionBar.setTitleAlpha(0.0f);
                    BaseMovieDetailFragment.this.applyTitleAlphaValue(0);
                }
            }
        });
    }

    /**
     * Skips repeated values, so scroll events inside the flat bands do not reset the background
     * each time. Otherwise layer 0 gets alpha i and layer 1 gets 255 - i; for example, i = 127
     * gives 127 and 128, with a tint alpha of 127 / 255 ≈ 0.498. It needs the layers built by
     * initViews and a MovieCompatActivity host.
     */
    private void applyTitleAlphaValue(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8629513)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8629513);
        } else if (this.titleAlpha == i) {
        } else {
            this.titleAlpha = i;
            this.layers[0].setAlpha(this.titleAlpha);
            this.layers[1].setAlpha(255 - this.titleAlpha);
            ((MovieCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(this.layerDrawable);
            this.bg.setTintAlpha(this.titleAlpha / 255.0f);
        }
    }

    /**
     * Without actorInfo or a view model, it only shows a snackbar message. Otherwise the bridge is
     * loaded once, and the screenshot is captured just before the share data is built from
     * actorInfo, the host channel set and the image path.
     */
    public final void share() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3112868)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3112868);
        } else if (this.actorInfo == null || this.viewModel == null) {
            SnackbarUtils.show(getContext(), "分享失败，请稍候或尝试刷新");
        } else {
            if (this.shareBridge == null) {
                this.shareBridge = ServiceLoaderFacade.load(getContext(), IShareBridge.class);
            }
            String captureShareImage = captureShareImage();
            this.shareBridge.share(getActivity(), this.viewModel.buildShareData(getContext(), this.shareBridge.getHostAppChannelSet(), this.actorInfo, captureShareImage));
        }
    }

    /**
     * Returns the absolute path of a JPEG of contentLayout at quality 100, named by the current
     * time in milliseconds inside the temp dir. It returns an empty string without an activity or
     * contentLayout, or when saving fails. For a large base-info layout both crop amounts are 0;
     * otherwise they are the status bar height and 44dp.
     */
    private String captureShareImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2711396)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2711396);
        }
        if (getActivity() == null || this.contentLayout == null) {
            return "";
        }
        boolean largeLayout = ((BaseInfoView) this.viewHelperImpl.findView(R.id.view_base_info)).isLargeLayout();
        Bitmap captureViewCropped = ViewCapture.captureViewCropped(this.contentLayout, largeLayout ? 0 : DimensionUtils.getStatusBarHeight(), !largeLayout ? DimensionUtils.dpToPx(44.0f) : 0);
        File file = new File(FilePathUtils.getTempDir(getActivity()), System.currentTimeMillis() + ".jpg");
        return BitmapUtils.saveBitmap(captureViewCropped, Bitmap.CompressFormat.JPEG, 100, file) ? file.getAbsolutePath() : "";
    }

    public final RecyclerView getRecyclerView() {
        // Null until showPhotoAlbumView caches the album's list.
        return this.recyclerView;
    }

    /**
     * Writes fns into the "actor_fans_num" store under "actor_fans" plus the actor id; for
     * example, actor 42 uses the key "actor_fans42". If no poll has reported yet, 0 is written.
     */
    public final void saveFansNum() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8926675)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8926675);
        } else {
            PreferenceStore.newInstance(getContext(), "actor_fans_num", 0).putLong("actor_fans" + this.actorId, this.fns);
        }
    }

    /**
     * This and the show methods below look up one widget by id through viewHelperImpl and return
     * silently before the view exists. The widget does the actual rendering.
     */
    public final void showBaseInfo(ActorInfo actorInfo) {
        Object[] objArr = {actorInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6016912)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6016912);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((BaseInfoView) viewHelperImpl.findView(R.id.view_base_info)).bindActor(this.actorId, actorInfo);
    }

    /**
     * Either argument may be null, depending on which of the two streams has arrived; both callers
     * route through here.
     */
    private void showBaseInfoAndMovies(ActorInfo actorInfo, List<RecentMovie> list) {
        Object[] objArr = {actorInfo, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9583092)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9583092);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((BaseInfoView) viewHelperImpl.findView(R.id.view_base_info)).renderBirthday(actorInfo, list);
    }

    /**
     * Binds the list and then calls refreshPerformance, which animates only if actorInfo is
     * already present.
     */
    public final void showPerformance(List<ActorWorkPerformance> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10262730)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10262730);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((ActorWorkPerformanceView) viewHelperImpl.findView(R.id.view_box_actor_performance)).bindWorks(this.actorId, list);
        refreshPerformance();
    }

    /**
     * Starts the count animation only once both the performances and actorInfo are present. Both
     * the performance callback and the main data callback call it, so whichever arrives later
     * triggers it.
     */
    private void refreshPerformance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14734842)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14734842);
        } else if (!this.performanceLoaded || this.actorInfo == null) {
        } else {
            ((ActorWorkPerformanceView) this.viewHelperImpl.findView(R.id.view_box_actor_performance)).startCountAnimation();
        }
    }

    public final void showRecentWorks(List<RecentMovie> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2532038)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2532038);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((RecentWorksView) viewHelperImpl.findView(R.id.view_recent_works)).setData(this.actorId, list);
    }

    /**
     * Unlike showRecentWorks, it refreshes the existing movie views from a polled list and does
     * not store the list.
     */
    public final void updateRecentWorks(List<RecentMovie> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10907028)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10907028);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((RecentWorksView) viewHelperImpl.findView(R.id.view_recent_works)).updateMovieViews(list);
    }

    /**
     * The flag is false for the initial load and true for polled updates, and is forwarded
     * unchanged to the widget.
     */
    public final void showQuantity(QuantityInfo quantityInfo, boolean z) {
        Object[] objArr = {quantityInfo, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9821584)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9821584);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((ActorQuantityView) viewHelperImpl.findView(R.id.view_actor_quantity)).setData(this.actorId, quantityInfo, z);
    }

    /**
     * Achievements go to the same quantity widget as showQuantity, not to a separate view.
     */
    private void showAchievementsView(ActorAchievementList actorAchievementList) {
        Object[] objArr = {actorAchievementList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9289259)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9289259);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((ActorQuantityView) viewHelperImpl.findView(R.id.view_actor_quantity)).setAchievements(actorAchievementList);
    }

    private void showHonorView(ActorHonor actorHonor) {
        Object[] objArr = {actorHonor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3332413)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3332413);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((ActorAwardsView) viewHelperImpl.findView(R.id.view_actor_awards)).setHonor(this.actorId, actorHonor);
    }

    private void showBigEventsView(ActorBigEventsList actorBigEventsList) {
        Object[] objArr = {actorBigEventsList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3272610)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3272610);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((BigEventsView) viewHelperImpl.findView(R.id.view_big_events)).setData(this.actorId, actorBigEventsList);
    }

    /**
     * Passes switch2, so showUgcSwitches must run first in the same callback.
     */
    private void showIntroductionView(ActorInfo actorInfo) {
        Object[] objArr = {actorInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11640697)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11640697);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((IntroductionView) viewHelperImpl.findView(R.id.view_introduction)).setData(this.actorId, this.switch2, actorInfo);
    }

    /**
     * i is the paging total and z is the view model's showAvatarDetail; actorName is whatever
     * updateTitle last set.
     */
    private void showActorWorks(List<ActorWork> list, int i, boolean z) {
        Object[] objArr = {list, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2393446)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2393446);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((ActorWorksView) viewHelperImpl.findView(R.id.view_actor_works)).bind(this.actorId, this.actorName, list, i, z);
    }

    private void showPhotoAlbumView(ActorDetailDataZip actorDetailDataZip) {
        Object[] objArr = {actorDetailDataZip};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10720133)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10720133);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((PhotoAlbumView) viewHelperImpl.findView(R.id.view_photo_album)).setData(this.actorId, this.actorName, this.switch1, actorDetailDataZip);
        // Caches the album's RecyclerView after binding, for getRecyclerView callers.
        this.recyclerView = ((PhotoAlbumView) this.viewHelperImpl.findView(R.id.view_photo_album)).getRecyclerView();
    }

    private void showActorNewsView(ActorDetailDataZip actorDetailDataZip) {
        Object[] objArr = {actorDetailDataZip};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13010326)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13010326);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((ActorNewsView) viewHelperImpl.findView(R.id.view_actor_news)).bindData(this.actorId, actorDetailDataZip);
    }

    private void showRelatedActorsView(List<RelatedActor> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2704796)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2704796);
            return;
        }
        ViewHelperImpl viewHelperImpl = this.viewHelperImpl;
        if (viewHelperImpl == null) {
            return;
        }
        ((RelatedActorsView) viewHelperImpl.findView(R.id.view_related_actors)).bindActors(this.actorId, list);
    }

    /**
     * Unlike the other show methods, it does not check viewHelperImpl. It is only called at the
     * end of onViewCreated, after that helper is set.
     */
    private void showTerms() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3888515)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3888515);
        } else {
            ((TermsView) this.viewHelperImpl.findView(R.id.view_terms)).setLinkUrl("http://m.terms.example/terms/terms?id=privacy_1629962927685");
        }
    }

    /**
     * Pairs the two results of one poll tick. Either field is null when its request failed.
     */
    static final class QuantityAndMovies {
        public static ChangeQuickRedirect changeQuickRedirect;
        public QuantityInfo quantityInfo;
        public List<RecentMovie> movies;
    }
}
