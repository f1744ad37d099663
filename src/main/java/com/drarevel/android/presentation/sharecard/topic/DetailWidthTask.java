/*
 * Builds a share card for a fan-meeting event: the fragment asks the share-card repository for the
 * event by its sequence number, binds the result into the card header, and lets the user swap the
 * poster for an image from the device. createDataSource builds a signed query from a fresh nonce,
 * a GMT timestamp and the session token; createViewModel turns that query into an observable, and
 * setupCardLayout subscribes to it and hands each result to bindEntity. The poster load and image
 * picking both end in bitmapCallback, which scales the bitmap, rounds its corners and sets the
 * card background. Most methods first ask PatchProxy whether to dispatch the call elsewhere and,
 * if so, return that result and skip their own body.
 */
package com.drarevel.android.presentation.sharecard.topic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.sharecard.bean.MovieShareFansMeetingBean;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.share.ShareCardFragment;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class DetailWidthTask extends ShareCardFragment<ShareCardRepository.FansMeetingQuery, MovieShareFansMeetingBean> {
    private static final String PARAM_SEQ_NO = "seqNo";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Puts seqNo in the fragment arguments rather than a field, so it survives the fragment being
     * recreated; onCreate reads it back.
     */
    public static DetailWidthTask newInstance(String seqNo) {
        ChangeQuickRedirect changeQuickRedirect = DetailWidthTask.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{seqNo}, null, changeQuickRedirect, 3252754)) {
            return (DetailWidthTask) PatchProxy.accessDispatch(new Object[]{seqNo}, null, changeQuickRedirect, 3252754);
        }
        DetailWidthTask fragment = new DetailWidthTask();
        Bundle args = new Bundle(1);
        args.putString(PARAM_SEQ_NO, seqNo);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Empty until onCreate copies the argument in, and null there if the bundle has no such key.
     */
    public String seqNo;
    /**
     * Filled by handleBean once data arrives; until then getShareTitle returns the empty string.
     */
    public String shareUrl;
    public ActivityResultLauncher<String> pickImageLauncher;
    public BitmapCallback bitmapCallback;

    public DetailWidthTask() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7776500)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7776500);
            return;
        }
        seqNo = "";
        shareUrl = "";
        // Registered in the constructor because AndroidX only accepts registerForActivityResult
        // before the fragment is created. GetContent delivers null when the user backs out, so
        // that case loads nothing and the current poster stays.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri result) {
                        if (result != null) {
                            imageLoader.loadTarget(result, bitmapCallback);
                        }
                    }
                });
        // Shared by the server poster load in bindEntity and the picked-image load above, so both
        // paths end the same way.
        bitmapCallback = new BitmapCallback() {
            @Override
            public void onError(Exception e) {
                // On a failed load the card gets a fixed dark background and a fallback poster
                // drawable.
                headerView.findView(R.id.rl_content).setBackgroundColor(0xFF3B3A4F);
                headerView.setImageResourceById(R.id.iv_poster_image, R.drawable.drarevel_sc_bg_default_load_fail_big);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // A null bitmap only resets the background and leaves the poster view as it was.
                if (bitmap == null) {
                    headerView.findView(R.id.rl_content).setBackgroundColor(0xFF3B3A4F);
                    return;
                }
                // Target width is the smaller of 316dp and the screen width minus 22dp on each
                // side. On a 360dp-wide screen that is 316dp; on a 320dp screen it is 276dp.
                bitmap = shareCardHelper.scaleBitmap(bitmap, Math.min(DimensionUtils.dpToPx(316.0F), DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(22.0F) * 2));
                headerView.setImageBitmap2(R.id.iv_poster_image, ShareCardUtils.toRoundedCorners(bitmap, DimensionUtils.dpToPx(6.0F)));
                setCardBackground(bitmap);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3463637)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3463637);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments seqNo keeps the empty string from the constructor.
        if (getArguments() != null) {
            seqNo = getArguments().getString(PARAM_SEQ_NO);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 75873)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 75873);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.findView(R.id.content_layout).getLayoutParams();
        // Sets a 20dp margin on every side of the content layout.
        params.setMargins(DimensionUtils.dpToPx(20.0F), DimensionUtils.dpToPx(20.0F), DimensionUtils.dpToPx(20.0F), DimensionUtils.dpToPx(20.0F));
        // throttleFirst drops any tap within 300ms of the last accepted one, so a double tap opens
        // the picker once; retry resubscribes if the stream errors, keeping the button live.
        RxView.clicks(headerView.findView(R.id.btn_replace_picture)).throttleFirst(300, TimeUnit.MILLISECONDS).retry().subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                pickImageLauncher.launch("image/*");
            }
        });
    }

    @Override
    public final String saveCardImage() {
        ChangeQuickRedirect changeQuickRedirect = DetailWidthTask.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13753564)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13753564);
        }
        // The replace-picture button is hidden only while the parent renders the card to a file,
        // so it does not show in the saved image, then shown again.
        headerView.setViewVisibility(R.id.btn_replace_picture, View.GONE);
        String path = super.saveCardImage();
        headerView.setViewVisibility(R.id.btn_replace_picture, View.VISIBLE);
        return path;
    }

    @Override
    public final String getShareTitle() {
        return shareUrl;
    }

    @Override
    public final void prepareShareData(ShareData shareData) {
        if (PatchProxy.isSupport(new Object[]{shareData}, this, changeQuickRedirect, 12961747)) {
            PatchProxy.accessDispatch(new Object[]{shareData}, this, changeQuickRedirect, 12961747);
            return;
        }
        super.prepareShareData(shareData);
        // Runs after the parent fills shareData, so this title replaces whatever title the parent
        // set.
        shareData.title = getString(R.string.drarevel_sc_fans_meeting_title);
    }

    @Override
    public final void setupCardLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2048891)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2048891);
            return;
        }
        // The QR block and footer text are hidden on this card.
        headerView.setViewVisibility(R.id.ll_qrcode, View.GONE);
        headerView.setViewVisibility(R.id.tv_share_page_footer_desc, View.GONE);
        // bindToLifecycle ties the subscription to the fragment, so results are not delivered once
        // its lifecycle ends.
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNextAndError(new Action1<MovieShareFansMeetingBean>() {
            private void handleBean(MovieShareFansMeetingBean bean) {
                if (bean != null) {
                    // shareUrl is stored before binding, so getShareTitle has a value once the
                    // card is drawn.
                    shareUrl = bean.getShareUrl();
                }
                bindEntity(bean.sharingFansMeeting);
            }

            @Override
            public void call(MovieShareFansMeetingBean movieShareFansMeetingBean) {
                handleBean(movieShareFansMeetingBean);
            }
        }, new Action1<Throwable>() {
            private void handleError(Throwable throwable) {
                String errorMsg = throwable.getMessage();
                // Falls back to a fixed message when the error has none; the exception thrown in
                // createViewModel carries its own message, so that one is shown as is.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "数据获取失败，请稍候重试";
                }
                SnackbarUtils.show(getContext(), errorMsg);
                // Any data error closes the host activity, since the card has nothing to show;
                // getActivity is null once detached, hence the check.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }
        }));
    }

    private void bindEntity(MovieShareFansMeetingBean.Entity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, 2362522)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, 2362522);
            return;
        }

        // The avatar is set only when the session has a non-empty URL, otherwise the view keeps
        // its default.
        if (!TextUtils.isEmpty(loginSession.getAvatarUrl())) {
            AvatarView avatarView = (AvatarView) headerView.findView(R.id.iv_user_avatar);
            avatarView.setAvatarUrl(loginSession.getAvatarUrl());
        }

        // The QR code for the aggregation page is written to a 50dp by 50dp image file and then
        // decoded back to a bitmap for the view.
        String qrImagePath = ShareCardUtils.saveQrCodeImage(getContext(), entity.aggregationPageUrl, DimensionUtils.dpToPx(50.0F), DimensionUtils.dpToPx(50.0F), null);
        Bitmap b = BitmapFactory.decodeFile(qrImagePath);
        headerView.setImageBitmap2(R.id.qrcode_image, b);

        headerView.setTextOf(R.id.user_name, loginSession.getUserName());

        headerView.setTextOf(R.id.date, entity.showDate);
        headerView.setTextOf(R.id.description, entity.footprintDesc);

        String info = getString(R.string.drarevel_sc_fans_meeting_movie_name, entity.movieName);
        SpannableString spannableString = new SpannableString(info);
        // Bolds the label up to and including the full-width colon. For "X：Y" indexOf gives 1, so
        // the span covers indices 0 to 2, that is "X：". With no colon indexOf is -1 and the span
        // is empty.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, info.indexOf("：") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView movieNameTextView = (TextView) headerView.findView(R.id.movie_name);

        movieNameTextView.setText(spannableString);

        info = getString(R.string.drarevel_sc_fans_meeting_starts_attend, entity.guests);
        spannableString = new SpannableString(info);
        // Same rule as the movie line, but the label is coloured instead of bolded.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fe786f")), 0, info.indexOf("：") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        movieNameTextView = (TextView) headerView.findView(R.id.stars_attend);

        movieNameTextView.setText(spannableString);

        // Requests the poster at the width used in bitmapCallback, here in dp: the smaller of 316
        // and the screen width in dp minus 44, then loads it through bitmapCallback.
        imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(entity.postUrl, Math.min(316, DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()) - 22 * 2)), bitmapCallback);
    }

    @Override
    public final void inflateCardBody(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, 16584157)) {
            PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, 16584157);
            return;
        }

        inflater.inflate(R.layout.drarevel_sc_fans_meeting_share_card, container, true);
    }

    @Override
    public final ViewModel<ShareCardRepository.FansMeetingQuery, MovieShareFansMeetingBean> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 323710)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 323710);
        }
        // The repository is fetched once here and captured by the use case below.
        final ShareCardRepository repository = ShareCardProvider.provideShareCard(getContext());

        return new SimpleViewModel<>(new UseCase<ShareCardRepository.FansMeetingQuery, MovieShareFansMeetingBean>() {
            @Override
            public Observable<? extends MovieShareFansMeetingBean> createObservable(PageParams<ShareCardRepository.FansMeetingQuery> params) {
                return repository.fetchFansMeeting(params).map(new Func1<MovieShareFansMeetingBean, MovieShareFansMeetingBean>() {
                    @Override
                    public MovieShareFansMeetingBean call(MovieShareFansMeetingBean bean) {
                        //请求错误的情况
                        if (bean == null || bean.sharingFansMeeting == null) {
                            throw new RuntimeException("请求失败，请检查网络是否正常");
                        }
                        return bean;
                    }
                });
            }
        });
    }

    @Override
    public final PageParams<ShareCardRepository.FansMeetingQuery> createDataSource() {
        ChangeQuickRedirect changeQuickRedirect = DetailWidthTask.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 79936)) {
            return (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 79936);
        }
        // Each call makes a new nonce and timestamp, so each query is signed afresh.
        String GMTDate = currentGmtDate();
        String nonce = randomDigits(8);
        String sig = buildSignature(nonce, loginSession.getToken(), GMTDate);
        return new PageParams<>(new ShareCardRepository.FansMeetingQuery(seqNo, nonce, GMTDate, sig));
    }

    private String currentGmtDate() {
        ChangeQuickRedirect changeQuickRedirect = DetailWidthTask.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14679065)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14679065);
        }
        Calendar today = Calendar.getInstance();
        // Locale.US keeps the day and month names in English whatever the device language; the
        // zone is set to GMT so the time matches the literal GMT suffix.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(today.getTime());
    }

    private String randomDigits(int n) {
        ChangeQuickRedirect changeQuickRedirect = DetailWidthTask.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{8}, this, changeQuickRedirect, 15384297)) {
            return (String) PatchProxy.accessDispatch(new Object[]{8}, this, changeQuickRedirect, 15384297);
        }
        // With 8 the bound is 10^8, giving a value from 0 to 99,999,999. No leading zeros are
        // added, so a draw of 4821 yields the four-character "4821".
        return String.valueOf(new SecureRandom().nextInt((int) Math.pow(10D, (double) n)));
    }

    private String buildSignature(String nonce, String token, String dateGMT) {
        ChangeQuickRedirect changeQuickRedirect = DetailWidthTask.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{nonce, token, dateGMT}, this, changeQuickRedirect, 4159776)) {
            return (String) PatchProxy.accessDispatch(new Object[]{nonce, token, dateGMT}, this, changeQuickRedirect, 4159776);
        }
        String keyCode = "SIGN_KEY_PLACEHOLDER";
        // The string is nonce, key, token, key, the word GET, key, date and nonce again, joined
        // with no separators; it is upper-cased as a whole before hashing, so the server must
        // upper-case in the same way.
        String uri = nonce + keyCode + token + keyCode + "GET" + keyCode + dateGMT + nonce;
        return md5Hex(uri.toUpperCase());
    }

    private static String md5Hex(String str) {
        ChangeQuickRedirect changeQuickRedirect = DetailWidthTask.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 512676)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 512676);
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The input is encoded as UTF-8 before hashing; any failure is rethrown unchecked.
            byte[] digest = messageDigest.digest(str.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();
            for (byte aDigest : digest) {
                // Integer.toHexString works on the byte widened to an int. A byte of 10 gives "a",
                // padded to "0a"; a byte of -1 gives "ffffffff", and only its last two characters
                // "ff" are kept. Every byte therefore adds exactly two lower-case hex digits, 32
                // in all.
                String hash = Integer.toHexString(aDigest);
                if (hash.length() == 1) {
                    hexString.append('0');
                    hexString.append(hash.charAt(hash.length() - 1));
                } else {
                    hexString.append(hash.substring(hash.length() - 2));
                }
            }
            return hexString.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    @Override
    public final String getShareDescription(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = DetailWidthTask.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15405686)) {
            return (String) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15405686);
        }
        // This card always shares an empty description.
        return "";
    }
}
