/*
 * Declares the question-and-answer calls: fetching one block of entries, submitting a question,
 * submitting an answer and fetching question suggestions. Each call returns an rx Observable and
 * takes its input wrapped in PageParams. The nested classes are mutable public-field payloads for
 * those PageParams, and none has a constructor, so unset fields keep Java defaults (0 or null).
 */
package com.drarevel.android.domain.qanswer.api;

import com.drarevel.android.data.qanswer.model.AnswerSubmitResult;
import com.drarevel.android.data.qanswer.model.AskSubmitResult;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.qanswer.model.MovieDetailAskAndAnswer;
import com.drarevel.android.domain.qanswer.model.MovieQuestionSuggestionListVo;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;

public interface AskAndAnswerApi {
    Observable<MovieDetailAskAndAnswer> fetchAskAndAnswer(PageParams<Long> pageParams);

    Observable<AskSubmitResult> submitAsk(PageParams<AskSubmitParam> pageParams);

    Observable<AnswerSubmitResult> submitAnswer2(PageParams<AnswerSubmitParam> pageParams);

    Observable<MovieQuestionSuggestionListVo> fetchSuggestions(PageParams<SuggestionQuery> pageParams);

    final class AskSubmitParam {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
        public long userId;
        public String content;
    }

    /**
     * Carries both questionId and answerId besides userId and content; nothing here sets or checks
     * them, so a zero id is passed on unchanged.
     */
    final class AnswerSubmitParam {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long questionId;
        public long answerId;
        public long userId;
        public String content;
    }

    /**
     * limit and offset page the suggestion results, and both start at 0 until a caller assigns
     * them.
     */
    final class SuggestionQuery {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String keyword;
        public long movieId;
        public int limit;
        public int offset;
    }
}
