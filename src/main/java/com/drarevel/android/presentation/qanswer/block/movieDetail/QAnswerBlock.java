/*
 * Shows a movie's question-and-answer block. The layout is inflated once at construction, setData
 * fills question rows from a MovieDetailAskAndAnswer, and taps on the "more" and "ask" views
 * become analytics events and activity launches. setMovieInfo must run before setData or onClick,
 * because both use the movieId, the movieName and the MovieDetailAnalytics presenter it creates.
 * Each method first asks PatchProxy.isSupport about changeQuickRedirect; when that returns true,
 * the call goes to accessDispatch and the local body is skipped.
 */
package com.drarevel.android.presentation.qanswer.block.movieDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.domain.qanswer.model.MovieAskAndAnswer;
import com.drarevel.android.domain.qanswer.model.MovieDetailAskAndAnswer;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.block.movieDetail.analytics.MovieDetailAnalytics;
import com.drarevel.android.presentation.qanswer.view.AskAndAnswerHolder;
import com.drarevel.android.presentation.qanswer.router.QAIntentFactory;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class QAnswerBlock extends FrameLayout implements View.OnClickListener {

  /**
   * Read by every PatchProxy check in this class; it is static, so one value applies to every
   * instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public LinearLayout container;
  public TextView titleView, tipsView, requestView;
  public View lineView;
  /**
   * Holds only the holder built last in setData; earlier rows remain reachable only as child views
   * of container.
   */
  public AskAndAnswerHolder item;
  public MoreView moreView;

  public long movieId;
  public String movieName;

  /**
   * Stays null until setMovieInfo runs; setData and onClick call it without a null check.
   */
  public MovieDetailAnalytics presenter;

  public int source;

  public QAnswerBlock(Context context) {
    // The three-argument constructor has already inflated the layout by this point, so this check
    // can only redirect what comes after initView.
    this(context, null, 0);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
        "a74ab87bd45977212f42e9ea85dec3fd", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
          "a74ab87bd45977212f42e9ea85dec3fd");
    }
  }

  public QAnswerBlock(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false,
        "37d0fafb035a1d7fd10b72a2e57b26e5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false,
          "37d0fafb035a1d7fd10b72a2e57b26e5");
    }
  }

  public QAnswerBlock(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this,
        changeQuickRedirect, false, "51d32f732a404f1abd42fbb7f7da9490", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this,
          changeQuickRedirect, false, "51d32f732a404f1abd42fbb7f7da9490");
    } else {
      // Inflation happens only on the non-redirected path; if this constructor is redirected, the
      // view fields stay null.
      initView();
    }
  }

  private void initView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
        false, "7072310dda1725aeb4d6aa796b929448",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
          false, "7072310dda1725aeb4d6aa796b929448");
    } else {
      // Inflating with this block as root attaches the layout, so the findViewById calls below
      // search this block's own children.
      LayoutInflater.from(getContext())
          .inflate(R.layout.drarevel_qanswer_view_movie_detail_ask_and_answer, this);
      titleView = findViewById(R.id.view_movie_detail_ask_and_answer_title);
      tipsView = findViewById(R.id.view_movie_detail_ask_and_answer_tips);
      requestView = findViewById(R.id.view_movie_detail_ask_and_answer_request);
      container = findViewById(R.id.view_movie_detail_ask_and_answer_container);
      lineView = findViewById(R.id.view_movie_detail_ask_and_answer_line);
      moreView = findViewById(R.id.view_movie_detail_ask_and_answer_more);
      requestView.setOnClickListener(this);
      moreView.setOnClickListener(this);
    }
  }

  public void setData(MovieDetailAskAndAnswer data) {
    if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false,
        "603357aadf4217a73e26daeea4aa7a25",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false,
          "603357aadf4217a73e26daeea4aa7a25");
    } else {
      // Null data leaves every view as it was, including any rows left by a previous call.
      if (data == null) {
        return;
      }

      titleView.setVisibility(VISIBLE);
      tipsView.setVisibility(View.GONE);
      container.setVisibility(VISIBLE);
      // Clearing first stops repeated calls from stacking rows, so each call rebuilds all rows
      // from the list.
      container.removeAllViews();
      for (int i = 0; i < data.movieAskAndAnswerList.size(); i++) {
        item = new AskAndAnswerHolder(container.getContext());
        container.addView(item.createView(container.getContext(), container, false));
        // Only the last row hides its divider: with three entries, rows 0 and 1 keep it and row 2
        // drops it.
        if (i == data.movieAskAndAnswerList.size() - 1) {
          item.setDividerVisible(false);
        }
        MovieAskAndAnswer answer = data.movieAskAndAnswerList.get(i);
        item.bind(i, answer);
        // The method reference is bound to the current presenter; if setMovieInfo has not run, it
        // throws NullPointerException here.
        item.setListener(presenter::reportQuestionClick);
        // Sends one view event per row with its index and question id. An empty list sends none of
        // these, but reportBlockView below still fires once.
        presenter.reportQuestionView(i, answer.question.id);
      }
      lineView.setVisibility(VISIBLE);
      moreView.setVisibility(VISIBLE);
      // The count comes from data.size, not from the list length. With data.size 12 and three
      // listed entries, the label reads 查看全部12个问答 while three rows show.
      moreView.setText("查看全部" + data.size + "个问答");
      presenter.reportBlockView();
    }
  }

  public final void setMovieInfo(long movieId, String movieName, int source, String sourceType) {
    if (PatchProxy.isSupport(new Object[]{movieId, movieName, source, sourceType}, this,
        changeQuickRedirect, false, "0ff56010ac0a8c64733b9ae0d4352dd3", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{movieId, movieName, source, sourceType}, this,
          changeQuickRedirect, false, "0ff56010ac0a8c64733b9ae0d4352dd3");
    } else {
      this.movieId = movieId;
      this.movieName = movieName;
      this.source = source;
      // A new presenter is built on every call, so calling this again replaces the earlier one and
      // later reports use the new sourceType and movieId.
      presenter = MovieDetailAnalytics.create(getContext(), sourceType, movieId);
    }
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false,
        "e8aaf39992de994d922ae1e12a889b04", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false,
          "e8aaf39992de994d922ae1e12a889b04");
    } else {
      // The two ids differ, so a single tap matches at most one branch.
      if (v.getId() == R.id.view_movie_detail_ask_and_answer_more) {
        // The event map carries only movieId, and b_bnkufd4r is passed to logMge as the event key
        // as it stands.
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class)
            .logMge("b_bnkufd4r", map);
        QAIntentFactory helper = QAIntentFactory.getInstance();
        ActivityLauncher.startActivitySafely(getContext(),
            helper.createAnswerListIntent(getContext(), movieId, movieName));
        presenter.reportSecondClick();
      }

      if (v.getId() == R.id.view_movie_detail_ask_and_answer_request) {

        ILoginSession service = ServiceLoaderFacade.load(getContext(),
            ILoginSession.class);
        // A user who is not logged in gets a toast and the login flow. The return means no editor
        // opens and reportFirstClick is not sent, so the user must tap again after logging in.
        if (!service.isLogin()) {
          ToastUtils.showToast(getContext(), "登录之后才能提问");
          service.login(getContext(), null);
          return;
        }

        QARouter router = ServiceLoaderFacade.load(getContext(), QARouter.class);

        ActivityLauncher.startActivitySafely(getContext(),
            router.createMovieAskEditIntent(movieId, movieName, 0L));
        presenter.reportFirstClick();
      }
    }
  }
}
