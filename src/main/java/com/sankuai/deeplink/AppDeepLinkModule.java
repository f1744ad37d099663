/*
 * Maps incoming deep links to Intents for screens of the app. Each public static method takes the
 * Bundle of a matched link and reads its deep_link_uri string, query parameters, or an id resolved
 * by DeeplinkIdParser. It returns an Intent, and several methods return null when a needed id or
 * query is absent or not positive. Targets come from the MovieRouter and MovieIntents helpers,
 * from a MediumRouter loaded through ServiceLoaderFacade, from explicit MovieMainActivity intents
 * whose data picks a list tab, or from ACTION_VIEW intents on app-scheme URIs. Every method first
 * offers the call to PatchProxy under its own numeric key.
 */
package com.sankuai.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.RoleListActivity;
import com.sankuai.movie.community.news.NewsDetailActivity;
import com.sankuai.movie.mine.QueryParams;

import java.net.URLDecoder;

public class AppDeepLinkModule {
    /**
     * Shared by every method's PatchProxy check. Each method passes it with a different constant
     * key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent intentMovieMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context,parameters}, null, changeQuickRedirect, 8158949)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 8158949);
        } else {
            // The pattern's group captures the digits after a letters-only segment, as in
            // /movie/1234. A result of zero or less is treated as no id and yields null.
            long movieId = DeeplinkIdParser.resolveId(parameters,
                    "/[a-zA-Z]+/(\\d+)");
            if (movieId <= 0) {
                return null;
            }
            return MovieRouter.movieDetailIntent2(context, movieId, "");
        }
    }

    /**
     * 影院详情页
     */
    public static Intent intentShowMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 5641678)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 5641678);
        } else {
            long showId = DeeplinkIdParser.resolveId(parameters,
                    "/[a-zA-Z]+/(\\d+)");
            if (showId <= 0) {
                return null;
            }
            // Builds the cinema intent with the application instance rather than the context that
            // was passed in.
            return MovieRouter.poiCinemaIntent(MovieApplication.getInstance(), showId);
        }
    }

    /**
     * 小视频页面
     */
    public static Intent intentVideoPreviewlMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 15014695)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 15014695);
        } else {
            Uri uri = Uri.parse(parameters.getString("deep_link_uri"));

            // The path is matched directly first, and resolveId is tried only if that gives zero
            // or less. This pattern needs a letter segment after the digits, so /video/88/p
            // matches with 88 while /video/88 does not.
            long videoId = DeeplinkIdParser.matchIdByRegex(uri.getPath(),
                    "/[a-zA-Z]+/(\\d+)+/[a-zA-Z]");
            if (videoId <= 0) {
                videoId = DeeplinkIdParser.resolveId(parameters,
                        "/[a-zA-Z]+/(\\d+)+/[a-zA-Z]");
            }
            if (videoId <= 0) {
                return null;
            }

            String query = uri.getQuery();

            // autoPlayId stays 0 unless the query carries a numeric videoId. For
            // /video/88/p?videoId=5 the result opens video 88 with autoPlayId 5.
            long autoPlayId = 0;
            Intent intent = null;

            if (TextUtils.isEmpty(query)) {
                intent = MovieIntents.openMovieVideo("", videoId, autoPlayId);
            } else {
                QueryParams queryParams = new QueryParams();
                queryParams.parseQuery(query);

                if (queryParams.params != null && !queryParams.params.isEmpty()) {
                    String autoPlayStr = queryParams.params.get("videoId");
                    if (autoPlayStr != null) {
                        // A non-numeric videoId is only logged. That leaves intent null, so the
                        // fallback below opens the video with autoPlayId 0.
                        try {
                            autoPlayId = Long.parseLong(autoPlayStr);
                            intent = MovieIntents.openMovieVideo("", videoId, autoPlayId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    if (intent == null) {
                        intent = MovieIntents.openMovieVideo("", videoId, 0);
                    }
                } else {
                    intent = MovieIntents.openMovieVideo("", videoId, autoPlayId);
                }
            }

            // Every branch above leaves intent set, so this extra is added whichever way the
            // intent was built.
            intent.putExtra("extra_subject_type", 0);
            return intent;
        }
    }

    /**
     * 明星详情页
     */
    public static Intent intentCelebrityMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 3941741)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 3941741);
        } else {
            // Uses the same path pattern as intentMovieMethod. The id goes to the celebrity screen
            // with an empty second argument.
            long celebrityId = DeeplinkIdParser.resolveId(parameters,
                    "/[a-zA-Z]+/(\\d+)");
            if (celebrityId <= 0) {
                return null;
            }

            return MovieIntents.openCelebrityMrn(celebrityId, "");
        }
    }

    /**
     * 首页
     */
    public static Intent intentHomeMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 3765361)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 3765361);
        } else {
            // A missing deep_link_uri gives a bare Intent with no action, component or data.
            String str = parameters.getString("deep_link_uri");

            if (str == null) {
                return new Intent();
            }

            Uri uri = Uri.parse(str);

            // The check runs on the whole URI string, fragment included. A link ending in
            // #movie.f-hot opens the list with index=income, and any other link containing #movie
            // opens index=onshow.
            if (uri.toString().contains("#movie")) {
                Intent intent = new Intent(context, MovieMainActivity.class);
                if (uri.toString().contains(".f-hot")) {
                    intent.setData(Uri.parse("/filmlist?index=income"));
                } else {
                    intent.setData(Uri.parse("/filmlist?index=onshow"));
                }
                return intent;
            }
        }

        // Reached only when the link has no #movie part, so every other home link opens the
        // hometab URI with ACTION_VIEW.
        Uri uri = Uri.parse("filmapp://www.filmapp.example").buildUpon()
                .appendEncodedPath("hometab").build();

        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * 正在热映列表页
     */
    public static Intent intentFilmsMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 13292314)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 13292314);
        } else {
            Uri uri = Uri.parse(parameters.getString("deep_link_uri"));
            QueryParams queryParams = new QueryParams();
            String query = uri.getQuery();

            // showType defaults to 1, which opens onshow, and any other parsed integer selects
            // income. A non-numeric value is logged and keeps 1.
            int showType = 1;

            if (!TextUtils.isEmpty(query)) {
                queryParams.parseQuery(query);

                if (queryParams.params.size() > 0 && queryParams.params.get("showType") != null) {
                    try {
                        showType = Integer.parseInt(queryParams.params.get("showType"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            Intent intent = new Intent(context, MovieMainActivity.class);
            if (showType == 1) {
                intent.setData(Uri.parse("/filmlist?index=onshow"));
            } else {
                intent.setData(Uri.parse("/filmlist?index=income"));
            }
            return intent;
        }
    }

    /**
     * 明星相册
     */
    public static Intent intentCelebrityPhotosMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 5901224)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 5901224);
        } else {
            // There is no zero check here, so whatever resolveId returns is passed on with type
            // actor.
            long celebrityId = DeeplinkIdParser.resolveId(parameters,
                    "/[a-zA-Z]+/(\\d+)+/[a-zA-Z]");
            return MovieIntents.openMoviePhotos(celebrityId, "", "actor");
        }
    }

    /**
     * 电影相册页
     */
    public static Intent intentMoviePhotosMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 11658553)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 11658553);
        } else {
            String str = parameters.getString("deep_link_uri");
            Uri uri = Uri.parse(str);

            // Falls back to resolveId with no pattern only when the direct path match gives zero
            // or less.
            long movieId = DeeplinkIdParser.matchIdByRegex(uri.getPath(),
                    "/[a-zA-Z]+/(\\d+)+/[a-zA-Z]");
            if (movieId <= 0) {
                movieId = DeeplinkIdParser.resolveId(parameters,
                        "");
            }

            if (movieId <= 0) {
                return null;
            } else {
                String title = "";
                String query = uri.getQuery();
                Intent intent = null;
                if (TextUtils.isEmpty(query)) {
                    intent = MovieIntents.openMoviePhotos(movieId, title, "movie");
                } else {
                    QueryParams queryParams = new QueryParams();
                    queryParams.parseQuery(query);

                    // The optional nm query value becomes the gallery title; without it the title
                    // stays empty.
                    if (queryParams.params.size() > 0 && queryParams.params.get("nm") != null) {
                        title = String.valueOf(queryParams.params.get("nm"));
                    }

                    intent = MovieIntents.openMoviePhotos(movieId, title, "movie");
                }

                return intent;
            }
        }
    }

    /**
     * 电影演员列表
     */
    public static Intent intentMovieCreditsMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 961215)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 961215);
        } else {
            Uri uri = Uri.parse(parameters.getString("deep_link_uri"));

            String query = uri.getQuery();

            // Without a query there is no id to read, so the result is null.
            if (TextUtils.isEmpty(query)) {
                return null;
            } else {
                QueryParams queryParams = new QueryParams();
                queryParams.parseQuery(query);

                // Any non-empty parameter map is taken to carry id, which is parsed as a long and
                // sent with an empty movieName.
                if (queryParams.params.size() > 0) {
                    long movieId = Long.parseLong(queryParams.params.get("id"));

                    Intent intent = new Intent(context, RoleListActivity.class);
                    intent.putExtra("movieId", movieId);
                    intent.putExtra("movieName", "");
                    return intent;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * 影院列表
     */
    public static Intent intentCinemaMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 13950553)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 13950553);
        } else {
            // Ignores the parameters and always opens the main activity on the cinema tab.
            Intent intent = new Intent(context, MovieMainActivity.class);
            intent.setData(Uri.parse("/filmlist?index=cinema"));
            return intent;
        }
    }

    /**
     * 短点评列表页
     */
    public static Intent intentMovieCommentMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 2267057)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 2267057);
        } else {
            // The id is not range-checked. It is turned into a string for the moviecomment_list
            // inner route.
            long movieId = DeeplinkIdParser.resolveId(parameters,
                    "");
            MediumRouter mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
            return mediumRouter.createInnerIntent("moviecomment_list",
                    "id", String.valueOf(movieId));
        }
    }

    /**
     * 点评详情页
     */
    public static Intent intentMovieRepliesMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 9736279)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 9736279);
        } else {
            Uri uri = Uri.parse(parameters.getString("deep_link_uri"));

            String query = uri.getQuery();

            if (TextUtils.isEmpty(query)) {
                return null;
            } else {
                QueryParams queryParams = new QueryParams();
                queryParams.parseQuery(uri.getQuery());

                long movieId = 0;
                long replyId = 0;

                // Both id and replyId are read once any parameter exists. Only the movie id
                // decides whether an intent is built, and the inner route also sets
                // show_movie_info to true.
                if (queryParams.params.size() > 0) {
                    movieId = Long.parseLong(queryParams.params.get("id"));
                    replyId = Long.parseLong(queryParams.params.get("replyId"));
                }

                if (movieId <= 0) {
                    return null;
                } else {
                    MediumRouter mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
                    return mediumRouter.createInnerIntent("movie/shortcomment/detail", "movieid",
                            String.valueOf(movieId), "commentid", String.valueOf(replyId), "show_movie_info",
                            String.valueOf(true));
                }
            }
        }
    }

    /**
     * 电影问题
     */
    public static Intent intentQandaQuestionMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 12294322)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 12294322);
        } else {
            long movieId = DeeplinkIdParser.resolveId(parameters,
                    "");

            // The intent carries only data: the question URI with the id as its query parameter,
            // and no action or component.
            Uri.Builder builder = Uri.parse("filmapp://www.filmapp.example/movie/question").buildUpon();
            builder.appendQueryParameter("id", String.valueOf(movieId));
            Intent intent = new Intent();
            intent.setData(builder.build());
            return intent;
        }
    }

    /**
     * 电影音乐列表页
     */
    public static Intent intentMovieOstMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 10406775)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 10406775);
        } else {
            // The id is resolved with no pattern and passed on without a range check.
            long movieId = DeeplinkIdParser.resolveId(parameters,
                    "");
            return MovieIntents.openMovieMusicList(movieId, "");
        }
    }

    /**
     * 电影放映时间列表
     */
    public static Intent intentCinemaMovieMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 1320958)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 1320958);
        } else {
            // The id is resolved with no pattern and not range-checked; the schedule opens with
            // the filter value all.
            long movieId = DeeplinkIdParser.resolveId(parameters,
                    "");
            return MovieIntents.openMovieSchedule(movieId, "", "all");
        }
    }

    /**
     * 资讯详情页
     */
    public static Intent intentInformationMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 2613211)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 2613211);
        } else {
            // Same path pattern as intentMovieMethod; only a positive id reaches
            // NewsDetailActivity.
            long id = DeeplinkIdParser.resolveId(parameters,
                    "/[a-zA-Z]+/(\\d+)");
            if (id <= 0) {
                return null;
            } else {
                return NewsDetailActivity.newIntent(id, false);
            }
        }
    }

    /**
     * 选座详情页（选座页）
     */
    public static Intent intentSeatsMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 473403)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 473403);
        } else {
            Uri uri = Uri.parse(parameters.getString("deep_link_uri"));
            String query = uri.getQuery();

            if (TextUtils.isEmpty(query)) {
                return null;
            } else {
                QueryParams queryParams = new QueryParams();
                queryParams.parseQuery(uri.getQuery());

                // The id parameter is the seat sequence number. cinemaId and movieId are passed
                // along unchecked, and only a positive sequence number produces an intent.
                long seqNo = 0;
                long cinemaId = 0;
                long movieId = 0;

                if (queryParams.params.size() > 0) {
                    seqNo = Long.parseLong(queryParams.params.get("id"));
                    cinemaId = Long.parseLong(queryParams.params.get("cinemaId"));
                    movieId = Long.parseLong(queryParams.params.get("movieId"));
                }

                if (seqNo <= 0) {
                    return null;
                } else {
                    return MovieRouter.selectSeatWithPoiIntent(context, String.valueOf(seqNo), "",
                            cinemaId, movieId);
                }
            }
        }
    }

    /**
     * 我的首页
     */
    public static Intent intentMineMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 13203711)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 13203711);
        } else {
            // appendEncodedPath adds the mine segment as given, with no further encoding; the
            // parameters are not read.
            Uri uri = Uri.parse("filmapp://www.filmapp.example").buildUpon()
                    .appendEncodedPath("mine").build();

            return new Intent(Intent.ACTION_VIEW, uri);
        }
    }

    /**
     * 我的卡券
     */
    public static Intent intentMyCouponMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 5729758)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 5729758);
        } else {
            // The coupon intent comes entirely from the MediumRouter implementation that
            // ServiceLoaderFacade finds.
            MediumRouter mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);

            return mediumRouter.mineCoupon();
        }
    }

    /**
     * 小视频首页
     */
    public static Intent intentLittleVideoMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 5606497)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 5606497);
        } else {
            // Builds a fixed smallvideotab URI, with no encoding step; the parameters are not
            // read.
            Uri uri = Uri.parse("filmapp://www.filmapp.example").buildUpon()
                    .appendEncodedPath("smallvideotab").build();

            return new Intent(Intent.ACTION_VIEW, uri);
        }
    }

    /**
     * 视频首页
     */
    public static Intent intentVideoHomeMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 12371017)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 12371017);
        } else {
            // Delegates fully, so video home links follow the same #movie rules and hometab
            // fallback as intentHomeMethod, which also runs its own PatchProxy check.
            return intentHomeMethod(context, parameters);
        }
    }

    /**
     * 跳转webview
     */
    public static Intent intentWebMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 12565902)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 12565902);
        } else {
            Uri uri = Uri.parse(parameters.getString("deep_link_uri"));

            String query = uri.getQuery();
            // Without a query there is no target URL to open.
            if (TextUtils.isEmpty(query)) {
                return null;
            } else {
                // The value is whatever follows the first '=', cut at the next '&', whatever the
                // key. A query p=a%2Fb&x=1 splits to [p, a%2Fb&x, 1], which gives a%2Fb and
                // decodes to a/b.
                String[] querys = query.split("=");
                if (querys.length <= 1) {
                    return null;
                } else {
                    String url = querys[1];
                    int ampIndex = url.indexOf('&');
                    if (ampIndex >= 0) {
                        url = url.substring(0, ampIndex);
                    }
                    if (TextUtils.isEmpty(url)) {
                        return null;
                    } else {
                        // Any decoding failure yields null. Otherwise the decoded text becomes the
                        // data of a plain ACTION_VIEW intent.
                        try {
                            url = URLDecoder.decode(url, "utf-8");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            return intent;
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }
            }
        }
    }

    /**
     * 搜索
     */
    public static Intent intentMovieSearchMethod(Context context, Bundle parameters) {
        if (PatchProxy.isSupport(new Object[]{context, parameters}, null, changeQuickRedirect, 3445026)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, parameters}, null, changeQuickRedirect, 3445026);
        } else if (!TextUtils.equals(CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_enable_search_mrn), "0")) {
            //search mrn
            Uri.Builder builder = Uri.parse(context.getString(R.string.movie_search_mrn)).buildUpon();
            // This branch runs when the localized switch string is anything other than "0". The
            // search URI comes from a resource and opens with searchPageType=home, and the link's
            // own query is ignored.
            builder.appendQueryParameter("searchPageType", "home");
            return new Intent(Intent.ACTION_VIEW, builder.build());
        } else {
            //native search page
            Uri uri = Uri.parse(parameters.getString("deep_link_uri"));

            // Native branch: an optional searchtype query value is copied onto the searchhomepage
            // URI; without it the URI has no query.
            QueryParams queryParams = new QueryParams();
            String query = uri.getQuery();
            String searchType = "";

            if (!TextUtils.isEmpty(query)) {
                queryParams.parseQuery(query);

                if (queryParams.params.size() > 0 && queryParams.params.get("searchtype") != null) {
                    searchType = queryParams.params.get("searchtype");
                }
            }

            Uri uri1 = null;
            if (TextUtils.isEmpty(searchType)) {
                uri1 = Uri.parse("filmapp://www.filmapp.example").buildUpon()
                        .appendEncodedPath("searchhomepage").build();
            } else {
                uri1 = Uri.parse("filmapp://www.filmapp.example").buildUpon()
                        .appendEncodedPath("searchhomepage").appendQueryParameter("searchtype", searchType).build();
            }

            return new Intent(Intent.ACTION_VIEW, uri1);
        }
    }
}
