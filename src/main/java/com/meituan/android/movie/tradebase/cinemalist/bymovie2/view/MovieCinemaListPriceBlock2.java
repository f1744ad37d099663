/*
 * A price row for a cinema list item, made of three inflated text views: a reference-price label,
 * the price and a suffix. Constructing it inflates and binds the views. updatePriceData then shows
 * the block, sizes the texts and fills them in one of two modes. In reference mode each of the
 * three texts is passed to TradeViewUtils.setTextOrGone with the caller's string. Otherwise the
 * label is hidden, and the suffix gets one of two fixed strings depending on whether a price is
 * present.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCinemaListPriceBlock2 extends LinearLayout {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * The three views are bound in initViews and stay null until it has run.
    */
   public TextView priceText;
   public TextView referencePriceLabel;
   public TextView suffixText;

   public MovieCinemaListPriceBlock2(Context context) {
      // Delegates to the two-argument constructor, which does the inflation.
      this(context, (AttributeSet)null);
      Object[] args = new Object[]{context};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 13947382)) {
         PatchProxy.accessDispatch(args, this, redirect, 13947382);
      }
   }

   public MovieCinemaListPriceBlock2(Context context, AttributeSet attrs) {
      super(context, attrs);
      Object[] args = new Object[]{context, attrs};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 5160722)) {
         PatchProxy.accessDispatch(args, this, redirect, 5160722);
      } else {
         // Inflation runs only when no redirect takes over the constructor.
         this.initViews();
      }
   }

   private void initViews() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 3903746)) {
         PatchProxy.accessDispatch(args, this, redirect, 3903746);
      } else {
         // Passing this as the root attaches the layout's views as children of this LinearLayout,
         // so the findViewById calls below can find them.
         this.inflate(this.getContext(), R.layout.movie_block_cinema_list_item_price2, this);
         this.referencePriceLabel = (TextView)this.findViewById(R.id.reference_price_label);
         this.priceText = (TextView)this.findViewById(R.id.price_tv);
         this.suffixText = (TextView)this.findViewById(R.id.suffix_tv);
      }
   }

   /**
    * Sizes are in sp. Reference mode gives label 10, price 12 and suffix 10; plain mode gives
    * price 15 and suffix 13, and the label stays at 10.
    */
   private void setTextSize(boolean showReference) {
      Object[] args = new Object[]{Byte.valueOf((byte)(showReference ? 1 : 0))};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 13050456)) {
         PatchProxy.accessDispatch(args, this, redirect, 13050456);
      } else {
         this.referencePriceLabel.setTextSize(10.0F);
         this.priceText.setTextSize((float)(showReference?12.0:15.0));
         TextView suffix = this.suffixText;
         double suffixSize;
         if(showReference) {
            suffixSize = 10.0;
         } else {
            suffixSize = 13.0;
         }

         suffix.setTextSize((float)suffixSize);
      }
   }

   public final void updatePriceData(boolean showReference, String referenceLabel, String price, String suffix) {
      Object[] args = new Object[]{Byte.valueOf((byte)(showReference ? 1 : 0)), referenceLabel, price, suffix};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 15549756)) {
         PatchProxy.accessDispatch(args, this, redirect, 15549756);
      } else {
         // The block is made visible again on every update, even if it was hidden before.
         this.setVisibility(View.VISIBLE);
         this.setTextSize(showReference);
         if(showReference) {
            // Reference mode takes all three strings from the caller.
            TradeViewUtils.setTextOrGone(this.referencePriceLabel, referenceLabel);
            TradeViewUtils.setTextOrGone(this.priceText, price);
            TradeViewUtils.setTextOrGone(this.suffixText, suffix);
         } else {
            // In plain mode the suffix argument is not used and the label is always hidden.
            this.referencePriceLabel.setVisibility(View.GONE);
            // TextUtils.isEmpty treats both null and "" as no price. In that case only the suffix
            // shows, with a fixed placeholder text.
            if(TextUtils.isEmpty(price)) {
               this.suffixText.setText("\u6682\u65e0");
               this.suffixText.setVisibility(View.VISIBLE);
               this.priceText.setVisibility(View.GONE);
            } else {
               // With a price such as "35", the price text shows "35" and the suffix shows a fixed
               // string after it.
               this.priceText.setText(price);
               this.suffixText.setText("\u8d77");
               this.suffixText.setVisibility(View.VISIBLE);
               this.priceText.setVisibility(View.VISIBLE);
            }
         }

      }
   }
}
