/*
 * Builds an actor birthday share card: it takes an id, loads a BirthdayActorInfo through a view
 * model and fills the card's photo, blurred background, text rows and QR code from it.
 * newInstance(Uri) reads the production_id query value into a Bundle, onCreate copies it into the
 * inherited productionId, and initParams and getValLab pass that id on. getContentData subscribes
 * to viewModel, which is only assigned in createViewModel, so createViewModel must run before it.
 * Each non-null result is kept in mBirthdayActorInfo, which createShareUrl reads, and is handed to
 * bindBirthdayCard to fill the views.
 */
package com.drarevel.android.presentation.sharecard.impl;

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

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.sharecard.BirthdayActorInfoUseCase;
import com.drarevel.android.domain.model.BirthdayActorInfo;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.sharecard.base.ShareCardHeaderFooterFragment;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.utils.UriParamUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 明星生日卡片
 */
public class MYActorBirthdayShareCardFragment extends ShareCardHeaderFooterFragment {
    /**
     * Key used both as the URI query parameter and as the argument key; despite its name, fillArgs
     * stores the actor id under it, and getValLab reports the same value as actor_id.
     */
    public static final String PRODUCTION_ID = "production_id";
    /**
     * Every method first asks PatchProxy.isSupport whether a replacement for it is registered
     * through this field; if so, PatchProxy.accessDispatch runs the replacement and the method
     * returns its result without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Latest non-null info from the view model; it stays null until the first result arrives, so
     * createShareUrl returns null before then.
     */
    public BirthdayActorInfo mBirthdayActorInfo;
    /**
     * Declared with its full name because the imported BirthdayActorInfoUseCase is the domain
     * class of the same simple name; assigned only in createViewModel.
     */
    public com.drarevel.android.presentation.sharecard.birthday.BirthdayActorInfoUseCase viewModel;

    /**
     * Reads production_id from the URI as a long with 0L as the default, so a URI without it
     * produces a card requested for id 0.
     */
    public static Fragment newInstance(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "88751621b878f71013350a4e608d672f", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "88751621b878f71013350a4e608d672f");
        }
        Bundle bundle = new Bundle();
        fillArgs(bundle, UriParamUtils.getLongParam(uri, 0L, new String[]{PRODUCTION_ID}));
        return newInstance(bundle);
    }

    /**
     * Sets the given Bundle as the fragment arguments unchanged; onCreate later reads
     * production_id from it, so the Bundle should come from fillArgs.
     */
    public static Fragment newInstance(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, true, "9851f872fa7af68706e2eb86939cafa6", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, true, "9851f872fa7af68706e2eb86939cafa6");
        }
        Fragment fragment = new MYActorBirthdayShareCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes actorId under production_id and returns the same bundle so calls can be chained; a
     * null bundle is returned as null with nothing written.
     */
    public static Bundle fillArgs(Bundle bundle, long actorId) {
        if (PatchProxy.isSupport(new Object[]{bundle, new Long(actorId)}, null, changeQuickRedirect, true, "126a28a4cec14958a64dc7d91e14d0fc", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{bundle, new Long(actorId)}, null, changeQuickRedirect, true, "126a28a4cec14958a64dc7d91e14d0fc");
        }
        if (bundle != null) {
            bundle.putLong(PRODUCTION_ID, actorId);
        }
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "462e0e82f0a384eb98ed26eb02b622ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "462e0e82f0a384eb98ed26eb02b622ab");
            return;
        }
        super.onCreate(savedInstanceState);
        // Requires arguments to have been set, as newInstance does; Bundle.getLong returns 0 when
        // the key is absent, so a missing id reads as 0.
        productionId = getArguments().getLong(PRODUCTION_ID);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "deecc2c6a41259484b16d1d6319e72e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "deecc2c6a41259484b16d1d6319e72e3");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class has built the view, then restyles the shared parts: the QR
        // code container background, and the title text and colour inside title_layout.
        binding.setBackgroundResource(R.id.ll_qrcode, R.drawable.drarevel_sc_actor_qrcode_bg);
        View titleLayout = view.findViewById(R.id.title_layout);
        TextView titleView = (TextView) titleLayout.findViewById(R.id.share_card_title);
        titleView.setText(getResources().getString(R.string.drarevel_sc_actor_card_title));
        titleView.setTextColor(getResources().getColor(R.color.drarevel_sc_ff333333));
    }

    @Override
    public String createShareUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f1af202ee6274ebf7488add82d092cf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f1af202ee6274ebf7488add82d092cf");
        }

        // Null before data has loaded, and also when the loaded info carries no redirectUrl.
        return mBirthdayActorInfo != null ? mBirthdayActorInfo.redirectUrl : null;
    }

    @Override
    public void getContentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "661c76d250c1e07112aad2b0d5b1c7ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "661c76d250c1e07112aad2b0d5b1c7ac");
            return;
        }
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so late results are
        // not bound to a destroyed view; viewModel must already be set by createViewModel.
        viewModel.observeData().compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<BirthdayActorInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(BirthdayActorInfo birthdayActorInfo) {
                        if (PatchProxy.isSupport(new Object[]{birthdayActorInfo}, this, changeQuickRedirect, false, "bf7f7dea262932be57fbf5dbe1b1cc20", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{birthdayActorInfo}, this, changeQuickRedirect, false, "bf7f7dea262932be57fbf5dbe1b1cc20");
                            return;
                        }
                        // Null emissions are ignored, so the previously shown card and share URL
                        // stay in place.
                        if (birthdayActorInfo != null) {
                            mBirthdayActorInfo = birthdayActorInfo;
                            bindBirthdayCard(birthdayActorInfo);
                        }
                    }
                }));
    }

    /**
     * Picks one of three image layouts: a wide background image in iv_actor, an avatar in the
     * small iv_default_actor over the default image, or the default image alone. It then fills the
     * name, birthday, role, box-office and production rows and starts QR code generation. Returns
     * at once when binding is null.
     */
    private void bindBirthdayCard(BirthdayActorInfo birthdayActorInfo) {
        if (PatchProxy.isSupport(new Object[]{birthdayActorInfo}, this, changeQuickRedirect, false, "61292cad9244fb1a4ce4f078e5e391a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{birthdayActorInfo}, this, changeQuickRedirect, false, "61292cad9244fb1a4ce4f078e5e391a0");
            return;
        }
        if (binding == null) {
            return;
        }
        // Both views are held in final locals because the image callbacks below set their bitmaps
        // after loading finishes.
        final RoundImageView roundIvActor = (RoundImageView) binding.getView(R.id.iv_actor);
        final RoundImageView roundDefaultActor = (RoundImageView) binding.getView(R.id.iv_default_actor);

        // The large photo gets 6dp corners and the small avatar 4dp corners.
        roundIvActor.setRadiusDp(6.0F);
        roundDefaultActor.setRadiusDp(4.0F);

        // bgImg takes precedence over avatar; when both are set, the avatar is never loaded and
        // the small view is hidden.
        if (!TextUtils.isEmpty(birthdayActorInfo.bgImg)) {
            binding.setVisibility(R.id.iv_default_actor, View.GONE);

            // The resize arguments are the screen width minus 44 and a fixed 230; for example a
            // screen width of 1080 requests getResizedUrl(bgImg, 1036, 230).
            int top = DimensionUtils.getScreenWidth() - 44;
            int bottom = 230;
            imageLoader.loadTarget(
                    ImageUrlUtils.getResizedUrl(birthdayActorInfo.bgImg, top, bottom),
                    new BitmapCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onSuccess(Bitmap bitmap) {
                            if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "019eb7ca132df1c58bfa691882d63ee3", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "019eb7ca132df1c58bfa691882d63ee3");
                                return;
                            }
                            if (bitmap != null) {
                                // A loaded image moves iv_actor_birthday down by a 162dp top
                                // margin with no bottom margin, and the same bitmap is reused for
                                // the blurred card background.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.getView(R.id.iv_actor_birthday).getLayoutParams();
                                params.topMargin = DimensionUtils.dpToPx(162.0F);
                                params.bottomMargin = DimensionUtils.dpToPx(0.0F);
                                binding.getView(R.id.iv_actor_birthday).setLayoutParams(params);

                                roundIvActor.setImageBitmap(bitmap);
                                setBlurBackground(bitmap);
                            } else {
                                // A null bitmap without an error leaves the photo unset and only
                                // paints rl_content grey.
                                binding.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                            }
                        }

                        @Override
                        public final void onError(Exception e) {
                            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "85b66cc3024d2dba0ecb5294f97e8425", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "85b66cc3024d2dba0ecb5294f97e8425");
                                return;
                            }
                            // On failure both the photo and the blurred background fall back to
                            // the bundled default image; it is decoded here because
                            // setBlurBackground takes a Bitmap.
                            roundIvActor.setImageResource(R.drawable.drarevel_sc_actor_birthday_default_bg);
                            setBlurBackground(BitmapFactory.decodeResource(getResources(), R.drawable.drarevel_sc_actor_birthday_default_bg));
                        }
                    });
        } else if (!TextUtils.isEmpty(birthdayActorInfo.avatar)) {
            // Avatar layout: the large view shows the default image at once while the avatar loads
            // into the small view.
            binding.setVisibility(R.id.iv_default_actor, View.VISIBLE);
            roundIvActor.setImageResource(R.drawable.drarevel_sc_actor_birthday_default_bg);

            // Fixed resize arguments 165 and 228, independent of screen width, unlike the
            // background branch.
            int top = 165;
            int bottom = 228;
            imageLoader.loadTarget(
                    ImageUrlUtils.getResizedUrl(birthdayActorInfo.avatar, top, bottom),
                    new BitmapCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onSuccess(Bitmap bitmap) {
                            if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "1aa8d29b6757dae4c63cbc8aaee29756", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "1aa8d29b6757dae4c63cbc8aaee29756");
                                return;
                            }
                            if (bitmap != null) {
                                // The avatar bitmap serves as both the blurred background and the
                                // small view's image.
                                setBlurBackground(bitmap);
                                roundDefaultActor.setImageBitmap(bitmap);
                            } else {
                                binding.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                            }
                        }

                        @Override
                        public final void onError(Exception e) {
                            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "9c633a471726b1e96cee8b8afe179ffa", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "9c633a471726b1e96cee8b8afe179ffa");
                                return;
                            }
                            // The small view shows the load-failure image, while the background is
                            // blurred from the default birthday image.
                            roundDefaultActor.setImageResource(R.drawable.drarevel_sc_bg_default_load_fail_big);
                            setBlurBackground(BitmapFactory.decodeResource(getResources(), R.drawable.drarevel_sc_actor_birthday_default_bg));
                        }
                    });
        } else {
            // Neither image URL is set: the default image fills the photo and, decoded, the
            // blurred background, with no network load.
            binding.setVisibility(R.id.iv_default_actor, View.GONE);
            roundIvActor.setImageResource(R.drawable.drarevel_sc_actor_birthday_default_bg);
            setBlurBackground(BitmapFactory.decodeResource(getResources(), R.drawable.drarevel_sc_actor_birthday_default_bg));
        }

        binding.setText(R.id.tv_name, birthdayActorInfo.name);

        // The birthday value is inserted into the drarevel_sc_actor_birthday format string.
        binding.setText(R.id.tv_birthday,
                getResources().getString(R.string.drarevel_sc_actor_birthday, birthdayActorInfo.birthday));

        // Role and box-office rows are shown or hidden together: both need sumBox above 0 and a
        // non-empty role. For example, sumBox 0 with a role set hides both, and sumBox 5 with an
        // empty role hides both.
        if (birthdayActorInfo.sumBox > 0 && !TextUtils.isEmpty(birthdayActorInfo.role)) {
            binding.setVisibility(R.id.tv_actor_role, View.VISIBLE);
            binding.setVisibility(R.id.tv_sumBox, View.VISIBLE);

            binding.setText(R.id.tv_actor_role,
                    getResources().getString(R.string.drarevel_sc_actor_birthday_card_sumbox_title, birthdayActorInfo.role));
            binding.setText(R.id.tv_sumBox, ShareCardUtils.formatWanCount(birthdayActorInfo.sumBox));
        } else {
            binding.setVisibility(R.id.tv_actor_role, View.GONE);
            binding.setVisibility(R.id.tv_sumBox, View.GONE);
        }

        // Each production row is hidden as a whole through its ll_ container when its text is
        // empty, so no label is left without a value.
        if (!TextUtils.isEmpty(birthdayActorInfo.recentMovies)) {
            binding.setVisibility(R.id.ll_recent_production, View.VISIBLE);
            binding.setText(R.id.tv_recent_production,
                    getResources().getString(R.string.drarevel_sc_actor_recent_production, birthdayActorInfo.recentMovies));
        } else {

            binding.setVisibility(R.id.ll_recent_production, View.GONE);
        }

        // Same rule as the recent productions row, applied to famousMovies and
        // ll_symbol_production.
        if (!TextUtils.isEmpty(birthdayActorInfo.famousMovies)) {

            binding.setVisibility(R.id.ll_symbol_production, View.VISIBLE);
            binding.setText(R.id.tv_symbol_production,
                    getResources().getString(R.string.drarevel_sc_actor_symbol_production, birthdayActorInfo.famousMovies));
        } else {

            binding.setVisibility(R.id.ll_symbol_production, View.GONE);
        }

        binding.setText(R.id.tv_qrcode_title, getResources().getString(R.string.drarevel_sc_actor_birthday_card_title));

        // Without a redirectUrl no QR code is generated, and iv_qrcode keeps the image it already
        // has.
        if (!TextUtils.isEmpty(birthdayActorInfo.redirectUrl)) {
            // Generate the QR code image file off the main thread, then show it
            rx.Observable.just(birthdayActorInfo.redirectUrl)
                    .map(new Func1<String, String>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final String call(String productUrl) {
                            if (PatchProxy.isSupport(new Object[]{productUrl}, this, changeQuickRedirect, false, "8be4e5ba470f56d1dc34ad605e99e271", 4611686018427387904L)) {
                                return (String) PatchProxy.accessDispatch(new Object[]{productUrl}, this, changeQuickRedirect, false, "8be4e5ba470f56d1dc34ad605e99e271");
                            }
                            // saveQrCodeImage receives the URL, a 40dp by 40dp size and the logo
                            // bitmap, and returns a file path that the subscriber below decodes.
                            return ShareCardUtils.saveQrCodeImage(getContext(),
                                    productUrl, DimensionUtils.dpToPx(40.0F), DimensionUtils.dpToPx(40.0F),
                                    BitmapFactory.decodeResource(getResources(), R.drawable.drarevel_sc_qrcode_share_card_logo));
                        }
                    })
                    .compose(RxUtils.<String>applySchedulers())
                    .compose(this.<String>bindToLifecycle())
                    .subscribe(new Action1<String>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void call(String path) {
                            if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "67c40fc7708df996df94dafe7c6c9b95", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "67c40fc7708df996df94dafe7c6c9b95");
                                return;
                            }
                            // The saved file is decoded here from its path; an empty or null path
                            // shows the static share QR icon instead.
                            if (!TextUtils.isEmpty(path)) {
                                ((ImageView) binding.getView(R.id.iv_qrcode)).setImageBitmap(BitmapFactory.decodeFile(path));
                            } else {
                                ((ImageView) binding.getView(R.id.iv_qrcode)).setImageResource(R.drawable.drarevel_sc_ic_share_qrcode);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Any error during generation also shows the static QR icon; because an
                        // error handler is given, failures do not reach Rx as unhandled errors.
                        @Override
                        public final void call(Throwable throwable) {
                            ((ImageView) binding.getView(R.id.iv_qrcode)).setImageResource(R.drawable.drarevel_sc_ic_share_qrcode);
                        }
                    });
        }
    }

    @Override
    public String createShareContent(View view) {
        // No share text is supplied for this card; the method always returns null.
        return null;
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, "c06cfc332c8cd2971e5ed8d00ac2191b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, "c06cfc332c8cd2971e5ed8d00ac2191b");
            return;
        }
        // With attachToRoot true the inflated content is added straight into viewGroup, so the
        // returned view is not needed.
        inflater.inflate(R.layout.drarevel_sc_actor_birthday_content, viewGroup, true);
    }

    @Override
    public Map<String, Object> getValLab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5418ad8524d02b6109233601e4785fe", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5418ad8524d02b6109233601e4785fe");
        }
        // Adds the id under actor_id to the base map, so the map returned by super.getValLab must
        // accept put.
        Map<String, Object> map = super.getValLab();
        map.put("actor_id", productionId);
        return map;
    }

    @Override
    public BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c430df949b4c0a9aee178c90938fe8d4", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c430df949b4c0a9aee178c90938fe8d4");
        }
        // Builds the presentation-level view model around a domain use case made with the context,
        // and stores it in viewModel before returning it, which getContentData relies on.
        return viewModel = new com.drarevel.android.presentation.sharecard.birthday.BirthdayActorInfoUseCase(new BirthdayActorInfoUseCase(getContext()));
    }

    @Override
    public PageRequest initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4879fcd61258adb179f82c3195ee504e", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4879fcd61258adb179f82c3195ee504e");
        }
        // Wraps productionId, which is 0 when no id was given, as the parameter of the page
        // request.
        return new PageRequest<>(Long.valueOf(productionId));
    }
}
