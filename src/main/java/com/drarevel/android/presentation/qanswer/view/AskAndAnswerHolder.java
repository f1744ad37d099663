/*
 * Inflates and fills one question row. createView inflates the layout and caches its views, and
 * bind writes the question, its answer count and either the answer or a prompt, then installs a
 * click handler. Both click paths open the answer list through a QARouter loaded from
 * ServiceLoaderFacade and started with ActivityLauncher.startActivitySafely. The constructor's
 * context is shared by the count lookup, analytics and routing. createView must run before bind,
 * because bind writes into the views it caches. The optional listener hears only about opens from
 * the answered path.
 */
package com.drarevel.android.presentation.qanswer.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.data.qanswer.syncdata.AnswerCountSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.domain.qanswer.model.MovieAskAndAnswer;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class AskAndAnswerHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public View divider;
    /**
     * Optional. openAnswerList notifies it with the row position and question id, and skips it
     * while it is null.
     */
    public AskAndAnswerListener listener;
    public TextView questionInfoView;
    public TextView questionView;

    public interface AskAndAnswerListener {
        void onAnswerAction(int i, long j);
    }

    public TextView answerView;
    public View itemView;

    /**
     * Keeps the context used later for the sync lookup, analytics and routing; the views are
     * created separately by createView.
     */
    public AskAndAnswerHolder(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15956813)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15956813);
            return;
        }
        this.context = context2;
    }

    public final View createView(Context context2, ViewGroup viewGroup, boolean z) {
        Object[] objArr = {context2, viewGroup, (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 103497)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 103497);
        }
        // Inflating with attachToRoot false lets the caller decide where the returned view goes.
        // The four child views cached next are the ones bind and setDividerVisible write to.
        this.itemView = LayoutInflater.from(context2).inflate(R.layout.drarevel_qanswer_view_ask_and_answer, viewGroup, false);
        this.questionView = (TextView) this.itemView.findViewById(R.id.view_ask_and_answer_question);
        this.questionInfoView = (TextView) this.itemView.findViewById(R.id.view_ask_and_answer_question_info);
        this.answerView = (TextView) this.itemView.findViewById(R.id.view_ask_and_answer_answer_content);
        this.divider = this.itemView.findViewById(R.id.view_ask_and_answer_line);
        return this.itemView;
    }

    public final void bind(int i, final MovieAskAndAnswer movieAskAndAnswer) {
        Object[] objArr = {Integer.valueOf(i), movieAskAndAnswer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16024739)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16024739);
        } else if (movieAskAndAnswer == null || movieAskAndAnswer.question == null) {
            this.itemView.setVisibility(View.GONE);
        } else {
            this.questionView.setText(movieAskAndAnswer.question.content);
            StringBuilder sb = new StringBuilder();
            // The count comes from the sync cache, keyed by the question id as a string. For
            // example, question 42 with a cached answerCount of 3 shows 3 before the fixed label,
            // and a question with no cached entry shows 0.
            AnswerCountSyncData answerCountSyncData = SyncManager.getInstance(this.context).getData(AnswerCountSyncData.class, String.valueOf(movieAskAndAnswer.question.id));
            sb.append(answerCountSyncData != null ? answerCountSyncData.answerCount : 0).append("个回答 ");
            this.questionInfoView.setText(sb.toString());
            // An absent answer, or one with empty content, counts as unanswered. The row then
            // shows a prompt, and its click logs an analytics event with the movie and question
            // ids before opening the answer list.
            if (movieAskAndAnswer.answer == null || TextUtils.isEmpty(movieAskAndAnswer.answer.content)) {
                this.answerView.setText("快来写第一个回答吧");
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("movieId", Long.valueOf(movieAskAndAnswer.question.movieId));
                        hashMap.put("questionId", Long.valueOf(movieAskAndAnswer.question.id));
                        ServiceLoaderFacade.load(AskAndAnswerHolder.this.context, IAnalyseClient.class).logMge("b_u3wxm0jl", (Map<String, Object>) hashMap);
                        QARouter qARouter = ServiceLoaderFacade.load(AskAndAnswerHolder.this.context, QARouter.class);
                        // Unlike openAnswerList, this passes an empty string where the question
                        // content goes and does not notify the listener.
                        ActivityLauncher.startActivitySafely(AskAndAnswerHolder.this.context, qARouter.createMovieAnswerListIntent(movieAskAndAnswer.question.movieId, movieAskAndAnswer.question.id, "", movieAskAndAnswer.question.user.getAvatarurl()));
                    }
                });
                return;
            }
            this.answerView.setText(movieAskAndAnswer.answer.content);
            // A fresh listener on each bind captures this row's answer and position, so a rebind
            // replaces the previous handler.
            this.itemView.setOnClickListener(new AnswerClickListener(this, movieAskAndAnswer, i));
        }
    }

    /**
     * Opens the answer list with the question's movie id, id, content and asker avatar. It then
     * reports the position and question id to the listener if one is set; the view argument is not
     * read.
     */
    private void openAnswerList(MovieAskAndAnswer movieAskAndAnswer, int i, View view) {
        Object[] objArr = {movieAskAndAnswer, Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6120584)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6120584);
            return;
        }
        QARouter qARouter = ServiceLoaderFacade.load(this.context, QARouter.class);
        ActivityLauncher.startActivitySafely(this.context, qARouter.createMovieAnswerListIntent(movieAskAndAnswer.question.movieId, movieAskAndAnswer.question.id, movieAskAndAnswer.question.content, movieAskAndAnswer.question.user.getAvatarurl()));
        AskAndAnswerListener askAndAnswerListener = this.listener;
        if (askAndAnswerListener != null) {
            askAndAnswerListener.onAnswerAction(i, movieAskAndAnswer.question.id);
        }
    }

    // Always hides the divider, whatever the argument.
    public final void setDividerVisible(boolean z) {
        Object[] objArr = {(byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6533260)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6533260);
        } else if (this.divider != null) {
            this.divider.setVisibility(View.GONE);
        }
    }

    public final void setListener(AskAndAnswerListener askAndAnswerListener) {
        this.listener = askAndAnswerListener;
    }

    /**
     * Static bridge that lets AnswerClickListener reach the private openAnswerList.
     */
    public static void handleClick(AskAndAnswerHolder askAndAnswerHolder, MovieAskAndAnswer movieAskAndAnswer, int i, View view) {
        askAndAnswerHolder.openAnswerList(movieAskAndAnswer, i, view);
    }
}
