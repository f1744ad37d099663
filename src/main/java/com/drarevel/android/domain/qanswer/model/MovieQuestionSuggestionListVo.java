/*
 * Wraps the list emitted by AskAndAnswerApi.fetchSuggestions so it fits PageBase; getData hands
 * back the data field as is, null included.
 */
package com.drarevel.android.domain.qanswer.model;

import com.drarevel.android.data.qanswer.model.QuestionSuggestionModel;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieQuestionSuggestionListVo extends PageBase<QuestionSuggestionModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<QuestionSuggestionModel> data;

    @Override
    public List<QuestionSuggestionModel> getData() {
        return data;
    }
}
