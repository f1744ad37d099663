package com.sankuai.movie.share.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.meituan.movie.model.dao.Movie;
import com.sankuai.common.utils.ImageUrlUtils;
import com.sankuai.movie.AppConfig;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.share.type.ShareBase;

/**
 * What the older share page sends through one channel: title, text, link and image. share hands
 * it to that channel's class of the current share flow (share.type).
 */
public abstract class ShareContent {
    /**
     * The channel, which picks the text that BaseShareFragment writes: 3 Sina Weibo, 6 WeChat
     * moments, 5 WeChat, 0 the channels without their own text.
     */
    public int shareType;
    private String title = "";
    private String content = "";
    private String url = "";
    private String imageUrl = "";
    private String imagePath = "";
    private String pageName = "";
    private long movieId;

    protected ShareContent(int shareType) {
        this.shareType = shareType;
    }

    public abstract void share(Activity activity);

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    /**
     * The movie shared and the page it is shared from.
     */
    public void setMovieInfo(long movieId, String pageName) {
        this.movieId = movieId;
        this.pageName = pageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Writes the bitmap to the cache as a JPEG; getImagePath is "" when that fails.
     */
    public void saveImage(Context context, Bitmap bitmap) {
        imagePath = PickImageUtils.saveBitmapToCache(context, Bitmap.CompressFormat.JPEG, bitmap);
    }

    public void setWantMovie(Movie movie) {
        String extra = TextUtils.isEmpty(movie.getScm()) ? "。" : String.format("，%s。", movie.getScm());
        setMovieLink(movie, String.format(movie.getMovieStyle() == 1 ? "我想看电视剧《%s》" : "我想看电影《%s》", movie.getNm()) + extra);
    }

    /**
     * The movie's page as the link and its poster as the image, with the given text.
     */
    protected final void setMovieLink(Movie movie, String content) {
        this.content = content;
        this.url = String.format("http://movie.example/s/movie/%d", movie.getId());
        this.imageUrl = ImageUrlUtils.formatUrl(movie.getImg(), AppConfig.getImageSize());
    }

    /**
     * Fills the channel with this content and starts it; a saved image goes before the image URL.
     */
    protected final void shareThrough(ShareBase channel, Activity activity) {
        channel.setShareTitle(title);
        channel.setShareDesc(content);
        channel.setShareUrl(url);
        channel.setLocalImagePath(TextUtils.isEmpty(imagePath) ? imageUrl : imagePath);
        channel.setPageName(pageName);
        channel.setExtras(AnalyseMapUtils.buildMap("movieId", movieId));
        channel.doShare(activity);
    }
}
