package com.sankuai.movie.movie.moviedetail.reputation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.rest.model.moviedetail.ShortComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.drarevel.utils.MovieIntents;

public class AwardAndOneSentenceViewFlipper extends ViewFlipper {
  public static ChangeQuickRedirect changeQuickRedirect;
  public AwardAndOneSentenceViewFlipper.FlipItem data;

  public AwardAndOneSentenceViewFlipper(Context context) {
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11273811)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11273811);
    }
  }

  public AwardAndOneSentenceViewFlipper(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7308411)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7308411);
    }
  }

  public void setData(AwardAndOneSentenceViewFlipper.FlipItem data) {
    if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 10420915)) {
      PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 10420915);
      return;
    }

    bindData(data, false);
  }


  public final void bindData(AwardAndOneSentenceViewFlipper.FlipItem item, boolean hideLink) {
    if (PatchProxy.isSupport(new Object[]{item, hideLink ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6044158)) {
      PatchProxy.accessDispatch(new Object[]{item, hideLink ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6044158);
      return;
    }

    if (isFlipping()) {
      clearAnimation();
    }

    data = item;
    removeAllViews();

    if (item == null) {
      this.setVisibility(View.GONE);
    } else {
      boolean hasComment = data.comment != null && !TextUtils.isEmpty(data.comment.content) && data.comment.location == 1;
      boolean hasAward = item.honor != null && ((item.honor.getAwardCount() > 0 || item.honor.getNomCount() > 0) && !TextUtils.isEmpty(item.honor.getFestivalName()));

      if (hasComment || hasAward) {
        this.setVisibility(View.VISIBLE);
        int viewCount = 0;

        if (hasAward) {
          AwardView awardView = new AwardView(this.getContext());
          awardView.bindData(item.honor, item.movieId, hideLink);
          addView(awardView);

          ++viewCount;
        }

        if (hasComment) {

          Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("").setExtras(AnalyseMapUtils.buildMap("movie_id", item.movieId, "index", 2)));

          OneSentenceView oneSentenceView = new OneSentenceView(this.getContext());
          oneSentenceView.setData(data.comment.content);
          if (!hideLink && item.hasLink && !TextUtils.isEmpty(item.url)) {
            oneSentenceView.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                Analyse.sendEvent("", new Object[0]);
                MovieIntents.openUri(getContext(), item.url);
              }
            });
          }
          addView(oneSentenceView);

          viewCount++;
        }

        if (!hideLink) {
          setupFlipping(viewCount);
        }
      } else {
        this.setVisibility(View.GONE);
      }
    }
  }

  private void setupFlipping(int childCount) {
    if (PatchProxy.isSupport(new Object[]{childCount}, this, changeQuickRedirect, 5642885)) {
      PatchProxy.accessDispatch(new Object[]{childCount}, this, changeQuickRedirect, 5642885);
      return;
    }

    if (childCount > 1) {
      setInAnimation(getContext(), R.anim.anim_y_in_up);
      setOutAnimation(getContext(), R.anim.anim_y_out_up);
      setFlipInterval(4000);
      startFlipping();
    } else {
      stopFlipping();
    }
  }

  public static final class FlipItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HonorAchiveVo honor;
    public long movieId;
    public boolean hasLink;
    public String url;
    public ShortComment comment;

    public FlipItem(ShortComment comment, HonorAchiveVo honor, long movieId, String url, boolean hasLink) {
      if (PatchProxy.isSupport(new Object[]{comment, honor, movieId, url, Byte.valueOf(hasLink ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10791044)) {
        PatchProxy.accessDispatch(new Object[]{comment, honor, movieId, url, Byte.valueOf(hasLink ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10791044);
        return;
      }

      this.honor = honor;
      this.movieId = movieId;
      this.url = url;
      this.hasLink = hasLink;
      this.comment = comment;
    }
  }
}
