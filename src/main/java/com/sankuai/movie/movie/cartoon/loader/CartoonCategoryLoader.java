package com.sankuai.movie.movie.cartoon.loader;

import com.sankuai.model.Request;
import com.sankuai.model.pager.PageRequest;
import com.sankuai.movie.base.PageCursor;

import java.io.IOException;

/**
 * Pages a cartoon deal list and, with its first page, runs one more request (the categories, or a
 * combo of categories and topics) whose result the screen reads through getComboResult. A failed
 * extra request leaves the result null and the list loads on.
 */
public class CartoonCategoryLoader<D> extends PageCursor<D> {
    private final Request<?> comboRequest;
    private final Request.Origin origin;
    private Object comboResult;

    public CartoonCategoryLoader(PageRequest<D> request, Request.Origin origin, int limit, Request<?> comboRequest) {
        super(request, origin, limit);
        this.origin = origin;
        this.comboRequest = comboRequest;
    }

    @Override
    public synchronized D next() throws IOException {
        if (getStart() == 0) {
            try {
                this.comboResult = this.comboRequest.execute(this.origin);
            } catch (IOException e) {
                this.comboResult = null;
            }
        }
        return super.next();
    }

    public synchronized Object getComboResult() {
        return this.comboResult;
    }
}
