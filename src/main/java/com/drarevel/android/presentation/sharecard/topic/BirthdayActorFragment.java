/*
 * Builds a shareable birthday card for an actor. The fragment is created from a URI or bundle
 * carrying a long "production_id", which onCreate stores in movieId; createDataSource and
 * getAnalyticsParams reuse that id later. createViewModel builds the presenter, and
 * setupCardLayout subscribes to its data stream, so each non-null BirthdayActorInfo is kept in
 * actorInfo and bound into headerView. Binding picks a header image from bgImg, then avatar, then
 * a bundled default, fills the text rows, hides rows with missing data, and renders a QR code for
 * redirectUrl. Most methods first ask PatchProxy whether a replacement is registered and, if so,
 * return its dispatched result instead of running the body.
 */
package com.drarevel.android.presentation.sharecard.topic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.model.BirthdayActorInfo;
import com.drarevel.android.domain.sharecard.BirthdayActorInfoUseCase;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.android.presentation.sharecard.share.ShareCardFragment;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.presentation.sharecard.utils.UriParams;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;

/**
 * Description: 演员生日贺卡
 */
public class BirthdayActorFragment extends ShareCardFragment {

    /**
     * Static, so it is shared by every instance; each PatchProxy check passes it together with a
     * per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in createViewModel, and setupCardLayout dereferences it, so createViewModel
     * must run before setupCardLayout.
     */
    public com.drarevel.android.presentation.sharecard.birthday.BirthdayActorInfoUseCase presenter;
    /**
     * Holds the last non-null info received and stays null until data arrives, so getShareTitle
     * returns null before the first emission.
     */
    public BirthdayActorInfo actorInfo;

    public static Fragment createFromUri(Uri uri) {
        if(PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, 10174492)){
            return (Fragment) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, 10174492);
        }
        Bundle bundle = new Bundle();
        // Reads the "production_id" query parameter as a long, passing 0 as the default, and
        // stores it under the same key that onCreate reads back.
        putProductionId(bundle, UriParams.getLongQueryParam(uri, 0, "production_id"));
        return newInstance(bundle);
    }

    public static Fragment newInstance(Bundle args) {
        if(PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, 10400531)){
            return (Fragment) PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, 10400531);
        }
        Fragment fragment = new BirthdayActorFragment();
        // onCreate calls getArguments().getLong without a null check, so a fragment built here
        // with null args would fail in onCreate.
        fragment.setArguments(args);
        return fragment;
    }

    private static Bundle putProductionId(Bundle bundle, long productionId) {
        if(PatchProxy.isSupport(new Object[]{bundle, productionId}, null, changeQuickRedirect, 11806703)){
            return (Bundle) PatchProxy.accessDispatch(new Object[]{bundle, productionId}, null, changeQuickRedirect, 11806703);
        }
        bundle.putLong("production_id", productionId);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14598952)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14598952);
            return;
        }
        super.onCreate(savedInstanceState);
        // Bundle.getLong returns 0 for a missing key, so movieId is 0 in that case; the same value
        // is later sent as actor_id and used as the page parameter.
        movieId = getArguments().getLong("production_id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 9828883)){
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 9828883);
            return;
        }

        // The super call must come first because the title view it lays out is found and its text
        // and colour are overwritten here.
        super.onViewCreated(view, savedInstanceState);
        headerView.setBackgroundResource2(R.id.ll_qrcode, R.drawable.drarevel_sc_actor_qrcode_bg);
        View titleLayout = view.findViewById(R.id.title_layout);
        TextView title = titleLayout.findViewById(R.id.share_card_title);
        title.setText(getResources().getString(R.string.drarevel_sc_actor_card_title));
        title.setTextColor(getResources().getColor(R.color.drarevel_sc_ff333333));
    }

    @Override
    public final String getShareTitle() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13128312)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13128312);
        }
        // The share title is the redirect URL from the bound info, not the actor's name.
        return actorInfo != null ? actorInfo.redirectUrl : null;
    }


    @Override
    public final void setupCardLayout() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7648932)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7648932);
            return;
        }
        // bindToLifecycle ends the subscription with the fragment's lifecycle; only onNext is
        // handled, and each emission is cast to BirthdayActorInfo.
        presenter.observeData()
                .compose(bindToLifecycle())
                .subscribe(RxObservers.ofNext((Object o) -> onActorInfo((BirthdayActorInfo) o)));
    }

    private void onActorInfo(@Nullable BirthdayActorInfo actorInfo) {
        // Null emissions are ignored, so the previous actorInfo and the views it filled stay as
        // they were.
        if (actorInfo != null) {
            this.actorInfo = actorInfo;
            bindActorInfo(actorInfo);
        }
    }

    private void bindActorInfo(@NonNull BirthdayActorInfo actorInfo) {
        if(PatchProxy.isSupport(new Object[]{actorInfo}, this, changeQuickRedirect, 3001820)){
            PatchProxy.accessDispatch(new Object[]{actorInfo}, this, changeQuickRedirect, 3001820);
            return;
        }
        // actorInfo has already been saved by onActorInfo, so getShareTitle still works even when
        // there is no header to fill.
        if (headerView == null) {
            return;
        }

        RoundImageView actorView = (RoundImageView) headerView.findView(R.id.iv_actor);
        RoundImageView defaultActorView = (RoundImageView) headerView.findView(R.id.iv_default_actor);

        // Corner radii in dp: 6 for the large picture and 4 for the smaller avatar frame.
        actorView.setRadiusDp(6f);
        defaultActorView.setRadiusDp(4f);

        // Three-way choice: a non-empty bgImg wins, otherwise a non-empty avatar, otherwise only
        // bundled drawables are used and nothing is loaded.
        if (!TextUtils.isEmpty(actorInfo.bgImg)) {
            headerView.setViewVisibility(R.id.iv_default_actor, View.GONE);
            // The requested width is the screen width in dp minus 44, and the height is 230; for
            // example, a 360dp-wide screen asks for 316 by 230.
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(actorInfo.bgImg, DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()) - 44, 230), new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap != null) {
                        // On a real bitmap, the birthday badge gets a fixed 162dp top margin and
                        // zero bottom margin, and the same bitmap fills both the picture and the
                        // card background.
                        RelativeLayout.LayoutParams lla = (RelativeLayout.LayoutParams) headerView.findView(R.id.iv_actor_birthday).getLayoutParams();
                        lla.topMargin = DimensionUtils.dpToPx(162);
                        lla.bottomMargin = DimensionUtils.dpToPx(0);
                        headerView.findView(R.id.iv_actor_birthday).setLayoutParams(lla);
                        actorView.setImageBitmap(bitmap);
                        setCardBackground(bitmap);
                    } else {
                        // A null bitmap without an error only tints the content area grey; the
                        // picture and card background are left unset.
                        headerView.findView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                    }

                }

                @Override
                public void onError(Exception e) {
                    // On error, the bundled birthday drawable serves as both the picture and the
                    // decoded card background.
                    actorView.setImageResource(R.drawable.drarevel_sc_actor_birthday_default_bg);
                    setCardBackground(BitmapFactory.decodeResource(BirthdayActorFragment.this.getResources(), R.drawable.drarevel_sc_actor_birthday_default_bg));
                }
            });
        } else if(!TextUtils.isEmpty(actorInfo.avatar)){
            // The small avatar view is shown on top of the default large image, and the avatar is
            // requested at 165 by 228.
            headerView.setViewVisibility(R.id.iv_default_actor, View.VISIBLE);
            actorView.setImageResource(R.drawable.drarevel_sc_actor_birthday_default_bg);
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(actorInfo.avatar, 165, 228), new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap != null) {
                        setCardBackground(bitmap);
                        defaultActorView.setImageBitmap(bitmap);
                    } else {
                        headerView.findView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // On failure, the small view shows the load-fail drawable while the card
                    // background still uses the birthday default.
                    defaultActorView.setImageResource(R.drawable.drarevel_sc_bg_default_load_fail_big);
                    setCardBackground(BitmapFactory.decodeResource(BirthdayActorFragment.this.getResources(), R.drawable.drarevel_sc_actor_birthday_default_bg));
                }
            });
        } else {
            // With no image URL at all, the default is applied synchronously, with no callback
            // involved.
            headerView.setViewVisibility(R.id.iv_default_actor, View.GONE);
            actorView.setImageResource(R.drawable.drarevel_sc_actor_birthday_default_bg);
            setCardBackground(BitmapFactory.decodeResource(BirthdayActorFragment.this.getResources(), R.drawable.drarevel_sc_actor_birthday_default_bg));
        }
        // Name and birthday are always written, even when empty; the birthday is formatted into a
        // string resource.
        headerView.setTextOf(R.id.tv_name, actorInfo.name);
        headerView.setTextOf(R.id.tv_birthday, getResources().getString(R.string.drarevel_sc_actor_birthday, actorInfo.birthday));

        // The role and box-office rows are shown or hidden together and need a non-empty role plus
        // a positive sumBox, so a sumBox of 0 hides both.
        if (!TextUtils.isEmpty(actorInfo.role) && actorInfo.sumBox > 0) {
            headerView.setViewVisibility(R.id.tv_actor_role, View.VISIBLE);
            headerView.setViewVisibility(R.id.tv_sumBox, View.VISIBLE);
            headerView.setTextOf(R.id.tv_actor_role, getResources().getString(R.string.drarevel_sc_actor_birthday_card_sumbox_title, actorInfo.role));
            headerView.setTextOf(R.id.tv_sumBox, ShareCardUtils.formatWanCount(actorInfo.sumBox));
        } else {
            headerView.setViewVisibility(R.id.tv_actor_role, View.GONE);
            headerView.setViewVisibility(R.id.tv_sumBox, View.GONE);
        }
        // Each production row is hidden when its text is empty, and its visibility is set
        // explicitly in both branches.
        if (!TextUtils.isEmpty(actorInfo.recentMovies)) {
            headerView.setViewVisibility(R.id.ll_recent_production, View.VISIBLE);
            headerView.setTextOf(R.id.tv_recent_production, getResources().getString(R.string.drarevel_sc_actor_recent_production, actorInfo.recentMovies));
        } else {
            headerView.setViewVisibility(R.id.ll_recent_production, View.GONE);
        }
        if (!TextUtils.isEmpty(actorInfo.famousMovies)) {
            headerView.setViewVisibility(R.id.ll_symbol_production, View.VISIBLE);
            headerView.setTextOf(R.id.tv_symbol_production, getResources().getString(R.string.drarevel_sc_actor_symbol_production, actorInfo.famousMovies));
        } else {
            headerView.setViewVisibility(R.id.ll_symbol_production, View.GONE);
        }

        headerView.setTextOf(R.id.tv_qrcode_title, getResources().getString(R.string.drarevel_sc_actor_birthday_card_title));

        if (!TextUtils.isEmpty(actorInfo.redirectUrl)) {
            // map generates a QR code for the URL as a 40dp square with the bundled logo in the
            // middle, then saves it via ShareCardUtils and emits the file path; applySchedulers
            // sets the threads for that work, and bindToLifecycle drops the result once the
            // fragment's lifecycle ends.
            Observable.just(actorInfo.redirectUrl)
                    .map((String url) -> {
                        int size = DimensionUtils.dpToPx(40);
                        Bitmap iconBitmap = BitmapFactory.decodeResource(BirthdayActorFragment.this.getResources(), R.drawable.drarevel_sc_qrcode_share_card_logo);
                        return ShareCardUtils.saveQrCodeImage(BirthdayActorFragment.this.getContext(), url, size, size, iconBitmap);
                    })
                    .compose(RxUtils.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe((String path) -> {
                        // A non-empty path is decoded into the QR view; an empty path or any error
                        // in the chain falls back to the static QR icon. With an empty redirectUrl
                        // this whole step is skipped and the view keeps its layout image.
                        if (!TextUtils.isEmpty(path)) {
                            ImageView qrCodeIv = (ImageView) headerView.findView(R.id.iv_qrcode);
                            qrCodeIv.setImageBitmap(BitmapFactory.decodeFile(path));

                        } else {
                            ImageView qrCodeIv = (ImageView) headerView.findView(R.id.iv_qrcode);
                            qrCodeIv.setImageResource(R.drawable.drarevel_sc_ic_share_qrcode);
                        }
                    }, (Throwable throwable) -> {
                        ImageView qrCodeIv = (ImageView) headerView.findView(R.id.iv_qrcode);
                        qrCodeIv.setImageResource(R.drawable.drarevel_sc_ic_share_qrcode);
                    });
        }

    }

    @Override
    public final String getShareDescription(View cardView) {
        // No description is shared; this returns null without a PatchProxy check.
        return null;
    }

    @Override
    public final void inflateCardBody(LayoutInflater inflater, ViewGroup parent) {
        if(PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, 14561828)){
            PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, 14561828);
            return;
        }
        // attachToRoot is true, so the body layout goes straight into parent and the returned view
        // is not needed.
        inflater.inflate(R.layout.drarevel_sc_actor_birthday_content, parent, true);
    }

    @Override
    public final Map<String, Object> getAnalyticsParams() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10867641)){
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10867641);
        }
        // Adds actor_id to the map from the superclass, using movieId, which holds the
        // production_id argument.
        Map<String, Object> analyticsParams = super.getAnalyticsParams();
        analyticsParams.put("actor_id", movieId);
        return analyticsParams;
    }

    @Override
    public final ViewModel createViewModel() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2762579)){
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2762579);
        }
        // The field is set before returning, so setupCardLayout can subscribe to the same object
        // that is handed back as the ViewModel.
        this.presenter = new com.drarevel.android.presentation.sharecard.birthday.BirthdayActorInfoUseCase(new BirthdayActorInfoUseCase(getContext()));
        return presenter;
    }

    @Override
    public final PageParams createDataSource() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3244496)){
            return (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3244496);
        }
        // Page parameters are keyed by movieId, so this relies on onCreate having already read the
        // arguments.
        return new PageParams<>(movieId);
    }

}
