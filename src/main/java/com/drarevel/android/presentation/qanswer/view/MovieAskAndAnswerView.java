/*
 * Shows one question-and-answer entry for a movie: the asker's avatar, the question text, an
 * answer-count and time line, and either the first answer or a prompt to write one. The three
 * constructors all lead into the three-argument one, which inflates the layout once. bindData then
 * fills that layout, and call lets it run directly as an RxJava Action1. Tapping the view logs an
 * analytics event with the movie id and opens either the answer editor or the answer list,
 * depending on whether an answer with content was bound. Each method starts with a PatchProxy
 * check: when isSupport reports a redirect, accessDispatch runs and the local body is skipped.
 */
package com.drarevel.android.presentation.qanswer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AuthorInfo2;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.qanswer.syncdata.AnswerCountSyncData;
import com.drarevel.android.data.sync.SyncDataManager;
import com.drarevel.android.domain.qanswer.model.MovieAskAndAnswer;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class MovieAskAndAnswerView extends FrameLayout implements Action1 {
    /**
     * Passed to each PatchProxy.isSupport check in this class. The anonymous listeners below
     * declare their own field with the same name, so their checks use that field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lets the view subscribe directly to an Observable of models. An object that is not a
     * MovieAskAndAnswer fails the cast with a ClassCastException, while null reaches bindData,
     * which hides the view.
     */
    @Override // rx.functions.Action1
    public void call(Object obj) {
        bindData((MovieAskAndAnswer) obj);
    }

    /**
     * Delegates to the three-argument constructor first, so the layout is already inflated before
     * this redirect check runs, and a redirect here cannot skip initView.
     */
    public MovieAskAndAnswerView(Context context) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a9fdf74da1a1e905bbacabae202c417d", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a9fdf74da1a1e905bbacabae202c417d", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * As with the one-argument form, inflation has already happened by the time this redirect
     * check runs.
     */
    public MovieAskAndAnswerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "43d3b0dcf52de30918b4a137c597dce0", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "43d3b0dcf52de30918b4a137c597dce0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * This is the only constructor with a body of its own. If the redirect is taken it returns
     * before initView, and the view is left with no inflated children.
     */
    public MovieAskAndAnswerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "5f8fbd8946e02eb806771681dbbaa16e", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "5f8fbd8946e02eb806771681dbbaa16e", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87d5ffa607f566cc7a6b780bf6b0ae68", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87d5ffa607f566cc7a6b780bf6b0ae68", new Class[0], Void.TYPE);
        } else {
            // Inflating with this view as root attaches the layout's views directly under this
            // FrameLayout, which lets bindData and setLineVisible find them by id.
            LayoutInflater.from(getContext()).inflate(R.layout.movie_view_ask_and_answer, this);
        }
    }

    /**
     * May run again on the same view: the text, the cached AuthorInfo2 and the click listener are
     * all overwritten. A null model or question sets the view to GONE (8), and a later valid
     * question makes it VISIBLE (0) again.
     */
    public final void bindData(final MovieAskAndAnswer movieAskAndAnswer) {
        if (PatchProxy.isSupport(new Object[]{movieAskAndAnswer}, this, changeQuickRedirect, false, "4d339dc9f88624d1d48a1ad3a3eed4d6", 4611686018427387904L, new Class[]{MovieAskAndAnswer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieAskAndAnswer}, this, changeQuickRedirect, false, "4d339dc9f88624d1d48a1ad3a3eed4d6", new Class[]{MovieAskAndAnswer.class}, Void.TYPE);
        } else if (movieAskAndAnswer == null || movieAskAndAnswer.question == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            AvatarView avatarView = (AvatarView) findViewById(R.id.view_ask_and_answer_avantar);
            // The AuthorInfo2 is kept in the avatar's tag so that rebinding changes one object. A
            // tag of any other type is replaced rather than reused.
            AuthorInfo2 authorInfo = avatarView.getTag() instanceof AuthorInfo2 ? (AuthorInfo2) avatarView.getTag() : null;
            if (authorInfo == null) {
                authorInfo = new AuthorInfo2();
                avatarView.setTag(authorInfo);
            }
            // question.user is read here without a null check, so a bound question is expected to
            // carry a user.
            authorInfo.userId = movieAskAndAnswer.question.user.getId();
            authorInfo.level = movieAskAndAnswer.question.user.getUserLevel();
            // Asks ImageUrlUtils for the avatar URL resized to 22 by 22.
            authorInfo.avatarUrl = ImageUrlUtils.getResizedUrl(movieAskAndAnswer.question.user.getAvatarurl(), new int[]{22, 22});
            avatarView.setUser(authorInfo);
            ((TextView) findViewById(R.id.view_ask_and_answer_question)).setText(movieAskAndAnswer.question.content);
            StringBuilder sb = new StringBuilder();
            // The count comes from SyncDataManager, keyed by the question id as a string. With no
            // cached entry it falls back to 0, which gives "0个回答 ".
            AnswerCountSyncData answerCountSyncData = SyncDataManager.getInstance(getContext()).get(AnswerCountSyncData.class, String.valueOf(movieAskAndAnswer.question.id));
            sb.append(answerCountSyncData != null ? answerCountSyncData.answerCount : 0).append("个回答 ");
            // A null or non-numeric time makes parseLong throw; the exception is swallowed and
            // time stays 0. The suffix is added only when question.time is non-null, so a non-null
            // but unparsable time still shows formatFeedTime(0). Because the count text ends in a
            // space and the suffix starts with one, a count of 3 gives "3个回答", two spaces, then
            // the formatted time.
            long time = 0L;
            try {
                time = Long.parseLong(movieAskAndAnswer.question.time);
            } catch (Exception e) {
                // an unparsable time falls back to 0
            }
            ((TextView) findViewById(R.id.view_ask_and_answer_question_info)).setText(sb.append(movieAskAndAnswer.question.time != null ? " " + TimeFormatUtils.formatFeedTime(time) : "").toString());
            // A missing answer and an answer with null or empty content both count as unanswered.
            // In that case the content line gets the prompt text and a tap opens the answer
            // editor.
            if (movieAskAndAnswer.answer == null || TextUtils.isEmpty(movieAskAndAnswer.answer.content)) {
                ((TextView) findViewById(R.id.view_ask_and_answer_answer_content)).setText("快来写第一个回答吧");
                // The listener captures the model passed to this call. Rebinding replaces it
                // through setOnClickListener, so a tap acts on the most recently bound question.
                setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3bf9a29e0211c4e1ba7a835914f12ef9", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3bf9a29e0211c4e1ba7a835914f12ef9", new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // Both listeners log the same event id with the same movieId-only payload
                        // before navigating.
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("movieId", movieAskAndAnswer.question.movieId);
                        ServiceLoaderFacade.load(MovieAskAndAnswerView.this.getContext(), IAnalyseClient.class).logMge("b_u3wxm0jl", hashMap);
                        QARouter qARouter = ServiceLoaderFacade.load(MovieAskAndAnswerView.this.getContext(), QARouter.class);
                        // The editor intent gets the movie id, the question id and the question
                        // text, with 0L and an empty string for its other two arguments.
                        ActivityLauncher.startActivitySafely(MovieAskAndAnswerView.this.getContext(), qARouter.createAnswerEditIntent(movieAskAndAnswer.question.movieId, movieAskAndAnswer.question.id, 0L, movieAskAndAnswer.question.content, ""));
                    }
                });
                // Returning here keeps the answered-branch code below from overwriting the prompt
                // and listener just set.
                return;
            }
            ((TextView) findViewById(R.id.view_ask_and_answer_answer_content)).setText(movieAskAndAnswer.answer.content);
            // In the answered branch a tap opens the answer list for this question, passing the
            // asker's avatar URL as returned by getAvatarurl rather than the 22 by 22 resized one.
            setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c4a5013d5d743483222dca5885b636e4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c4a5013d5d743483222dca5885b636e4", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("movieId", movieAskAndAnswer.question.movieId);
                    ServiceLoaderFacade.load(MovieAskAndAnswerView.this.getContext(), IAnalyseClient.class).logMge("b_u3wxm0jl", hashMap);
                    QARouter qARouter = ServiceLoaderFacade.load(MovieAskAndAnswerView.this.getContext(), QARouter.class);
                    ActivityLauncher.startActivitySafely(MovieAskAndAnswerView.this.getContext(), qARouter.createMovieAnswerListIntent(movieAskAndAnswer.question.movieId, movieAskAndAnswer.question.id, movieAskAndAnswer.question.content, movieAskAndAnswer.question.user.getAvatarurl()));
                }
            });
        }
    }

    /**
     * Shows the divider with VISIBLE (0) when z is true and hides it with GONE (8) otherwise. If
     * the inflated layout has no view with this id, the call does nothing.
     */
    public void setLineVisible(boolean z) {
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "56c3d2663c742530e73d0c8c672be6dd", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "56c3d2663c742530e73d0c8c672be6dd", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (findViewById(R.id.view_ask_and_answer_line) != null) {
            View findViewById = findViewById(R.id.view_ask_and_answer_line);
            if (!z) {
                i = 8;
            }
            findViewById.setVisibility(i);
        }
    }
}
