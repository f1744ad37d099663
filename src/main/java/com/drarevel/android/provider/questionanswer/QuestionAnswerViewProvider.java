package com.drarevel.android.provider.questionanswer;

import com.drarevel.android.service.view.ProviderView;
import com.drarevel.android.serviceloader.IProvider;

/**
 * Builds the question-and-answer views that other screens show, such as the movie detail's Q&A
 * block.
 */
public interface QuestionAnswerViewProvider extends IProvider {

    ProviderView getMovieDetailView(MovieDetailParam param);

    final class MovieDetailParam {
        public long movieId;
    }
}
