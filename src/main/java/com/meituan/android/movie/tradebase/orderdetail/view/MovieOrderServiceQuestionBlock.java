/*
 * Shows a service-question card with a title and up to three shortened question links, and turns
 * taps into URL emissions for subscribers outside this view. onInit inflates the layout and looks
 * up the views, afterInit attaches this class as their click listener, and setData fills the texts
 * from a MovieOrderQuestion and keeps it in the question field. Taps on the three question views
 * go through onClick into questionUrlSubject, which getQuestionUrlSubject exposes. Taps on the
 * title area reach callers only through the separate stream that fetchUrl builds, so a caller has
 * to subscribe to both to see every tap.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieRelativeLayout;
import com.meituan.android.movie.tradebase.orderdetail.contract.ClickObservableProvider;
import com.meituan.android.movie.tradebase.orderdetail.contract.UrlSubjectProvider;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieOrderServiceQuestionBlock extends MovieRelativeLayout implements View.OnClickListener, UrlSubjectProvider<String>, ClickObservableProvider<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Question taps are pushed here with onNext, and as with any PublishSubject a subscriber sees
     * only the taps that happen after it subscribes.
     */
    public rx.subjects.PublishSubject<String> questionUrlSubject;
    /**
     * Stored by setData only when the argument and its data are non-null; onClick and
     * getAllQuestionUrl both read it at tap time.
     */
    public MovieOrderQuestion question;
    public TextView questionOneView;
    public TextView questionThreeView;
    public TextView questionTwoView;
    public TextView titleView;
    public View titleLayout;

    @Override
    public final void onInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08289eb4ed1de50f7a6200502f7ceafa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08289eb4ed1de50f7a6200502f7ceafa");
            return;
        }
        // Inflates into this view itself, so the lookups below search the freshly added children.
        // afterInit dereferences all four clickable views, so these lookups must have run before
        // it.
        inflate(getContext(), R.layout.movie_view_order_service_question, this);
        this.titleView = (TextView) super.findViewById(R.id.movie_service_title);
        this.questionOneView = (TextView) super.findViewById(R.id.question_one);
        this.questionTwoView = (TextView) super.findViewById(R.id.question_two);
        this.questionThreeView = (TextView) super.findViewById(R.id.question_three);
        this.titleLayout = super.findViewById(R.id.movie_service_title_layout);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.MovieRelativeLayout
    public final void afterInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "984a5bea081b9ce0aa518928889d140b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "984a5bea081b9ce0aa518928889d140b");
            return;
        }
        super.afterInit();
        // The title layout gets this listener too, but onClick has no branch for its id, so title
        // taps are delivered by the stream from fetchUrl instead.
        this.questionOneView.setOnClickListener(this);
        this.questionTwoView.setOnClickListener(this);
        this.questionThreeView.setOnClickListener(this);
        this.titleLayout.setOnClickListener(this);
    }

    public MovieOrderServiceQuestionBlock(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "705150dc5e699d8d90519da7ec15ec38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "705150dc5e699d8d90519da7ec15ec38");
            return;
        }
        // Each constructor creates its own subject. A constructor whose body PatchProxy takes over
        // returns before this line and leaves the field null.
        this.questionUrlSubject = rx.subjects.PublishSubject.create();
    }

    public MovieOrderServiceQuestionBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3867596756fa2738f7aff3c3f663df51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3867596756fa2738f7aff3c3f663df51");
            return;
        }
        this.questionUrlSubject = rx.subjects.PublishSubject.create();
    }

    public MovieOrderServiceQuestionBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39310df1e684b07b4d74d035829227b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39310df1e684b07b4d74d035829227b1");
            return;
        }
        this.questionUrlSubject = rx.subjects.PublishSubject.create();
    }

    public void setData(MovieOrderQuestion movieOrderQuestion) {
        Object[] objArr = {movieOrderQuestion};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34319a9480703d1a875a5e0addc92253", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34319a9480703d1a875a5e0addc92253");
        } else if (movieOrderQuestion == null || movieOrderQuestion.data == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            this.question = movieOrderQuestion;
            // An empty or missing title falls back to the copywriter text for the default title
            // resource.
            TradeViewUtils.setTextOrGone(this.titleView, !TextUtils.isEmpty(movieOrderQuestion.data.title) ? movieOrderQuestion.data.title : CopywriterProvider.getInstance(getContext()).getString(R.string.movie_order_question_title));
            // Indexes 0, 1 and 2 fill the three fixed slots, and the same indexes are used by
            // onClick to pick each slot's URL.
            TradeViewUtils.setTextOrGone(this.questionOneView, formatQuestion(movieOrderQuestion.getQuestion(0)));
            TradeViewUtils.setTextOrGone(this.questionTwoView, formatQuestion(movieOrderQuestion.getQuestion(1)));
            TradeViewUtils.setTextOrGone(this.questionThreeView, formatQuestion(movieOrderQuestion.getQuestion(2)));
        }
    }

    // Shortens a question to its first six characters followed by an ellipsis.
    private String formatQuestion(String str) {
        // For example, "abcdefgh" becomes "abcdef...", while a string of six characters or fewer
        // comes back unchanged. The cut counts chars, not displayed characters.
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ac75ba3245c9ab50c7982cff0a3cfba", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ac75ba3245c9ab50c7982cff0a3cfba");
        } else if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            if (str.length() > 6) {
                return str.substring(0, 6) + "...";
            }
            return str;
        }
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.contract.UrlSubjectProvider
    public final Observable<String> getQuestionUrlSubject() {
        // Returns the subject typed as an Observable, so callers get subscription but no onNext
        // through this type.
        return this.questionUrlSubject;
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.contract.ClickObservableProvider
    public final Observable<String> fetchUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Builds a new stream on each call. Title-layout clicks are throttled to the first one in
        // each 400 ms window, so a quick double tap yields a single emission, and each click that
        // gets through is mapped to a URL by getAllQuestionUrl.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9324985b64b83df9db8118e0dc4efa98", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9324985b64b83df9db8118e0dc4efa98") : RxViews.clicks(this.titleLayout).throttleFirst(400L, TimeUnit.MILLISECONDS).map(v -> getAllQuestionUrl(this, v));
    }

    // Maps a click on the title area to the URL listing all questions.
    public static String getAllQuestionUrl(MovieOrderServiceQuestionBlock movieOrderServiceQuestionBlock, Void v) {
        Object[] objArr = {movieOrderServiceQuestionBlock, v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b5d441ef6bd7480d182cf3151fe825a1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b5d441ef6bd7480d182cf3151fe825a1");
        }
        // Reads the field at click time, so the emitted URL comes from whichever question setData
        // stored most recently.
        return movieOrderServiceQuestionBlock.question.data.allQuestionURL;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7818b3a3677f2b71740a0292c6629015", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7818b3a3677f2b71740a0292c6629015");
        } else if (this.question != null) {
            // Any view id other than the three question ids, including the title layout's, falls
            // through all branches without emitting.
            if (view.getId() == R.id.question_one) {
                this.questionUrlSubject.onNext(this.question.getQuestionUrl(0));
            } else if (view.getId() == R.id.question_two) {
                this.questionUrlSubject.onNext(this.question.getQuestionUrl(1));
            } else if (view.getId() == R.id.question_three) {
                this.questionUrlSubject.onNext(this.question.getQuestionUrl(2));
            }
        }
    }
}
