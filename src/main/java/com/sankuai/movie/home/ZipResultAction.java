/*
 * An Rx Action1 that passes each feed zip it receives, together with the view model captured at
 * construction, to MovieOverseasHomeVM.appendFeedTo.
 */
package com.sankuai.movie.home;

import rx.functions.Action1;

public final class ZipResultAction implements Action1 {
    public final MovieOverseasHomeVM viewModel;

    public ZipResultAction(MovieOverseasHomeVM movieOverseasHomeVM) {
        this.viewModel = movieOverseasHomeVM;
    }

    @Override
    public final void call(Object obj) {
        MovieOverseasHomeVM.appendFeedTo(this.viewModel, (MovieOverseasHomeVM.OverseasFeedModelZip) obj);
    }
}
