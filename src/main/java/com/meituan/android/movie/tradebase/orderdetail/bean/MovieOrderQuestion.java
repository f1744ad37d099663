/*
 * Holds a questions response and offers index-based accessors over its question list.
 * getIndexQuestion builds on getQuestions, and getQuestion and getQuestionUrl build on
 * getIndexQuestion, so each tolerates a missing data block or an empty list. isShowQuestionService
 * decides separately whether the service entry appears, using the success flag and the
 * all-questions URL rather than the question list.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.ListUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieOrderQuestion implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieQuestionsData data;
    public boolean success;

    public static class MovieQuestionsData implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String allQuestionURL;
        public List<ServiceQuestion> questions;
        public String title;
    }

    public static class ServiceQuestion implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public String question;
        public String questionURL;
    }

    /**
     * Returns null, not an empty list, when data is missing or ListUtils.isListEmpty reports the
     * questions empty. A caller iterating the result must check for null.
     */
    public List<ServiceQuestion> getQuestions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A Robust patch for this method, when present, supplies the result in place of the body
        // below. The same check opens every non-trivial method in this class.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3037672)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3037672);
        }
        MovieQuestionsData movieQuestionsData = this.data;
        if (movieQuestionsData == null || ListUtils.isListEmpty(movieQuestionsData.questions)) {
            return null;
        }
        return this.data.questions;
    }

    public ServiceQuestion getIndexQuestion(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6384120)) {
            return (ServiceQuestion) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6384120);
        } else if (ListUtils2.isValidIndex(getQuestions(), i)) {
            return getQuestions().get(i);
        } else {
            return null;
        }
    }

    public String getQuestion(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3187398)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3187398);
        } else if (getIndexQuestion(i) != null) {
            return getIndexQuestion(i).question;
        } else {
            return "";
        }
    }

    public String getQuestionUrl(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5763228)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5763228);
        } else if (getIndexQuestion(i) != null) {
            return getIndexQuestion(i).questionURL;
        } else {
            return "";
        }
    }

    public boolean isShowQuestionService() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 443778)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 443778)).booleanValue();
        }
        MovieQuestionsData movieQuestionsData = this.data;
        // All three conditions must hold to return true: success is set, data is present and
        // allQuestionURL is non-empty. For example, success true with an empty URL returns false
        // even if questions exist.
        if (!this.success || movieQuestionsData == null || TextUtils.isEmpty(movieQuestionsData.allQuestionURL)) {
            return false;
        } else {
            return true;
        }
    }
}
