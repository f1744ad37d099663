/*
 * Shows one horizontally scrolling row of movie tags and tracks which of them are selected.
 * setData builds a single LinearLayout child. That child holds an optional grey title label and
 * one inflated TextView for each remaining tag, and each view is marked selected when its bean is
 * in selectedTags. After layout, the first selected tag is scrolled into view. A click reports the
 * tag's list position through OnTagClickListener, and a horizontal drag ending in ACTION_UP goes
 * to OnTagLineScrollListener. getSelectedBean returns selectedTags sorted by numeric tag id
 * through TagIdComparator.
 */
package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MovieTagScrollView
  extends HorizontalScrollView
{
  public OnTagClickListener onTagClickListener;
  public OnTagLineScrollListener onTagLineScrollListener;
  /**
   * X of the last ACTION_DOWN, compared with the ACTION_UP position in onTouchEvent.
   */
  public int lastTouchX;
  public int paddingBottom;
  public int paddingLeft;
  public int paddingRight;
  /**
   * Beans whose tag views are shown selected; updateSelectedState tests membership with contains,
   * so MovieTagBean's equals decides a match.
   */
  public List<MovieTagBean> selectedTags;

  /**
   * Unchecked cast: a list holding something other than MovieTagBean throws ClassCastException
   * only when setData reads its elements.
   */
  @SuppressWarnings("unchecked")
  public final void setData(Object data) {
    setData((List<MovieTagBean>) data);
  }

  /**
   * Call at most once per instance, because each call adds a new container and a
   * HorizontalScrollView accepts only one direct child. A null or empty list adds nothing. A
   * non-numeric id on the first tag makes parseInt throw NumberFormatException.
   */
  public final void setData(List<MovieTagBean> tags) {
    // When PatchProxy.isSupport reports a patch, accessDispatch runs in place of the body, which
    // is skipped; the same guard opens the other methods in this class.
    if (PatchProxy.isSupport(new Object[] { tags }, this, changeQuickRedirect, 5470084)) {
      PatchProxy.accessDispatch(new Object[] { tags }, this, changeQuickRedirect, 5470084);
      return;
    }
    if (CollectionUtils2.isEmpty(tags))
      return;
    LinearLayout container = new LinearLayout(getContext());
    container.setOrientation(LinearLayout.HORIZONTAL);
    container.setGravity(Gravity.CENTER_VERTICAL);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // One LayoutParams object is shared by every tag view: 26dp tall (tagHeight), wrap width, and
    // a 10dp left margin.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.leftMargin = this.tagMarginLeft;
    params.height = tagHeight;
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    // A negative id on the first tag marks a plain title label
    if (Integer.parseInt(tags.get(0).getTagId()) < 0) {
      TextView defaultText = new TextView(getContext());
      defaultText.setTextColor(Color.parseColor("#666666"));
      defaultText.setTextSize(14);
      defaultText.setText(tags.get(0).getTagName());
      container.addView(defaultText);
    }
    boolean scrolledToSelected = false;
    // Starts at 1, so element 0 never becomes a clickable tag; it is either the title label above
    // or not shown at all.
    for (int i = 1; i < tags.size(); i++) {
      final MovieTagBean bean = tags.get(i);
      TextView tv = (TextView)inflater.inflate(R.layout.view_movie_library_tag_text, null);
      tv.setText(bean.getTagName());
      // index is the position in tags, not in the container, so the first clickable tag reports 1.
      final int index = i;
      tv.setOnClickListener(new OnClickListener() {
        @Override
        public final void onClick(View v) {
          // onClick calls the listener without a null check, so setOnTagClickListener must run
          // before any tag is clicked.
          onTagClickListener.onTagClick(index);
        }
      });
      
      
      // Keeps the bean on the view so code holding only the view can get it back with getTag.
      tv.setTag(bean);
      // Preselects the "all" tag only while nothing is selected, so a row with such a tag starts
      // with it selected.
      if (bean.isAll() && selectedTags.isEmpty()) {
        selectedTags.add(bean);
      }
      updateSelectedState(tv, bean);
      // Only the first selected tag schedules a scroll; with tags 2 and 5 selected, only tag 2 is
      // brought into view.
      if (!scrolledToSelected && tv.isSelected()) {
        scrollToTag(tv);
        scrolledToSelected = true;
      }
      container.addView(tv, params);
    }
    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // 15dp of padding on the left, right and bottom of the whole row, none on top.
    container.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
    addView(container, containerParams);
  }
  /**
   * Static patch slot passed to each PatchProxy guard in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public TagIdComparator tagComparator;
  public int tagHeight;
  public int tagMarginLeft;

  private void updateSelectedState(TextView tv, MovieTagBean bean) {
    if (PatchProxy.isSupport(new Object[] { tv, bean }, this, changeQuickRedirect, 11627934)) { PatchProxy.accessDispatch(new Object[] { tv, bean }, this, changeQuickRedirect, 11627934); return; }
    tv.setSelected(selectedTags.contains(bean));
  }

  private void scrollToTag(final TextView tv) {
    if (PatchProxy.isSupport(new Object[] { tv }, this, changeQuickRedirect, 13258047)) { PatchProxy.accessDispatch(new Object[] { tv }, this, changeQuickRedirect, 13258047); return; }
    // getLeft and getWidth only hold real values after layout, so the check waits for the next
    // global layout pass and unregisters itself so it runs once.
    tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public final void onGlobalLayout() {
    	  tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
           // Scrolls only when the tag starts past the first screen width; for example, width 1080
           // and tag left 1500 give scrollTo(960), putting the tag's left edge at x=540, the
           // middle.
           if (tv.getLeft() > getWidth()) {
        	  scrollTo(tv.getLeft() - getWidth() / 2, 0);
          }
      }
    });
  }

  public final List<MovieTagBean> getSelectedBean() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8422836)) { 
    	return (List<MovieTagBean>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8422836); 
    }
    // Sorts selectedTags in place and returns that same list, so the caller shares the live
    // selection and the row's own order changes too.
    Collections.sort(selectedTags, tagComparator); return selectedTags;
  }
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
    	
    	if (PatchProxy.isSupport(new Object[] { ev }, this, changeQuickRedirect, 16352232)) {
    		return (Boolean)PatchProxy.accessDispatch(new Object[] { ev }, this, changeQuickRedirect, 16352232);
    	}

	  int currentTouchX = (int)ev.getX();
	    // A horizontal drag of at least 10px between down and up counts as a scroll
	    switch (ev.getAction()) {
	    case MotionEvent.ACTION_DOWN:
	      lastTouchX = currentTouchX;
	      break;
	    case MotionEvent.ACTION_UP:
	      // For example, down at x=100 and up at x=95 moves 5px and is ignored, while up at x=130
	      // moves 30px and notifies.
	      if ((Math.abs(lastTouchX - currentTouchX) < 10) || (onTagLineScrollListener == null)) break;
	      onTagLineScrollListener.onTagLineScroll();
	      break;
	    }

    // Every event still reaches super, so normal scrolling works whether or not the listener
    // fired.
    return super.onTouchEvent(ev);
  }

  /**
   * Converts the dp sizes to pixels and hides the scroll bar; all construction reaches this
   * through the one-argument constructor with no attributes.
   */
  private MovieTagScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[] { context, attrs, Integer.valueOf(0) }, this, changeQuickRedirect, 7997141)) {  	  
      PatchProxy.accessDispatch(new Object[] { context, attrs, Integer.valueOf(0) }, this, changeQuickRedirect, 7997141);
      return;
    }

    selectedTags = new ArrayList<>();
    tagComparator = new TagIdComparator();
    tagHeight = DimensionUtils.dpToPx(26.0F);
    paddingBottom = DimensionUtils.dpToPx(15.0F);
    paddingLeft = DimensionUtils.dpToPx(15.0F);
    paddingRight = DimensionUtils.dpToPx(15.0F);
    tagMarginLeft = DimensionUtils.dpToPx(10.0F);
    setHorizontalScrollBarEnabled(false);
  }

  public MovieTagScrollView(Context context) { this(context, null);
    if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, 9593987))
      PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, 9593987); 
  }

  private MovieTagScrollView(Context context, AttributeSet attrs) { this(context, null, 0);
    if (PatchProxy.isSupport(new Object[] { context, null }, this, changeQuickRedirect, 15756523))
      PatchProxy.accessDispatch(new Object[] { context, null }, this, changeQuickRedirect, 15756523); 
  }

  public final void setOnTagClickListener(OnTagClickListener l) {
    onTagClickListener = l;
  }

  public final void setOnTagLineScrollListener(OnTagLineScrollListener l) {
    onTagLineScrollListener = l;
  }

  public final void setHeaderViewListener(HeaderViewListener listener)
  {
  }

  public static abstract interface HeaderViewListener
  {
  }

  public static abstract interface OnTagLineScrollListener
  {
    public abstract void onTagLineScroll();
  }

  /**
   * Receives the tag's index in the list given to setData, which is 1 or more for clickable tags.
   */
  public static abstract interface OnTagClickListener
  {
    public abstract void onTagClick(int paramInt);
  }

  /**
   * Orders beans ascending by numeric tag id. For example, "3" against "12" gives 3-12=-9, so 3
   * sorts first, unlike string order. A non-numeric id throws NumberFormatException.
   */
  static final class TagIdComparator
    implements Serializable, Comparator
  {
    public static ChangeQuickRedirect changeQuickRedirect;

      private TagIdComparator()
    {
    }

    @Override
    public final int compare(Object a, Object b) {
      return compareTagIds((MovieTagBean)a, (MovieTagBean)b);
    }

    private int compareTagIds(MovieTagBean a, MovieTagBean b)
    {
      if (PatchProxy.isSupport(new Object[] { a, b }, this, changeQuickRedirect, 15095625))
        return ((Integer)PatchProxy.accessDispatch(new Object[] { a, b }, this, changeQuickRedirect, 15095625)).intValue();
      return Integer.parseInt(a.getTagId()) - Integer.parseInt(b.getTagId());
    }
  }
}
