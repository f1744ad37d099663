/*
 * Binds question suggestions into a RecyclerView list. Each row shows a suggestion's content and
 * its answer count, and the separator line is hidden on the first row. Items come from the base
 * class's getData() and are looked up by position at bind time. Tapping a row logs an analytics
 * event with the movie id and opens that question's answer list through QARouter, launched with
 * ActivityLauncher.startActivitySafely.
 */
package com.drarevel.android.presentation.qanswer.suggestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.data.qanswer.model.QuestionSuggestionModel;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class SuggestionQuestionAdapter extends RecyclerAdapter<QuestionSuggestionModel> {
    // Robust hot-patch hook: when a patch is installed, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Java requires super(context) first, so the patch check runs after the base setup; with no
     * further body there is nothing left to skip.
     */
    public SuggestionQuestionAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10013621)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10013621);
        }
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6897670)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, 6897670);
        }
        // The view type i is ignored, so every row inflates the same layout.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drarevel_qanswer_suggestion_question_item, null);
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5516982)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5516982);
            return;
        }
        // The position must index into getData(); the model at that position drives every view set
        // below.
        QuestionSuggestionModel item = getData().get(i);
        final LinearLayout linearLayout = (LinearLayout) chainViewHolder.findView(R.id.ll_suggestion_question_container);
        TextView titleView = (TextView) chainViewHolder.findView(R.id.tv_suggestion_question_title);
        TextView countView = (TextView) chainViewHolder.findView(R.id.tv_suggestion_question_count);
        View lineView = chainViewHolder.findView(R.id.tv_suggestion_question_line);
        titleView.setText(item.content);
        // answerCnt is boxed as a Long and formatted into the count string resource; for example,
        // 3 fills the resource's placeholder with 3.
        countView.setText(linearLayout.getContext().getString(R.string.drarevel_qanswer_submit_question_suggestion_item_count, Long.valueOf(item.answerCnt)));
        // the first item shows no separator line
        if (i == 0) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        // The final copy is what the click listener captures, so each listener refers to the item
        // bound at this moment.
        final QuestionSuggestionModel questionSuggestionModel = item;
        // setOnClickListener replaces any earlier listener, so a recycled row opens only its
        // current item.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("movieId", questionSuggestionModel.movieId);
                ServiceLoaderFacade.load(linearLayout.getContext(), IAnalyseClient.class).logMge("b_f8u4iq9w", hashMap);
                QARouter router = ServiceLoaderFacade.load(linearLayout.getContext(), QARouter.class);
                // createMovieAnswerListIntent gets the suggestion's movie id, its id and its
                // content, plus an empty string as the fourth argument.
                ActivityLauncher.startActivitySafely(linearLayout.getContext(), router.createMovieAnswerListIntent(questionSuggestionModel.movieId, questionSuggestionModel.id, questionSuggestionModel.content, ""));
            }
        });
    }
}
