/*
 * Shows a customer-service block with up to three shortened question links and a title row, then
 * reports the URLs the user taps. The views must be found by initView before onInit wires the
 * click listeners. setData stores the question model that both click paths read. Taps on the three
 * questions push that question's URL into urlSubject, which getConfigObservable exposes. Taps on
 * the title come out of the Observable returned by init, throttled and mapped to the all-questions
 * URL.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MovieRelativeLayoutBase;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.android.movie.tradebase.orderdetail.event.ConfigSource;
import com.meituan.android.movie.tradebase.orderdetail.event.DetailSource;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class MovieOrderServiceQuestionView extends MovieRelativeLayoutBase implements View.OnClickListener,
        DetailSource<String>, ConfigSource<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView questionOneView;
    public TextView questionTwoView;
    public TextView questionThreeView;
    public View titleLayout;
    public MovieOrderQuestion question;
    /**
     * Questions are published through this subject only after subscription; a PublishSubject drops
     * any tap made before a subscriber arrives.
     */
    public PublishSubject<String> urlSubject;

    public MovieOrderServiceQuestionView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14680269)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14680269);
        } else {
            // The subject is created only when no patch handles the constructor.
            // getConfigObservable returns the field as it is.
            urlSubject = PublishSubject.create();
        }
    }

    @Override
    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7490206)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7490206);
            return;
        }
        inflate(getContext(), R.layout.movie_view_order_service_question, this);
        questionOneView = findViewById(R.id.question_one);
        questionTwoView = findViewById(R.id.question_two);
        questionThreeView = findViewById(R.id.question_three);
        titleLayout = findViewById(R.id.movie_service_title_layout);
    }

    @Override
    public final void onInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3283922)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3283922);
            return;
        }
        // The base onInit runs before the listeners are set.
        super.onInit();
        questionOneView.setOnClickListener(this);
        questionTwoView.setOnClickListener(this);
        questionThreeView.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
    }

    public final void setData(MovieOrderQuestion movieOrderQuestion) {
        if (PatchProxy.isSupport(new Object[]{movieOrderQuestion}, this, changeQuickRedirect, 11758532)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderQuestion}, this, changeQuickRedirect, 11758532);
            return;
        }
        // When hidden, the method returns before storing the model, so question keeps whatever an
        // earlier call stored.
        if (movieOrderQuestion == null || !movieOrderQuestion.isShowQuestionService()) {
            setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        this.question = movieOrderQuestion;
        TradeViewUtils.setTextOrGone(questionOneView, shortenText(movieOrderQuestion.getQuestion(0)));
        TradeViewUtils.setTextOrGone(questionTwoView, shortenText(movieOrderQuestion.getQuestion(1)));
        TradeViewUtils.setTextOrGone(questionThreeView, shortenText(movieOrderQuestion.getQuestion(2)));
        // A view event is logged on each call that makes the block visible.
        MovieStatistics.logView(getContext(), "b_movie_8pfr49my_mv", null,
                getContext().getString(R.string.movie_order_detail_cid));
    }

    private String shortenText(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 6733529)) {
            return (String) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 6733529);
        }
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // Six characters are kept, and "..." is added only past six. For example, "abcdefgh"
        // becomes "abcdef...", while "abcdef" is unchanged.
        return source.length() > 6 ? source.substring(0, 6) + "..." : source;
    }

    @Override
    public final Observable<String> getConfigObservable() {
        return urlSubject;
    }

    @Override
    public final Observable<String> init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4760960)) {
            return (Observable<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4760960);
        }
        // throttleFirst passes the first title click and drops any others within the next 400 ms.
        return RxViews.clicks(titleLayout).throttleFirst(400, TimeUnit.MILLISECONDS)
                .map(new QuestionUrlMapper(this));
    }

    private String getAllQuestionUrl(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 9377882)) {
            return (String) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 9377882);
        }
        // There is no null check here, unlike onClick. A title click must come after setData has
        // stored a question with data.
        return question.data.allQuestionURL;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 791217)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 791217);
            return;
        }
        // Clicks before any setData are ignored.
        if (question == null) {
            return;
        }
        // Each view id maps to a question index from 0 to 2. The title row's id matches no branch,
        // so this listener emits nothing for it.
        if (v.getId() == R.id.question_one) {
            urlSubject.onNext(question.getQuestionUrl(0));
        } else if (v.getId() == R.id.question_two) {
            urlSubject.onNext(question.getQuestionUrl(1));
        } else if (v.getId() == R.id.question_three) {
            urlSubject.onNext(question.getQuestionUrl(2));
        }
    }

    // Accessor for QuestionUrlMapper.
    public static String getAllQuestionUrlFor(MovieOrderServiceQuestionView questionView, Void aVoid) {
        return questionView.getAllQuestionUrl(aVoid);
    }
}
