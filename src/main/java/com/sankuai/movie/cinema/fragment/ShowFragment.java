package com.sankuai.movie.cinema.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import com.google.inject.Inject;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.datarequest.cinema.CinemaDetailRequest;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaDealWrap;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfo;
import com.meituan.movie.model.datarequest.cinema.bean.Deal;
import com.meituan.movie.model.datarequest.cinema.bean.FeatureTag;
import com.meituan.movie.model.datarequest.cinema.bean.MovieShowBean;
import com.meituan.movie.model.datarequest.cinema.bean.MovieShowBeanMovie;
import com.meituan.movie.model.datarequest.cinema.bean.Show;
import com.meituan.movie.model.rxrequest.service.MMCSService;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.FixedWidthViewGroup;
import com.sankuai.common.views.RemoteImageView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.Login;
import com.sankuai.movie.base.PullToRefreshFragment;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.cinema.CinemaDetailActivity;
import com.sankuai.movie.cinema.control.FavorControl;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.deal.DealSorter;
import com.sankuai.movie.event.cinema.CinemaFollowEvent;
import com.sankuai.movie.group.DealDetailActivity;
import com.sankuai.movie.location.MapOpenTask;
import com.sankuai.movie.map.helper.MapInitializer;
import com.sankuai.movie.trade.TradeNavigator;

import java.util.List;

import roboguice.inject.InjectView;

public class ShowFragment extends PullToRefreshFragment<CinemaInfo> implements View.OnClickListener {

    private static final String MEMBER_TAG = "member";
    private static final String SALE_TAG = "sale";

    @InjectView(R.id.feature_tags)
    FixedWidthViewGroup featureTagGroup;

    @InjectView(R.id.group_title)
    private View giftTitleView;
    @InjectView(R.id.group_title_divider)
    private View giftDivider;

    @InjectView(R.id.group_desc)
    private TextView giftDescView;

    @InjectView(R.id.vip_image)
    private RemoteImageView vipImageView;
    @InjectView(R.id.sale_image)
    private RemoteImageView saleImageView;
    @InjectView(R.id.vip_name)
    private TextView vipNameView;
    @InjectView(R.id.sale_name)
    private TextView saleNameView;

    @InjectView(R.id.vip_sale_layout)
    private LinearLayout vipSaleLayout;

    @InjectView(R.id.member_image)
    private ImageView vipIconView;

    @InjectView(R.id.member_title)
    private TextView vipTitleView;
    @InjectView(R.id.member_desc)
    private TextView vipDescView;

    @InjectView(R.id.member)
    private View memberView;

    @Inject
    private FavorControl favorControl;

    @Inject
    private MMCSService mmcsService;

    @Inject
    private CityController cityController;


    @InjectView(2131560506)
    TextView addrView;
    @Inject
    Resources resources;
    @Inject
    LocationLoaderFactory locationLoaderFactory;
    MYLocationHelper local = MYLocationHelper.getInstance();

    private String date;
    private long movieId;
    private Cinema cinema;
    CinemaInfo cinemaInfo;

    String migrate = "";

    private boolean forceNetwork;

    private CinemaDetailRequest detailRequest;
    private MenuItem favorMenuItem;
    private boolean scrollToShowList;

    public static ShowFragment newInstance(String cinema, long movieId, String date, String migrate, boolean scrollToShowList) {
        ShowFragment fragment = new ShowFragment();
        Bundle arguments = new Bundle();
        arguments.putString("cinema", cinema);
        arguments.putLong("movieId", movieId);
        arguments.putString("date", date);
        arguments.putBoolean("scrollToShowList", scrollToShowList);
        arguments.putString("migrate" ,migrate);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        cinema = gsonProvider.get().fromJson(arguments.getString("cinema"), Cinema.class);
        movieId = arguments.getLong("movieId");
        date = arguments.getString("date");
        scrollToShowList = arguments.getBoolean("scrollToShowList");
        migrate = arguments.getString("migrate");
        setHasOptionsMenu(true);
    }

    public final void runAfterMigrateCheck(Runnable runnable) {
        if (runnable != null) {
            if (!TextUtils.isEmpty(this.migrate)) {
                MovieUtils.showDrarevelDialog(getActivity(), R.string.str_attent, R.string.student_hint, 0, R.string.ok, R.string.cancel, runnable, null).show();
            } else {
                runnable.run();
            }
        }
    }

    public final String getMigrate() {
        return this.migrate;
    }

    protected final String getPageParams() {
        return String.format("cinemaId=%s", new Object[]{Long.valueOf(this.cinema.getId())});
    }

    @Override
    public void onLoadFinished(CinemaInfo obj, Exception exc) {
        onCinemaInfoLoaded(obj, exc);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.show_favor_action, menu);
        this.favorMenuItem = menu.findItem(R.id.favor_menu);
        MenuItemCompat.getActionView(this.favorMenuItem).setOnClickListener(view -> toggleFavor());
        refreshFavorState();
    }

    final void toggleFavor() {
        boolean handled = true;
        if (this.accountService.isLoggedIn()) {
            if (this.cinemaInfo != null) {
                this.favorControl.changeFollow(this.cinemaInfo.getId(), this.favorMenuItem, this.cinemaInfo.getFollow() == 1, this);
            } else if (this.cinema.getId() > 0) {
                this.favorControl.follow(this.cinema, this.favorMenuItem, this);
            } else {
                handled = false;
            }
            if (!handled) {
                ToastUtils.makeText(getActivity(), "").show();
            }
            return;
        }
        new LoginDelayHandler().sendEmptyMessageDelayed(0, 500);
        startActivityForResult(new Intent(getActivity(), Login.class), 10);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (this.favorMenuItem != null && i == 10 && this.accountService.isLoggedIn()) {
            this.favorControl.follow(this.cinema, this.favorMenuItem, this);
            if (this.cinemaInfo != null) {
                this.cinemaInfo.setFollow(1);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 2131558590:
                // consumed here without further handling
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    protected final int getRefreshMode() {
        return 2;
    }

    @Override
    public View createContentScrollView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_cinema_detail, null, false);
    }

    protected final void handleResult(int i, Intent intent) {
        if (i == 10) {
            refreshFavorState();
        }
    }

    @Override
    protected final Loader<CinemaInfo> createLoader(boolean forceNetwork) {
        this.forceNetwork = forceNetwork;
        this.detailRequest = new CinemaDetailRequest(DeviceInfo2.imei, this.cinema.getId(), this.cinema.getPoiid());
        FragmentActivity activity = getActivity();
        CinemaDetailRequest request = this.detailRequest;
        Request.Origin origin = this.forceNetwork ? Request.Origin.NET : Request.Origin.UNSPECIFIED;
        setState(this.STATE_LOADING);
        return new RequestLoader<>(activity, request, origin);
    }

    private void onCinemaInfoLoaded(CinemaInfo cinemaInfo, Exception exception) {
        if (getView() != null && exception == null) {
            this.cinemaInfo = cinemaInfo;
            if (this.cinemaInfo != null) {
                this.cinemaInfo.setId(this.cinema.getId());
                this.cinemaInfo.setPoiid(this.cinema.getPoiid());
                showCinemaDetail();
            }
        }
    }

    private void bindCinemaInfo(CinemaInfo cinemaInfo) {
        this.addrView.setText(cinemaInfo.getAddr());
        ((RelativeLayout) getView().findViewById(R.id.address_layout)).setOnClickListener(this);
        ((TextView) getView().findViewById(R.id.rate)).setText(String.valueOf(((float) Math.round(cinemaInfo.getS() * 10.0f)) / 10.0f));
        getView().findViewById(R.id.nav_btn).setOnClickListener(this);
        TextView nameView = (TextView) getView().findViewById(R.id.name);
        TextView rateView = (TextView) getView().findViewById(R.id.rate);
        TextView gradeView = (TextView) getView().findViewById(R.id.grade);
        View titleLayout = getView().findViewById(2131560503);
        titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CinemaTitleLayoutListener(this, rateView, gradeView, titleLayout, nameView));
        nameView.setText(cinemaInfo.getNm());
        fillFeatureTags(cinemaInfo, this.featureTagGroup);
    }

    private void showCinemaDetail() {
        refreshFavorState();
        getActionBar().setTitle(this.cinemaInfo.getNm());
        if (this.cinemaInfo.getCinemaGiftInfo() == null || TextUtils.isEmpty(this.cinemaInfo.getCinemaGiftInfo().getDesc())) {
            this.giftTitleView.setVisibility(View.GONE);
            this.giftDivider.setVisibility(View.GONE);
        } else {
            this.giftTitleView.setVisibility(View.VISIBLE);
            this.giftDivider.setVisibility(View.VISIBLE);
            this.giftDescView.setText(this.cinemaInfo.getGiftInfo().getDesc());
            StatUtils.logEvent(this.cityController.getCity().getNm(), "", "");
        }
        if (this.cinemaInfo.callboardInfo != null) {
            getView().findViewById(R.id.cinema_info_layout).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.cinema_info_layout).setOnClickListener(this);
            ((TextView) getView().findViewById(R.id.cinema_notice)).setText(this.cinemaInfo.callboardInfo.desc);
            if (TextUtils.isEmpty(this.cinemaInfo.callboardInfo.url)) {
                findViewById(R.id.view_information).setVisibility(View.GONE);
                findViewById(R.id.forward_information).setVisibility(View.GONE);
            } else {
                findViewById(R.id.view_information).setVisibility(View.VISIBLE);
                findViewById(R.id.forward_information).setVisibility(View.VISIBLE);
            }
        } else {
            getView().findViewById(R.id.cinema_info_layout).setVisibility(View.GONE);
        }
        bindCinemaInfo(this.cinemaInfo);
        MovieShowFragment movieShowFragment = (MovieShowFragment) getChildFragmentManager().findFragmentById(R.id.showFrame);
        if (movieShowFragment == null) {
            movieShowFragment = new MovieShowFragment();
            movieShowFragment.setShowFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("cinema", this.gsonProvider.get().toJson(this.cinemaInfo));
            movieShowFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().replace(R.id.showFrame, movieShowFragment).commitNow();
        }
        updateVipSaleView();
        requestShowList();
        if (!this.cinemaInfo.getSell()) {
            showRecommendCinemas();
        }
    }

    private void bindDealWrap(CinemaDealWrap cinemaDealWrap) {
        boolean sell = this.cinemaInfo.getSell();
        bindSaleDeals(cinemaDealWrap.deals, sell, (LinearLayout) findViewById(R.id.movie_group_deal));
        bindVipDeals(cinemaDealWrap.deals, sell, (LinearLayout) findViewById(R.id.movie_vip_deal));
    }

    private void bindShowList(MovieShowBean movieShowBean) {
        if (getView() != null) {
            MovieShowFragment movieShowFragment = (MovieShowFragment) getChildFragmentManager().findFragmentById(R.id.showFrame);
            if (!(movieShowFragment == null || movieShowBean == null || this.cinemaInfo == null)) {
                movieShowFragment.bindShowData(movieShowBean);
                if (!this.forceNetwork || CollectionUtils.isEmpty(movieShowBean.movies)) {
                    movieShowFragment.selectMovie(this.movieId, this.date);
                } else {
                    movieShowFragment.reloadSelection();
                }
            }
            requestGroupDeals();
        }
    }

    private void bindSaleDeals(List<Deal> list, boolean z, LinearLayout linearLayout) {
        linearLayout.setVisibility(View.GONE);
        if (!z && !CollectionUtils.isEmpty(list)) {
            findViewById(R.id.preferenceGap).setVisibility(View.VISIBLE);
            findViewById(R.id.preferenceTip).setVisibility(View.VISIBLE);
            fillDealViews(linearLayout, list);
        }
    }

    private void bindVipDeals(List<Deal> list, boolean z, LinearLayout linearLayout) {
        linearLayout.setVisibility(View.GONE);
        if (z && !CollectionUtils.isEmpty(list)) {
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            fillDealViews(linearLayout, list);
        }
    }

    private void refreshFavorState() {
        if (this.cinemaInfo != null) {
            FavorControl.updateMenuItem(this.cinemaInfo.getFollow() == 1, this.favorMenuItem);
        } else if (this.cinema.getId() != -1) {
            this.favorControl.queryFollowState(this.cinema.getId(), this.favorMenuItem);
        }
    }

    public void onEventMainThread(CinemaFollowEvent event) {
        if (this.detailRequest != null && this.cinemaInfo != null && this.cinemaInfo.getId() == event.cinemaId) {
            this.cinemaInfo.setFollow(event.follow);
            this.cinema.setFollow(event.follow);
            this.detailRequest.store(this.cinemaInfo);
            refreshFavorState();
        }
    }

    @Override
    public void onClick(View view) {
        Deal deal;
        Intent intent;
        switch (view.getId()) {
            case R.id.cinema_info_layout:
                if (!(this.cinemaInfo.callboardInfo == null || TextUtils.isEmpty(this.cinemaInfo.callboardInfo.url))) {
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(this.cinemaInfo.callboardInfo.url));
                    startActivity(intent);
                }
                if (this.cinemaInfo != null) {
                    StatUtils.logEvent(Long.valueOf(this.cinemaInfo.getId()), "", "");
                    return;
                }
                return;
            case R.id.address_layout:
                if (this.cinemaInfo.getId() >= 0) {
                    runAfterMigrateCheck(() -> openCinemaDetail());
                    return;
                }
                return;
            case R.id.nav_btn:
                StatUtils.logEvent(Long.valueOf(this.cinemaInfo.getId()), "", "");
                new MapOpenTask(() -> openMap()).execute(this);
                return;
            case R.id.vip:
                onVipClick();
                return;
            case R.id.sale:
                onSaleClick();
                return;
            case R.id.member:
                if (TextUtils.equals((String) view.getTag(), "member")) {
                    onVipClick();
                    return;
                } else {
                    onSaleClick();
                    return;
                }
            case R.id.group_deal:
            case R.id.group_deal_sale_button:
                deal = (Deal) view.getTag();
                final long slug = Long.parseLong(((Deal) view.getTag()).getSlug());
                final int dealType = deal.getDt();
                runAfterMigrateCheck(() -> openDealDetail(dealType, slug));
                return;
            default:
                return;
        }
    }

    private void openDealDetail(int dealType, long id) {
        StatUtils.logEvent(Integer.valueOf(0), "", "", dealType == 260 ? "" : "");
        MovieIntents.startIntent(getActivity(), DealDetailActivity.createIntent(id));
    }

    final void openCinemaDetail() {
        StatUtils.logEvent(Long.valueOf(this.cinemaInfo.getId()), "", "");
        Intent intent = new Intent(getActivity(), CinemaDetailActivity.class);
        intent.putExtra("cinemaInfo", this.gsonProvider.get().toJson(this.cinemaInfo));
        startActivityForResult(intent, 100);
    }

    private void onSaleClick() {
        runAfterMigrateCheck(() -> openNavigation());
    }

    final void openNavigation() {
        getActivity().startActivity(TradeNavigator.cinemaIdIntent(this.cinemaInfo.getId(), "cinemaId"));
        StatUtils.logEvent(null, "", "");
    }

    private void onVipClick() {
        runAfterMigrateCheck(() -> openVipCard());
    }

    final void openVipCard() {
        if (this.accountService.isLoggedIn() || this.cinemaInfo.vipInfo.type == 1) {
            String str = this.cinemaInfo.vipInfo.url;
            if (!TextUtils.isEmpty(str)) {
                String target = this.local != null && this.local.getLocation() != null
                        ? MovieUtils.addLocalInfoInMeituanUrl(str, this.local.getLocation().getLatitude(), this.local.getLocation().getLongitude())
                        : str;
                MovieIntents.startIntent(getActivity(), new Intent("android.intent.action.VIEW", Uri.parse(target)));
            }
            StatUtils.logEvent(null, "", "点击顶部会员卡cell", this.cinemaInfo.vipInfo.desc);
            return;
        }
        startActivityForResult(new Intent(getActivity(), Login.class), 100);
    }

    private void updateVipSaleView() {
        if (this.cinemaInfo == null || (this.cinemaInfo.vipInfo == null && this.cinemaInfo.saleInfo == null)) {
            this.vipSaleLayout.setVisibility(View.GONE);
            this.memberView.setVisibility(View.GONE);
            this.vipSaleLayout.findViewById(R.id.sale).setOnClickListener(null);
            this.vipSaleLayout.findViewById(R.id.vip).setOnClickListener(null);
            this.memberView.setOnClickListener(null);
        } else if (this.cinemaInfo.vipInfo == null || this.cinemaInfo.saleInfo == null) {
            this.vipSaleLayout.setVisibility(View.GONE);
            this.memberView.setVisibility(View.VISIBLE);
            this.vipSaleLayout.findViewById(R.id.sale).setOnClickListener(null);
            this.vipSaleLayout.findViewById(R.id.vip).setOnClickListener(null);
            String str = this.cinemaInfo.vipInfo != null ? this.cinemaInfo.vipInfo.icon : this.cinemaInfo.saleInfo.icon;
            this.imageLoader.load(this.vipIconView, str);
            this.memberView.setTag(this.cinemaInfo.vipInfo != null ? MEMBER_TAG : SALE_TAG);
            TextView textView = this.vipTitleView;
            if (this.cinemaInfo.vipInfo != null) {
                str = this.cinemaInfo.vipInfo.title;
            } else {
                str = this.cinemaInfo.saleInfo.title;
            }
            MovieUtils.setTextIfNullHide(textView, str);
            TextView textView2 = this.vipDescView;
            if (this.cinemaInfo.vipInfo != null) {
                str = this.cinemaInfo.vipInfo.desc;
            } else {
                str = this.cinemaInfo.saleInfo.desc;
            }
            MovieUtils.setTextIfNullUseEmptyStr(textView2, str);
            this.memberView.setOnClickListener(this);
        } else {
            this.vipSaleLayout.setVisibility(View.VISIBLE);
            this.memberView.setVisibility(View.GONE);
            this.memberView.setOnClickListener(null);
            this.vipImageView.setUrl(this.cinemaInfo.vipInfo.icon);
            this.saleImageView.setUrl(this.cinemaInfo.saleInfo.icon);
            this.vipNameView.setText(this.cinemaInfo.vipInfo.title);
            this.saleNameView.setText(this.cinemaInfo.saleInfo.title);
            this.vipSaleLayout.findViewById(R.id.sale).setOnClickListener(this);
            this.vipSaleLayout.findViewById(R.id.vip).setOnClickListener(this);
        }
    }

    private void requestGroupDeals() {
        RxUtils.subscribe(this.mmcsService.getGroupDealList(this.cinema.getId(), this.cinema.getPoiid(), "1", "1", "android", Boolean.valueOf(true)), cinemaDealWrap -> bindDealWrap(cinemaDealWrap), this);
    }

    private void requestShowList() {
        RxUtils.subscribe(this.mmcsService.getCineamShowList(this.cinema.getId(), this.cinema.getPoiid(), this.accountService.getToken2(), "1", "1", "android", Boolean.valueOf(true)), movieShowBean -> bindShowList(movieShowBean), this);
    }

    private void fillDealViews(LinearLayout linearLayout, List<Deal> list) {
        linearLayout.removeAllViews();
        linearLayout.setVisibility(View.VISIBLE);
        new DealSorter().sort(list);
        for (int i = 0; i < list.size(); i++) {
            Deal deal = list.get(i);
            LinearLayout linearLayout2 = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.group_deal_item, linearLayout, false);
            ((TextView) linearLayout2.findViewById(R.id.group_deal_title)).setText(deal.getTitle());
            linearLayout.addView(linearLayout2);
            TextView textView = (TextView) linearLayout2.findViewById(R.id.group_deal_sale_button);
            String string;
            switch (deal.getDt()) {
                case 52:
                    string = getString(R.string.groupdeal);
                    break;
                default:
                    string = null;
                    break;
                case 260:
                    string = getString(R.string.dish);
                    break;
            }
            textView.setText(string);
            textView.setTextColor(this.resources.getColorStateList(R.color.blue_btn_text));
            textView.setTag(deal);
            linearLayout2.setTag(deal);
            textView.setOnClickListener(this);
            linearLayout2.setOnClickListener(this);
        }
    }

    private void fillFeatureTags(CinemaInfo cinemaInfo, FixedWidthViewGroup fixedWidthViewGroup) {
        fixedWidthViewGroup.removeAllViews();
        List<FeatureTag> featureTags = cinemaInfo.getFeatureTags();
        if (cinemaInfo.getRefundInfo() != null && cinemaInfo.getRefundInfo().getAllowRefund() == 1) {
            String string = getString(R.string.tag_allow_refund);
            TextView textView = (TextView) this.layoutInflater.inflate(R.layout.feature_tag_textview, null);
            textView.setTextColor(getResources().getColor(R.color.green));
            textView.setBackgroundResource(R.drawable.tag_green_bg);
            textView.setText(string);
            fixedWidthViewGroup.addView(textView);
        }
        if (cinemaInfo.getEndorseInfo() != null && cinemaInfo.getEndorseInfo().getEndorse() == 1) {
            String string = getString(R.string.tag_allow_endorse);
            TextView textView = (TextView) this.layoutInflater.inflate(R.layout.feature_tag_textview, null);
            textView.setTextColor(getResources().getColor(R.color.green));
            textView.setBackgroundResource(R.drawable.tag_green_bg);
            textView.setText(string);
            fixedWidthViewGroup.addView(textView);
        }
        if (featureTags != null && featureTags.size() > 0) {
            fixedWidthViewGroup.setVisibility(View.VISIBLE);
            int size = featureTags.size();
            for (int i = 0; i < size; i++) {
                TextView textView2 = (TextView) this.layoutInflater.inflate(R.layout.feature_tag_textview, null);
                textView2.setTextColor(getResources().getColor(R.color.feature_tag_text));
                textView2.setBackgroundResource(R.drawable.feature_tag_bg);
                textView2.setText(featureTags.get(i).getTag());
                fixedWidthViewGroup.addView(textView2);
            }
        }
        fixedWidthViewGroup.setVisibility(fixedWidthViewGroup.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void showRecommendCinemas() {
        if (getChildFragmentManager().findFragmentByTag("recommend_fragment") != null) {
            ((RecommendCinemaFragment) getChildFragmentManager().findFragmentByTag("recommend_fragment")).refresh();
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.recommend_cinemas, RecommendCinemaFragment.newInstance(this.cinemaInfo.getId(), this.cinemaInfo.getPoiid(), this.movieId, this.date), "recommend_fragment").commitAllowingStateLoss();
        }
    }

    /**
     * A show tapped in the show list: its seats open for choosing, after the student-ticket check.
     */
    public final void onShowClick(MovieShowBeanMovie movie, Show show) {
        runAfterMigrateCheck(() -> startActivity(MovieRouter.selectSeatIntent(getActivity(), show.getSeqNo(), show.getDt(), this.cinema.getId())));
    }

    // The cinema on the map, from the user's position when there is one.
    final void openMap() {
        String dest = this.cinemaInfo.lat + "," + this.cinemaInfo.lng;
        String src = "";
        if (this.local != null && this.local.getLocation() != null) {
            src = this.local.getLocation().getLatitude() + "," + this.local.getLocation().getLongitude();
        }
        String title = this.cinemaInfo.getNm() != null ? this.cinemaInfo.getNm().replace("(", "").replace(")", "") : "";
        MapInitializer.init(this.locationLoaderFactory);
        startActivity(MovieIntents.createMapIntent(dest, src, this.accountService.getUserId(), title, this.cinemaInfo.getId()));
    }

    // Shows the login hint for following a cinema shortly after the login page opens.
    public static final class LoginDelayHandler extends Handler {
        @Override
        public final void handleMessage(Message message) {
            ToastUtils.makeText(MovieApplication.getAppContext(), MovieApplication.getAppContext().getString(R.string.check_login_from_cinema_favor)).show();
        }
    }

    // Keeps the cinema's name from pushing its rating and grade out of the title row.
    static final class CinemaTitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final ShowFragment fragment;
        private final TextView rateView;
        private final TextView gradeView;
        private final View titleLayout;
        private final TextView nameView;

        CinemaTitleLayoutListener(ShowFragment fragment, TextView rateView, TextView gradeView, View titleLayout, TextView nameView) {
            this.fragment = fragment;
            this.rateView = rateView;
            this.gradeView = gradeView;
            this.titleLayout = titleLayout;
            this.nameView = nameView;
        }

        @Override
        public final void onGlobalLayout() {
            this.titleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (this.fragment.getView() != null) {
                this.nameView.setMaxWidth(this.titleLayout.getWidth() - this.rateView.getWidth() - this.gradeView.getWidth());
            }
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
