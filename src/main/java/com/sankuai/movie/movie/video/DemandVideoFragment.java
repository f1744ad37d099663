package com.sankuai.movie.movie.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.business.viewinject.ComponentProvider;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.business.viewinject.InjectedComponent;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.video.PlayerView;
import com.drarevel.rest.model.DemandVideoDetail;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.views.ActionSheetBuilder;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelRxDetailFragment;
import com.sankuai.movie.main.WishScoreTypefaceSpan;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import rx.Observable;
import rx.Subscription;

public class DemandVideoFragment extends DrareVelRxDetailFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View.OnClickListener infoClickListener;
    public View.OnClickListener payClickListener;
    public InjectedComponent shortCommentComponent;
    public rx.subjects.BehaviorSubject<ApproveTransformerProvider.ViewEvent> lifecycleSubject;
    public Subscription detailSubscription;

    public TextView payCompleteView;
    public RelativeLayout unpayContainer;
    public TextView payDescView;
    public TextView payButton;
    public DemandVideoDetail.PlayData playData;

    public LinearLayout infoLayout;
    public TextView movieNameView;
    public TextView scoreView;
    public TextView descView;
    public String movieName;
    public PlayerView playerView;
    public PayListener payListener;
    public RefreshListener refreshListener;
    public boolean resumed;
    public long movieId;
    public boolean needLogin;

    public DemandVideoFragment() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.resumed = false;
        this.infoClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    com.meituan.robust.PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    if (view.getId() == com.sankuai.movie.R.id.info_layout) {
                        MovieIntents.startIntentWithCallback(DemandVideoFragment.this.getContext(), MovieIntents.openMovieWithName(String.valueOf(DemandVideoFragment.this.movieId), DemandVideoFragment.this.movieName), null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        };
        this.payClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    com.meituan.robust.PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    if (DemandVideoFragment.this.accountService.isLoggedIn()) {
                        Analyse.sendEvent("");
                        if (DemandVideoFragment.this.playerView != null) {
                            DemandVideoFragment.this.playerView.pauseVideo();
                        }
                        if (DemandVideoFragment.this.playData != null) {
                            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid(""));
                            new ActionSheetBuilder(DemandVideoFragment.this.getActivity()).setTitle(DemandVideoFragment.this.getString(com.sankuai.movie.R.string.demand_video_pay_title)).setMessage(DemandVideoFragment.this.buildHighlightedSpan(DemandVideoFragment.this.getString(com.sankuai.movie.R.string.demand_video_price_desc), DemandVideoFragment.this.getString(com.sankuai.movie.R.string.demand_video_price_yuan, new Object[]{DemandVideoFragment.this.playData.price}), "\n" + DemandVideoFragment.this.getString(com.sankuai.movie.R.string.demand_video_effective, new Object[]{DemandVideoFragment.this.playData.effective}))).addButton(DemandVideoFragment.this.getString(com.sankuai.movie.R.string.demand_video_pay_cancel), new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                        com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                                    } else if (DemandVideoFragment.this.playerView != null && !DemandVideoFragment.this.playerView.isPlaying()) {
                                        DemandVideoFragment.this.playerView.play();
                                    }
                                }
                            }).addButton(DemandVideoFragment.this.getString(com.sankuai.movie.R.string.demand_video_pay_sure), new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                        com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                                        return;
                                    }
                                    Analyse.sendEvent("");
                                    DemandVideoFragment.this.payListener.onPay(DemandVideoFragment.this, DemandVideoFragment.this.movieId);
                                }
                            }).show();
                        }
                    } else {
                        DemandVideoFragment.this.startActivityForResult(new Intent(DemandVideoFragment.this.getActivity(), DrarevelLoginActivity.class), 100);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        };
    }

    @Override
    public void onNext(Object obj) {
        applyVoidResult((Void) obj);
    }

    public final void setPlayerView(PlayerView playerView2) {
        this.playerView = playerView2;
    }

    @Override
    public void onAttach(Context context) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onAttach(context);
        if (context instanceof PayListener) {
            this.payListener = (PayListener) context;
            if (context instanceof RefreshListener) {
                this.refreshListener = (RefreshListener) context;
                return;
            }
            return;
        }
        throw new ClassCastException("");
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        this.movieId = getArguments().getLong("extra_id");
        initComponents();
        subscribeDetail();
    }

    private void initComponents() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.shortCommentComponent = ServiceLoaderFacade.load(getContext(), ComponentProvider.class).createMovieDetailShortComment(getContext());
        this.lifecycleSubject = rx.subjects.BehaviorSubject.create();
        this.shortCommentComponent.setComponentListener(new ApproveTransformerProvider.FragmentLifecycle(this.lifecycleSubject.share()));
        Bundle bundle = new Bundle();
        bundle.putLong("movieId", this.movieId);
        this.shortCommentComponent.restoreState(bundle);
    }

    private void subscribeDetail() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.detailSubscription = ReviewCommentUtils.observeMovieSync(getContext(), this.movieId, new rx.functions.Action1<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    com.meituan.robust.PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "");
                } else if (DemandVideoFragment.this.resumed) {
                    DemandVideoFragment.this.refresh();
                } else {
                    // Not visible: refresh once the page comes back
                    DemandVideoFragment.this.pendingRefresh = true;
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onResume();
        this.resumed = true;
        this.lifecycleSubject.onNext(ApproveTransformerProvider.ViewEvent.RESUME);
    }

    @Override
    public void onPause() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (this.detailSubscription != null && !this.detailSubscription.isUnsubscribed()) {
            this.detailSubscription.unsubscribe();
        }
        this.lifecycleSubject.onNext(ApproveTransformerProvider.ViewEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public final View createContentView() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        View inflate = layoutInflater.inflate(com.sankuai.movie.R.layout.fragment_demand_video, null);
        ViewGroup viewGroup = (ViewGroup) inflate.findViewById(com.sankuai.movie.R.id.demand_content);
        viewGroup.addView(this.shortCommentComponent.createView(getContext(), viewGroup));
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        this.payCompleteView = (TextView) view.findViewById(com.sankuai.movie.R.id.pay_complete);
        this.unpayContainer = (RelativeLayout) view.findViewById(com.sankuai.movie.R.id.unpay_contrainer);
        this.payDescView = (TextView) view.findViewById(com.sankuai.movie.R.id.pay_desc);
        this.payButton = (TextView) view.findViewById(com.sankuai.movie.R.id.pay_button);
        this.movieNameView = (TextView) view.findViewById(com.sankuai.movie.R.id.movie_name);
        this.infoLayout = (LinearLayout) view.findViewById(com.sankuai.movie.R.id.info_layout);
        this.scoreView = (TextView) view.findViewById(com.sankuai.movie.R.id.score);
        this.descView = (TextView) view.findViewById(com.sankuai.movie.R.id.desc);
    }

    @Override
    public final Observable<Void> doLoad(String str) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        }
        // The short comment component loads its own data; this page emits an empty result
        this.shortCommentComponent.observeChange("force_network".equals(str));
        return Observable.just((Void) null);
    }

    private void applyVoidResult(Void voidR) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{voidR}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{voidR}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onNext(voidR);
    }

    public final void bindDetail(DemandVideoDetail demandVideoDetail) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{demandVideoDetail}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{demandVideoDetail}, this, changeQuickRedirect, false, "");
        } else if (demandVideoDetail == null || demandVideoDetail.data == null) {
            this.payCompleteView.setVisibility(View.GONE);
            this.unpayContainer.setVisibility(View.GONE);
            this.infoLayout.setVisibility(View.GONE);
        } else {
            DemandVideoDetail.DemandData demandData = demandVideoDetail.data;
            this.playData = demandData.play;
            DemandVideoDetail.MovieData movieData = demandData.movie;
            if (this.playData == null) {
                this.payCompleteView.setVisibility(View.GONE);
                this.unpayContainer.setVisibility(View.GONE);
            } else if (this.playData.free) {
                this.payCompleteView.setVisibility(View.GONE);
                this.unpayContainer.setVisibility(View.GONE);
            } else if (this.playData.hasAuthority) {
                this.payCompleteView.setVisibility(View.VISIBLE);
                this.payCompleteView.setText(String.format("已购买，观看有效期至%s", new Object[]{this.playData.expireDesc}));
                this.unpayContainer.setVisibility(View.GONE);
            } else {
                this.payCompleteView.setVisibility(View.GONE);
                this.unpayContainer.setVisibility(View.VISIBLE);
                this.payDescView.setText(String.format("支付%s元，观看全片", new Object[]{this.playData.price}));
                AnalyseManager.report(AnalyseManager.newEvent().setBid("").setEventType("view"));
                this.payButton.setOnClickListener(this.payClickListener);
            }
            if (movieData == null) {
                this.infoLayout.setVisibility(View.GONE);
            } else {
                this.infoLayout.setVisibility(View.VISIBLE);
                this.movieName = movieData.name;
                this.movieNameView.setText(movieData.name);
                String str = (TextUtils.isEmpty(movieData.category) || TextUtils.isEmpty(movieData.duration)) ? !TextUtils.isEmpty(movieData.category) ? movieData.category : !TextUtils.isEmpty(movieData.duration) ? movieData.duration : "" : movieData.category + "/" + movieData.duration;
                this.descView.setText(str);
                if (TextUtils.isEmpty(movieData.score) || Double.valueOf(movieData.score).doubleValue() == 0.0d) {
                    this.scoreView.setText("");
                } else {
                    String str2 = "" + movieData.score;
                    SpannableString spannableString = new SpannableString(str2);
                    spannableString.setSpan(new TextAppearanceSpan(getActivity(), com.sankuai.movie.R.style.score_txt_gray_13), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TextAppearanceSpan(getActivity(), com.sankuai.movie.R.style.score_txt_yellow_15), 5, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(WishScoreTypefaceSpan.getInstance(getActivity()), 5, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.scoreView.setText(spannableString, TextView.BufferType.SPANNABLE);
                }
            }
            this.infoLayout.setOnClickListener(this.infoClickListener);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "");
            return;
        }
        if (i2 == Activity.RESULT_OK) {
            if (i == 100) {
                refresh();
            }
        } else if (i == 100) {
            this.needLogin = false;
        }
        if (i == 102 || (i == 1 && this.accountService.isLoggedIn())) {
            loadStart("force_network");
        }
    }

    @Override
    public final void refresh() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (this.refreshListener != null) {
            this.refreshListener.onRefresh();
        }
        super.refresh();
    }

    private CharSequence buildHighlightedSpan(String str, String str2, String str3) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (CharSequence) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, "");
        }
        SpannableString spannableString = new SpannableString(str + str2 + str3);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.sankuai.movie.R.color.hex_f03D37)), str.length(), (str + str2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final int getPageStyle() {
        return 3;
    }

    @Override
    public final int getRefreshViewType() {
        return 0;
    }

    public interface PayListener {
        void onPay(Fragment fragment, long movieId);
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
