/*
 * Forwards a click to MovieDerivativeOrderBlock.handleShoppingMallClick, passing the block given
 * at construction and the clicked view.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

public final class DerivativeOrderFirstClickListener implements View.OnClickListener {
	public final MovieDerivativeOrderBlock block;

	public DerivativeOrderFirstClickListener(MovieDerivativeOrderBlock block) {
		this.block = block;
	}

	@Override
	public void onClick(View v) {
		MovieDerivativeOrderBlock.handleShoppingMallClick(block, v);
	}
}
