package com.sankuai.movie.payseat;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.movie.tradebase.pay.MoviePayController;
import com.meituan.android.movie.tradebase.pay.MoviePayRouter;

/**
 * The pay controller of the seat pay page (PaySeatActivity).
 */
public class PaySeatController extends MoviePayController {

    public PaySeatController(FragmentActivity activity, MoviePayRouter router) {
        super(activity, router);
    }
}
