/*
 * Stacks up to three MovieTagScrollView rows vertically, for the type, area and time lists of a
 * MovieTagListBean, and adds each row only when its list is non-empty. Each row gets its own click
 * and scroll listener object. Those objects call the static forward methods here, which reach the
 * private notify and scroll methods. A tag click ends up at the IMovieLibraryTagClick set through
 * setIMovieLibraryTagClick, carrying the tag's index in that row's list.
 */
package com.sankuai.movie.movie.libary.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.libary.view.MovieTagScrollView;

public final class MovieTagListView
  extends LinearLayout
{
  /**
   * Context kept from the constructor and used to build each row.
   */
  public Context context;
  /**
   * May stay null; the notify methods then drop clicks silently.
   */
  public IMovieLibraryTagClick tagClickListener;
  public MovieTagListView.IMovieLibraryTagScroll tagScrollListener;

  public static ChangeQuickRedirect changeQuickRedirect;

  public final void setData(Object data) {
    // A non-MovieTagListBean argument throws ClassCastException here.
    setData((MovieTagListBean) data);
  }

  public final void setData(MovieTagListBean tags) {
    if (PatchProxy.isSupport(new Object[] { tags }, this, changeQuickRedirect, 5624112)) {

	  PatchProxy.accessDispatch(new Object[] { tags }, this, changeQuickRedirect, 5624112); 
	  return;
    }
    // A null bean returns before removeAllViews, so rows from an earlier call stay on screen.
    if (tags == null)
      return;
    // Clears old rows so a repeated call replaces them rather than adding more. Each call builds
    // fresh scroll views, which keeps every row to a single setData call.
    removeAllViews();

 
    // Rows are added in fixed order (type, area, time), and a missing list just leaves its row
    // out, so a row's child position depends on which lists are present.
    if (!CollectionUtils2.isEmpty(tags.getTypeList())) {
    	MovieTagScrollView typeView = new MovieTagScrollView(context);
      typeView.setData(tags.getTypeList());
 
      
      // The listener is set after setData, which works because a tag view reads onTagClickListener
      // only when it is clicked.
      typeView.setOnTagClickListener(new TypeTagClickListener(this));

      typeView.setOnTagLineScrollListener(new TypeTagScrollListener(this));
      addView(typeView);
    }

  
    if (!CollectionUtils2.isEmpty(tags.getAreaList())) {
    	MovieTagScrollView areaView = new MovieTagScrollView(context);
      areaView.setData(tags.getAreaList());

      areaView.setOnTagClickListener(new AreaTagClickListener(this));
      areaView.setOnTagLineScrollListener(new AreaTagScrollListener(this));    
      addView(areaView);
    }
    
    if (!CollectionUtils2.isEmpty(tags.getTimeList())) {
    	MovieTagScrollView timeView = new MovieTagScrollView(context);
      timeView.setData(tags.getTimeList());

     
      timeView.setOnTagClickListener(new TimeTagClickListener(this));
      timeView.setOnTagLineScrollListener(new TimeTagScrollListener(this));

     
      addView(timeView);
    }
  }


  public final void setIMovieLibraryTagClick(IMovieLibraryTagClick listener) {
    tagClickListener = listener;
  }

  public final void setIMovieLibraryTagScroll(IMovieLibraryTagScroll listener) {
    tagScrollListener = listener;
  }

  /**
   * Forwards the clicked type tag's index unchanged; the tag at index 2 of the type list calls
   * onTypeSelected(2).
   */
  private void notifyTypeSelected(int index) {
    if (PatchProxy.isSupport(new Object[] { index }, this, changeQuickRedirect, 11911318)) { PatchProxy.accessDispatch(new Object[] { index }, this, changeQuickRedirect, 11911318); return; }
    if (tagClickListener != null)
      tagClickListener.onTypeSelected(index);
  }

  private void notifyAreaSelected(int index) {
    if (PatchProxy.isSupport(new Object[] { index }, this, changeQuickRedirect, 839176)) { PatchProxy.accessDispatch(new Object[] { index }, this, changeQuickRedirect, 839176); return; }
    if (tagClickListener != null)
      tagClickListener.onAreaSelected(index);
  }

  private void notifyTimeSelected(int index) {
    if (PatchProxy.isSupport(new Object[] { index }, this, changeQuickRedirect, 5909102)) { PatchProxy.accessDispatch(new Object[] { index }, this, changeQuickRedirect, 5909102); return; }
    if (tagClickListener != null) {
      tagClickListener.onTimeSelected(index);
    }
  }

  // The scroll hooks only do work through a hot patch
  private void onTypeScroll() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11110986))
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11110986); 
  }

  private void onAreaScroll() {  
	  if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14684043)) { 
		  PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14684043); return; } 
  }

 
  private void onTimeScroll() {if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2457531))
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2457531);
  }

  /**
   * These static forwarders let the listener classes, which hold only a MovieTagListView
   * reference, reach the private methods.
   */
  public static void forwardTypeScroll(MovieTagListView view) {
    view.onTypeScroll();
  }

  public static void forwardTypeSelected(MovieTagListView view, int index) {
    view.notifyTypeSelected(index);
  }

  public static void forwardAreaScroll(MovieTagListView view) {
    view.onAreaScroll();
  }

  public static void forwardAreaSelected(MovieTagListView view, int index) {
    view.notifyAreaSelected(index);
  }

  public static void forwardTimeScroll(MovieTagListView view) {
    view.onTimeScroll();
  }

  public static void forwardTimeSelected(MovieTagListView view, int index) {
    view.notifyTimeSelected(index);
  }

  /**
   * Vertical layout with 18dp top padding and none elsewhere; all construction reaches here from
   * the one-argument constructor with no attributes.
   */
  private MovieTagListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[] { context, attrs, Integer.valueOf(0) }, this, changeQuickRedirect, 1074595)) {
      PatchProxy.accessDispatch(new Object[] { context, attrs, Integer.valueOf(0) }, this, changeQuickRedirect, 1074595);
      return;
    }

    this.context = context;
    int margin = DimensionUtils.dpToPx(18.0F);
    setOrientation(LinearLayout.VERTICAL);
    setPadding(0, margin, 0, 0);
  }

  public MovieTagListView(Context context) { this(context, null);
    if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, 11344377))
      PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, 11344377); 
  }

  private MovieTagListView(Context context, AttributeSet attrs) { this(context, null, 0);
    if (PatchProxy.isSupport(new Object[] { context, null }, this, changeQuickRedirect, 15148235))
      PatchProxy.accessDispatch(new Object[] { context, null }, this, changeQuickRedirect, 15148235); 
  }

  public static abstract interface IMovieLibraryTagScroll
  {
  }


}
