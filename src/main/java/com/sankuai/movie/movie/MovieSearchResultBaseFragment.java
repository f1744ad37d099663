/*
 * Base fragment for a paged search-result list. It inflates a layout holding a RelativeLayout
 * container and a header/footer RecyclerView. It gives the list a vertical linear layout, ties it
 * to the page view model and installs the adapter each subclass returns from createAdapter. Once
 * the view exists, a feedback line is added at the bottom of the container; its clickable suffix
 * opens a feedback page for the current keyword, and later calls only show the existing line
 * again. Subclasses call onLoadFinished to close the loading state of an enclosing
 * SuggestSearchBaseFragment.
 */
package com.sankuai.movie.movie;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.utils.MovieIntents;
import com.sankuai.common.utils.ActivityResultHolder;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.MovieIntegratedResultTabFragment;
import com.sankuai.movie.movie.search.SuggestSearchBaseFragment;
import com.sankuai.movie.provider.GsonProvider;

/**
 * 搜索页list基础类。
 */
public abstract class MovieSearchResultBaseFragment<P, D> extends QuickFragment<P, D> {

  /**
   * Search term of this list. It is read only when the feedback link is tapped, so its value at
   * tap time is what gets sent.
   */
  public String keyword;

  /**
   * Taken from GsonProvider in the constructor for subclasses; this class never reads it.
   */
  public Gson gson;

  public HeaderFooterRcview mRcView;

  /**
   * Found in onCreateView. createFeedbackView adds the feedback line here and adds nothing when
   * this is null.
   */
  public RelativeLayout listContainer;

  public MovieSearchResultBaseFragment() {
    super();
    gson = GsonProvider.getGson();
  }

  @Override
  public ViewFactory createViewFactory() {
    // onCreateView casts views from this layout, so it must contain a RelativeLayout with id
    // list_container and a HeaderFooterRcview with id list.
    return new ResourceViewFactory(R.layout.fragment_recycleview_with_parent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    listContainer = (RelativeLayout) view.findViewById(R.id.list_container);

    mRcView = (HeaderFooterRcview) view.findViewById(R.id.list);
    mRcView.setBackgroundColor(Color.WHITE);
    LinearLayoutManager layout = new LinearLayoutManager(getActivity());
    layout.setOrientation(LinearLayoutManager.VERTICAL);
    mRcView.setLayoutManager(layout);
    // The cast requires the inherited mBaseViewModel to be a PageViewModel; the helper ties the
    // wrapped list to it.
    PageGuideHelper.bind(new PageableView(mRcView), (PageViewModel) mBaseViewModel);
    // createAdapter runs on every view creation, so a recreated view gets a new adapter.
    mRcView.setAdapter(createAdapter());

    return view;
  }

  /**
   * Subclasses must call through so the feedback line is built; getView() is non-null at this
   * point, which createFeedbackView depends on.
   */
  @CallSuper
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    createFeedbackView();
  }

  /**
   * Hides the line but keeps it in the layout, so a later createFeedbackView only makes it visible
   * again. It does nothing if the line was never added, and it needs getView() to be non-null.
   */
  public void hideFeedbackView() {
    TextView tvFeedback =
        (TextView) getView().findViewById(R.id.search_text_feedback);
    if (tvFeedback != null) {
      tvFeedback.setVisibility(View.GONE);
    }
  }

  public void createFeedbackView() {
    TextView tvFeedback =
        (TextView) getView().findViewById(R.id.search_text_feedback);
    // The line already exists from an earlier call, so it is only shown; repeated calls never add
    // a second one.
    if (tvFeedback != null) {
      tvFeedback.setVisibility(View.VISIBLE);
      return;
    }

    LayoutInflater inflater = LayoutInflater.from(getActivity());
    View searchFeedback = inflater.inflate(R.layout.text_view_search_feedback, null);

    // With no container, the inflated view is dropped and no feedback line appears.
    if (listContainer == null) {
      return;
    }
    listContainer.addView(searchFeedback);
    TextView feedBackView = (TextView) searchFeedback.findViewById(R.id.search_text_feedback);
    String preStr = getString(R.string.movie_search_feedback_pre);
    String suffStr = getString(R.string.movie_search_feedback_suf);
    SpannableString builder = new SpannableString(preStr + suffStr);
    ClickableSpan clickSpan = new ClickableSpan() {
      @Override
      public void onClick(View v) {
        // The keyword is URL-encoded and inserted through %s. A null keyword becomes the text "null".
        String url = String.format("http://m.movieapp.example/feedback?_v_=yes&keyword=%s", Uri.encode(keyword));
        MovieIntents.startIntentWithCallback(getContext(), MovieIntents.buildViewIntentFromUrl(url), null);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Draws the tappable text in the hex_f34d41 color resource with no underline, replacing
        // the default link look.
        ds.setColor(getResources().getColor(R.color.hex_f34d41));
        ds.setUnderlineText(false);
      }
    };
    // The span covers only the suffix. With a prefix of length 4 and a suffix of length 2, it runs
    // from index 4 to 6, so only the last two characters react to taps.
    builder.setSpan(clickSpan, preStr.length(), preStr.length() + suffStr.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    feedBackView.setText(builder);
    // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
    feedBackView.setMovementMethod(LinkMovementMethod.getInstance());

    // addView on the RelativeLayout gave the inflated view RelativeLayout parameters, so this cast
    // holds; the line is pinned to the container's bottom.
    RelativeLayout.LayoutParams feedbackLayoutParams = (RelativeLayout.LayoutParams) searchFeedback
        .getLayoutParams();
    feedbackLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    searchFeedback.setLayoutParams(feedbackLayoutParams);

    RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) mRcView
        .getLayoutParams();
    // The list is laid out above the view with id search_feedback, so the bottom line does not
    // cover the last rows.
    listLayoutParams.addRule(RelativeLayout.ABOVE, R.id.search_feedback);
    mRcView.setLayoutParams(listLayoutParams);
  }

  /**
   * Called from onCreateView; the returned adapter is set on mRcView.
   */
  public abstract HeaderFooterAdapter createAdapter();

  /**
   * 通知整个搜索Fragment本次数据加载完成
   * */
  public void onLoadFinished() {
    // Looks up the enclosing SuggestSearchBaseFragment; if none is found, nothing happens.
    SuggestSearchBaseFragment searchBaseFragment = MovieIntegratedResultTabFragment
        .findParentFragment(MovieSearchResultBaseFragment.this, SuggestSearchBaseFragment.class);
    if (searchBaseFragment != null) {
      searchBaseFragment.closeLoadingStatus();
    }
  }

  /**
   * Clears the shared ActivityResultHolder result if one is set; this class does nothing else
   * here.
   */
  public void doWishSelected() {
    if (ActivityResultHolder.result != null) {
      ActivityResultHolder.clear();
    }
  }
}
