/*
 * Shows a section that either lists the people already chosen for an order or shows a prompt to
 * add them, and turns taps on it into integer events. The constructor inflates the layout, sets up
 * a horizontal name list and hides the cell. setData then picks a layout from the auth info's bind
 * method, seat count and chosen viewers. Every tap handler logs a click and pushes a code into one
 * shared PublishSubject, which getSelectedUserSubject exposes. Because a PublishSubject does not
 * replay, a subscriber receives only the taps made after it attaches.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.callback.SelectionProvider;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class MovieAuthenticationCell extends LinearLayout implements SelectionProvider {
  /**
   * Patch dispatcher checked at the top of each method except getSelectedUserSubject; when
   * PatchProxy reports support, the call is forwarded and the rest of the method is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * addUserView holds the add prompt; selectedTitle and selectedOneText hold the heading and a
   * single name once viewers are chosen; changeUserText gets the change handler on every non-null
   * setData call.
   */
  public TextView addUserView, selectedTitle, selectedOneText, changeUserText;
  public RecyclerView selectedUserList;
  public RelativeLayout selectedUserLayout;
  public UserNameAdapter adapter;
  /**
   * Carries tap codes to subscribers: 1 for the change, seat-count and authenticated add taps, and
   * 2 for the unauthenticated add tap.
   */
  public rx.subjects.PublishSubject<Integer> selectSubject;

  /**
   * Kept so the static tap handlers can pass it to the statistics calls.
   */
  public Context context;

  public MovieAuthenticationCell(Context context) {
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9807d340cd6959912deadc85e8321125", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9807d340cd6959912deadc85e8321125");
    }
  }

  public MovieAuthenticationCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "74ea226c88d98723742de4aaf08563cb", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "74ea226c88d98723742de4aaf08563cb");
      return;
    }
    // Created before any view work, so getSelectedUserSubject returns the same subject for the
    // cell's whole life, and subscribers that attach before setData still get later taps.
    selectSubject = rx.subjects.PublishSubject.create();
    this.context = context;
    inflate(context, R.layout.movie_layout_authentication, this);

    addUserView = (TextView) findViewById(R.id.tv_add_user);
    selectedUserLayout = (RelativeLayout) findViewById(R.id.rl_selected_user);
    selectedTitle = (TextView) findViewById(R.id.tv_selected);
    selectedOneText = (TextView) findViewById(R.id.tv_selected_one);
    changeUserText = (TextView) findViewById(R.id.tv_change_user);
    selectedUserList = (RecyclerView) findViewById(R.id.rv_selected_user);

    // Names from the auth info are laid out side by side in one horizontal scrolling row.
    selectedUserList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    adapter = new UserNameAdapter(context);
    selectedUserList.setAdapter(adapter);
    // Stays hidden until setData receives non-null auth info.
    this.setVisibility(GONE);
  }

  /**
   * Views that a branch does not touch keep the state left by the previous call, so the early
   * returns can leave, for example, addUserView as it was.
   */
  public void setData(MoviePayOrder.RealNameAuthInfo realNameAuthInfo) {
    if (PatchProxy.isSupport(new Object[]{realNameAuthInfo}, this, changeQuickRedirect, false, "b6893b1bbaa9683e92563c48018799a4", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{realNameAuthInfo}, this, changeQuickRedirect, false, "b6893b1bbaa9683e92563c48018799a4");
      return;
    }
    if (realNameAuthInfo == null) {
      setVisibility(GONE);
      return;
    } else {
      setVisibility(VISIBLE);
    }
    // Set again on each call; setOnClickListener replaces the earlier listener rather than adding
    // a second one.
    changeUserText.setOnClickListener(v -> onSelectedUserClick(this, v));
    if (realNameAuthInfo.hasOrderViewer()) {
      // Bind method 2 shows a fixed heading and at most the first viewer's name, and it is the
      // only viewer branch that logs a view event.
      if (realNameAuthInfo.bindMethod == 2) {
        selectedTitle.setText("已选购票人");
        if (!TextUtils.isEmpty(realNameAuthInfo.getFirstOrderReviewer())) {
          selectedOneText.setText(realNameAuthInfo.getFirstOrderReviewer());
          selectedOneText.setVisibility(VISIBLE);
        } else {
          selectedOneText.setVisibility(GONE);
        }
        addUserView.setVisibility(GONE);
        selectedUserLayout.setVisibility(VISIBLE);
        selectedUserList.setVisibility(GONE);
        MovieStatistics.logView(context, "b_movie_lrh0oq7s_mv", (String) null);
        return;
      } else if (realNameAuthInfo.bindMethod == 1 && realNameAuthInfo.seatNum == 1) {
        selectedTitle.setText("已选1位观影人");
        if (!TextUtils.isEmpty(realNameAuthInfo.getFirstOrderReviewer())) {
          selectedOneText.setText(realNameAuthInfo.getFirstOrderReviewer());
          selectedOneText.setVisibility(VISIBLE);
        } else {
          selectedOneText.setVisibility(GONE);
        }
        addUserView.setVisibility(GONE);
        selectedUserLayout.setVisibility(VISIBLE);
        selectedUserList.setVisibility(GONE);
        return;
      } else if (realNameAuthInfo.bindMethod == 1 &&
          realNameAuthInfo.seatNum <= realNameAuthInfo.getOrderReviewerSize()) {
        // Reached when every seat has a chosen viewer, e.g. seatNum 2 with 3 reviewers (2 <= 3);
        // the heading is formatted with the seat count.
        selectedTitle.setText(CopywriterProvider.getInstance(getContext()).format(R.string.movie_payseat_authentication_reviewer, realNameAuthInfo.seatNum));
        selectedOneText.setVisibility(GONE);
        addUserView.setVisibility(GONE);
        // With no names to show, the method returns before touching selectedUserLayout, so its
        // visibility stays as an earlier call left it.
        if (realNameAuthInfo.getShowReviewer() == null || realNameAuthInfo.getShowReviewer().size() == 0) {
          return;
        }
        adapter.setNames(realNameAuthInfo.getShowReviewer());
        selectedUserLayout.setVisibility(VISIBLE);
        selectedUserList.setVisibility(VISIBLE);
        return;
      } else if (realNameAuthInfo.bindMethod == 1 &&
          realNameAuthInfo.seatNum > realNameAuthInfo.getOrderReviewerSize()) {
        // More seats than chosen viewers, e.g. seatNum 3 with 2 reviewers: the prompt shows the
        // seat count, and this branch falls through to the visibility settings at the end instead
        // of returning.
        addUserView.setText(CopywriterProvider.getInstance(getContext()).format(R.string.movie_payseat_authentication_seatnum, realNameAuthInfo.seatNum));
        addUserView.setOnClickListener(v -> onSeatNumClick(this, v));
      } else {
        // Any other bind method with viewers present changes nothing beyond the cell visibility
        // and the change listener set above.
        return;
      }
    } else {
      // No viewers are chosen yet: bind method 2 gets a fixed prompt, and any other value gets a
      // prompt formatted with seatNum.
      if (realNameAuthInfo.bindMethod == 2) {
        addUserView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_payseat_authentication_seat));
      } else {
        addUserView.setText(CopywriterProvider.getInstance(getContext()).format(R.string.movie_payseat_authentication_seatnum, realNameAuthInfo.seatNum));
      }
      MovieStatistics.logView(context, "b_movie_uhxq28y8_mv", (String) null);
      // The handler chosen here decides the emitted code: 1 when authenticated, 2 otherwise.
      if (realNameAuthInfo.isAuthentication()) {
        addUserView.setOnClickListener(v -> onAddUserClick(this, v));
      } else {
        addUserView.setOnClickListener(v -> onAuthSeatClick(this, v));
      }
    }
    // Shared tail for both prompt cases, leaving only the add prompt visible.
    addUserView.setVisibility(VISIBLE);
    selectedUserLayout.setVisibility(GONE);
    selectedUserList.setVisibility(GONE);
  }

  /**
   * Handles taps on changeUserText; it emits 1 before logging.
   */
  public static void onSelectedUserClick(MovieAuthenticationCell cell, View view) {
    if (PatchProxy.isSupport(new Object[]{cell, view}, null, changeQuickRedirect, true, "793d92925402ac946b8094ca0e6b5a07", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{cell, view}, null, changeQuickRedirect, true, "793d92925402ac946b8094ca0e6b5a07");
      return;
    }
    cell.selectSubject.onNext(1);
    MovieStatistics.logClick(cell.context, "b_movie_lrh0oq7s_mc", (String) null);
  }

  /**
   * Logs first, then emits 1, exactly as onAddUserClick does, so subscribers cannot tell these two
   * taps apart.
   */
  public static void onSeatNumClick(MovieAuthenticationCell cell, View view) {
    if (PatchProxy.isSupport(new Object[]{cell, view}, null, changeQuickRedirect, true, "7f2a34345298d6f6623aa5c3f5074417", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{cell, view}, null, changeQuickRedirect, true, "7f2a34345298d6f6623aa5c3f5074417");
      return;
    }
    MovieStatistics.logClick(cell.context, "b_movie_uhxq28y8_mc", (String) null);
    cell.selectSubject.onNext(1);
  }

  public static void onAddUserClick(MovieAuthenticationCell cell, View view) {
    if (PatchProxy.isSupport(new Object[]{cell, view}, null, changeQuickRedirect, true, "f5b8e47fb0b2bb2e961fa889d095ec66", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{cell, view}, null, changeQuickRedirect, true, "f5b8e47fb0b2bb2e961fa889d095ec66");
      return;
    }
    MovieStatistics.logClick(cell.context, "b_movie_uhxq28y8_mc", (String) null);
    cell.selectSubject.onNext(1);
  }

  /**
   * The only handler that emits 2.
   */
  public static void onAuthSeatClick(MovieAuthenticationCell cell, View view) {
    if (PatchProxy.isSupport(new Object[]{cell, view}, null, changeQuickRedirect, true, "51069f4018b94f272a149b023864a718", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{cell, view}, null, changeQuickRedirect, true, "51069f4018b94f272a149b023864a718");
      return;
    }
    MovieStatistics.logClick(cell.context, "b_movie_uhxq28y8_mc", (String) null);
    cell.selectSubject.onNext(2);
  }

  /**
   * Returns the subject typed as a plain Observable, so callers receive codes through the
   * subscriber side only.
   */
  @Override
  public final Observable<Integer> getSelectedUserSubject() {
    return selectSubject;
  }
}
