package com.sankuai.movie.movie.moviedetail.qanswers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QARouterProvider implements QARouter {
    /**
     * createUri writes these same two values as literals rather than reading the constants, so
     * both places change together.
     */
    public static final String INTENT_AUTHORITY = "www.movieapp.example";
    public static final String INTENT_SCHEME = "movieapp";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No setup is done here; the methods keep no state.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public Intent createMovieDetailIntent(String movieId, String movieName) {
        Object[] objArr = {movieId, movieName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12449840)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12449840);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // A null or empty name becomes "", so the nm parameter is always added; movieId is used as
        // given.
        if (TextUtils.isEmpty(movieName)) {
            movieName = "";
        }
        intent.setData(createUri("movie", "id", movieId, "nm", movieName));
        return intent;
    }

    @Override
    public Intent createMovieAskListIntent(long movieId, String movieName) {
        Object[] objArr = {new Long(movieId), movieName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5577732)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5577732);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Produces path movie/questionlist with mid and name, the path and keys that
        // MovieQAPicassoRouterActivity parses to open the answer list.
        intent.setData(createUri("movie/questionlist", "mid", String.valueOf(movieId), "name", movieName));
        return intent;
    }

    @Override
    public Intent createMovieAskEditIntent(long movieId, String movieName, long questionId) {
        Object[] objArr = {new Long(movieId), movieName, new Long(questionId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11066427)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11066427);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Keys here are movieId, movieName and questionId, unlike the mid and name keys of the
        // list intent.
        intent.setData(createUri("movie/writequestion", "movieId", String.valueOf(movieId), "movieName", movieName, "questionId", String.valueOf(questionId)));
        return intent;
    }

    @Override
    public Intent createMovieAnswerListIntent(long movieId, long questionId, String question, String avatarUrl) {
        Object[] objArr = {new Long(movieId), new Long(questionId), question, avatarUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3951865)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3951865);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Path movie/question carries mid, id, question and avatarurl;
        // MovieQAPicassoRouterActivity reads only id from this path.
        intent.setData(createUri("movie/question", "mid", String.valueOf(movieId), "id", String.valueOf(questionId), "question", question, "avatarurl", avatarUrl));
        return intent;
    }

    @Override
    public Intent createAnswerEditIntent(long movieId, long questionId, long answerId, String question, String answer) {
        Object[] objArr = {new Long(movieId), new Long(questionId), new Long(answerId), question, answer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5955245)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5955245);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // An empty or null answer leaves out the answer key entirely, giving eight strings instead
        // of ten; both counts are even.
        if (TextUtils.isEmpty(answer)) {
            intent.setData(createUri("movie/writeanswer", "movieId", String.valueOf(movieId), "questionId", String.valueOf(questionId), "answerId", String.valueOf(answerId), "question", question));
        } else {
            intent.setData(createUri("movie/writeanswer", "movieId", String.valueOf(movieId), "questionId", String.valueOf(questionId), "answerId", String.valueOf(answerId), "question", question, "answer", answer));
        }
        return intent;
    }

    @Override
    public Intent createMovieAnswerReplyListIntent(long answerId) {
        Object[] objArr = {new Long(answerId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10095693)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10095693);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Example: answerId 7 gives path movie/answer with query id=7, which
        // MovieQAPicassoRouterActivity forwards to its inner /movie/mrn route.
        intent.setData(createUri("movie/answer", "id", String.valueOf(answerId)));
        return intent;
    }

    // params are key/value pairs appended as query parameters
    public static Uri createUri(String path, String... params) {
        Object[] objArr = {path, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14627581)) {
            return (Uri) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14627581);
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("movieapp").authority("www.movieapp.example");
        builder.path(path);
        // A null params adds no query at all; an empty array does the same, since the loop runs
        // zero times.
        if (params != null) {
            int length = params.length;
            // Pairs are read as key params[i] and value params[i + 1], so ("id", "7", "nm", "")
            // gives id=7, then nm with an empty value. An odd count throws
            // IllegalArgumentException before anything is appended.
            if (length % 2 == 0) {
                for (int i = 0; i < length; i += 2) {
                    builder.appendQueryParameter(params[i], params[i + 1]);
                }
            } else {
                throw new IllegalArgumentException("params size must be even number");
            }
        }
        return builder.build();
    }
}
