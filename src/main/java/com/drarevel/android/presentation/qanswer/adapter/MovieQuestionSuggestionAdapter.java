/*
 * Builds and binds question-suggestion rows for a header/footer recycler list. createDataItemView
 * inflates a row, and bindDataItem fills in the question text and answer count, hides the divider
 * on the first row and attaches a click handler. A click logs an analytics event keyed by movie
 * id, then opens that movie's answer list through a QARouter loaded via ServiceLoaderFacade. Each
 * method first asks PatchProxy whether the call is redirected, and if so skips its own body.
 */
package com.drarevel.android.presentation.qanswer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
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

public class MovieQuestionSuggestionAdapter extends HeaderFooterAdapter<QuestionSuggestionModel> {

    /**
     * Static hook passed to the PatchProxy checks in this class's methods; while it holds no
     * accepting redirect, the normal method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieQuestionSuggestionAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e866f7c477ec840070ad42ed392540b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e866f7c477ec840070ad42ed392540b0");
        }
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "05aebcbd83053d5f6ceebab22c9e8157", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "05aebcbd83053d5f6ceebab22c9e8157");
        }
        // With a null root, the XML root's layout attributes are not resolved against parent, so
        // the RecyclerView's layout manager supplies the row's layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.drarevel_qanswer_suggestion_question_item, null);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, final int pos) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(pos)}, this, changeQuickRedirect, false, "4a1d11dbf36723031e33a76309ed0ebd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(pos)}, this, changeQuickRedirect, false, "4a1d11dbf36723031e33a76309ed0ebd");
            return;
        }
        // pos is used directly as an index into getData().
        final QuestionSuggestionModel question = getData().get(pos);
        final LinearLayout container = holder.getView(R.id.ll_suggestion_question_container);
        TextView tvTitle = holder.getView(R.id.tv_suggestion_question_title);
        TextView tvCount = holder.getView(R.id.tv_suggestion_question_count);
        View line = holder.getView(R.id.tv_suggestion_question_line);
        tvTitle.setText(question.content);
        // answerCnt fills the format argument of the count string, so a value of 12 yields that
        // resource text with 12 substituted.
        tvCount.setText(container.getContext().getString(R.string.drarevel_qanswer_submit_question_suggestion_item_count, question.answerCnt));
        // The first row shows no separator line, and rows from pos 1 onward do. Both branches set
        // visibility explicitly because recycled holders keep the state from their previous
        // binding.
        if (pos == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        // A fresh listener is attached on every bind, capturing this row's question and container
        // so that a recycled view never fires for a stale item.
        container.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "580ba1b8589cb920a6353d4af22cf5af", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "580ba1b8589cb920a6353d4af22cf5af");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("movieId", question.movieId);
                // The analytics event is logged before navigation and carries only the movie id.
                ServiceLoaderFacade.load(container.getContext(), IAnalyseClient.class).logMge("b_f8u4iq9w", params);

                QARouter qaRouter = ServiceLoaderFacade.load(container.getContext(), QARouter.class);
                // Opens the answer list using the movie id, question id and question text, with an
                // empty final argument. startActivitySafely launches the router-built intent.
                ActivityLauncher.startActivitySafely(container.getContext(), qaRouter.createMovieAnswerListIntent(question.movieId, question.id, question.content, ""));
            }
        });
    }
}
