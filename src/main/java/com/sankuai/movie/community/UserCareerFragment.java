package com.sankuai.movie.community;

import android.text.Spanned;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.LinearWrapLayout;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.rest.model.mine.UserCareerWork;
import com.drarevel.rest.model.mine.UserCareerWorksVO;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.base.ShareHelper;
import com.sankuai.movie.community.UserCareerLoader.CareerInfo;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;
import com.sankuai.movie.main.WishScoreTypefaceSpan;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.ShareTypeNames;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;
import com.sankuai.movie.share.type.WxShareWithText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class UserCareerFragment extends DrareVelBaseFragment implements View.OnClickListener {
    public static final int NORMAL_SIZE = 10;
    public static ChangeQuickRedirect changeQuickRedirect;
    public CareerInfo userCareerHeadZip;
    public List<UserCareerWork> userCareerWorks;
    public List<UserCareerWork> userFirstWorks;
    public String SHARE_LINK;
    public int LIGHT_SIZE;
    public TextView tvAccountAge;
    public TextView tvAccountBuy;
    public TextView tvAccountSign;
    public TextView tvCountReading;
    public TextView tvCountSeen;
    public TextView tvCountWish;
    public TextView tvNickName;
    public ViewGroup normalContainer;
    public ViewGroup recentContainer;
    public long userId;
    public DecimalFormat rankDecimalFormat;
    public ScrollView scrollView;
    public LinearWrapLayout shareContainer;
    public View qrCodeLayout;
    public ImageView ivQrCode;
    public ImageView ivLogo;
    public TextView tvShareBrand;
    public TextView tvStatistics;
    public View dividerBottom;
    public UserCareerLoader controller;
    public ImageView userLevel;
    public AuthorImageView authorImageView;
    public View shareEmpty;
    public View closeButton;

    public UserCareerFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        SHARE_LINK = "http://m.cinema.example/profile/%d?_v_=yes";
        LIGHT_SIZE = 1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        this.userId = this.accountService.getUserId();
        this.rankDecimalFormat = new DecimalFormat("##.##");
        this.controller = new UserCareerLoader(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "");
        }
        View inflate = layoutInflater.inflate(R.layout.user_career_fragment, viewGroup, false);
        this.scrollView = (ScrollView) inflate.findViewById(R.id.scrollview);
        this.shareContainer = (LinearWrapLayout) inflate.findViewById(R.id.share_container);
        this.shareEmpty = inflate.findViewById(R.id.item_empty);
        this.closeButton = inflate.findViewById(R.id.action_bar_close_btn);
        this.authorImageView = (AuthorImageView) inflate.findViewById(R.id.avatar);
        this.userLevel = (ImageView) inflate.findViewById(R.id.iv_user_level);
        this.tvNickName = (TextView) inflate.findViewById(R.id.nickname);
        this.tvStatistics = (TextView) inflate.findViewById(R.id.head_statistics);
        this.tvCountSeen = (TextView) inflate.findViewById(R.id.count_seen);
        this.tvCountWish = (TextView) inflate.findViewById(R.id.count_wish);
        this.tvCountReading = (TextView) inflate.findViewById(R.id.count_reading);
        this.tvAccountBuy = (TextView) inflate.findViewById(R.id.account_buy);
        this.tvAccountSign = (TextView) inflate.findViewById(R.id.account_sign);
        this.tvAccountAge = (TextView) inflate.findViewById(R.id.account_age);
        this.qrCodeLayout = inflate.findViewById(R.id.layout_qrcode);
        this.ivQrCode = (ImageView) inflate.findViewById(R.id.qrcode);
        this.dividerBottom = inflate.findViewById(R.id.divider_bottom);
        this.ivLogo = (ImageView) inflate.findViewById(R.id.logo);
        this.tvShareBrand = (TextView) inflate.findViewById(R.id.share_brand_txt);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view2) {
                if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, "");
                    return;
                }
                Analyse.sendEvent("");
                UserCareerFragment.this.getActivity().onBackPressed();
            }
        });
        this.controller.loadCareerInfo(new UserCareerLoader.Callback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(Object o) {
                onHeadZipLoaded((CareerInfo) o);
            }

            public final void onError(Throwable th) {
            }

            private void onHeadZipLoaded(CareerInfo userCareerHeadZip) {
                if (PatchProxy.isSupport(new Object[]{userCareerHeadZip}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{userCareerHeadZip}, this, changeQuickRedirect, false, "");
                    return;
                }
                UserCareerFragment.this.userCareerHeadZip = userCareerHeadZip;
                UserCareerFragment.this.bindHeaderData();
                UserCareerFragment.this.loadOtherData();
            }
        });
    }

    private void bindHeaderData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.userCareerHeadZip != null && this.userCareerHeadZip.user != null && this.scrollView != null) {
            this.authorImageView.setAuthorData(this.userCareerHeadZip.user.getId(), 0, this.userCareerHeadZip.user.getAvatarurl(), 2);
            AuthorLevelBinder.bind(this.userLevel, this.userCareerHeadZip.user.getUserLevel());
            this.tvNickName.setText(this.userCareerHeadZip.user.getNickName());
            if (this.userCareerHeadZip.rank > 0.0 && this.userCareerHeadZip.markedCount >= 10) {
                String format = this.rankDecimalFormat.format(this.userCareerHeadZip.rank);
                SpannableString spannableString = new SpannableString(format + "%");
                spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, format.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                this.tvStatistics.setText(spannableString);
            } else {
                this.tvStatistics.setText(R.string.none_statistics);
            }
            this.tvCountSeen.setText(String.valueOf(this.userCareerHeadZip.user.getViewedCount()));
            this.tvCountWish.setText(String.valueOf(this.userCareerHeadZip.user.getWishCount()));
            this.tvCountReading.setText(String.valueOf(this.userCareerHeadZip.watchingCount));
            this.tvAccountBuy.setText(getString(R.string.account_buy_ticket, Integer.valueOf(this.userCareerHeadZip.user.getTicketCount())));
            this.tvAccountSign.setText(getString(R.string.account_sign, Long.valueOf(this.userCareerHeadZip.markedCount)));
            this.tvAccountAge.setText(getString(R.string.account_age, new DecimalFormat("#.#").format(this.userCareerHeadZip.user.getDrarevelAge())));
            if (this.userCareerHeadZip.markedCount >= 1) {
                // Swap the placeholder for the full layout (10+ marked works) or the light one
                View findViewById = this.scrollView.findViewById(R.id.sign_container);
                ViewGroup viewGroup = (ViewGroup) findViewById.getParent();
                int indexOfChild = viewGroup.indexOfChild(findViewById);
                viewGroup.removeViewAt(indexOfChild);
                if (this.userCareerHeadZip.markedCount >= 10) {
                    this.normalContainer = (ViewGroup) this.layoutInflater.inflate(R.layout.user_career_normal, viewGroup, false);
                    viewGroup.addView(this.normalContainer, indexOfChild);
                } else {
                    viewGroup.addView(this.layoutInflater.inflate(R.layout.user_career_light, viewGroup, false), indexOfChild);
                    this.recentContainer = (ViewGroup) this.scrollView.findViewById(R.id.container);
                }
                this.dividerBottom.setVisibility(View.VISIBLE);
                this.qrCodeLayout.setVisibility(View.VISIBLE);
                this.tvShareBrand.setVisibility(View.VISIBLE);
                this.ivLogo.setVisibility(View.VISIBLE);
                bindQrCode();
                ((RelativeLayout.LayoutParams) this.scrollView.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.share_container);
                initShareTypeItems();
                this.shareContainer.setVisibility(View.VISIBLE);
                this.shareEmpty.setVisibility(View.GONE);
            }
        }
    }

    private void bindQrCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            // Render the profile link into a QR code image file, then show it
            rx.Observable.just(String.format("http://m.cinema.example/profile/%d?_v_=yes", Long.valueOf(this.userId))).map(new rx.functions.Func1<String, String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final String call(String str) {
                    return PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "") : ShareCardUtils.saveQrCodeImage(UserCareerFragment.this.getContext(), str, DimensionUtils.dpToPx(50.0f), DimensionUtils.dpToPx(50.0f), BitmapFactory.decodeResource(UserCareerFragment.this.getResources(), R.drawable.share_card_logo));
                }
            }).compose(RxUtils.applySchedulers()).subscribe(SubscriberWrapper.wrap(new rx.functions.Action1<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(String str) {
                    if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
                    } else if (!TextUtils.isEmpty(str)) {
                        UserCareerFragment.this.ivQrCode.setImageBitmap(BitmapFactory.decodeFile(str));
                    }
                }
            }));
        }
    }

    private void initShareTypeItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        int width = (getActivity().getWindowManager().getDefaultDisplay().getWidth() - DimensionUtils.dpToPx(10.0f)) - DimensionUtils.dpToPx(10.0f);
        int i = width / 5;
        this.shareContainer.removeAllViews();
        for (ShareBase shareItem : getshareTypeList()) {
            RelativeLayout relativeLayout = (RelativeLayout) this.layoutInflater.inflate(R.layout.bottom_share_item, (ViewGroup) this.shareContainer, false);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
            marginLayoutParams.width = i;
            relativeLayout.setLayoutParams(marginLayoutParams);
            ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.icon);
            TextView textView = (TextView) relativeLayout.findViewById(R.id.share_type);
            imageView.setImageResource(shareItem.getIconRes());
            textView.setText(shareItem.getTitleRes());
            relativeLayout.setTag(shareItem);
            relativeLayout.setOnClickListener(this);
            this.shareContainer.addView(relativeLayout);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        ShareBase shareItem = (ShareBase) view.getTag();
        genShareInfo(shareItem);
        if (shareItem != null) {
            Bitmap captureView = BitmapBlurUtils.fromView(this.scrollView.getChildAt(0));
            if (shareItem instanceof ShareSaveImage) {
                ((ShareSaveImage) shareItem).setBitmap(captureView);
                AnalyseEvent newEvent = AnalyseManager.newEvent();
                newEvent.setCid(shareItem.getPageCid());
                newEvent.setEventType("");
                HashMap hashMap = new HashMap();
                if (shareItem.getExtras() != null) {
                    hashMap.putAll(shareItem.getExtras());
                }
                hashMap.put("channel", ShareTypeNames.getShareTypeName(shareItem.channelId));
                newEvent.setParams(hashMap);
                AnalyseManager.report(newEvent);
                if (getActivity() != null) {
                    ShareHelper.trackShareChannel(((DrareVelBaseActivity) getActivity()).getCid(), hashMap);
                }
                shareItem.doShare(getActivity());
                return;
            }
            ShareHelper.shareBitmap(this, captureView, shareItem);
        }
    }

    private void genShareInfo(ShareBase shareItem) {
        if (PatchProxy.isSupport(new Object[]{shareItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shareItem}, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.userCareerHeadZip != null && this.userCareerHeadZip.markedCount >= 10) {
            if (shareItem.channelId == 16) {
                shareItem.setShareDesc("" + this.rankDecimalFormat.format(this.userCareerHeadZip.rank) + "%的星影用户，这是我的星影生涯～");
            } else if (shareItem.channelId == 64) {
                shareItem.setShareDesc("" + this.rankDecimalFormat.format(this.userCareerHeadZip.rank) + "%的星影用户，这是我的星影生涯～");
            }
        } else if (this.userCareerHeadZip != null && this.userCareerHeadZip.markedCount >= 1 && (shareItem.channelId == 16 || shareItem.channelId == 64)) {
            shareItem.setShareDesc("立志标记10部以上作品，召唤我的星影生涯～");
        }
        if (shareItem.channelId != 32) {
            shareItem.setShareUrl(String.format("http://m.cinema.example/profile/%d?_v_=yes", Long.valueOf(this.userId)));
        }
    }

    public List<ShareBase> getshareTypeList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new WxShareWithImg());
        arrayList.add(new WxfShareWithImg());
        arrayList.add(new WxfShareWithImg());
        arrayList.add(new WxShareWithText());
        arrayList.add(new WeiboShare());
        arrayList.add(new QqFriendImageShareType());
        arrayList.add(new ShareSaveImage());
        arrayList.add(new ShareCopyLink());
        return arrayList;
    }

    private void loadOtherData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.userCareerHeadZip != null && this.userCareerHeadZip.markedCount >= 1) {
            this.controller.loadCareerRecords(new UserCareerLoader.Callback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResult(Object o) {
                    onWorksLoaded((UserCareerWorksVO) o);
                }

                public final void onError(Throwable th) {
                }

                private void onWorksLoaded(UserCareerWorksVO userCareerWorksVO) {
                    if (PatchProxy.isSupport(new Object[]{userCareerWorksVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{userCareerWorksVO}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    UserCareerFragment.this.userCareerWorks = userCareerWorksVO != null ? userCareerWorksVO.works : null;
                    if (UserCareerFragment.this.userCareerHeadZip.markedCount >= 10) {
                        UserCareerFragment.this.bindNormalWorks();
                    } else {
                        UserCareerFragment.this.bindLightWorks();
                    }
                }
            });
            if (this.userCareerHeadZip.markedCount >= 10) {
                this.controller.loadCareerWorks(new UserCareerLoader.Callback2() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResult(Object o) {
                        onWorksLoaded((UserCareerWorksVO) o);
                    }

                    public final void onError(Throwable th) {
                    }

                    private void onWorksLoaded(UserCareerWorksVO userCareerWorksVO) {
                        if (PatchProxy.isSupport(new Object[]{userCareerWorksVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{userCareerWorksVO}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        UserCareerFragment.this.userFirstWorks = userCareerWorksVO != null ? userCareerWorksVO.works : null;
                        UserCareerFragment.this.bindFirstTimeWorks();
                    }
                });
            }
        }
    }

    private void bindFirstTimeWorks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (this.normalContainer != null && this.userCareerHeadZip != null) {
            Calendar instance = Calendar.getInstance();
            String str = "";
            if (this.userFirstWorks != null) {
                int i = 1;
                for (UserCareerWork userCareerWork : this.userFirstWorks) {
                    View inflate = this.layoutInflater.inflate(R.layout.user_career_normal_item, this.normalContainer, false);
                    instance.setTimeInMillis(userCareerWork.time);
                    // The year is only shown on the first item of each year
                    if (str.equals(String.valueOf(instance.get(Calendar.YEAR)))) {
                        inflate.findViewById(R.id.year).setVisibility(View.GONE);
                    } else {
                        str = String.valueOf(instance.get(Calendar.YEAR));
                        inflate.findViewById(R.id.year).setVisibility(View.VISIBLE);
                        ((TextView) inflate.findViewById(R.id.year)).setText(str);
                    }
                    ((TextView) inflate.findViewById(R.id.month)).setText(String.valueOf((instance.get(Calendar.MONTH) + 1) + ""));
                    ((TextView) inflate.findViewById(R.id.day)).setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
                    int i2 = 0;
                    switch (userCareerWork.status) {
                        case 0:
                            i2 = R.drawable.user_career_first_wish;
                            break;
                        case 1:
                            i2 = R.drawable.user_career_first_seen;
                            break;
                        case 2:
                            i2 = R.drawable.user_career_first_reading;
                            break;
                    }
                    inflate.findViewById(R.id.icon).setBackgroundResource(i2);
                    ((TextView) inflate.findViewById(R.id.title)).setText(userCareerWork.desc);
                    bindUserCareerWork(inflate.findViewById(R.id.content), userCareerWork);
                    this.normalContainer.addView(inflate, i);
                    i++;
                }
            }
            instance.setTimeInMillis(this.userCareerHeadZip.user.getRegisterTime());
            if (str.equals(String.valueOf(instance.get(Calendar.YEAR)))) {
                this.normalContainer.findViewById(R.id.year3).setVisibility(View.GONE);
            } else {
                ((TextView) this.normalContainer.findViewById(R.id.year3)).setText(String.valueOf(instance.get(Calendar.YEAR)));
                this.normalContainer.findViewById(R.id.year3).setVisibility(View.VISIBLE);
            }
            ((TextView) this.normalContainer.findViewById(R.id.month3)).setText(getString(R.string.text_which_month, Integer.valueOf(instance.get(Calendar.MONTH) + 1)));
            ((TextView) this.normalContainer.findViewById(R.id.day3)).setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
            ((AuthorImageView) this.normalContainer.findViewById(R.id.icon3)).setAuthorData(this.userCareerHeadZip.user.getId(), 0, this.userCareerHeadZip.user.getAvatarurl(), 1);
            ((AuthorImageView) this.normalContainer.findViewById(R.id.icon3)).setGradeVisibleStaus(8);
        }
    }

    private void bindNormalWorks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (this.userCareerWorks != null && this.userCareerWorks.size() >= 3 && this.normalContainer != null) {
            int[] iArr = {R.id.recently_img0, R.id.recently_img1, R.id.recently_img2};
            int[] iArr2 = {R.id.recently_tag0, R.id.recently_tag1, R.id.recently_tag2};
            int[] iArr3 = {R.id.recently_txt0, R.id.recently_txt1, R.id.recently_txt2};
            for (int i = 0; i < 3; i++) {
                UserCareerWork userCareerWork = this.userCareerWorks.get(i);
                ImageView imageView = (ImageView) this.normalContainer.findViewById(iArr[i]);
                imageView.getLayoutParams().height = (imageView.getMeasuredWidth() * 10) / 7;
                com.bumptech.glide.Glide.with(imageView.getContext()).load(ImageUrlUtils.getResizedUrl(userCareerWork.imageUrl, 57, 80)).asBitmap().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{FeedVideoHelper.createFitXyTransform()}).dontAnimate().placeholder(R.drawable.bg_default_cat_gray).error(R.drawable.bg_default_cat_gray).into(imageView);
                String str = null;
                switch (userCareerWork.status) {
                    case 0:
                        str = "";
                        break;
                    case 1:
                        str = "";
                        break;
                    case 2:
                        str = "";
                        break;
                }
                ((TextView) this.normalContainer.findViewById(iArr2[i])).setText(str);
                ((TextView) this.normalContainer.findViewById(iArr3[i])).setText(userCareerWork.name);
            }
        }
    }

    private void bindLightWorks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.userCareerWorks != null && this.recentContainer != null) {
            this.recentContainer.removeAllViews();
            for (UserCareerWork userCareerWork : this.userCareerWorks) {
                View inflate = this.layoutInflater.inflate(R.layout.user_career_light_work_item, this.recentContainer, false);
                if (userCareerWork.status == 1) {
                    if (userCareerWork.score > 0.0f) {
                        inflate.findViewById(R.id.tv_want_seen).setVisibility(View.GONE);
                        inflate.findViewById(R.id.comment).setVisibility(View.VISIBLE);
                        inflate.findViewById(R.id.ll_score).setVisibility(View.VISIBLE);
                        TextView textView = (TextView) inflate.findViewById(R.id.comment);
                        String string;
                        if (TextUtils.isEmpty(userCareerWork.comment)) {
                            string = "悄悄地看过，未留下任何评论～";
                        } else {
                            string = userCareerWork.comment;
                        }
                        textView.setText(string);
                        ((TextView) inflate.findViewById(R.id.comment)).setTextColor(TextUtils.isEmpty(userCareerWork.comment) ? Color.parseColor("") : Color.parseColor(""));
                        // Ratings are stored out of 5 and shown out of 10
                        SpannableString spannableString = new SpannableString(String.valueOf((int) (userCareerWork.score * 2.0f)));
                        spannableString.setSpan(WishScoreTypefaceSpan.getInstance(getContext()), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ((TextView) inflate.findViewById(R.id.score_digital)).setText(spannableString);
                        ((RatingBar) inflate.findViewById(R.id.score)).setRating(userCareerWork.score);
                    } else if (TextUtils.isEmpty(userCareerWork.comment)) {
                        inflate.findViewById(R.id.ll_score).setVisibility(View.GONE);
                        inflate.findViewById(R.id.comment).setVisibility(View.GONE);
                        inflate.findViewById(R.id.tv_want_seen).setVisibility(View.VISIBLE);
                        ((TextView) inflate.findViewById(R.id.tv_want_seen)).setText(R.string.txt_i_have_seen);
                    } else {
                        inflate.findViewById(R.id.tv_want_seen).setVisibility(View.GONE);
                        inflate.findViewById(R.id.ll_score).setVisibility(View.GONE);
                        inflate.findViewById(R.id.comment).setVisibility(View.VISIBLE);
                        ((TextView) inflate.findViewById(R.id.comment)).setText(userCareerWork.comment);
                    }
                } else if (userCareerWork.status == 0) {
                    inflate.findViewById(R.id.ll_score).setVisibility(View.GONE);
                    inflate.findViewById(R.id.comment).setVisibility(View.GONE);
                    inflate.findViewById(R.id.tv_want_seen).setVisibility(View.VISIBLE);
                    ((TextView) inflate.findViewById(R.id.tv_want_seen)).setText(R.string.txt_i_want_to_see);
                } else if (userCareerWork.status == 2) {
                    inflate.findViewById(R.id.ll_score).setVisibility(View.GONE);
                    inflate.findViewById(R.id.comment).setVisibility(View.GONE);
                    inflate.findViewById(R.id.tv_want_seen).setVisibility(View.VISIBLE);
                    ((TextView) inflate.findViewById(R.id.tv_want_seen)).setText(R.string.txt_i_reading);
                }
                bindUserCareerWork(inflate, userCareerWork);
                this.recentContainer.addView(inflate);
            }
        }
    }

    private void bindUserCareerWork(View view, UserCareerWork userCareerWork) {
        if (PatchProxy.isSupport(new Object[]{view, userCareerWork}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, userCareerWork}, this, changeQuickRedirect, false, "");
            return;
        }
        this.imageLoader.load((ImageView) view.findViewById(R.id.content_img), ImageUrlUtils.getResizedUrl(userCareerWork.imageUrl, 57, 80));
        ((TextView) view.findViewById(R.id.content_title)).setText(userCareerWork.name);
        ((TextView) view.findViewById(R.id.content_subtitle)).setText(userCareerWork.type);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.controller.unsubscribeAll();
        super.onDestroy();
    }
}
