/*
 * Shared, stateless Rx filter that lets a CardClickEvent through only when its link is non-empty,
 * so cards without a link publish no click.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class NonEmptyLinkFilter implements Func1 {

    public static final NonEmptyLinkFilter INSTANCE = new NonEmptyLinkFilter();

    @Override
    public final Object call(Object obj) {
        // The filter returns a Boolean object, which the Rx filter step reads as its keep-or-drop
        // answer.
        return MemberCardView.CardAdapter.isLinked((MemberCardView.CardClickEvent) obj);
    }
}
