package com.sankuai.movie.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.mine.UserCareerWork;
import com.drarevel.rest.model.mine.UserCareerWorksVO;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.base.ShareHelper;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.main.WishScoreTypefaceSpan;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.ShareTypeNames;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserCareerShareFragment extends BaseFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LinearLayout shareCancel;
    public LinearLayout shareChannelContent;
    public TextView shareText;
    public ScrollView scrollView;
    public LinearLayout itemContainer;
    public LinearLayout saveImgContainer;
    public ImageView saveShadow;
    public View emptyView;
    public View closeButton;
    public long userId;
    public UserCareerLoader presenter;
    public AuthorImageView avatar;
    public ImageView userLevel;
    public TextView nickname;
    public TextView statistics;
    public TextView seenCount;
    public TextView wishCount;
    public TextView readingCount;
    public TextView accountBuy;
    public TextView accountSign;
    public TextView accountAge;
    public View qrcodeLayout;
    public ImageView qrcode;
    public View dividerBottom;
    public ImageView logo;
    public TextView shareBrandText;

    public DecimalFormat scoreFormat;
    public UserCareerLoader.CareerInfo careerData;
    public List<UserCareerWork> works;
    public ViewGroup normalContainer;
    public ViewGroup lightContainer;
    public List<UserCareerWork> timelineWorks;
    public boolean expanded;

    public UserCareerShareFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8013625)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8013625);
            return;
        }
        this.expanded = false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11575423)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11575423);
        } else {
            super.onCreate(savedInstanceState);
            this.userId = AccountService.getInstance().getUserId();
            this.scoreFormat = new DecimalFormat("##.##");
            this.presenter = new UserCareerLoader(getContext());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 3663366)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 3663366);
        } else {
            final View inflate = layoutInflater.inflate(R.layout.user_career_fragment, viewGroup, false);
            this.scrollView = (ScrollView) inflate.findViewById(R.id.scrollview);
            this.itemContainer = (LinearLayout) inflate.findViewById(R.id.item_container);
            this.saveImgContainer = (LinearLayout) inflate.findViewById(R.id.item_save_img);
            this.saveShadow = (ImageView) inflate.findViewById(R.id.iv_image_save_shadow);
            this.shareCancel = (LinearLayout) inflate.findViewById(R.id.share_cancel);
            this.shareChannelContent = (LinearLayout) inflate.findViewById(R.id.ll_share_channel_content);
            this.shareText = (TextView) inflate.findViewById(R.id.tv_share);
            this.emptyView = inflate.findViewById(R.id.item_empty);
            this.closeButton = inflate.findViewById(R.id.action_bar_close_btn);
            this.avatar = (AuthorImageView) inflate.findViewById(R.id.avatar);
            this.userLevel = (ImageView) inflate.findViewById(R.id.iv_user_level);
            this.nickname = (TextView) inflate.findViewById(R.id.nickname);
            this.statistics = (TextView) inflate.findViewById(R.id.head_statistics);
            this.seenCount = (TextView) inflate.findViewById(R.id.count_seen);
            this.wishCount = (TextView) inflate.findViewById(R.id.count_wish);
            this.readingCount = (TextView) inflate.findViewById(R.id.count_reading);
            this.accountBuy = (TextView) inflate.findViewById(R.id.account_buy);
            this.accountSign = (TextView) inflate.findViewById(R.id.account_sign);
            this.accountAge = (TextView) inflate.findViewById(R.id.account_age);
            this.qrcodeLayout = inflate.findViewById(R.id.layout_qrcode);
            this.qrcode = (ImageView) inflate.findViewById(R.id.qrcode);
            this.dividerBottom = inflate.findViewById(R.id.divider_bottom);
            this.logo = (ImageView) inflate.findViewById(R.id.logo);
            this.shareBrandText = (TextView) inflate.findViewById(R.id.share_brand_txt);
            return inflate;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, 4287778)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, 4287778);
        } else {
            super.onViewCreated(view, bundle);
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    Analyse.sendEvent("");
                    final FragmentActivity activity = UserCareerShareFragment.this.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            });
            this.presenter.loadCareerInfo(new UserCareerLoader.Callback2() {
                @Override
                public void onResult(final Object o) {
                    UserCareerShareFragment.this.careerData = (UserCareerLoader.CareerInfo) o;
                    UserCareerShareFragment.this.bindUserInfo();
                    UserCareerShareFragment.this.loadWorks();
                }
            });

            // Toggles the share channel panel open or closed
            com.jakewharton.rxbinding.view.RxView.clicks(shareCancel)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(final Void aVoid) {
                            if (UserCareerShareFragment.this.isAdded()) {
                                final int height = UserCareerShareFragment.this.shareChannelContent.getMeasuredHeight() + UserCareerShareFragment.this.shareCancel.getMeasuredHeight();
                                final HashMap hashMap = new HashMap();
                                if (UserCareerShareFragment.this.expanded) {
                                    UserCareerShareFragment.this.shareChannelContent.animate().translationYBy(-height).setDuration(300L).start();
                                    UserCareerShareFragment.this.updateShareButton(UserCareerShareFragment.this.getResources().getColor(R.color.drarevel_sc_fff0f0f0), "", UserCareerShareFragment.this.getResources().getColor(R.color.drarevel_sc_ff666666));
                                    hashMap.put("status", 0);
                                } else {
                                    UserCareerShareFragment.this.shareChannelContent.animate().translationYBy(height).setDuration(300L).start();
                                    UserCareerShareFragment.this.updateShareButton(UserCareerShareFragment.this.getResources().getColor(R.color.drarevel_sc_fff0f0f0), "", UserCareerShareFragment.this.getResources().getColor(R.color.drarevel_sc_ff666666), DimensionUtils.dpToPx(5.0f), R.drawable.drarevel_sc_share_icon_bottom);
                                    hashMap.put("status", 1);
                                }
                                ServiceLoaderFacade.load(UserCareerShareFragment.this.getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setEventName("click").setPageId("").setParams(hashMap).build());
                                UserCareerShareFragment.this.expanded = !UserCareerShareFragment.this.expanded;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(final Throwable t) {
                        }
                    });
        }
    }

    private void updateShareButton(final int backgroundColor, final CharSequence text, final int textColor) {
        if (PatchProxy.isSupport(new Object[]{backgroundColor, text, textColor}, this, changeQuickRedirect, 1105769)) {
            PatchProxy.accessDispatch(new Object[]{backgroundColor, text, textColor}, this, changeQuickRedirect, 1105769);
        } else {
            this.updateShareButton(backgroundColor, text, textColor, 0, 0);
        }
    }

    private void updateShareButton(final int backgroundColor, final CharSequence text, final int textColor, final int compoundDrawablePadding, final int drawable) {
        if (PatchProxy.isSupport(new Object[]{backgroundColor, text, textColor, compoundDrawablePadding, drawable}, this, changeQuickRedirect, 11758467)) {
            PatchProxy.accessDispatch(new Object[]{backgroundColor, text, textColor, compoundDrawablePadding, drawable}, this, changeQuickRedirect, 11758467);
        } else {
            this.shareCancel.setBackgroundColor(backgroundColor);
            this.shareText.setText(text);
            this.shareText.setTextColor(textColor);
            this.shareText.setCompoundDrawablePadding(compoundDrawablePadding);
            this.shareText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }
    }

    private void bindUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9257711)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9257711);
            return;
        }
        if (this.careerData == null || this.careerData.user == null || this.scrollView == null) {
            return;
        }
        this.avatar.setAuthorData(this.careerData.user.getId(), 0, this.careerData.user.getAvatarurl(), 2);
        AuthorLevelBinder.bind(this.userLevel, this.careerData.user.getUserLevel());
        this.nickname.setText(this.careerData.user.getNickName());
        if (this.careerData.rank > 0.0 && this.careerData.markedCount >= 10L) {
            final String format = this.scoreFormat.format(this.careerData.rank);
            final SpannableString text = new SpannableString(format + "%");
            text.setSpan(new RelativeSizeSpan(1.5f), 0, format.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            this.statistics.setText((CharSequence) text);
        } else {
            this.statistics.setText(R.string.none_statistics);
        }
        this.seenCount.setText(String.valueOf(this.careerData.user.getViewedCount()));
        this.wishCount.setText(String.valueOf(this.careerData.user.getWishCount()));
        this.readingCount.setText(String.valueOf(this.careerData.watchingCount));
        this.accountBuy.setText((CharSequence) this.getString(R.string.account_buy_ticket, this.careerData.user.getTicketCount()));
        this.accountSign.setText((CharSequence) this.getString(R.string.account_sign, this.careerData.markedCount));
        final Float drarevelAge = this.careerData.user.getDrarevelAge();
        if (Float.compare(drarevelAge, 0.0f) == 0) {
            this.accountAge.setVisibility(View.INVISIBLE);
        } else {
            this.accountAge.setVisibility(View.VISIBLE);
            this.accountAge.setText((CharSequence) this.getString(R.string.account_age, new DecimalFormat("#.#").format(drarevelAge)));
        }
        if (this.careerData.markedCount >= 1L) {
            final View viewById = this.scrollView.findViewById(R.id.sign_container);
            final ViewGroup viewGroup = (ViewGroup) viewById.getParent();
            final int indexOfChild = viewGroup.indexOfChild(viewById);
            viewGroup.removeViewAt(indexOfChild);
            if (this.careerData.markedCount >= 10L) {
                this.normalContainer = (ViewGroup) this.inflater.inflate(R.layout.user_career_normal, viewGroup, false);
                viewGroup.addView(this.normalContainer, indexOfChild);
            } else {
                viewGroup.addView(this.inflater.inflate(R.layout.user_career_light, viewGroup, false), indexOfChild);
                this.lightContainer = (ViewGroup) this.scrollView.findViewById(R.id.container);
            }
            this.dividerBottom.setVisibility(View.VISIBLE);
            this.qrcodeLayout.setVisibility(View.VISIBLE);
            this.shareBrandText.setVisibility(View.VISIBLE);
            this.logo.setVisibility(View.VISIBLE);
            this.loadQrcodeImage();
            this.createDataSource();
            this.itemContainer.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    private void loadQrcodeImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6045055)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6045055);
            return;
        }
        Observable.just(String.format("http://m.cinema.example/profile/%d?_v_=yes", this.userId)).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                return PickImageUtils.saveQrCode(UserCareerShareFragment.this.getContext(), s, DimensionUtils.dpToPx(50.0f), DimensionUtils.dpToPx(50.0f), BitmapFactory.decodeResource(UserCareerShareFragment.this.getResources(), R.drawable.share_card_logo));
            }
        }).compose(RxUtils.applySchedulers())
                .subscribe(RxObservers.ofNext(new Action1<String>() {
                    @Override
                    public void call(String qrPath) {
                        if (!TextUtils.isEmpty(qrPath)) {
                            UserCareerShareFragment.this.qrcode.setImageBitmap(BitmapFactory.decodeFile(qrPath));
                        }
                    }
                }));
    }

    private void createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1013116)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1013116);
            return;
        }
        final FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        final int n = ((activity.getWindowManager().getDefaultDisplay().getWidth() - DimensionUtils.dpToPx(10.0f)) - DimensionUtils.dpToPx(10.0f)) / 5;
        this.itemContainer.removeAllViews();
        final Iterator<ShareBase> iterator = this.createShareOptions().iterator();
        while (iterator.hasNext()) {
            final ShareBase next = iterator.next();
            if (next instanceof ShareSaveImage) {
                this.saveImgContainer.setVisibility(View.VISIBLE);
                this.saveShadow.setVisibility(View.VISIBLE);
                this.saveImgContainer.addView(this.createShareItemView(next, n, this.saveImgContainer));
            } else {
                this.itemContainer.addView(this.createShareItemView(next, n, this.itemContainer));
            }
        }
    }

    private RelativeLayout createShareItemView(final ShareBase shareBase, final int n, final ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{shareBase, n, viewGroup}, this, changeQuickRedirect, 6930199)) {
            return (RelativeLayout) PatchProxy.accessDispatch(new Object[]{shareBase, n, viewGroup}, this, changeQuickRedirect, 6930199);
        }
        final RelativeLayout relativeLayout = (RelativeLayout) this.inflater.inflate(R.layout.bottom_share_item, viewGroup, false);
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width = n;
        relativeLayout.setLayoutParams(layoutParams);
        final ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.icon);
        final TextView textView = (TextView) relativeLayout.findViewById(R.id.share_type);
        imageView.setImageResource(shareBase.getIconRes());
        textView.setText(shareBase.getTitleRes());
        relativeLayout.setTag(shareBase);
        relativeLayout.setOnClickListener(this);
        return relativeLayout;
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5908615)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5908615);
            return;
        }
        final ShareBase shareBase = (ShareBase) view.getTag();
        if (shareBase == null) {
            return;
        }
        this.customizeShareText(shareBase);
        final Bitmap captureView = PickImageUtils.captureView(this.scrollView.getChildAt(0));
        if (shareBase instanceof ShareSaveImage) {
            ((ShareSaveImage) shareBase).setBitmap(captureView);
            final Mge obtainMge = Analyse.obtainMge();
            obtainMge.setLabel(shareBase.getPageCid());
            obtainMge.setEventId("");
            final HashMap extras = new HashMap();
            if (shareBase.getExtras() != null) {
                extras.putAll(shareBase.getExtras());
            }
            extras.put("channel", ShareTypeNames.getShareTypeName(shareBase.channelId));
            obtainMge.setExtras(extras);
            Analyse.sendMge(obtainMge);
            final FragmentActivity activity = this.getActivity();
            if (activity != null) {
                ShareHelper.trackShareChannel(((PageInfoProvider) activity).getPageName(), extras);
                shareBase.doShare(activity);
            }
        } else {
            ShareHelper.shareBitmap(this, captureView, shareBase);
        }
    }

    private void customizeShareText(final ShareBase shareBase) {
        if (PatchProxy.isSupport(new Object[]{shareBase}, this, changeQuickRedirect, 3806112)) {
            PatchProxy.accessDispatch(new Object[]{shareBase}, this, changeQuickRedirect, 3806112);
        } else {
            if (this.careerData != null && this.careerData.markedCount >= 10L) {
                if (shareBase.channelId == 16) {
                    shareBase.setShareDesc("" + this.scoreFormat.format(this.careerData.rank) + "%的星幕用户，这是我的星幕生涯～");
                } else if (shareBase.channelId == 64) {
                    shareBase.setShareDesc("" + this.scoreFormat.format(this.careerData.rank) + "%的星幕用户，这是我的星幕生涯～");
                }
            } else if (this.careerData != null && this.careerData.markedCount >= 1L && (shareBase.channelId == 16 || shareBase.channelId == 64)) {
                shareBase.setShareDesc("立志标记10部以上作品，召唤我的星幕生涯～");
            }
            if (shareBase.channelId != 32) {
                shareBase.setShareUrl(String.format("http://m.cinema.example/profile/%d?_v_=yes", this.userId));
            }
        }
    }

    private List<ShareBase> createShareOptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13926306)) {
            return (List<ShareBase>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13926306);
        }
        final ArrayList list = new ArrayList();
        list.add(new WxShareWithImg());
        list.add(new WxfShareWithImg());
        list.add(new QqFriendImageShareType());
        list.add(new QzoneShareType());
        list.add(new WeiboShare());
        list.add(new SmsShare());
        list.add(new ShareSaveImage());
        list.add(new ShareText());
        return (List) list;
    }

    private void loadWorks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6999050)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6999050);
            return;
        }
        if (this.careerData == null || this.careerData.markedCount < 1L) {
            return;
        }
        this.presenter.loadCareerRecords(new UserCareerLoader.Callback2() {
            @Override
            public void onResult(final Object o) {
                UserCareerShareFragment.this.works = ((o != null) ? ((UserCareerWorksVO) o).works : null);
                if (UserCareerShareFragment.this.careerData.markedCount >= 10L) {
                    UserCareerShareFragment.this.hasSavedViewState();
                } else {
                    UserCareerShareFragment.this.unsubscribeAll();
                }
            }
        });
        if (this.careerData.markedCount >= 10L) {
            this.presenter.loadCareerWorks(new UserCareerLoader.Callback2() {

                @Override
                public void onResult(final Object o) {
                    UserCareerShareFragment.this.timelineWorks = ((o != null) ? ((UserCareerWorksVO) o).works : null);
                    UserCareerShareFragment.this.onAddRequested();
                }

            });
        }
    }


    private void onAddRequested() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12710980)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12710980);
            return;
        }
        if (this.normalContainer == null || this.careerData == null) {
            return;
        }
        final Calendar instance = Calendar.getInstance();
        String s = "";
        if (this.timelineWorks != null) {
            final Iterator<UserCareerWork> iterator = this.timelineWorks.iterator();
            int childCount = 1;
            while (iterator.hasNext()) {
                final UserCareerWork userCareerWork = iterator.next();
                final View inflate = this.inflater.inflate(R.layout.user_career_normal_item, this.normalContainer, false);
                instance.setTimeInMillis(userCareerWork.time);
                if (s.equals(String.valueOf(instance.get(Calendar.YEAR)))) {
                    inflate.findViewById(R.id.year).setVisibility(View.GONE);
                } else {
                    s = String.valueOf(instance.get(Calendar.YEAR));
                    inflate.findViewById(R.id.year).setVisibility(View.VISIBLE);
                    ((TextView) inflate.findViewById(R.id.year)).setText((CharSequence) s);
                }
                ((TextView) inflate.findViewById(R.id.month)).setText((CharSequence) (String.valueOf(instance.get(Calendar.MONTH) + 1) + ""));
                ((TextView) inflate.findViewById(R.id.day)).setText((CharSequence) String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
                final int status = userCareerWork.status;
                int userCareerFirstReading = 0;
                switch (status) {
                    case 0: {
                        userCareerFirstReading = R.drawable.user_career_first_wish;
                        break;
                    }
                    case 1: {
                        userCareerFirstReading = R.drawable.user_career_first_seen;
                        break;
                    }
                    case 2: {
                        userCareerFirstReading = R.drawable.user_career_first_reading;
                        break;
                    }
                }
                inflate.findViewById(R.id.icon).setBackgroundResource(userCareerFirstReading);
                ((TextView) inflate.findViewById(R.id.title)).setText((CharSequence) userCareerWork.desc);
                this.bindWorkCover(inflate.findViewById(R.id.content), userCareerWork);
                this.normalContainer.addView(inflate, childCount);
                ++childCount;
            }
        }
        instance.setTimeInMillis(this.careerData.user.getRegisterTime());
        if (s.equals(String.valueOf(instance.get(Calendar.YEAR)))) {
            this.normalContainer.findViewById(R.id.year3).setVisibility(View.GONE);
        } else {
            ((TextView) this.normalContainer.findViewById(R.id.year3)).setText((CharSequence) String.valueOf(instance.get(Calendar.YEAR)));
            this.normalContainer.findViewById(R.id.year3).setVisibility(View.VISIBLE);
        }
        ((TextView) this.normalContainer.findViewById(R.id.month3)).setText((CharSequence) this.getString(R.string.text_which_month, instance.get(Calendar.MONTH) + 1));
        ((TextView) this.normalContainer.findViewById(R.id.day3)).setText((CharSequence) String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
        ((AuthorImageView) this.normalContainer.findViewById(R.id.icon3)).setAuthorData(this.careerData.user.getId(), 0, this.careerData.user.getAvatarurl(), 1);
        ((AuthorImageView) this.normalContainer.findViewById(R.id.icon3)).setGradeVisibleStaus(8);
    }

    private void hasSavedViewState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1995480)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1995480);
            return;
        }
        if (this.works != null && this.works.size() >= 3 && this.normalContainer != null) {
            final int[] array = {R.id.recently_img0, R.id.recently_img1, R.id.recently_img2};
            final int[] array2 = {R.id.recently_tag0, R.id.recently_tag1, R.id.recently_tag2};
            final int[] array3 = {R.id.recently_txt0, R.id.recently_txt1, R.id.recently_txt2};
            for (int i = 0; i < 3; ++i) {
                final UserCareerWork userCareerWork = this.works.get(i);
                final ImageView imageView = (ImageView) this.normalContainer.findViewById(array[i]);
                imageView.getLayoutParams().height = imageView.getMeasuredWidth() * 10 / 7;
                com.bumptech.glide.Glide.with(imageView.getContext()).load(ImageUrlUtils.getResizedUrl(userCareerWork.imageUrl, 57, 80)).asBitmap()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{FeedVideoHelper.createFitXyTransform()})
                        .dontAnimate()
                        .placeholder(R.drawable.bg_default_cat_gray)
                        .error(R.drawable.bg_default_cat_gray)
                        .into(imageView);

                String text = null;

                switch (userCareerWork.status) {

                    case 0: {
                        text = "";
                        break;
                    }
                    case 1: {
                        text = "";
                        break;
                    }
                    case 2: {
                        text = "";
                        break;
                    }
                }
                ((TextView) this.normalContainer.findViewById(array2[i])).setText((CharSequence) text);
                ((TextView) this.normalContainer.findViewById(array3[i])).setText((CharSequence) userCareerWork.name);
            }
        }
    }


    private void unsubscribeAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6623001)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6623001);
            return;
        }
        if (this.works == null || this.lightContainer == null) {
            return;
        }
        this.lightContainer.removeAllViews();
        for (final UserCareerWork userCareerWork : this.works) {
            final View inflate = this.inflater.inflate(R.layout.user_career_light_work_item, this.lightContainer, false);
            if (userCareerWork.status == 1) {
                if (userCareerWork.score > 0.0f) {
                    inflate.findViewById(R.id.tv_want_seen).setVisibility(View.GONE);
                    inflate.findViewById(R.id.comment).setVisibility(View.VISIBLE);
                    inflate.findViewById(R.id.ll_score).setVisibility(View.VISIBLE);
                    ((TextView) inflate.findViewById(R.id.comment)).setText((CharSequence) (TextUtils.isEmpty(userCareerWork.comment) ? "悄悄地看过，未留下任何评论～" : userCareerWork.comment));
                    ((TextView) inflate.findViewById(R.id.comment)).setTextColor(TextUtils.isEmpty(userCareerWork.comment) ? Color.parseColor("") : Color.parseColor(""));
                    final SpannableString text = new SpannableString(String.valueOf((int) (userCareerWork.score * 2.0f)));
                    text.setSpan(WishScoreTypefaceSpan.getInstance(this.getContext()), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ((TextView) inflate.findViewById(R.id.score_digital)).setText((CharSequence) text);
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
                    ((TextView) inflate.findViewById(R.id.comment)).setText((CharSequence) userCareerWork.comment);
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
            this.bindWorkCover(inflate, userCareerWork);
            this.lightContainer.addView(inflate);
        }
    }

    private void bindWorkCover(final View view, final UserCareerWork userCareerWork) {
        if (PatchProxy.isSupport(new Object[]{view, userCareerWork}, this, changeQuickRedirect, 16102635)) {
            PatchProxy.accessDispatch(new Object[]{view, userCareerWork}, this, changeQuickRedirect, 16102635);
            return;
        }
        this.imageLoader.load((ImageView) view.findViewById(R.id.content_img), ImageUrlUtils.getResizedUrl(userCareerWork.imageUrl, 57, 80));
        ((TextView) view.findViewById(R.id.content_title)).setText((CharSequence) userCareerWork.name);
        ((TextView) view.findViewById(R.id.content_subtitle)).setText((CharSequence) userCareerWork.type);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8424164)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8424164);
            return;
        }
        this.presenter.unsubscribeAll();
        super.onDestroy();
    }
}
