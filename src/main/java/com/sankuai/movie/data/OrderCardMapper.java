/*
 * Stateless Func1 that unwraps an OrderCardWrapper into its OrderCard; the shared INSTANCE is
 * reused.
 */
package com.sankuai.movie.data;

import com.drarevel.rest.model.mine.OrderCardWrapper;

import rx.functions.Func1;

public final class OrderCardMapper implements Func1 {
    public static final OrderCardMapper INSTANCE = new OrderCardMapper();

    @Override
    public final Object call(Object obj) {
        return OrderCardRepository.toOrderCard((OrderCardWrapper) obj);
    }
}
