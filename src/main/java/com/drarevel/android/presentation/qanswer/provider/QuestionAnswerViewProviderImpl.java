/*
 * Supplies the movie detail view for the question-and-answer feature. init stores the Context, and
 * getMovieDetailView builds a new MovieDetailView from that Context and the requested movie id,
 * unless a PatchProxy redirect answers the call instead.
 */
package com.drarevel.android.presentation.qanswer.provider;

import android.content.Context;

import com.drarevel.android.provider.questionanswer.QuestionAnswerViewProvider;
import com.drarevel.android.service.view.ProviderView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QuestionAnswerViewProviderImpl implements QuestionAnswerViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until init runs, so init must come before getMovieDetailView or MovieDetailView
     * receives a null Context.
     */
    public Context context;

    public QuestionAnswerViewProviderImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae2d9d48a6764a4210a280ccb9c7d0a0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae2d9d48a6764a4210a280ccb9c7d0a0", new Class[0], Void.TYPE);
        }
    }

    @Override // com.drarevel.android.provider.questionanswer.QuestionAnswerViewProvider
    public void init(Context context2) {
        this.context = context2;
    }

    @Override // com.drarevel.android.provider.questionanswer.QuestionAnswerViewProvider
    public ProviderView getMovieDetailView(QuestionAnswerViewProvider.MovieDetailParam param) {
        // Each call returns a fresh MovieDetailView. param must be non-null because its movieId is
        // read directly.
        return PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "88a7e5020604e02c884183ee58dab9a4", 4611686018427387904L, new Class[]{QuestionAnswerViewProvider.MovieDetailParam.class}, ProviderView.class) ? (ProviderView) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "88a7e5020604e02c884183ee58dab9a4", new Class[]{QuestionAnswerViewProvider.MovieDetailParam.class}, ProviderView.class) : new MovieDetailView(this.context, param.movieId);
    }
}
