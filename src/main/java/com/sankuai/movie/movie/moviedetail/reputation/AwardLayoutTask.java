package com.sankuai.movie.movie.moviedetail.reputation;

public final class AwardLayoutTask implements Runnable {
  public final AwardView view;

  public AwardLayoutTask(AwardView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    AwardView.runAdjustLayout(view);
  }
}
