package com.sankuai.movie.movie.moviedetail.movierelated;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.QuickRcAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.guide.GuideShareBean;
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieViewPlace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.request.ActorDataApi;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.share.builder.GuideShareBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import rx.Observable;

public class MovieViewPlaceFragment extends DrareVelRxRcFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    public GuideShareBuilder shareHelper;
    public boolean isOpen;
    public String url;
    public long movieId;
    public String movieName;
    public LinearLayout ugcView;
    public String shootingCity;
    public String imageUrl;

    public MovieViewPlaceFragment() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        this.shootingCity = "";
        this.imageUrl = "";
    }

    @Override
    public final List formatData(Object data) {
        return extractItems((MovieViewPlace) data);
    }

    public static MovieViewPlaceFragment newInstance(Bundle bundle) {
        Object[] params = {bundle};
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (MovieViewPlaceFragment) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "");
        }
        MovieViewPlaceFragment fragment = new MovieViewPlaceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] params = {bundle};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        if (getArguments() != null) {
            Bundle args = getArguments();
            this.isOpen = args.getBoolean("isOpen", false);
            this.url = args.getString("url");
            this.movieId = args.getLong("movieId", 0L);
            this.movieName = args.getString("movie_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containner, Bundle savedInstanceState) {
        Object[] params = {inflater, containner, savedInstanceState};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
        }
        initUgcView();
        loadMovieFake(this.movieId);
        return super.onCreateView(inflater, containner, savedInstanceState);
    }

    private void loadMovieFake(long id) {
        Object[] params = {new Long(id)};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        RxUtils.subscribe(new MovieDetailApi(getContext()).loadMovieDetail(id, "1800"), movieFake -> onFakeLoaded(movieFake), this);
    }

    private void onFakeLoaded(MovieFake movieFake) {
        Object[] params = {movieFake};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        this.shootingCity = movieFake.getShootingCty();
        showShootingCity(movieFake.getShootingCty());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] params = {view, savedInstanceState};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        if (this.ugcView != null) {
            getRcView().addHeader(this.ugcView);
        }
    }

    public final int getPageSize() {
        return 300;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
        }
        return new ViewPlaceAdapter(getActivity(), ServiceLoaderFacade.load(getActivity().getApplicationContext(), ImageLoader.class));
    }

    private List<MovieViewPlace.ItemsEntity> extractItems(MovieViewPlace moviePlace) {
        Object[] params = {moviePlace};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
        }
        if (moviePlace != null) {
            if (!CollectionUtils.isEmpty(moviePlace.getItems())) {
                this.imageUrl = moviePlace.getItems().get(0).getImg();
                if (this.imageUrl == null) {
                    this.imageUrl = "";
                }
            }
            return moviePlace.getItems();
        }
        return null;
    }

    private void initUgcView() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        if (!this.isOpen) {
            this.ugcView = null;
            return;
        }
        this.ugcView = (LinearLayout) layoutInflater.inflate(R.layout.movie_related_ugc_layout, getRcView(), false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.ugcView.setLayoutParams(layoutParams);
        if (!this.isOpen) {
            this.ugcView.findViewById(R.id.ugc_text).setVisibility(View.GONE);
            this.ugcView.findViewById(R.id.ugc_divider).setVisibility(View.GONE);
            return;
        }
        this.ugcView.findViewById(R.id.ugc_divider).setVisibility(View.VISIBLE);
        ((TextView) this.ugcView.findViewById(R.id.ugc_text)).setText(getResources().getString(R.string.add_lanscape_place));
        this.ugcView.findViewById(R.id.ugc_text).setOnClickListener(view -> onUgcTextClick(view));
    }

    private void onUgcTextClick(View view) {
        Object[] params = {view};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (accountService.isLoggedIn()) {
            if (!TextUtils.isEmpty(this.url)) {
                MovieIntents.startIntentWithCallback(getContext(), MovieIntents.resolveIntent(this.url), null);
            }
        } else {
            ToastUtils.show(getActivity(), getResources().getString(R.string.need_login_for_lanscape_place));
            getActivity().startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showShootingCity(String shootingCty) {
        Object[] params = {shootingCty};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        // The header only exists when the UGC entry is open
        if (this.ugcView == null) {
            return;
        }
        if (TextUtils.isEmpty(shootingCty)) {
            this.ugcView.findViewById(R.id.content).setVisibility(View.GONE);
            return;
        }
        this.ugcView.findViewById(R.id.content).setVisibility(View.VISIBLE);
        ((TextView) this.ugcView.findViewById(R.id.content)).setText(shootingCty);
    }

    @Override
    public final Observable<? extends MovieViewPlace> doLoad(String sn) {
        Object[] params = {sn};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
        }
        return new ActorDataApi(getContext()).getMovieViewPlace(this.movieId, sn);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Object[] params = {menu, inflater};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        inflater.inflate(R.menu.share_actions, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Object[] params = {item};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            boolean booleanValue = (Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return booleanValue;
        }
        if (item.getItemId() != R.id.action_share) {
            boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return onOptionsItemSelected;
        }
        if (this.shareHelper == null) {
            GuideShareBean shareBean = new GuideShareBean();
            shareBean.id = String.valueOf(this.movieId);
            shareBean.shareTitle = this.movieName;
            shareBean.shareContent = this.shootingCity;
            shareBean.shareImage = this.imageUrl;
            this.shareHelper = new GuideShareBuilder(getActivity(), shareBean);
        } else {
            this.shareHelper.updateShareImage(this.imageUrl);
        }
        this.shareHelper.show();
        Analyse.sendEvent("");
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return true;
    }

    static final class ViewPlaceAdapter extends QuickRcAdapter<MovieViewPlace.ItemsEntity> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageLoader imageLoader;

        public ViewPlaceAdapter(Context context, ImageLoader loader) {
            super(context);
            Object[] params = {context, loader};
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
                return;
            }
            this.imageLoader = loader;
        }

        @Override
        public final View inflaterItemView(ViewGroup parent, int viewType) {
            Object[] params = {parent, viewType};
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            }
            return mInflater.inflate(R.layout.list_item_view_place_item, parent, false);
        }

        @Override
        public final void bindData(RecyclerViewHolder holder, int position) {
            Object[] params = {holder, position};
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
                return;
            }
            ImageView picView = (ImageView) holder.getView(R.id.lanscape_pic);
            MovieViewPlace.ItemsEntity item = getItem(position);
            if (!TextUtils.isEmpty(item.title)) {
                holder.setVisibility(R.id.text_shoot_place, View.VISIBLE);
                holder.setText(R.id.text_shoot_place, String.format(mContext.getResources().getString(R.string.shoot_place), item.title));
            } else {
                holder.setVisibility(R.id.text_shoot_place, View.GONE);
            }
            if (!TextUtils.isEmpty(item.desc)) {
                holder.setVisibility(R.id.text_scene, View.VISIBLE);
                holder.setText(R.id.text_scene, String.format(mContext.getResources().getString(R.string.drama_place), item.desc));
            } else {
                holder.setVisibility(R.id.text_scene, View.GONE);
            }
            this.imageLoader.loadWithPlaceHolder(picView, ImageUrlUtils.getResizedUrl(item.getImg(), ImageConfig.VIEW_PLACE_SIZE), R.drawable.list_item_viewplace_imagehodler);
        }
    }
}
