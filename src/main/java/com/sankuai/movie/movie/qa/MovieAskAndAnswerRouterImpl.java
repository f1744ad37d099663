/*
 * Builds the navigation intents for the movie question-and-answer screens. Each method creates an
 * ACTION_VIEW intent whose data URI comes from MovieIntents.buildUri, called with a path followed
 * by alternating key and value strings. The two editing methods first check the login session
 * through ILoginSession. When the user is logged out they show a toast and return the sign-in
 * intent instead, so callers start whatever comes back either way. Every method except init first
 * lets PatchProxy substitute a patched body.
 */
package com.sankuai.movie.movie.qa;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarevel.android.business.movie.base.IMovieAskAndAnswerRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

public class MovieAskAndAnswerRouterImpl implements IMovieAskAndAnswerRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieAskAndAnswerRouterImpl() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "98f9fbdbb99dd48d8fb3d87793d7020d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98f9fbdbb99dd48d8fb3d87793d7020d", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Intent createMovieAskListIntent(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "2cd7dfe1ab9d14ad863e59cf9419c42d", new Class[]{Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "2cd7dfe1ab9d14ad863e59cf9419c42d", new Class[]{Long.TYPE}, Intent.class);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Example: movieId 42 gives buildUri("movie/questionlist", "mid", "42"). This is the only
        // path keyed mid; the question and answer paths use id.
        intent.setData(MovieIntents.buildUri("movie/questionlist", "mid", String.valueOf(movieId)));
        return intent;
    }

    @Override
    public Intent createMovieAnswerListIntent(long questionId) {
        if (PatchProxy.isSupport(new Object[]{new Long(questionId)}, this, changeQuickRedirect, false, "de25e28b7d97b008fa7070d0f83870be", new Class[]{Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(questionId)}, this, changeQuickRedirect, false, "de25e28b7d97b008fa7070d0f83870be", new Class[]{Long.TYPE}, Intent.class);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Uses the key id, the same key that both list activities read from their data URI.
        intent.setData(MovieIntents.buildUri("movie/question", "id", String.valueOf(questionId)));
        return intent;
    }

    @Override
    public Intent createMovieAnswerReplyListIntent(long answerId) {
        if (PatchProxy.isSupport(new Object[]{new Long(answerId)}, this, changeQuickRedirect, false, "6462129d24ac5778811b0b0002c2f49a", new Class[]{Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(answerId)}, this, changeQuickRedirect, false, "6462129d24ac5778811b0b0002c2f49a", new Class[]{Long.TYPE}, Intent.class);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Example: answerId 9 gives the path movie/answer with id "9".
        intent.setData(MovieIntents.buildUri("movie/answer", "id", String.valueOf(answerId)));
        return intent;
    }

    @Override
    public Intent createMovieAskEditIntent(Context context, long movieId, long questionId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), new Long(questionId)}, this, changeQuickRedirect, false, "c5f3a329827ee482c6308e0e48982736", new Class[]{Context.class, Long.TYPE, Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), new Long(questionId)}, this, changeQuickRedirect, false, "c5f3a329827ee482c6308e0e48982736", new Class[]{Context.class, Long.TYPE, Long.TYPE}, Intent.class);
        }
        // When logged out, the caller gets the sign-in intent rather than the editor intent, and
        // the toast has already been shown, so starting the result opens sign-in.
        if (!ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class).isLogin()) {
            ToastUtils.show(context, "使用提问功能前,请先登录");
            return createLoginIntent();
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Example: movieId 5 and questionId 0 give movieqedit with movieId "5" and questionId "0";
        // both ids are always written, zero included.
        intent.setData(MovieIntents.buildUri("movieqedit", "movieId", String.valueOf(movieId), "questionId", String.valueOf(questionId)));
        return intent;
    }

    @Override
    public Intent createAnswerEditIntent(Context context, long movieId, long questionId, long answerId, String question, String answer) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), new Long(questionId), new Long(answerId), question, answer}, this, changeQuickRedirect, false, "6d616c373a83fe11395280c2a99f995f", new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, String.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), new Long(questionId), new Long(answerId), question, answer}, this, changeQuickRedirect, false, "6d616c373a83fe11395280c2a99f995f", new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, String.class, String.class}, Intent.class);
        }
        // Same login gate as question editing: a logged-out user gets the toast and the sign-in
        // intent.
        if (!ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class).isLogin()) {
            ToastUtils.show(context, "使用回答问题功能前,请先登录");
            return createLoginIntent();
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // An empty or null answer drops the answer pair, so the URI carries only movieId,
        // questionId, answerId and question; a non-empty answer adds answer as a fifth pair.
        if (TextUtils.isEmpty(answer)) {
            intent.setData(MovieIntents.buildUri("movieaedit", "movieId", String.valueOf(movieId), "questionId", String.valueOf(questionId), "answerId", String.valueOf(answerId), "question", question));
        } else {
            intent.setData(MovieIntents.buildUri("movieaedit", "movieId", String.valueOf(movieId), "questionId", String.valueOf(questionId), "answerId", String.valueOf(answerId), "question", question, "answer", answer));
        }
        return intent;
    }

    @Override
    public Intent createLoginIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1c2291dc4cd075baa08d6c7089a8fb0", new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1c2291dc4cd075baa08d6c7089a8fb0", new Class[0], Intent.class);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Sign-in URI with no parameters; the empty array fills the varargs slot.
        intent.setData(MovieIntents.buildUri("signin", new String[0]));
        return intent;
    }

    @Override
    public void init(Context context) {
    }
}
