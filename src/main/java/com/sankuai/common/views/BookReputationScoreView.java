package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.rest.model.bookdetail.Book;
import com.drarevel.rest.model.moviedetail.ReputationItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;

import java.util.List;

public class BookReputationScoreView extends AbstractReputationScoreView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Book book;

    public BookReputationScoreView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public BookReputationScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
        }
    }

    public BookReputationScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "");
        }
    }

    private List<ReputationItemModel> bindBook(Book book) {
        if (PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List<ReputationItemModel>) PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
        }
        this.book = book;
        scoreTypeView.setBackgroundResource(R.drawable.icon_movie_normal_score);
        scoreView.setText(String.valueOf(book.score));
        ratingBar.setRating(book.score / 2.0F);
        commentCountView
                .setText(getResources().getString(R.string.text_people, MovieUtils.getWishFormatNum(book.scoreNum)));
        return book.distributions;
    }

    @Override
    public final double getScore(Object data) {
        return getBookScore((Book) data);
    }

    private static double getBookScore(Book book) {
        return book.score;
    }

    @Override
    public final List getReputationItems(Object data) {
        return bindBook((Book) data);
    }

    @Override
    public final void onScoreClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("", new Object[0]);
    }

    @Override
    public final void onCommentClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (getContext() != null) {
            Analyse.sendEvent("", new Object[0]);
            getContext().startActivity(BookRouter.commentList(book.bookId));
        }
    }
}
