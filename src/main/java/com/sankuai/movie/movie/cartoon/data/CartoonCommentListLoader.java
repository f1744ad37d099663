/*
 * Pages a cartoon's comments through PageCursor and keeps the score fetched with the first page.
 * next and getScore lock on the same object, so a call to getScore waits until any first-page
 * load, including its score request, has finished.
 */
package com.sankuai.movie.movie.cartoon.data;

import com.meituan.movie.model.datarequest.cartoon.CartoonCommentRequest;
import com.meituan.movie.model.datarequest.cartoon.CartoonRateRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCommentListBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonScoreBean;
import com.sankuai.model.Request;
import com.sankuai.movie.base.PageCursor;

import java.io.IOException;

/**
 * Pages a cartoon's comments and, with the first page, loads the cartoon's score. A failed score
 * load leaves the score null and the comments load on.
 */
public class CartoonCommentListLoader extends PageCursor<CartoonCommentListBean> {
    private final CartoonRateRequest rateRequest;
    private final Request.Origin origin;
    private CartoonScoreBean score;

    public CartoonCommentListLoader(CartoonCommentRequest request, Request.Origin origin, CartoonRateRequest rateRequest) {
        // Passes PageCursor a fixed limit of 10, the value CartoonCategoryLoader takes as its
        // limit argument.
        super(request, origin, 10);
        this.origin = origin;
        this.rateRequest = rateRequest;
    }

    @Override
    public synchronized CartoonCommentListBean next() throws IOException {
        // Only a cursor at start 0 fetches the score, so later pages keep the score from that
        // load.
        if (getStart() == 0) {
            try {
                this.score = this.rateRequest.execute(this.origin);
            } catch (IOException e) {
                // Cleared rather than kept, so a failed reload never leaves an earlier score in
                // place.
                this.score = null;
            }
        }
        return super.next();
    }

    public synchronized CartoonScoreBean getScore() {
        return this.score;
    }
}
