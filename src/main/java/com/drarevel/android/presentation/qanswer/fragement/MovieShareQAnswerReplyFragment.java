/*
 * Displays a shareable card for a movie Q&A answer: the author, question and answer, the movie's
 * details loaded by id, and a QR code for the answer page. onCreate reads the arguments and loads
 * the image and share services. onCreateView inflates the frame and inserts the card layout.
 * onViewCreated finds the views, wires the listeners, builds the QR code and subscribes to the
 * view model, whose Movie emissions reach bindData. The poster is loaded once into the card and
 * once as a bitmap that is blurred into the scroll layout's background. A share tap captures the
 * scroll layout to a file and hands it, with text, to the share bridge.
 */
package com.drarevel.android.presentation.qanswer.fragement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.domain.mc.shortcomment.MovieByIdUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.presentation.qanswer.util.QrCodeUtils;
import com.drarevel.android.presentation.qanswer.utils.ShareImageHelper;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ThemeUtils;
import com.drarevel.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MovieShareQAnswerReplyFragment extends QuickFragment<Long, Movie> {
    /**
     * Used both as the slide-animation length and as the click-throttle window, so a tap arriving
     * within 300 ms of the last accepted one is dropped rather than starting a second slide
     * mid-animation.
     */
    public static final int ANIMATE_DURATION = 300;
    /**
     * Formatted with answerId for both the QR code content and the share text.
     */
    public static final String ANSWER_URL = "http://m.movieqa.example/qanda/answer/%d";
    public AvatarView userAvatar;
    public TextView userTitle;
    public TextView movieName;
    public TextView tvQuestion;
    public TextView tvAnswer;
    public RoundImageView ivImage;
    public TextView tvName;
    public TextView tvNum;
    public TextView tvMajorActor;
    public TextView tvPub;
    public Button tvShare;
    public LinearLayout itemContainer;
    public RelativeLayout rlShareState;
    public RelativeLayout shareTtemWx;
    public RelativeLayout shareTtemWxq;
    public RelativeLayout shareTtemQq;
    public RelativeLayout shareTtemSina;
    public View actionBarCloseBtn;
    public ViewGroup scrollLayout;
    public View scrollContainer;
    public long movieId;
    public long answerId;
    public String avatarUrl;
    public String nickName;
    public String questionContent;
    public String answerContent;
    public IShareBridge shareBridge;
    /**
     * False while the share panel is at its starting position; flipped after every accepted
     * share-button tap so the next tap slides the opposite way.
     */
    public boolean isShareDrop = false;
    /**
     * Holds only the share-button click subscription; created in changeLayout on each view
     * creation and unsubscribed in onDestroyView.
     */
    public CompositeSubscription compositeSubscription;
    public ImageLoader imageLoader;
    public ImageView qrcode;

    /**
     * The bundle must carry movieId, answerId, avatarUrl, nickName, questionContent and
     * answerContent, which onCreate reads without null checks on the bundle.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new MovieShareQAnswerReplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are copied into fields before super.onCreate, so movieId is already set
        // whenever initParams is asked for the request.
        Bundle bundle = getArguments();
        movieId = bundle.getLong("movieId");
        answerId = bundle.getLong("answerId");
        avatarUrl = bundle.getString("avatarUrl");
        nickName = bundle.getString("nickName");
        questionContent = bundle.getString("questionContent");
        answerContent = bundle.getString("answerContent");
        super.onCreate(savedInstanceState);
        imageLoader = ServiceLoaderFacade.load(getContext().getApplicationContext(), ImageLoader.class);
        shareBridge = ServiceLoaderFacade.load(getContext(), IShareBridge.class);
        helper = new ShareImageHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the returned root is detached until the fragment manager
        // attaches it; the result of super.onCreateView is not used.
        View root = inflater.inflate(R.layout.drarevel_qanswer_share_fragment_frame_layout, null);
        createShareContent(inflater, (ViewGroup) root.findViewById(R.id.content_layout));
        return root;
    }

    /**
     * Appends the answer-reply card into content_layout (attachToRoot true); public so another
     * card layout can be injected here.
     */
    public void createShareContent(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.drarevel_qanswer_share_answer_reply, container, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        changeLayout();
        // The subscription is tied to DESTROY_VIEW, so Movie emissions stop reaching bindData once
        // the view is gone and no manual unsubscribe is needed for it.
        mBaseViewModel.observeData().compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY_VIEW))
                .subscribe(SubscriberWrapper.wrap(new rx.functions.Action1<Movie>() {
                    @Override
                    public void call(Movie movie) {
                        bindData(movie);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Null before the first changeLayout call; the guard covers a view destroyed before
        // onViewCreated ran.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public ViewFactory createViewFactory() {
        return new ResourceViewFactory(R.layout.drarevel_qanswer_share_fragment_frame_layout);
    }

    @Override
    public BaseViewModel2 createViewModel() {
        // The use case fetches a Movie by id from the short-comment repository; its request
        // parameter comes from initParams.
        return new SimpleViewModel<>(new MovieByIdUseCase(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider.createRepository(getContext())));
    }

    @Override
    public PageRequest<Long> initParams() {
        // Wraps movieId as the Long parameter declared by QuickFragment<Long, Movie>.
        return new PageRequest<>(movieId);
    }

    private void initView(View view) {
        userAvatar = (AvatarView) view.findViewById(R.id.user_avatar);
        userTitle = (TextView) view.findViewById(R.id.user_title);
        movieName = (TextView) view.findViewById(R.id.drarevel_qanswer_name);
        tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
        ivImage = (RoundImageView) view.findViewById(R.id.iv_image);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvMajorActor = (TextView) view.findViewById(R.id.tv_major_actor);
        tvPub = (TextView) view.findViewById(R.id.tv_pub);
        tvShare = (Button) view.findViewById(R.id.tv_share);
        itemContainer = (LinearLayout) view.findViewById(R.id.item_container);
        rlShareState = (RelativeLayout) view.findViewById(R.id.rl_share_state);
        actionBarCloseBtn = view.findViewById(R.id.action_bar_close_btn);
        shareTtemWx = (RelativeLayout) view.findViewById(R.id.share_item_wx);
        shareTtemWxq = (RelativeLayout) view.findViewById(R.id.share_item_wxq);
        shareTtemQq = (RelativeLayout) view.findViewById(R.id.share_item_qq);
        shareTtemSina = (RelativeLayout) view.findViewById(R.id.share_item_sina);
        scrollLayout = view.findViewById(R.id.scroll_layout);
        scrollContainer = view.findViewById(R.id.scroll_container);
        qrcode = view.findViewById(R.id.qrcode);
    }

    /**
     * Must run after initView, since every listener target here is a view found there.
     */
    private void changeLayout() {
        shareTtemWx.setOnClickListener(shareListener);
        shareTtemWxq.setOnClickListener(shareListener);
        shareTtemQq.setOnClickListener(shareListener);
        shareTtemSina.setOnClickListener(shareListener);
        actionBarCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        // A fresh container per view creation, because the previous one was unsubscribed when the
        // prior view was destroyed.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(tvShare)
                .throttleFirst(ANIMATE_DURATION, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Void>() {
                       @Override
                       public void call(Void aVoid) {
                           // Throttled clicks can still arrive after detach; skipping them avoids
                           // getString on a detached fragment.
                           if (!isAdded()) {
                               return;
                           }
                           // Slide the share item panel in or out and switch the button state
                           int offsetY = itemContainer.getMeasuredHeight() + tvShare.getMeasuredHeight();
                           if (isShareDrop) {
                               itemContainer.animate().translationYBy(-offsetY).setDuration(ANIMATE_DURATION).start();
                               // Panel returning: the button gets the drop label with no left
                               // icon.
                               setShareButton(0xF2FFFFFF, R.string.drarevel_qanswer_share_drop, 0xFF666666);
                           } else {
                               itemContainer.animate().translationYBy(offsetY).setDuration(ANIMATE_DURATION).start();
                               // Panel moved: the button gets the share-immediately label with a
                               // left icon padded 5 dp.
                               setShareButtonWithLeftDrawable(0xF23D3D3D, R.string.drarevel_qanswer_share_immediately, 0xffffffff
                                       , DimensionUtils.dpToPx(5.0f), R.drawable.drarevel_qanswer_icon_share_state_share_immediately);
                           }
                           isShareDrop = !isShareDrop;
                       }
                   },
                        new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                )
        );
        // The QR code is a 50 dp square encoding the formatted answer URL with the card logo
        // decoded from resources; the helper returns a file path, and an empty path leaves the
        // qrcode view's default image.
        String path = QrCodeUtils.generateQrCode(getContext(), String.format(ANSWER_URL, answerId), DimensionUtils.dpToPx(50.0f), DimensionUtils.dpToPx(50.0f), BitmapFactory.decodeResource(getResources(), R.drawable.drarevel_qanswer_share_card_logo));
        if (!TextUtils.isEmpty(path)) {
            qrcode.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    private void bindData(Movie like) {
        // A null emission leaves every view unchanged.
        if (like == null) {
            return;
        }
        // nickName, questionContent and answerContent come from the arguments, not from the Movie;
        // only the movie fields refresh on each emission.
        userAvatar.setAvatarUrl(ImageUrlUtils.getResizedUrl(avatarUrl, new int[]{60, 60}));
        userTitle.setText(nickName);
        movieName.setText(like.getNm());
        tvQuestion.setText(questionContent);
        tvAnswer.setText(answerContent);
        // The same resized poster URL is loaded twice: here into ivImage with placeholder and
        // error drawables, and next as a raw bitmap for loadCallBack to blur into the background.
        imageLoader.loadWithPlaceHoderAndError(ivImage, ImageUrlUtils.getResizedUrl(like.getImg(), new int[]{57, 80}), R.drawable.drarevel_qanswer_bg_default_cat_gray, R.drawable.drarevel_qanswer_bg_default_load_fail);
        imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(like.getImg(), new int[]{57, 80}), loadCallBack);
        tvName.setText(like.getNm());
        tvNum.setText(String.valueOf(like.getScore()));
        // An empty star list shows nothing rather than a bare label prefix.
        tvMajorActor.setText(TextUtils.isEmpty(like.getStar()) ? "" : "主演:" + like.getStar());
        tvPub.setText(like.getPubDesc());
    }

    private void setShareButton(int bgColor, @StringRes int text, int textColor) {
        // Zero padding and a zero drawable resource make setCompoundDrawablesWithIntrinsicBounds
        // clear any left icon set by the other state.
        setShareButtonWithLeftDrawable(bgColor, text, textColor, 0, 0);
    }

    private void setShareButtonWithLeftDrawable(int bgColor, @StringRes int text, int textColor, int intervals, int left) {
        rlShareState.setBackgroundColor(bgColor);
        tvShare.setText(getString(text));
        tvShare.setTextColor(textColor);
        tvShare.setCompoundDrawablePadding(intervals);
        // Only the left slot takes a drawable; the top, right and bottom slots are cleared with 0.
        tvShare.setCompoundDrawablesWithIntrinsicBounds(left, 0, 0, 0);
    }

    public View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The analytics event is logged before the image check, so it fires even when sharing
            // is abandoned.
            Map<String, Object> articleClick = new HashMap<>();
            articleClick.put("movieId", movieId);
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_movie_b_f8u4iq9w_mv", articleClick);
            int id = v.getId();
            ShareData shareInfo = new ShareData();
            // Captures the current scroll layout, including its blurred background and the QR
            // code, so the shared image matches what is on screen at tap time.
            String imagePath = getShareBitmapPath();
            // Nothing is shared if the capture produced no file or the share service did not load;
            // a toast is shown instead.
            if (TextUtils.isEmpty(imagePath) || shareBridge == null) {
                ToastUtils.show(getContext(), "图片尚未加载完成");
                return;
            } else {
                shareInfo.type = 1;
                shareInfo.imagePath = imagePath;
                // Share text is the format prefix with questionContent, then "@" and a
                // theme-resolved name (the literal is the fallback), then a space and the answer
                // URL for answerId. The extras carry answerId under the questionId key.
                shareInfo.text = String.format("影迹问答:%s", questionContent);
                shareInfo.text += "@" + ThemeUtils.resolveThemeString(getContext(), R.attr.drarevel_component_share_weibo, "影迹电影");
                shareInfo.text += " " + String.format(ANSWER_URL, answerId);
                shareInfo.url = "";
                Map<String, Object> params = new HashMap<>();
                params.put("questionId", answerId);
                shareInfo.extras = params;
            }
            // Each share item maps to one channel code passed to the bridge; a view with any other
            // id builds shareInfo but shares nothing.
            if (id == R.id.share_item_wx) {
                // 微信
                shareBridge.share(getActivity(), 5, shareInfo);
            } else if (id == R.id.share_item_wxq) {
                // 微信圈
                shareBridge.share(getActivity(), 4, shareInfo);
            } else if (id == R.id.share_item_qq) {
                // QQ
                shareBridge.share(getActivity(), 1, shareInfo);
            } else if (id == R.id.share_item_sina) {
                // 微博
                shareBridge.share(getActivity(), 3, shareInfo);
            }
        }
    };

    private String getShareBitmapPath() {
        // Depends on scrollLayout being laid out; saveBitmap writes the capture and returns its
        // path, with an empty result handled by the caller.
        Bitmap bmp = helper.captureView(scrollLayout);
        return helper.saveBitmap(getContext(), bmp);
    }

    /**
     * Receives the poster bitmap requested in bindData; success feeds setScrollViewBackground.
     */
    public BitmapCallback loadCallBack = new BitmapCallback() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            setScrollViewBackground(bitmap);
        }

        @Override
        public void onError(Exception e) {
            Context context = getContext();
            com.sankuai.common.utils.ToastUtils.show(context, "失败了", 0);
            Toast.makeText(context, "失败了", Toast.LENGTH_SHORT);
        }
    };
    public ShareImageHelper helper;

    public void setScrollViewBackground(Bitmap bitmap) {
        // A null bitmap keeps the current background.
        if (null == bitmap) {
            return;
        }
        // The image load can complete after the view is destroyed or the fragment detached, so the
        // blur needs both a layout and an attached context.
        if (scrollLayout != null && isAdded()) {
            Bitmap bmp = ShareImageHelper.blurBitmap(getContext(), bitmap, 10);
            BitmapDrawable drawable = new BitmapDrawable(bmp);
            scrollLayout.setBackgroundDrawable(drawable);
        }
    }
}
