package com.sankuai.movie.movie.moviedetail.reputation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class AwardView extends LinearLayout {

  public static ChangeQuickRedirect changeQuickRedirect;
  public LinearLayout container;
  public TextView nameView;
  public TextView awardTimesView;
  public TextView nominationView;
  public ImageView cupIcon;
  public ImageView arrow;
  public Space spaceBetweenTimes;
  public Space spaceBetweenTimeName;

  public AwardView(Context context) {
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5552903)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5552903);
    }
  }

  private AwardView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15182727)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15182727);
    }
  }

  private AwardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 10162642)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 10162642);
      return;
    }

    initViews(context);
  }

  private void initViews(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13864696)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13864696);
      return;
    }

    LayoutInflater.from(context).inflate(R.layout.view_award_link_new, this);
    container = findViewById(R.id.ll_award_info);
    nameView = findViewById(R.id.tv_award_name);
    awardTimesView = findViewById(R.id.tv_award_times);
    nominationView = findViewById(R.id.tv_nomination_times);
    cupIcon = findViewById(R.id.iv_award_cup);
    spaceBetweenTimes = findViewById(R.id.space_between_times);
    spaceBetweenTimeName = findViewById(R.id.space_between_time_name);
    arrow = findViewById(R.id.iv_arrow);
  }

  public final void bindData(final HonorAchiveVo honor, final long movieId, boolean hideArrow) {
    if (PatchProxy.isSupport(new Object[]{honor, movieId, hideArrow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4406204)) {
      PatchProxy.accessDispatch(new Object[]{honor, movieId, hideArrow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4406204);
      return;
    }

    if (honor == null || (honor.getAwardCount() <= 0 && honor.getNomCount() <= 0) ||
      TextUtils.isEmpty(honor.getFestivalName())) {

      this.setVisibility(View.GONE);
      return;
    }

    this.setVisibility(View.VISIBLE);

    IAnalyseClient.AnalyseEvent viewEvent = new IAnalyseClient.AnalyseEventBuilder()
      .setPageId("")
      .setParams(AnalyseMapUtils.buildMap("movie_id", movieId))
      .setEventName("view")
      .build();
    ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(viewEvent);

    arrow.setVisibility(hideArrow ? View.GONE : View.VISIBLE);

    if (honor.getAwardCount() <= 0) {
      awardTimesView.setVisibility(View.GONE);
      spaceBetweenTimes.setVisibility(View.GONE);
    } else {
      awardTimesView.setText(getResources().getString(R.string.honor_achievement_awardnum, honor.getAwardCount()));
    }

    if (honor.getNomCount() <= 0) {
      nominationView.setVisibility(View.GONE);
      spaceBetweenTimes.setVisibility(View.GONE);
    } else {
      nominationView.setText(getResources().getString(R.string.honor_achievement_nominationnum, honor.getNomCount()));
    }

    if (awardTimesView.getVisibility() == View.GONE && nominationView.getVisibility() == View.GONE) {
      spaceBetweenTimeName.setVisibility(View.GONE);
    }

    StringBuilder builder = new StringBuilder();
    if (honor.getSessionNum() > 0) {
      builder.append(getResources().getString(R.string.honor_achievement_sessionnum, honor.getSessionNum()));
    }
    builder.append(honor.getFestivalName());

    if (!TextUtils.isEmpty(honor.getPrizeDesc())) {
      builder.append(' ').append(honor.getPrizeDesc());
    }
    nameView.setText(builder.toString());
    postLayoutAdjust();

    setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        IAnalyseClient.AnalyseEvent clickEvent = new IAnalyseClient.AnalyseEventBuilder()
          .setPageId("")
          .setParams(AnalyseMapUtils.buildMap("movie_id", movieId))
          .setEventName("click")
          .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(clickEvent);

        if (!TextUtils.isEmpty(honor.getAwardUrl())) {
          MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openWebUrl(honor.getAwardUrl()), null);
        }
      }
    });
  }

  private void postLayoutAdjust() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2278829)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2278829);
      return;
    }

    if (awardTimesView.getVisibility() == View.GONE && nominationView.getVisibility() == View.GONE) {
      return;
    }

    // widths are only known after layout
    this.post(new AwardLayoutTask(this));
  }

  private void adjustLayout() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15439533)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15439533);
      return;
    }

    int availableWidth = this.getMeasuredWidth()
      - container.getPaddingStart() - container.getPaddingEnd()
      - this.getPaddingStart() - this.getPaddingEnd()
      - cupIcon.getMeasuredWidth() - ((MarginLayoutParams) cupIcon.getLayoutParams()).getMarginEnd()
      - (arrow.getVisibility() == View.VISIBLE ? arrow.getWidth() : 0)
      - (arrow.getVisibility() == View.VISIBLE ? ((MarginLayoutParams) arrow.getLayoutParams()).getMarginStart() : 0);

    // A count that bindData hid for being zero stays hidden.
    boolean hasAward = awardTimesView.getVisibility() != View.GONE;
    boolean hasNomination = nominationView.getVisibility() != View.GONE;
    int nameWidth = nameView.getMeasuredWidth();
    int awardTimesWidth = hasAward ? awardTimesView.getMeasuredWidth() : 0;
    int nominationWidth = hasNomination ? nominationView.getMeasuredWidth() : 0;
    int margin = DimensionUtils.dpToPx(12.0F);
    int timeSpaceWidth = hasAward && hasNomination ? spaceBetweenTimes.getMeasuredWidth() : 0;

    if (nameWidth + margin + awardTimesWidth + timeSpaceWidth + nominationWidth <= availableWidth) {
      // show all
      spaceBetweenTimeName.setVisibility(View.VISIBLE);
      awardTimesView.setVisibility(hasAward ? View.VISIBLE : View.GONE);
      spaceBetweenTimes.setVisibility(hasAward && hasNomination ? View.VISIBLE : View.GONE);
      nominationView.setVisibility(hasNomination ? View.VISIBLE : View.GONE);
    } else if (nameWidth + margin + awardTimesWidth <= availableWidth) {
      awardTimesView.setVisibility(hasAward ? View.VISIBLE : View.GONE);
      spaceBetweenTimeName.setVisibility(hasAward ? View.VISIBLE : View.GONE);

      nominationView.setVisibility(View.GONE);
      spaceBetweenTimes.setVisibility(View.GONE);
    } else {
      spaceBetweenTimeName.setVisibility(View.GONE);

      awardTimesView.setVisibility(View.GONE);
      nominationView.setVisibility(View.GONE);
      spaceBetweenTimes.setVisibility(View.GONE);

      nameView.setMaxWidth(availableWidth);
    }
  }

  public static void runAdjustLayout(AwardView view) {
    view.adjustLayout();
  }
}
