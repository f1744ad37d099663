/*
 * Base fragment for share pages: it shows a preview view built by a subclass, and each share
 * button turns a capture of that preview plus the movie data into a channel-specific share object
 * that is sent from the host activity. onCreate reads the movie id and looks the movie up,
 * starting a detail request when it is missing. onCreateView inserts the preview into the layout's
 * container. onViewCreated loads the share content, starts a movie load task and binds the
 * buttons. pageType chooses each channel's text and page label, and currentShare keeps the last
 * share so activity results can be forwarded to it.
 */
package com.sankuai.movie.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.inject.Inject;
import com.meituan.movie.model.dao.Movie;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.ImageUrlUtils;
import com.sankuai.movie.AppConfig;
import com.sankuai.movie.R;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.movie.MovieRelatedShareActivity;
import com.sankuai.movie.movie.moviedetail.MovieController;
import com.sankuai.movie.share.ShareCommentFragment;
import com.sankuai.movie.share.content.ResultAwareShare;
import com.sankuai.movie.share.content.ShareContent;
import com.sankuai.movie.share.content.ShareImage;
import com.sankuai.movie.share.content.ShareLink;
import com.sankuai.movie.share.content.ShareSinaContent;
import com.sankuai.movie.share.content.ShareText;
import com.sankuai.movie.share.content.ShareWeim;
import com.sankuai.movie.share.content.ShareWeixin;

public abstract class BaseShareFragment extends DrareVelBaseFragment implements View.OnClickListener {


    /**
     * Static, so every instance shares one reference; the cancel button drops it.
     */
    public static Bitmap sharedBitmap = null;

    View bottomView;
    public ShareCallback callback;
    /**
     * Every channel except the link share checks this flag; it is public and is not assigned in
     * this class.
     */
    public boolean isLoggedIn;
    private LinearLayout container;
    /**
     * onClick compares this against resource strings and two literal labels to pick the page label
     * and share text.
     */
    public String pageType;
    @Inject
    private MovieController movieController = new MovieController();

    /**
     * Only the Weim and Weixin buttons set this; onActivityResult forwards results to it when it
     * is a ResultAwareShare.
     */
    protected ShareContent currentShare;
    Drawable background = null;

    public long movieId;
    private View previewView;
    public Movie movie;
    private ProgressDialog progressDialog;

    public String comment;
    public long replyId;

    /**
     * Called once from onCreateView; getPreviewBitmap later captures the view it returns.
     */
    public abstract View createShareView();

    /**
     * Runs only from onViewCreated, when the movie is known and the host is not
     * MovieRelatedShareActivity.
     */
    public abstract void loadShareContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            // A missing argument gives id 0.
            movieId = getArguments().getLong("movieId", 0);
            movie = movieController.getMovie(movieId);
            if (null == movie) {
                // Starts an async MovieDetailTask; the lookup below reads the controller again
                // after the request has started.
                requestMovie(movieId);
            }
            movie = movieController.getMovie(movieId);

            // The callback is created only when arguments exist, otherwise it stays null.
            callback = new ShareCallbackImpl(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against a parent
        // here.
        View root = inflater.inflate(R.layout.frag_share, null);
        this.container = (LinearLayout) root.findViewById(R.id.container);
        previewView = createShareView();
        // The preview fills the container's width and wraps its own height.
        this.container.addView(previewView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null movie skips the subclass content here.
        if (null != movie && (!(getActivity() instanceof MovieRelatedShareActivity))) {
            loadShareContent();
        }
        container.setFocusable(true);
        bottomView = findViewById(R.id.rl_share_bottom);
        loadMovie();
        bindShareButtons();
    }

    private void loadMovie() {
        new MovieLoadTask(this).execute(new Void[0]);
    }

    private void bindShareButtons() {
        findViewById(R.id.btn_share_words).setOnClickListener(this);
        findViewById(R.id.btn_share_image).setOnClickListener(this);
        findViewById(R.id.btn_share_sina).setOnClickListener(this);
        findViewById(R.id.btn_share_weixin).setOnClickListener(this);
        findViewById(R.id.btn_share_weim).setOnClickListener(this);
        findViewById(R.id.btn_share_link).setOnClickListener(this);
        findViewById(R.id.btn_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any pageType other than the four matched labels falls through to the want-to-see label,
        // which every share receives as its page info.
        FragmentActivity activity = getActivity();
        String share_title = "";
        if (TextUtils.equals(getResources().getString(R.string.review_share_title), pageType)) {
            share_title = "影评分享页";
        } else if (TextUtils.equals("幕后花絮", pageType)) {
            share_title = "幕后花絮";
        } else if (TextUtils.equals("经典台词", pageType)) {
            share_title = "经典台词";
        } else if (TextUtils.equals(getResources().getString(R.string.create_feed_title
        ), pageType))

        {
            share_title = "影评发布页";
        } else

        {
            share_title = "想看分享页";
        }

        switch (v.getId()) {
            case R.id.btn_share_cancel:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                // Only the static reference is cleared; the bitmap itself is not recycled here.
                if (sharedBitmap != null && !sharedBitmap.isRecycled()) {
                    sharedBitmap = null;
                }
                break;
            case R.id.btn_share_sina:
                if (isLoggedIn(activity)) {
                    ShareSinaContent share = new ShareSinaContent();
                    share.setMovieInfo(movie.getId(), share_title);

                    // Review page: a movie with style 1 gets the series-review text in place of
                    // the default.
                    if (TextUtils.equals(getResources().getString(R.string.review_share_title), pageType)) {
                        // 影评的新浪微博分享
                        share.setReviewMovie(movie);
                        if (movie.getMovieStyle() == 1) {
                            share.setContent("推荐@星幕影视 中一篇不错的剧评");
                        }
                    } else if (TextUtils.equals(getResources().getString(R.string.wants_share_title), pageType)) {
                        // 想看的新浪微博分享
                        share.setWantMovie(movie);
                    } else if (TextUtils.equals(getResources().getString(R.string.create_feed_title), pageType)) {
                        // 评分的新浪微博分享
                        share = (ShareSinaContent) fillShareData(new ShareSinaContent(),
                                (int) (((ShareCommentFragment) this).getRating() * 2));
                    }else {
                        // 其他分享页(幕后花絮, 经典台词)
                        share.setMovie(movie, pageType);
                    }


                    // The preview capture is saved to a file first; an empty image path afterwards
                    // means saving failed, and a toast is shown in place of sharing.
                    share.saveImage(activity, getPreviewBitmap());
                    share.setPageName(share_title);

                    if (!TextUtils.isEmpty(share.getImagePath())) {
                        share.share(activity);
                    } else {
                        ToastUtils.makeToast(activity, "图片存储失败").show();
                    }
                }
                break;
            case R.id.btn_share_weim:
                if (isLoggedIn(activity)) {
                    ShareWeim share = new ShareWeim();

                    share.setMovieInfo(movie.getId(), share_title);
                    if (TextUtils.equals(getResources().getString(R.string.wants_share_title), pageType)) {
                        share.setWantMovie(movie);
                    } else if (TextUtils.equals(getResources().getString(R.string.create_feed_title), pageType)) {
                        share = (ShareWeim) fillShareData(new ShareWeim(),
                                (int) (((ShareCommentFragment) this).getRating() * 2));
                    } else if (TextUtils.equals(getResources().getString(R.string.review_share_title), pageType)) {
                        share.setReview(movie, pageType, comment, replyId);
                    } else {
                        share.setMovie(movie, pageType, comment);
                    }
                    // Only the Weim share sets this mode.
                    share.shareMode = 1;
                    share.saveImage(activity, getPreviewBitmap());
                    share.setPageName(share_title);

                    if (!TextUtils.isEmpty(share.getImagePath())) {
                        share.share(activity);
                        // The share's progress dialog is kept so onResume can dismiss it when the
                        // user returns from the share.
                        if (null != share.progressDialog) {
                            progressDialog = share.progressDialog;
                        }
                    } else {
                        ToastUtils.makeToast(activity, "图片存储失败").show();
                    }
                    // Kept even when image saving failed, so later activity results still reach
                    // this share.
                    currentShare = share;
                }
                break;
            case R.id.btn_share_weixin:

                if (isLoggedIn(activity)) {
                    ShareWeixin share = new ShareWeixin();
                    share.setMovieInfo(movie.getId(), share_title);

                    // Weixin gets only movie info and the image, with no page-specific text.
                    share.saveImage(activity, getPreviewBitmap());

                    if (!TextUtils.isEmpty(share.getImagePath())) {
                        share.share(activity);
                    } else {
                        ToastUtils.makeToast(activity, "图片存储失败").show();
                    }
                    currentShare = share;
                }
                break;
            case R.id.btn_share_image:
                if (isLoggedIn(activity)) {
                    ShareImage share = new ShareImage();
                    Bitmap b = getPreviewBitmap();
                    // If toShareBitmap returns null, nothing is shared and no message is shown.
                    Bitmap bitmap = PickImageUtils.toShareBitmap(b);
                    if (null != bitmap) {
                        share.setImage(bitmap);
                        share.setMovieInfo(movie.getId(), share_title);
                        share.share(activity);
                    }
                }
                break;
            case R.id.btn_share_words:
                if (isLoggedIn(activity)) {
                    ShareText share = new ShareText();
                    share.setMovieInfo(movie.getId(), share_title);

                    // The text share still carries the preview capture as its image.
                    share.setImage(getPreviewBitmap());
                    share.share(activity);
                }
                break;
            case R.id.btn_share_link:

                // Link sharing needs no login but does need a loaded movie; otherwise the click
                // does nothing.
                if (null == movie) {
                    break;
                }
                ShareLink share = new ShareLink();

                share.setMovieInfo(movie.getId(), share_title);
                // The default link points at the movie page built from its id; later branches may
                // clear it.
                share.setUrl(String.format("http://movie.example/s/movie/%d", movie.getId()));

                if (TextUtils.equals(getResources().getString(R.string.review_share_title), pageType)) {
                    if (movie.getMovieStyle() == 1) {
                        share.setContent(String.format("推荐一篇不错的剧评:%s", comment));
                    } else {
                        share.setContent(String.format("推荐星幕影视中一篇不错的影评:%s", comment));
                    }
                } else if (TextUtils.equals(getResources().getString(R.string.wants_share_title), pageType)) {
                    if (movie.getMovieStyle() == 1) {
                        // A non-empty scm is appended after a comma before the full stop; an empty
                        // one leaves just the full stop.
                        String extra = TextUtils.isEmpty(movie.getScm()) ? "。" : String.format("，%s。", movie.getScm());
                        share.setContent(String.format("我想看电视剧《%s》", movie.getNm()) + extra);
                    } else {
                        String extra = TextUtils.isEmpty(movie.getScm()) ? "。" : String.format("，%s。", movie.getScm());
                        share.setContent(String.format("我想看电影《%s》", movie.getNm()) + extra);
                    }
                } else if (TextUtils.equals(getResources().getString(R.string.create_feed_title), pageType)) {
                    // A positive rating shows twice its value as the score, e.g. 4.0 gives 8; a
                    // zero rating switches to the wrote-a-review text.
                    if (((ShareCommentFragment) this).getRating() > 0) {
                        String extra = TextUtils.isEmpty(comment) ? "。" : String.format("：%s。", comment);
                        share.setContent(String.format("我给《%s》打%s分", movie.getNm(), (int) (((ShareCommentFragment) this).getRating() * 2)) + extra);
                    } else {
                        share.setContent(String.format("我在星幕影视给《%s》写了影评：%s。", movie.getNm(), comment));
                    }
                } else if (TextUtils.equals("幕后花絮", pageType)) {
                    share.setContent(String.format("推荐来自星幕影视的《%s》幕后花絮：%s", movie.getNm(), comment));
                    // Behind-the-scenes and quote pages clear the URL, so only the text is shared.
                    share.setUrl("");
                } else if (TextUtils.equals("经典台词", pageType)) {
                    share.setContent(String.format("推荐来自星幕影视的《%s》经典台词：%s", movie.getNm(), comment));
                    share.setUrl("");
                } else {
                    // The fallback text joins the movie name and pageType.
                    share.setContent("推荐#" + movie.getNm() + "#的" + pageType);
                }
                share.share(activity);
                break;
        }
    }

    /**
     * score is twice the rating; zero or below uses the wrote-a-review wording instead of a score.
     * With no comment the URL is the movie page, otherwise it is the reply page built from movie
     * id and replyId. shareType 3, 5 and 6 each get their own content, and type 3 also prefixes
     * the URL with an account mention; other types leave content unset here.
     */
    private ShareContent fillShareData(ShareContent share, int score) {
        String evaluation = score > 0 ? ("打" + score + "分") : "写了影评";
        share.setTitle(String.format("我给《%s》%s", movie.getNm(), evaluation));
        share.setImageUrl(ImageUrlUtils.formatUrl(movie.getImg(), AppConfig.getImageSize()));
        if (TextUtils.isEmpty(comment)) {
            share.setUrl(String.format("http://movie.example/s/movie/%d", movie.getId()));
        } else {
            share.setUrl(String.format("http://m.movie.example/movie/%s/replies/%s?_v_=yes",
                    String.valueOf(movie.getId()), String.valueOf(replyId)));
        }
        share.setPageName("评分分享页");
        share.setMovieId(movie.getId());
        // 不同分享渠道使用不同的文案
        switch (share.shareType) {
            case 3:
                share.setContent(String.format("我给#%s#%s", movie.getNm(), evaluation));
                share.setUrl("@xingmuyingshi " + share.getUrl());
                break;
            case 5:
                share.setContent(String.format("我给《%s》%s", movie.getNm(), evaluation));
                break;
            case 6:
                share.setContent(String.format("我在@星幕影视 给#%s#%s", movie.getNm(), evaluation));
                break;
            default:
                break;
        }
        return share;
    }

    /**
     * Shows the sign-in toast when the flag is false, so callers only need to check the result.
     */
    private boolean isLoggedIn(Activity activity) {
        boolean isLogin = isLoggedIn;
        if (!isLogin) {
            ToastUtils.makeToast(activity, getString(R.string.sign_in_first)).show();
        }
        return isLogin;
    }

    /**
     * Null when no preview exists; otherwise the preview is captured as it is currently drawn.
     */
    private Bitmap getPreviewBitmap() {
        return previewView != null ? PickImageUtils.captureView(previewView) : null;
    }

    private void requestMovie(long id) {
        new MovieDetailTask(this, id).execute(new Void[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentShare != null && currentShare instanceof ResultAwareShare) {
            ((ResultAwareShare) currentShare).handleActivityResult(requestCode, resultCode, data);
        }
    }
}
