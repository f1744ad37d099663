package com.sankuai.movie.community;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.community.Button;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.DimensionUtils;
import com.meituan.adview.AdView;
import com.meituan.adview.Adverter;
import com.meituan.adview.loader.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.AdUtils;
import com.sankuai.common.utils.ViewTimer;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.cachepool.RequestCache;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.community.widget.ButtonRowView;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.search.MovieSearchActivity;

import java.util.List;

import de.greenrobot.event.EventBus;
import roboguice.RoboGuice;

public class CommunityHomeFragment extends PagedListFragment<Feed> implements com.sankuai.movie.AdViewRemovable {
    public static ChangeQuickRedirect patchRedirect;
    @Inject
    private Adverter adverter;
    private AdView adView;
    private FeedStreamAdapter adapter;
    @Inject
    private CommentApproveHelper approveControler;
    private CityController cityController = CityController.getInstance(MovieApplication.getInstance());
    @Inject
    CommunityRefreshManager communityRefreshManager;
    private View contentView;
    @Inject
    private ImageLoader imageLoader;
    private FrameLayout buttonContainer = null;
    @Inject
    MovieSnsRepository snsService;
    private AnimatorSet tipAnimator;
    ViewTimer timer = new ViewTimer();
    private TextView tipView;
    private LinearLayout rootLayout;
    private View searchBar = null;
    private boolean pendingTip = false;

    private AdView createAdView() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7999)) {
            return (AdView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7999);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(39.0f), Gravity.BOTTOM | Gravity.RIGHT);
        this.adverter.setIndicator(AdUtils.createIndicator(getActivity(), layoutParams)).setCity(String.valueOf(this.cityController.getCity().getId())).setAdviewOnClickListener(AdUtils.createClickListener("")).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(88.0f))).setOnAdViewContentFillListener(new com.sankuai.movie.wxapi.AdContentFillListener(this)).setUserId(this.accountService.isLoggedIn() ? String.valueOf(this.accountService.getUserId()) : "").setCategory("14");
        return this.adverter.build();
    }

    public void onEventMainThread(CommunityRefreshEvent event) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 8000)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, patchRedirect, false, 8000);
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
        refresh();
    }

    private void startSearchTransition(View view) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 7993)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, patchRedirect, false, 7993);
            return;
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.tv_action_search), getString(R.string.transitionname_search_share_name));
        Intent intent = new Intent(getActivity(), MovieSearchActivity.class);
        intent.putExtra("verticle_news", true);
        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
    }

    private void startTipAnimation(TextView textView) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{textView}, this, patchRedirect, false, 7992)) {
            PatchProxy.accessDispatchVoid(new Object[]{textView}, this, patchRedirect, false, 7992);
            return;
        }
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(textView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("TextSize", new float[]{14.0f, 12.0f})});
        ofPropertyValuesHolder.setDuration(1000);
        ObjectAnimator ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(textView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("TextSize", new float[]{12.0f, 12.0f})});
        ofPropertyValuesHolder2.setDuration(2000);
        this.tipAnimator = new AnimatorSet();
        this.tipAnimator.play(ofPropertyValuesHolder2).after(ofPropertyValuesHolder);
        this.tipAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAnimationEnd(Animator animator) {
                if (patchRedirect != null && PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, 7546)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animator}, this, patchRedirect, false, 7546);
                    return;
                }
                CommunityHomeFragment.this.tipView.setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                if (patchRedirect != null && PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, 7545)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animator}, this, patchRedirect, false, 7545);
                    return;
                }
                CommunityHomeFragment.this.tipView.setTextSize(14.0f);
                CommunityHomeFragment.this.tipView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationPause(Animator animator) {
                if (patchRedirect != null && PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, 7547)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animator}, this, patchRedirect, false, 7547);
                    return;
                }
                CommunityHomeFragment.this.tipAnimator.cancel();
            }
        });
    }

    private void updateRefreshTime(Integer num) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{num}, this, patchRedirect, false, 8005)) {
            PatchProxy.accessDispatchVoid(new Object[]{num}, this, patchRedirect, false, 8005);
        } else {
            this.communityRefreshManager.setNewFeedCount(num.intValue());
        }
    }

    @Override
    public final int getPageSize() {
        return 10;
    }

    @Override
    public final int getRequestCacheTime() {
        return 1800;
    }

    protected final int getColumnCount() {
        return 1;
    }

    @Override
    public final rx.Observable<? extends PageBase<Feed>> fetchPage(final int i, int i2, long j, final String str) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, patchRedirect, false, 7991)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, patchRedirect, false, 7991);
        } else if (i == 0) {
            return ((rx.Observable) this.snsService.getCommunityButtons(str)).onErrorResumeNext(rx.Observable.just((Object) null)).flatMap(new rx.functions.Func1() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Object call(Object obj) {
                    return loadNewFeedCount((List) obj);
                }

                private rx.Observable<Integer> loadNewFeedCount(List<Button> list) {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, 8320)) {
                        return (rx.Observable) PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, 8320);
                    }
                    RequestCache.post(() -> onButtonsLoaded(list));
                    return CommunityHomeFragment.this.snsService.getCommunityUnread2(CommunityHomeFragment.this.communityRefreshManager.getLatestFeedTime());
                }

                final void onButtonsLoaded(List list) {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, 8321)) {
                        PatchProxy.accessDispatchVoid(new Object[]{list}, this, patchRedirect, false, 8321);
                    } else if (CommunityHomeFragment.this.isAdded()) {
                        CommunityHomeFragment.this.showButtons(list);
                    }
                }
            }).onErrorResumeNext(rx.Observable.just((Object) null)).flatMap(count -> loadPageCached(i, i2, j, str, (Integer) count));
        } else {
            return this.snsService.getCommunityHomeFeeds(0, i, i2, j, str);
        }
    }

    @Override
    public final List transform(List<Feed> list) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, 7997)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, 7997);
        }
        if (!this.loadingMore) {
            this.pendingTip = true;
        }
        return super.transform(list);
    }

    @Override
    public final void refresh() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7996)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 7996);
            return;
        }
        if (!this.adView.alive) {
            this.adView = null;
            this.adView = createAdView();
            if (this.buttonContainer != null) {
                recyclerView.removeHeader(this.buttonContainer);
                recyclerView.addHeader(this.adView);
                recyclerView.addHeader(this.buttonContainer);
            } else {
                recyclerView.addHeader(this.adView);
            }
        } else {
            this.adverter.reloadAdvert(this.adView);
        }
        super.refresh();
    }

    private void showButtons(List<Button> list) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, 7994)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, patchRedirect, false, 7994);
            return;
        }
        this.buttonContainer.removeAllViews();
        if (!CollectionUtils.isEmpty(list) && list.size() >= 2) {
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ButtonRowView buttonRowView = new ButtonRowView(getContext(), list);
            buttonRowView.bind();
            linearLayout.addView(buttonRowView.getView());
            this.buttonContainer.addView(linearLayout);
        }
    }

    @Override
    public final void loadFinished() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7998)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 7998);
            return;
        }
        super.loadFinished();
        if (this.pendingTip) {
            String d = this.communityRefreshManager.getRefreshTip();
            if (!TextUtils.isEmpty(d) && this.tipAnimator != null) {
                this.tipView.setText(d);
                this.tipAnimator.start();
            }
            this.pendingTip = false;
        }
        if (this.mResource != null && ((PageBase) this.mResource).getPagingOffest() <= ((PageBase) this.mResource).getPagingLimt() && !CollectionUtils.isEmpty(this.data2)) {
            if (this.data2.get(0).getTime() != this.communityRefreshManager.getLatestFeedTime()) {
                this.communityRefreshManager.setNewFeedCount(0);
                this.communityRefreshManager.setLatestFeedTime(this.data2.get(0).getTime());
                EventBus.getDefault().post(new CommunityNewFeedEvent(false));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 7988)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, patchRedirect, false, 7988);
            return;
        }
        super.onCreate(bundle);
        ImageLoader imageLoader2 = RoboGuice.getInjector(MovieApplication.getInstance()).getInstance(ImageLoader.class);
        this.adverter.setImageLoader(imageLoader2).setPlaceHolder(R.drawable.hot_point_banner_place_holder).setErrorHolder(R.drawable.hot_point_banner_place_holder);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 7989)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 7989);
        }
        if (this.rootLayout == null) {
            this.rootLayout = (LinearLayout) layoutInflater.inflate(R.layout.fragment_hot, viewGroup, false);
            this.searchBar = this.rootLayout.findViewById(R.id.toolbar_searchbar);
            this.searchBar.setBackgroundColor(getResources().getColor(R.color.hex_dd403b));
            this.searchBar.setOnClickListener(view -> startSearchTransition(view));
            ((TextView) this.searchBar.findViewById(R.id.tv_search)).setHint(R.string.news_search);
            this.tipView = (TextView) this.rootLayout.findViewById(R.id.tv_tip);
            startTipAnimation(this.tipView);
            this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
            // A banner that is no longer alive is rebuilt in reloadAdView()
            if (this.adView == null || this.adView.alive) {
                if (this.adView == null || this.adverter == null) {
                    this.adView = createAdView();
                } else {
                    this.adverter.setOnAdViewContentFillListener(new com.sankuai.movie.wxapi.AdContentFillListener(this));
                }
                recyclerView.addHeader(this.adView);
            }
            if (this.buttonContainer == null) {
                this.buttonContainer = new FrameLayout(getActivity());
            }
            recyclerView.addHeader(this.buttonContainer);
            this.rootLayout.addView(this.contentView);
            updateRefreshTime(1);
            setRefreshEnabled(isPullRefreshEnabled());
        } else if (this.rootLayout.getParent() != null) {
            ((ViewGroup) this.rootLayout.getParent()).removeView(this.rootLayout);
        }
        return this.rootLayout;
    }

    @Override
    public void onDestroy() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 8002)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 8002);
            return;
        }
        super.onDestroy();
        AdUtils.release(this.adverter, this.adView);
    }

    public final boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public void onPause() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 8001)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 8001);
            return;
        }
        super.onPause();
        this.timer.stop();
    }

    @Override
    public void onResume() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7990)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 7990);
            return;
        }
        super.onResume();
        this.timer.start("", 0L);
    }

    @Override
    public final void removeAdView() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 8003)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 8003);
        } else if (this.adView != null && this.recyclerView != null) {
            recyclerView.removeHeader(this.adView);
        }
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7995)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7995);
        }
        this.adapter = new FeedStreamAdapter(getActivity(), 0, "");
        return this.adapter;
    }

    final rx.Observable loadPageCached(int i, int i2, long j, String str, final Integer num) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), new Long(j), str, num}, this, patchRedirect, false, 8004)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), new Long(j), str, num}, this, patchRedirect, false, 8004);
        } else if (num == null) {
            return this.snsService.getCommunityHomeFeeds(0, i, i2, j, str);
        } else {
            RequestCache.post(() -> updateRefreshTime(num));
            // Newer feeds exist, so skip the cache
            if (num.intValue() > 0) {
                return this.snsService.getCommunityHomeFeeds(0, i, i2, j, "force_network");
            }
            return this.snsService.getCommunityHomeFeeds(0, i, i2, j, str);
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
