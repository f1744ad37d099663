/*
 * Builds a share card for a fan meeting. It requests the event data with a signed query, fills the
 * card's texts, QR code and poster from the reply, and lets the user swap the poster for a local
 * image. initParams assembles the query from seqNo, a GMT date string, a numeric nonce and an MD5
 * signature. The view model from createViewModel fetches it and turns a reply without a
 * sharingFansMeeting payload into an error. getContentData then either calls showData or shows a
 * toast and closes the activity. Poster loads from both showData and the gallery picker end in the
 * shared mImageLoaderCallback.
 */
package com.drarevel.android.presentation.sharecard.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.sharecard.bean.MovieShareFansMeetingBean;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.base.ShareCardHeaderFooterFragment;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 粉丝见面会分享卡片
 */
public class MovieFansMeetingShareFragment extends ShareCardHeaderFooterFragment<ShareCardRepository.FansMeetingQuery, MovieShareFansMeetingBean> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int REQUEST_GET_LOCAL_IMAGE = 0x1;

    /**
     * One shared SecureRandom instance, used only by getRandom to produce the nonce that goes into
     * both the query and its signature.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Set from the fragment arguments in onCreate and sent in the query built by initParams; it
     * stays empty if the fragment was created without arguments.
     */
    public String seqNo = "";
    /**
     * Empty until getContentData receives a non-null reply, so createShareUrl returns an empty
     * string before the data has loaded.
     */
    public String shareUrl = "";

    /**
     * Opens the system content picker; its result is fed into the same image callback that loads
     * the server poster.
     */
    public ActivityResultLauncher<String> getLocalImageResultLauncher;
    /**
     * Receives every poster load, both the resized server poster from showData and any image the
     * user picks, so both paths render the same way.
     */
    public BitmapCallback mImageLoaderCallback;

    public MovieFansMeetingShareFragment() {
        // Every method here starts with the same guard: when PatchProxy.isSupport returns true,
        // the call goes to accessDispatch (whose result is returned where the method has one) and
        // the rest of the body is skipped.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "29a64ec96b2048995f0eba859a441601", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "29a64ec96b2048995f0eba859a441601");
            return;
        }
        // Registration happens in the constructor because AndroidX requires result launchers to be
        // registered before the fragment is created; registering later in the lifecycle throws.
        getLocalImageResultLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                new ActivityResultCallback<Uri>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onActivityResult(Uri imageUri) {
                        if (PatchProxy.isSupport(new Object[]{imageUri}, this, changeQuickRedirect, false, "a89b1c825dee6ea9597df2458c5aae46", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{imageUri}, this, changeQuickRedirect, false, "a89b1c825dee6ea9597df2458c5aae46");
                            return;
                        }
                        // GetContent delivers a null Uri when the user backs out of the picker, so
                        // in that case the current poster is left unchanged.
                        if (imageUri != null) {
                            imageLoader.loadTarget(imageUri, mImageLoaderCallback);
                        }
                    }
                }
        );

        // Assigned after the launcher is registered, but the picker callback only reads this field
        // when a result arrives, by which point it is set.
        mImageLoaderCallback = new BitmapCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "728dc6b1d859ff0a92e790eda105e672", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "728dc6b1d859ff0a92e790eda105e672");
                    return;
                }
                // A null bitmap is treated like a failed load, except that the poster view keeps
                // whatever it showed before; only the dark background is applied.
                if (bitmap == null) {
                    binding.getView(R.id.rl_content).setBackgroundColor(0xFF3B3A4F);
                    return;
                }
                //做一次压缩
                Bitmap resetBitmap = helper.scaleBitmap(bitmap, Math.min(DimensionUtils.dpToPx(316f), DimensionUtils.getScreenWidth() - (DimensionUtils.dpToPx(22f) * 2)));
                // resetBitmap was scaled against min(316dp, screen width minus 2×22dp). On a 320dp
                // screen at density 2 that is min(632px, 640−88=552px) = 552px. The same scaled
                // copy feeds both the 6dp rounded poster and the blurred background, so they
                // always match.
                binding.setImageBitmap(R.id.iv_poster_image, ShareCardUtils.toRoundedCorners(resetBitmap, DimensionUtils.dpToPx(6f)));
                setBlurBackground(resetBitmap);
            }

            @Override
            public final void onError(Exception e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "fa8b5c75eabe81bd88246bc8221264bd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "fa8b5c75eabe81bd88246bc8221264bd");
                    return;
                }
                // On failure the card falls back to the fixed dark background plus the bundled
                // "load failed" drawable, so it can still be shared.
                binding.getView(R.id.rl_content).setBackgroundColor(0xFF3B3A4F);
                binding.setImageResource(R.id.iv_poster_image, R.drawable.drarevel_sc_bg_default_load_fail_big);
            }
        };
    }

    /**
     * Use this factory rather than the constructor: seqNo travels in the arguments bundle under
     * the key "seqNo", which the fragment keeps across recreation and onCreate reads back.
     */
    public static MovieFansMeetingShareFragment newInstance(String seqNo) {
        if (PatchProxy.isSupport(new Object[]{seqNo}, null, changeQuickRedirect, true, "cff26b779f27c717fe5079bd5f2058eb", 4611686018427387904L)) {
            return (MovieFansMeetingShareFragment) PatchProxy.accessDispatch(new Object[]{seqNo}, null, changeQuickRedirect, true, "cff26b779f27c717fe5079bd5f2058eb");
        }
        MovieFansMeetingShareFragment fragment = new MovieFansMeetingShareFragment();
        Bundle args = new Bundle(1);
        args.putString("seqNo", seqNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a485e03e12e9dbad905c3554e8d986ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a485e03e12e9dbad905c3554e8d986ca");
            return;
        }
        super.onCreate(savedInstanceState);
        // If arguments exist but lack the key, getString returns null and seqNo becomes null
        // rather than staying empty.
        if (getArguments() != null) {
            seqNo = getArguments().getString("seqNo");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "f5ca67305fce1addf4e206554170ac5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "f5ca67305fce1addf4e206554170ac5e");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes content_layout sits inside a RelativeLayout; the 20dp margins are set
        // on its existing params object rather than a new one.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.getView(R.id.content_layout).getLayoutParams();
        layoutParams.setMargins(
                DimensionUtils.dpToPx(20f),
                DimensionUtils.dpToPx(20f),
                DimensionUtils.dpToPx(20f),
                DimensionUtils.dpToPx(20f)
        );
        // throttleFirst drops taps within 300ms of an accepted one, so a double tap opens only one
        // picker; retry() resubscribes after any error so the button keeps responding.
        com.jakewharton.rxbinding.view.RxView.clicks(binding.getView(R.id.btn_replace_picture))
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .retry()
                .subscribe(new Action1<Void>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Void aVoid) {
                        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "22c1a55a14fb04f3c8c2d9e200b9af1e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "22c1a55a14fb04f3c8c2d9e200b9af1e");
                            return;
                        }
                        //选择其他图片
                        getLocalImageResultLauncher.launch("image/*");
                    }
                });
    }

    @Override
    public String getShareBitmapPath() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "1a62280aab897d32cbbef4cddbee6ccd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "1a62280aab897d32cbbef4cddbee6ccd");
        }
        // The replace button is hidden only for the span of the superclass call and then shown
        // again. Whatever that call captures from the view tree therefore lacks the button, while
        // the live screen keeps it.
        binding.setVisibility(R.id.btn_replace_picture, View.GONE);
        String bitmapPath = super.getShareBitmapPath();
        binding.setVisibility(R.id.btn_replace_picture, View.VISIBLE);
        return bitmapPath;
    }

    private Intent galleryIntent() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "30e0e100ab48d599d70d007614f2c4e3", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "30e0e100ab48d599d70d007614f2c4e3");
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    @Override
    public String createShareUrl() {
        // Returns the URL taken from the latest reply, which is empty until data has arrived.
        return shareUrl;
    }

    @Override
    public void setShareModel(com.drarevel.android.service.share.ShareData model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "885dc846ed68f3e24d9a1bf3ef547aff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "885dc846ed68f3e24d9a1bf3ef547aff");
            return;
        }
        super.setShareModel(model);
        // Runs after the superclass call, so the fixed fan-meeting title replaces any title that
        // call set.
        model.title = getString(R.string.drarevel_sc_fans_meeting_title);
    }

    @Override
    public void getContentData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "d235ae7562f95170cd76d5f06a71a9af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "d235ae7562f95170cd76d5f06a71a9af");
            return;
        }
        // The QR block and footer description are hidden before any data arrives; showData still
        // draws a QR bitmap into qrcode_image, but it stays hidden.
        binding.setVisibility(R.id.ll_qrcode, View.GONE);
        binding.setVisibility(R.id.tv_share_page_footer_desc, View.GONE);
        mBaseViewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<MovieShareFansMeetingBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(MovieShareFansMeetingBean entity) {
                if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "4edea9707f0afd280c31160e21ba4a95", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "4edea9707f0afd280c31160e21ba4a95");
                    return;
                }
                // The map step in createViewModel already turns a null reply into an error, so on
                // this path entity is expected to be non-null here.
                if (entity != null) {
                    shareUrl = entity.getShareUrl();
                }
                // sharingFansMeeting was checked for null in createViewModel, so showData receives
                // a populated entity.
                showData(entity.sharingFansMeeting);
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "51fcb41d2e00a00c579f42306c84e15b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "51fcb41d2e00a00c579f42306c84e15b");
                    return;
                }
                // The message of the RuntimeException thrown in createViewModel arrives here and
                // is shown as is; the fixed fallback text is used only for errors with an empty or
                // null message.
                String message = throwable.getMessage();
                if (TextUtils.isEmpty(message)) {
                    message = "数据获取失败，请稍候重试";
                }
                ToastUtils.show(getContext(), message);
                //关闭Activity
                FragmentActivity activity = getActivity();
                // Any load failure closes the whole hosting activity, so the user never sees a
                // half-filled card; getActivity is null if the fragment is already detached.
                if (activity != null) {
                    activity.finish();
                }
            }
        }));
    }

    private void showData(MovieShareFansMeetingBean.Entity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "6e19856df86c385c4a151f2c37173d07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "6e19856df86c385c4a151f2c37173d07");
            return;
        }
        // 设置用户头像
        if (!TextUtils.isEmpty(mILoginSession.getAvatarUrl())) {
            // The avatar is set only when the session has a non-empty URL; otherwise the view
            // keeps whatever its layout gives it.
            AvatarView avatarView = (AvatarView) binding.getView(R.id.iv_user_avatar);
            avatarView.setAvatarUrl(mILoginSession.getAvatarUrl());
        }

        // 设置二维码
        Bitmap bitmap = BitmapFactory.decodeFile(ShareCardUtils.saveQrCodeImage(getContext(), entity.aggregationPageUrl, DimensionUtils.dpToPx(50f), DimensionUtils.dpToPx(50f), null));
        // The QR code encodes aggregationPageUrl at 50×50dp. It is written to a file by
        // ShareCardUtils and decoded back into a bitmap for the view.
        binding.setImageBitmap(R.id.qrcode_image, bitmap);

        // 设置用户名
        binding.setText(R.id.user_name, mILoginSession.getUserName());
        // 设置描述
        binding.setText(R.id.date, entity.showDate);
        binding.setText(R.id.description, entity.footprintDesc);

        // 设置电影名称
        String movieNameText = getString(R.string.drarevel_sc_fans_meeting_movie_name, entity.movieName);
        SpannableString movieNameSpan = new SpannableString(movieNameText);
        // Bolds the text up to and including the first full-width colon "："; if the formatted
        // string has none, indexOf gives −1, the end becomes 0 and nothing is bolded.
        movieNameSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, movieNameText.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) binding.getView(R.id.movie_name)).setText(movieNameSpan);

        // 嘉宾姓名
        String startsText = getString(R.string.drarevel_sc_fans_meeting_starts_attend, entity.guests);
        SpannableString startsSpan = new SpannableString(startsText);
        // Same colon rule as the movie name, but the prefix is colored #fe786f instead of bolded.
        startsSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#fe786f")), 0, startsText.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) binding.getView(R.id.stars_attend)).setText(startsSpan);

        // Computed in dp with the same limit that onSuccess applies in pixels: on a 360dp screen
        // min(316, 316) = 316, and on a 340dp screen min(316, 296) = 296.
        int maxWidth = Math.min(316, DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()) - 44);
        // The server is asked for a poster already resized to that width, and mImageLoaderCallback
        // then scales it again to the exact pixel limit.
        imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(entity.postUrl, new int[]{maxWidth}), mImageLoaderCallback);
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "aa980ae2d284cc415795d74ea5c89516", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "aa980ae2d284cc415795d74ea5c89516");
            return;
        }
        // Passing true attaches the inflated card directly into the container supplied by the
        // superclass, so nothing is returned here.
        inflater.inflate(R.layout.drarevel_sc_fans_meeting_share_card, container, true);
    }

    @Override
    public BaseViewModel2<ShareCardRepository.FansMeetingQuery, ?, MovieShareFansMeetingBean> createViewModel() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "90e07b93a85416d09410056b6ff6e108", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "90e07b93a85416d09410056b6ff6e108");
        }
        // The repository is fetched once, when the view model is created, and captured by the use
        // case for every later request.
        final ShareCardRepository repository = ShareCardProvider.provideShareCard(getContext());
        return new SimpleViewModel<>(new com.drarevel.android.domain.base.usecase.UseCase<ShareCardRepository.FansMeetingQuery, MovieShareFansMeetingBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final rx.Observable<? extends MovieShareFansMeetingBean> createObservable(com.drarevel.android.domain.base.paging.PageParams<ShareCardRepository.FansMeetingQuery> request) {
                if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "d5a59e49f677a13aed4825b7a857c9ba", 4611686018427387904L)) {
                    return (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "d5a59e49f677a13aed4825b7a857c9ba");
                }
                // The reply passes through unchanged unless it is unusable; throwing inside map
                // turns it into an error event, so getContentData's error handler shows the
                // message and closes the activity.
                return repository.fetchFansMeeting(request).map(new Func1<MovieShareFansMeetingBean, MovieShareFansMeetingBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final MovieShareFansMeetingBean call(MovieShareFansMeetingBean movieShareBaseBean) {
                        if (PatchProxy.isSupport(new Object[]{movieShareBaseBean}, this, changeQuickRedirect, false, "0524c9c8206fb700a1db511c38f07ee3", 4611686018427387904L)) {
                            return (MovieShareFansMeetingBean) PatchProxy.accessDispatch(new Object[]{movieShareBaseBean}, this, changeQuickRedirect, false, "0524c9c8206fb700a1db511c38f07ee3");
                        }
                        // Both a null reply and a reply without the fan-meeting entity count as
                        // failure, which lets the success handler use sharingFansMeeting without
                        // checking it again.
                        if (movieShareBaseBean == null || movieShareBaseBean.sharingFansMeeting == null) {
                            throw new RuntimeException("请求失败，请检查网络是否正常");
                        }
                        return movieShareBaseBean;
                    }
                });
            }
        });
    }

    @Override
    public PageRequest<ShareCardRepository.FansMeetingQuery> initParams() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "36fbfbb98f4796f737c3bb9fa1f14a94", 4611686018427387904L)) {
            return (PageRequest<ShareCardRepository.FansMeetingQuery>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "36fbfbb98f4796f737c3bb9fa1f14a94");
        }
        // The date and nonce are generated once and passed both into the signature and into the
        // query itself, so the two always carry the same values.
        String date = getDate();
        String nonce = getRandom(8);
        String authorization = getAuthorization(nonce, mILoginSession.getToken(), date);
        ShareCardRepository.FansMeetingQuery query = new ShareCardRepository.FansMeetingQuery(seqNo, nonce, date, authorization);
        return new PageRequest<>(query);
    }

    private String getDate() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "56f6a400255d742b890abdf15c187764", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "56f6a400255d742b890abdf15c187764");
        }
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the day and month names in English whatever the device language is, and
        // the GMT time zone makes the text agree with the literal 'GMT' suffix. The day is not
        // zero-padded.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(calendar.getTime());
    }

    private String getRandom(int n) {
        if (PatchProxy.isSupport(new Object[]{n}, this, changeQuickRedirect, false, "f0bfd7cb35f2d45a1a013ed99611f4c6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{n}, this, changeQuickRedirect, false, "f0bfd7cb35f2d45a1a013ed99611f4c6");
        }
        // With n = 8 the bound is 10^8, so the result is 0–99999999 with no leading zeros; a draw
        // of 4821 gives "4821". For n ≤ 0 the bound becomes 1, which always yields "0". From n =
        // 10 up, the int cast caps the bound at Integer.MAX_VALUE.
        int bound = Math.max(1, (int) Math.pow(10, n));
        return String.valueOf(NONCE_RANDOM.nextInt(bound));
    }

    private String getAuthorization(String nonce, String token, String date) {
        if (PatchProxy.isSupport(new Object[]{nonce, token, date}, this, changeQuickRedirect, false, "9924de938ace9978a65dfef8d28f34c8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{nonce, token, date}, this, changeQuickRedirect, false, "9924de938ace9978a65dfef8d28f34c8");
        }
        String dummySecret = "YOUR_SIGNING_SECRET";
        // The order of the parts matters: nonce, secret, token, secret, "GET", secret, date and
        // nonce again. Any change yields a different digest. A null token is concatenated as the
        // text "null".
        String content = nonce + dummySecret + token + dummySecret + "GET" + dummySecret + date + nonce;
        // The whole string, token and date included, is upper-cased before hashing, but the digest
        // itself comes back as lowercase hex.
        return md5(content.toUpperCase());
    }

    public static String md5(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, "a550cbeb2982a792a2826fff81514c81", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, "a550cbeb2982a792a2826fff81514c81");
        }
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // toHexString of a negative byte is sign-extended to eight characters, so only the
                // last two are kept below; for example, −1 gives "ffffffff", which becomes "ff".
                String hex = Integer.toHexString(b);
                // Bytes 0–15 give a single hex digit and get a leading zero, so 10 becomes "0a";
                // every byte therefore adds exactly two characters, giving 32 in all.
                if (hex.length() == 1) {
                    sb.append(0);
                    sb.append(hex.charAt(hex.length() - 1));
                } else {
                    // Positive bytes from 16 to 127 already have two digits, and taking the last
                    // two is only needed for the eight-character negative case.
                    sb.append(hex.substring(hex.length() - 2));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions from getInstance and getBytes are rethrown unchecked, so callers
            // such as initParams see a RuntimeException rather than a null signature.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String createShareContent(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b737f0cfeb3eed105c25867760cf31a0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b737f0cfeb3eed105c25867760cf31a0");
        }
        // Returns an empty string whatever view is passed; the share text for this card comes from
        // the title set in setShareModel and from createShareUrl.
        return "";
    }
}
