/*
 * Builds the share dialog for a movie. For the first channel, the constructor picks a mini-program
 * item when the movie has a wechat schema and isAbsMovie holds, and a plain url item otherwise; it
 * then adds the other channels. Plain items go through fillDefault, which builds a cached summary
 * of scores, release text or wish count before calling fillMovie. The mini-program item goes
 * through fillMiniProgram, which uses text from buildWechatText and an image captured from the
 * detail page. A click listener reports the chosen item's link with the movie id, and links for
 * logged-in users carry their user code.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.screenshot.ViewCapture;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.FilePathUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.movie.MovieDetailActivity;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SharePoster;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareMiniProgram;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class MovieShare extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The host activity is used by showDialog for the page capture and by buildScoreText for the
     * wish count lookup. It is set even when the movie is null.
     */
    public Activity hostActivity;
    /**
     * Created only for a non-null movie. Only the click listener uses it.
     */
    public ShareSender tracker;
    /**
     * Filled lazily by buildScoreText. It stays null until the first fillDefault call, and the
     * default branch of fillMovie appends it to the title.
     */
    public StringBuilder scoreText = null;

    public MovieShare(final Activity activity, final Movie movie) {
        super(activity);
        Object[] objArr = {activity, movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10918331)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10918331);
            return;
        }
        this.hostActivity = activity;
        // A null movie leaves the dialog with no items, no tracker and no listener.
        if (movie == null) {
            return;
        }
        this.tracker = new ShareSender(activity);
        String wechatSchema2 = getWechatSchema(movie);
        // The mini-program item replaces the plain url item only when the schema is non-empty and
        // isAbsMovie is true. The schema becomes that item's path.
        if (TextUtils.isEmpty(wechatSchema2) || !movie.isAbsMovie()) {
            this.shareItems.add(fillDefault(new WxShareWithUrl(), movie));
        } else {
            WxShareMiniProgram wxShareMiniProgram = new WxShareMiniProgram();
            wxShareMiniProgram.path = wechatSchema2;
            this.shareItems.add(fillMiniProgram(wxShareMiniProgram, movie));
        }
        this.shareItems.add(fillDefault(new WxfShareWithUrl(), movie));
        this.shareItems.add(fillDefault(new QqFriendShareType(), movie));
        this.shareItems.add(fillDefault(new QzoneShareBuilder(), movie));
        this.shareItems.add(fillDefault(new WeiboShare(), movie));
        this.shareItems.add(fillDefault(new SmsShare(), movie));
        this.shareItems.add(fillDefault(new SharePoster(), movie));
        this.shareItems.add(fillDefault(new ShareCopyLink(), movie));
        this.shareItems.add(fillDefault(new ShareText(), movie));
        // On any item click, reports the item's url, or the movie's share-info url when the item's
        // url is empty, to the tracker with the value 6 and a map holding the movie id.
        setShareListener(new ShareDialog.ShareItemListener() {
            @Override
            public final void onItemClick(ShareBase shareBase) {
                Map<String, Object> map = new HashMap<>();
                map.put("movieId", movie.getId());
                String url = !TextUtils.isEmpty(shareBase.getShareUrl()) ? shareBase.getShareUrl() : movie.shareInfo.url;
                MovieShare.this.tracker.sendGrowth(url, 6, map);
            }
        });
    }

    private String appendUserCode(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3871514)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3871514);
        }
        String userCode = AccountService.getInstance().getUserCode();
        // Without a user code, the url is returned unchanged.
        if (TextUtils.isEmpty(userCode)) {
            return str;
        }
        Uri uri = null;
        try {
            // Adds the code as a userCode query parameter, so a link with no query gains
            // "?userCode=" followed by the code. If parsing or building throws, the parsed uri's
            // string is returned without the parameter, or the input if parsing itself failed.
            uri = Uri.parse(str);
            Uri.Builder buildUpon = uri.buildUpon();
            buildUpon.appendQueryParameter("userCode", userCode);
            return buildUpon.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return uri != null ? uri.toString() : str;
        }
    }

    // Builds the score / release / wish summary once and caches it
    private void buildScoreText(Movie movie) {
        // Each part is inserted at index 0 with a "，" separator, so the final order is the reverse
        // of the steps: score, then professional score, then release description. For example,
        // release text P, professional score 8.5 and score 9.0 for a globally released movie give
        // "观众评分9.0，专业评分8.5，P".
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2492533)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2492533);
        } else if (this.scoreText != null) {
        } else {
            this.scoreText = new StringBuilder();
            if (!TextUtils.isEmpty(movie.getPubDesc())) {
                if (this.scoreText.length() > 0) {
                    this.scoreText.insert(0, "，");
                }
                this.scoreText.insert(0, movie.getPubDesc());
            }
            // Scores of 0 or less are left out of the summary.
            if (movie.getProScore() > 0.0d) {
                if (this.scoreText.length() > 0) {
                    this.scoreText.insert(0, "，");
                }
                this.scoreText.insert(0, "专业评分" + movie.getProScore());
            }
            if (movie.getScore() > 0.0d) {
                if (this.scoreText.length() > 0) {
                    this.scoreText.insert(0, "，");
                }
                // Globally released movies label the score as an audience score; the rest label it
                // as a preview score.
                if (movie.getGlobalReleased()) {
                    this.scoreText.insert(0, "观众评分" + movie.getScore());
                    return;
                }
                this.scoreText.insert(0, "点映评分" + movie.getScore());
            } else if (movie.getGlobalReleased() || ServiceLoaderFacade.load(this.hostActivity.getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId()) <= 0) {
            } else {
                if (this.scoreText.length() > 0) {
                    this.scoreText.insert(0, "，");
                }
                this.scoreText.insert(0, ServiceLoaderFacade.load(this.hostActivity.getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId()) + "人想看");
            }
        }
    }

    private ShareBase fillDefault(ShareBase shareBase, Movie movie) {
        Object[] objArr = {shareBase, movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2139261)) {
            return (ShareBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2139261);
        }
        // Building the summary first ensures scoreText is non-null when fillMovie appends it to
        // the title.
        buildScoreText(movie);
        return fillMovie(shareBase, movie, false);
    }

    private ShareBase fillMiniProgram(ShareBase shareBase, Movie movie) {
        Object[] objArr = {shareBase, movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10550550)) {
            return (ShareBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10550550);
        }
        // No summary is built here, because the mini-program branch of fillMovie never reads
        // scoreText.
        return fillMovie(shareBase, movie, true);
    }

    private ShareBase fillMovie(ShareBase shareBase, Movie movie, boolean z) {
        String str;
        Object[] objArr = {shareBase, movie, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3126038)) {
            return (ShareBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3126038);
        }
        // Mini-program branch: the text comes from buildWechatText. The image is the page capture
        // when it succeeds, otherwise the share-info image, otherwise the movie image. This branch
        // sets no title or url before the channel switch.
        if (z) {
            str = buildWechatText(movie);
            String showDialog = showDialog();
            if (TextUtils.isEmpty(showDialog)) {
                shareBase.setLocalImagePath(movie.shareInfo == null || TextUtils.isEmpty(movie.shareInfo.img) ? movie.getImg() : movie.shareInfo.img);
            } else {
                shareBase.setLocalImagePath(showDialog);
            }
        } else {
            // Default branch: the title is the movie name in book-title marks. The link is the
            // share-info url if present, otherwise a link built from the movie id, and it carries
            // the user code for logged-in users.
            shareBase.setShareTitle(String.format("《%s》", movie.getNm()));
            if (movie.shareInfo != null && !TextUtils.isEmpty(movie.shareInfo.url)) {
                shareBase.setShareUrl(!AccountService.getInstance().isLoggedIn() ? movie.shareInfo.url : appendUserCode(movie.shareInfo.url));
            } else {
                shareBase.setShareUrl(!AccountService.getInstance().isLoggedIn() ? String.format("http://filmshare.example/s/movie/%d", Long.valueOf(movie.getId())) : appendUserCode(String.format("http://filmshare.example/s/movie/%d", Long.valueOf(movie.getId()))));
            }
            String img = (movie.shareInfo == null || TextUtils.isEmpty(movie.shareInfo.img)) ? movie.getImg() : movie.shareInfo.img;
            // The text is the share-info title if present, otherwise the name followed by the
            // score summary, so name M and summary S give "《M》S". The image is resized to 80 by
            // 80.
            str = (movie.shareInfo == null || TextUtils.isEmpty(movie.shareInfo.title)) ? String.format("《%s》", movie.getNm()) + this.scoreText : movie.shareInfo.title;
            shareBase.setLocalImagePath(ImageUrlUtils.getResizedUrl(img, 80, 80));
        }
        // The description stays empty when the share info is missing or has no content.
        String str3 = "";
        if (movie.shareInfo != null && !TextUtils.isEmpty(movie.shareInfo.content)) {
            str3 = movie.shareInfo.content;
        }
        shareBase.setPayloadId(movie.getId());
        // Title and content depend on the share channel type
        int i = shareBase.channelId;
        if (i == 1 || i == 4 || i == 8) {
            shareBase.setShareTitle(str);
            shareBase.setShareDesc(str3);
        } else if (i == 2) {
            shareBase.setShareTitle(str);
        } else if (i == 16) {
            shareBase.setShareDesc(str + "@星影电影 ");
        } else if (i == 32 || i == 64) {
            shareBase.setShareDesc(str);
        } else if (i == 8192) {
            SharePoster sharePoster = (SharePoster) shareBase;
            sharePoster.setMovieId(movie.getId());
            shareBase.setShareTitle(str);
            shareBase.setShareDesc(str3);
            shareBase.setPageName("分享图生成失败");
            if (movie instanceof MovieFake) {
                sharePoster.setBackgroundColor(((MovieFake) movie).backgroundColor);
            }
        }
        return shareBase;
    }

    private String getWechatSchema(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns "" for a null movie, missing share info or an empty schema, which the
        // constructor treats as having no mini program.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13656295) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13656295) : (movie == null || movie.shareInfo == null || TextUtils.isEmpty(movie.shareInfo.wechatSchema)) ? "" : movie.shareInfo.wechatSchema;
    }

    private String buildWechatText(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5009165)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5009165);
        }
        StringBuilder sb = new StringBuilder();
        if (movie != null) {
            // When showst is 1, the text is the name, then the release text with each "-" changed
            // to ".", then the wish count if positive. Release text a-b with 23456 wishes gives
            // "《M》a.b，已有2.3万人想看". Without release text, it is a wish line, or a fixed
            // recommendation for zero wishes. Other showst values use the share-info wechat title,
            // or "" when it is absent.
            if (movie.getShowst() == 1) {
                sb.append(String.format("《%s》", movie.getNm()));
                int wishCount = ServiceLoaderFacade.load(MovieApplication.getInstance(), LocalWishProvider.class).wishCount(movie.getId());
                String pubDesc = movie.getPubDesc();
                if (TextUtils.isEmpty(pubDesc)) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(wishCount <= 0 ? "电影很好看分享给你！" : "即将上映，已有" + formatCount(wishCount) + "人想看");
                    sb.append(sb2.toString());
                } else {
                    sb.append(pubDesc.replace("-", "."));
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(wishCount <= 0 ? "" : "，已有" + formatCount(wishCount) + "人想看");
                    sb.append(sb3.toString());
                }
            } else if (movie.shareInfo != null && !TextUtils.isEmpty(movie.shareInfo.wechatTitle)) {
                sb.append(movie.shareInfo.wechatTitle);
            }
        }
        return sb.toString();
    }

    private String formatCount(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Counts up to 10000 are printed as they are, and larger ones in units of 万 with one
        // decimal. So 10000 gives "10000" and 12345 gives "1.2万".
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 979305) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 979305) : i <= 10000 ? String.valueOf(i) : String.format("%.1f万", Double.valueOf(i / 10000.0d));
    }

    // Captures the movie detail page into a JPEG file and returns its path, or "" if that fails
    private String showDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 683240)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 683240);
        }
        // Captures only when the host is MovieDetailActivity with a detail fragment. The fragment
        // view is cropped using the screen width and 44dp, then saved as a quality-100 JPEG named
        // by the current time in the temp dir. A failed save falls through to the empty result.
        if ((this.hostActivity instanceof MovieDetailActivity) && ((MovieDetailActivity) this.hostActivity).getDetailFragment() != null) {
            Bitmap captureViewCropped = ViewCapture.captureViewCropped(((MovieDetailActivity) this.hostActivity).getDetailFragment().getView(), DimensionUtils.getScreenWidth(), DimensionUtils.dpToPx(44.0f));
            File file = new File(FilePathUtils.getTempDir(this.hostActivity), System.currentTimeMillis() + ".jpg");
            if (BitmapUtils.saveBitmap(captureViewCropped, Bitmap.CompressFormat.JPEG, 100, file)) {
                return file.getAbsolutePath();
            }
        }
        return "";
    }
}
