package com.sankuai.common.serviceimpl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;

public class DrarevelRouterImpl implements MediumRouter {
    /**
     * Scheme of the in-app URIs built here; createInnerUri and the inline URIs use the same value
     * as a literal.
     */
    public static final String INTENT_SCHEME = "cinemaapp";
    public static final String INTENT_AUTHORITY = "www.cinemaapp.example";
    /**
     * Patch hook passed to PatchProxy.isSupport in each guarded method; when support is reported,
     * accessDispatch's result is returned instead of the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context stored by init; it stays null until then, and web and mineCoupon pass it
     * on.
     */
    public Context context;
    /**
     * Package name stored by init; movieDetail and submitDeal apply it with setPackage so those
     * intents resolve only within this app.
     */
    public String packagename;

    public DrarevelRouterImpl() {
    }

    @Override
    public Intent newsDetail(MediumRouter.NewsDetailParams newDetailUrlParams) {
        return PatchProxy.isSupport(new Object[]{newDetailUrlParams}, this, changeQuickRedirect, 5046349) ?  (Intent)PatchProxy.accessDispatch(new Object[]{newDetailUrlParams}, this, changeQuickRedirect, 5046349) : this.createInnerIntent("forum/newsDetail", new String[]{"id", String.valueOf(newDetailUrlParams.newsId)});
    }

    @Override
    public Intent movieDetail(MediumRouter.MovieDetailParams movieDetailParams) {
        if(PatchProxy.isSupport(new Object[]{movieDetailParams}, this, changeQuickRedirect, 12191777)) {
            return (Intent)PatchProxy.accessDispatch(new Object[]{movieDetailParams}, this, changeQuickRedirect, 12191777);
        } else {
            // The builder encodes both values, so a movie name with spaces or an ampersand stays
            // one nm parameter; for example, movieId 7 gives .../movie?id=7&nm=...
            Uri uri = Uri.parse("cinemaapp://www.cinemaapp.example/movie").buildUpon().appendQueryParameter("id", String.valueOf(movieDetailParams.movieId)).appendQueryParameter("nm", movieDetailParams.movieName).build();
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage(this.packagename);
            return intent;
        }
    }

    @Override
    public Intent actorDetail(MediumRouter.ActorDetailParams actorDetailParams) {
        // Delegates to MovieIntents.openCelebrityMrn with the actor id and an empty string as the
        // second argument.
        return PatchProxy.isSupport(new Object[]{actorDetailParams}, this, changeQuickRedirect, 3968834) ? (Intent)PatchProxy.accessDispatch(new Object[]{actorDetailParams}, this, changeQuickRedirect, 3968834) : MovieIntents.openCelebrityMrn(actorDetailParams.actorId, "");
    }

    @Override
    public Intent web(MediumRouter.WebParams webParams) {
        // Uses the context stored by init to build the web intent for the given url.
        return PatchProxy.isSupport(new Object[]{webParams}, this, changeQuickRedirect, 1641111) ? (Intent)PatchProxy.accessDispatch(new Object[]{webParams}, this, changeQuickRedirect, 1641111) : MovieUtils.createIntentGoWebUrl(this.context, webParams.url);
    }

    @Override
    public Intent movieComments(long movieId) {
        // This route builds no intent, and neither do search, movieVideo, movieCommentShare,
        // galleryImage, galleryTypes and relativeNewsList; callers get null and must handle it.
        return null;
    }

    @Override
    public Intent search(MediumRouter.SearchParams searchParams) {
        return null;
    }

    @Override
    public Intent editMovieShortComment(MediumRouter.EditMovieShortCommentParams params) {
        if(PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 13080430)) {
            return (Intent)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 13080430);
        } else {
            // The score travels under the key from, not score; for example, movieId 5 and score 8
            // give .../movie/shortcomment/edit?movieId=5&from=8.
            Intent intent = this.createInnerIntent("movie/shortcomment/edit", new String[]{"movieId", String.valueOf(params.movieId), "from", String.valueOf(params.score)});
            // A null content adds no comment extra at all, while non-empty content is passed
            // through unchanged.
            if(params.content != null) {
                // an empty content is replaced by an empty serialized comment
                String comment = params.content.length() > 0?params.content:(new Gson()).toJson(new Comment());
                intent.putExtra("comment", comment);
            }

            return intent;
        }
    }

    @Override
    public Intent movieVideo(MediumRouter.MovieVideoParams movieId) {
        return null;
    }

    @Override
    public Intent movieCommentShare(MediumRouter.MovieCommentShareParams params) {
        return null;
    }

    @Override
    public Intent movieDetailBuy(MediumRouter.MovieDetailBuyParams params) {
        // An empty or null source falls back to all; for example, a null source calls
        // openMovieSchedule(movieId, "", "all").
        return PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 4591376) ? (Intent)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 4591376) : MovieIntents.openMovieSchedule(params.movieId, "", TextUtils.isEmpty(params.source)?"all":params.source);
    }

    @Override
    public Intent submitDeal(MediumRouter.SubmitDealParams params) {
        if(PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 8626861)) {
            return (Intent)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 8626861);
        } else {
            // Keys differ from field names: dealUrl goes under dealId, dealId under activityId,
            // dealType under type and cinemaId under group_id, and isDianBo is sent as the string
            // true.
            Uri uri = Uri.parse("cinemaapp://www.cinemaapp.example/deal/confirm_order").buildUpon().appendQueryParameter("dealId", String.valueOf(params.dealUrl)).appendQueryParameter("isDianBo", "true").appendQueryParameter("activityId", String.valueOf(params.dealId)).appendQueryParameter("type", String.valueOf(params.dealType)).appendQueryParameter("group_id", String.valueOf(params.cinemaId)).appendQueryParameter("movieId", String.valueOf(params.movieId)).build();
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The same flag also travels as a boolean extra, which getBooleanExtra can read
            // without parsing the URI query.
            intent.putExtra("isDianBo", true);
            intent.setPackage(this.packagename);
            return intent;
        }
    }

    @Override
    public Intent openThridPartPlayer(MediumRouter.OpenThirdPartPlayerParams params) {
        if(PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 14335508)) {
            return (Intent)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 14335508);
        } else {
            // The base URI already carries the mrn_* parameters. movieId is appended after them,
            // so the result ends in &movieId=<movieId>. Unlike movieDetail, these online-video
            // intents set no package.
            Uri uri = Uri.parse("cinemaapp://www.cinemaapp.example/mrn?mrn_biz=movie&mrn_entry=moviechannel-onlinevideotrans&mrn_component=moviechannel-onlinevideotrans").buildUpon().appendQueryParameter("movieId", String.valueOf(params.movieId)).build();
            return new Intent("android.intent.action.VIEW", uri);
        }
    }

    @Override
    public Intent onlineMovieDetail(MediumRouter.OnlineMovieDetailParams params) {
        if(PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 5366235)) {
            return (Intent)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 5366235);
        } else {
            // For example, movieId 9 gives .../movie/onlinevideo?movieId=9; like the other
            // online-video routes, it sets no package.
            Uri uri = Uri.parse("cinemaapp://www.cinemaapp.example/movie/onlinevideo").buildUpon().appendQueryParameter("movieId", String.valueOf(params.movieId)).build();
            return new Intent("android.intent.action.VIEW", uri);
        }
    }

    @Override
    public Intent onlineExclusiveVideo(MediumRouter.OnlineExclusiveVideoParams params) {
        if(PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 11959781)) {
            return (Intent)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 11959781);
        } else {
            // videoId is sent under movieId and videoType under movieIndex, both appended after
            // the fixed mrn_* parameters.
            Uri uri = Uri.parse("cinemaapp://www.cinemaapp.example/mrn/player?mrn_biz=movie&mrn_entry=moviechannel-onlinevideoaround&mrn_component=moviechannel-onlinevideoaround").buildUpon().appendQueryParameter("movieId", String.valueOf(params.videoId)).appendQueryParameter("movieIndex", String.valueOf(params.videoType)).build();
            return new Intent("android.intent.action.VIEW", uri);
        }
    }

    @Override
    public Intent onlineMovieComment(MediumRouter.OnlineMovieCommentParams params) {
        // Builds .../movie/onlinevideo/comment?movieId=<movieId> through createInnerIntent.
        return PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 3347253) ? (Intent)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 3347253) : this.createInnerIntent("movie/onlinevideo/comment", new String[]{"movieId", String.valueOf(params.movieId)});
    }

    @Override
    public Intent mineCoupon() {
        // Delegates to MovieRouter with the application context stored by init.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8811971) ? (Intent)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8811971) : MovieRouter.mineVoucherIntent(this.context);
    }

    @Override
    public Intent createInnerIntent(String path, String... params) {
        // Wraps createInnerUri in a VIEW intent without setting a package, so the even-length rule
        // on params applies here as well.
        return PatchProxy.isSupport(new Object[]{path, params}, this, changeQuickRedirect, 7028817) ? (Intent)PatchProxy.accessDispatch(new Object[]{path, params}, this, changeQuickRedirect, 7028817) : new Intent("android.intent.action.VIEW", this.createInnerUri(path, params));
    }

    @Override
    public Uri createInnerUri(String path, String... params) {
        if(PatchProxy.isSupport(new Object[]{path, params}, this, changeQuickRedirect, 16315005)) {
            return (Uri)PatchProxy.accessDispatch(new Object[]{path, params}, this, changeQuickRedirect, 16315005);
        } else {
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("cinemaapp").authority("www.cinemaapp.example");
            builder.path(path);
            // params are alternating query keys and values
            if(params != null) {
                int len = params.length;
                // An odd count would leave a key without a value, so it is rejected before any
                // parameter is added; for example, ("id") throws, while ("id", "3") yields ?id=3.
                if(len % 2 != 0) {
                    throw new IllegalArgumentException("params size must be even number");
                }

                // Pairs are appended in order, so a repeated key produces repeated query
                // parameters rather than replacing the first.
                for(int i = 0; i < len; i += 2) {
                    builder.appendQueryParameter(params[i], params[i + 1]);
                }
            }

            return builder.build();
        }
    }

    @Override
    public Intent shareCard(MediumRouter.ShareCardParams params) {
        // imageUrl and content are defaulted to empty strings first, while every other field goes
        // straight through String.valueOf, so a null object value would appear as the text null.
        // Keys differ from field names: movieId goes under production_id and title under
        // book_comment_str.
        return PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 12437997) ? (Intent)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 12437997) : this.createInnerIntent("share_card", new String[]{"production_id", String.valueOf(params.movieId), "comment_id", String.valueOf(params.commentId), "book_comment_str", String.valueOf(params.title), "from", String.valueOf(params.from), "production_type", String.valueOf(params.type), "share_type", String.valueOf(params.shareType), "user_id", String.valueOf(params.userId), "is_allow_no_comment", String.valueOf(params.allowNoComment), "share_wish_status_url", String.valueOf(TextUtils.isEmpty(params.imageUrl)?"":params.imageUrl), "share_wish_content", String.valueOf(!TextUtils.isEmpty(params.content)?params.content:""), "is_allow_no_score", String.valueOf(params.allowNoScore)});
    }

    @Override
    public Intent createEditBookComment(MediumRouter.EditBookCommentParams params) {
        // isSpoiler is sent under is_allow_no_comment and isEdit under is_allow_no_score, the same
        // keys that shareCard uses.
        return PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 1078770) ? (Intent)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 1078770) : this.createInnerIntent("comment_book", new String[]{"bookId", String.valueOf(params.bookId), "is_allow_no_comment", String.valueOf(params.isSpoiler), "is_allow_no_score", String.valueOf(params.isEdit)});
    }

    @Override
    public Intent galleryImage(MediumRouter.GalleryImageParams params) {
        return null;
    }

    @Override
    public Intent galleryTypes(MediumRouter.GalleryTypesParams params) {
        return null;
    }

    @Override
    public Intent relativeNewsList(MediumRouter.RelativeNewsListParams params) {
        return null;
    }

    @Override
    public void init(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16510898)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16510898);
        } else {
            // Keeps the application context rather than the caller's, so the router does not hold
            // an activity; context must be non-null here.
            this.context = context.getApplicationContext();
            this.packagename = context.getPackageName();
        }
    }

    @Override
    public Intent createTopicShareCard(MediumRouter.TopicShareCardParams params) {
        // Keys differ from field names: topicId goes under movie_id, endTime under topic_id,
        // startTime under comment_id, width under ugcType, height under sharePageType and
        // shareType under topicShareType.
        return PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 7429050) ? (Intent)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 7429050) : this.createInnerIntent("movietopic_share", new String[]{"movie_id", String.valueOf(params.topicId), "topic_id", String.valueOf(params.endTime), "comment_id", String.valueOf(params.startTime), "ugcType", String.valueOf(params.width), "sharePageType", String.valueOf(params.height), "topicShareType", String.valueOf(params.shareType)});
    }
}
