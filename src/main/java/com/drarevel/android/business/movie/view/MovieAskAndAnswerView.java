/*
 * Renders one question-and-answer entry for a movie. bind hides the whole view when there is no
 * question. Otherwise it fills the inflated layout with the asker's avatar, the question text, an
 * info line of answer count and time, and either the answer text or a prompt. The whole view is
 * the click target, and its listener is chosen on each bind: with an answer it opens the answer
 * list, and without one it opens the answer editor for a result. Both paths first log an event
 * with the movie id through IMgeClient. Each method and constructor first asks PatchProxy whether
 * a replacement is registered on changeQuickRedirect, and if so hands the call to accessDispatch;
 * methods then skip their own body.
 */
package com.drarevel.android.business.movie.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.business.movie.R;
import com.drarevel.android.business.movie.base.IMovieAskAndAnswerProvider;
import com.drarevel.android.business.movie.base.IMovieAskAndAnswerRouter;
import com.drarevel.android.business.movie.model.MovieAskAndAnswer;
import com.drarevel.android.common.view.AuthorImageView;
import com.drarevel.android.component.binding.Bindable;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IMgeClient;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieAskAndAnswerView extends FrameLayout implements Bindable<MovieAskAndAnswer> {

    /**
     * Static hook that PatchProxy reads in each isSupport check of this class; the anonymous
     * listeners below declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delegates to the three-argument constructor, so the layout is already inflated before the
     * PatchProxy check here runs, and a dispatch at this point comes after that.
     */
    public MovieAskAndAnswerView(Context context) {
        this(context, null, 0);
        if (PatchProxy.isSupportConstructor(new Object[] {context}, this, changeQuickRedirect, false, "ac24ace90f52fee0e516dd06d6cc2847", new Class[] {Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, false, "ac24ace90f52fee0e516dd06d6cc2847", new Class[] {Context.class}, Void.TYPE);
        }
    }

    public MovieAskAndAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupportConstructor(new Object[] {context, attrs}, this, changeQuickRedirect, false, "da8f463a57819e74939e2c11622e05b3", new Class[] {Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {context, attrs}, this, changeQuickRedirect, false, "da8f463a57819e74939e2c11622e05b3", new Class[] {Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * The only constructor that inflates; when PatchProxy dispatches, it returns before initView
     * and leaves building the children to the dispatched code.
     */
    public MovieAskAndAnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupportConstructor(new Object[] {context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "f71e0b890804c9666113d9bf00b18995", new Class[] {Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "f71e0b890804c9666113d9bf00b18995", new Class[] {Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ee9a45ccff48e6d78391bc7c24acbc2", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ee9a45ccff48e6d78391bc7c24acbc2", new Class[0], Void.TYPE);
            return;
        }
        // Inflates view_ask_and_answer with this view as parent and attaches it, so the ids looked
        // up in bind and setLineVisible resolve among this view's descendants.
        LayoutInflater.from(getContext()).inflate(R.layout.view_ask_and_answer, this);
    }

    @Override
    public final void bind(final MovieAskAndAnswer data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "415cf277498acceddc6116e3ed1f8f7f", new Class[]{MovieAskAndAnswer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "415cf277498acceddc6116e3ed1f8f7f", new Class[]{MovieAskAndAnswer.class}, Void.TYPE);
        } else if (data == null || data.question == null) {
            setVisibility(GONE);
        } else {
            // VISIBLE is set on every bind because an earlier bind with no question may have
            // hidden the view. The avatar is bound with imageStyle 1 and a URL resized to 22x22;
            // AuthorImageView.bindUser then passes that URL through getResizedUrl again with
            // 60x60.
            setVisibility(VISIBLE);
            ((AuthorImageView) findViewById(R.id.view_ask_and_answer_avantar))
                    .bindUserInfo(data.question.user.getId(),
                            data.question.user.getUserLevel(),
                            ImageUrlUtils.getResizedUrl(data.question.user.getAvatarurl(), new int[] {22, 22}), 1);
            ((TextView) findViewById(R.id.view_ask_and_answer_question)).setText(data.question.content);
            // The answer count comes from IMovieAskAndAnswerProvider by question id, not from this
            // model. Example: a count of 3 and a time that formats to T gives "3个回答" + " " + " T",
            // so two spaces sit before T.
            StringBuilder sb = new StringBuilder();
            sb.append(ServiceLoaderFacade.load(getContext(), IMovieAskAndAnswerProvider.class).getAnswerNum(data.question.id)).append("个回答").append(" ");
            long time = 0;
            // parseLong throws on a null or non-numeric time, and the catch leaves time at 0.
            try {
                time = Long.parseLong(data.question.time);
            } catch (Exception e) {
                // an unparsable time stays 0
            }
            // A null time appends nothing and leaves only the trailing space from above. A
            // non-null but unparsable time such as "abc" is still appended, formatted as time 0.
            sb.append(data.question.time == null ? "" : " " + TimeFormatUtils.formatFeedTime(time));
            ((TextView) findViewById(R.id.view_ask_and_answer_question_info))
                    .setText(sb.toString());

            // An answer counts only if it exists and has non-empty content; an empty string takes
            // the prompt branch just like a missing answer.
            if (data.answer != null && !TextUtils.isEmpty(data.answer.content)) {
                ((TextView) findViewById(R.id.view_ask_and_answer_answer_content))
                        .setText(data.answer.content);

                // Each bind installs a new listener that replaces the previous one and captures
                // this bind's data, so a click always refers to the question bound last.
                setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a64d2e2bd0f2f7a68dd2cbb9ea3689e2", new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a64d2e2bd0f2f7a68dd2cbb9ea3689e2", new Class[]{View.class}, Void.TYPE);
                        } else {
                            // Logs the click event keyed by the movie id, then starts the
                            // answer-list intent that the router builds from the question id.
                            ServiceLoaderFacade.load(getContext(), IMgeClient.class).logMge("b_u3wxm0jl", "movieId", data.question.movieId);

                            MovieIntents.startIntent(getContext(), ServiceLoaderFacade.load(getContext(), IMovieAskAndAnswerRouter.class).createMovieAnswerListIntent(data.question.id));
                        }
                    }
                });
            } else {
                ((TextView) findViewById(R.id.view_ask_and_answer_answer_content))
                        .setText("快来写第一个回答吧");

                // Without an answer, the text becomes a prompt to write the first one, and a click
                // opens the answer editor instead of the list.
                setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "6ac0cf73910ff8f32d468a6e5a8b54b4", new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "6ac0cf73910ff8f32d468a6e5a8b54b4", new Class[]{View.class}, Void.TYPE);
                        } else {
                            ServiceLoaderFacade.load(getContext(), IMgeClient.class).logMge("b_u3wxm0jl", "movieId", data.question.movieId);

                            // The context is cast to Activity so that the editor can return a
                            // result, so this path needs the view to live in an Activity context.
                            // The edit intent gets the movie id, question id, 0L, the question
                            // text and an empty string, and the result comes back under request
                            // code 516.
                            MovieIntents.startActivityForResult((Activity) getContext(), ServiceLoaderFacade.load(getContext(), IMovieAskAndAnswerRouter.class)
                                            .createAnswerEditIntent(getContext(), data.question.movieId, data.question.id, 0L, data.question.content, ""),
                                    516, null);
                        }
                    }
                });
            }
        }
    }

    public void setLineVisible(boolean isVisible) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "aad1c9f25c9e6666bd25986aadb6bfd9", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "aad1c9f25c9e6666bd25986aadb6bfd9", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (findViewById(R.id.view_ask_and_answer_line) != null) {
            findViewById(R.id.view_ask_and_answer_line)
                    .setVisibility(isVisible ? VISIBLE : GONE);
        }
    }
}
