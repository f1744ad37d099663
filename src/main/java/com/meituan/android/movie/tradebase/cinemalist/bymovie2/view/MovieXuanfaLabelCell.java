/*
 * A banner row for a cinema list item that shows the first label of a list as an icon, optional
 * tip text and an arrow. setData shows the row only when that label exists, has configType 2 and
 * has an image URL. It then loads the icon through the ImageLoader service with the memory cache
 * off, logs a view event and wires a click listener. A click logs a click event and, when the
 * label has a jump URL, starts the web page intent that MovieRouter builds, using the context
 * stored at construction. The row starts hidden after inflation and stays hidden until setData
 * accepts a label.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieXuanfaLabelCell extends RelativeLayout {
   public static ChangeQuickRedirect changeQuickRedirect;
   public ImageView arrowView;
   /**
    * Kept so that onLabelClick can start the web page activity.
    */
   public Context context;
   public ImageView iconView;
   public ImageLoader imageLoader;
   public RequestOptions imageOptions;
   public TextView tipText;

   public MovieXuanfaLabelCell(Context context) {
      this(context, (AttributeSet)null);
      Object[] args = new Object[]{context};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 8138540)) {
         PatchProxy.accessDispatch(args, this, redirect, 8138540);
      }
   }

   public MovieXuanfaLabelCell(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
      Object[] args = new Object[]{context, attrs};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 3347529)) {
         PatchProxy.accessDispatch(args, this, redirect, 3347529);
      }
   }

   public MovieXuanfaLabelCell(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Object[] args = new Object[]{context, attrs, Integer.valueOf(defStyleAttr)};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 16547362)) {
         PatchProxy.accessDispatch(args, this, redirect, 16547362);
      } else {
         this.context = context;
         // Each cell loads its own ImageLoader instance from the service loader.
         this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
         // One options object is built per cell and reused for every icon load, with the memory
         // cache disabled.
         this.imageOptions = (new RequestOptions.Builder()).disableMemoryCache().build();
         this.initViews();
      }
   }

   /**
    * Static bridge that the click lambda in setData uses to reach onLabelClick.
    */
   public static void performLabelClick(MovieXuanfaLabelCell cell, MovieCinema2.LabelVO label, View view) {
      cell.onLabelClick(label, view);
   }

   private void initViews() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 6109095)) {
         PatchProxy.accessDispatch(args, this, redirect, 6109095);
      } else {
         this.inflate(this.getContext(), R.layout.movie_xuanfa_label_layout, this);
         this.tipText = (TextView)this.findViewById(R.id.xuanfa_tip_text);
         this.iconView = (ImageView)this.findViewById(R.id.xuanfa_icon);
         this.arrowView = (ImageView)this.findViewById(R.id.xuanfa_arrow_right);
         // Hidden until setData accepts a label.
         this.setVisibility(View.GONE);
      }
   }

   void onLabelClick(MovieCinema2.LabelVO label, View view) {
      Object[] args = new Object[]{label, view};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 1757604)) {
         PatchProxy.accessDispatch(args, this, redirect, 1757604);
      } else {
         Map<String, Object> params = new HashMap<>();
         params.put("position", "cell");
         // The click is logged before the URL check, so it is recorded whether or not any
         // navigation follows.
         MovieStatistics.logClick(this.getContext(), "b_movie_t6u8u9x6_mc", params, this.getContext().getString(R.string.movie_cinema_cid_new));
         if(!TextUtils.isEmpty(label.jumpUrl)) {
            Context ctx = this.context;
            ctx.startActivity(MovieRouter.webPageIntent2(ctx, label.jumpUrl));
         }

      }
   }

   public void setData(List<MovieCinema2.LabelVO> labels) {
      Object[] args = new Object[]{labels};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 14389599)) {
         PatchProxy.accessDispatch(args, this, redirect, 14389599);
      } else if(!ListUtils.isListEmpty(labels) && (labels.get(0) != null && labels.get(0).configType == 2)) {
         MovieCinema2.LabelVO label = labels.get(0);
         // Without an image URL nothing is shown, not even the tip text.
         if(TextUtils.isEmpty(label.getPicImgUrl())) {
            this.setVisibility(View.GONE);
         } else {
            this.setVisibility(View.VISIBLE);
            this.imageLoader.advanceLoad(this.iconView, label.getPicImgUrl(), this.imageOptions);
            if(label.configType == 2) {
               if(TextUtils.isEmpty(label.bubblesContent)) {
                  this.tipText.setVisibility(View.GONE);
               } else {
                  this.tipText.setVisibility(View.VISIBLE);
                  this.tipText.setText(label.bubblesContent);
               }

               Map<String, Object> params = new HashMap<>();
               params.put("position", "cell");
               String clickType;
               // click_type records whether the label navigates: the literal string "null" when
               // there is no jump URL, "click" otherwise.
               if(TextUtils.isEmpty(label.jumpUrl)) {
                  clickType = "null";
               } else {
                  clickType = "click";
               }

               params.put("click_type", clickType);
               // Logged on every setData call that shows a label, so binding the row again logs
               // another view.
               MovieStatistics.logView(this.getContext(), "b_movie_t6u8u9x6_mv", params, this.getContext().getString(R.string.movie_cinema_cid_new));
               // The lambda captures this label, so a click acts on the label from the latest
               // setData. setOnClickListener makes the view clickable, which is why setClickable
               // below must come after it to turn clicks off.
               this.setOnClickListener(view -> performLabelClick(this, label, view));
               // Only labels with a jump target show the arrow and react to clicks.
               if(TextUtils.isEmpty(label.jumpUrl)) {
                  this.arrowView.setVisibility(View.GONE);
                  this.setClickable(false);
               } else {
                  this.arrowView.setVisibility(View.VISIBLE);
                  this.setClickable(true);
               }
            }

         }
      } else {
         // Empty or null lists end up here as well.
         this.setVisibility(View.GONE);
      }
   }
}
