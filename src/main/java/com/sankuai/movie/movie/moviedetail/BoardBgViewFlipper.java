/*
 * ViewFlipper that fills itself with two background images inflated from layout resources and
 * starts cycling between them as soon as it is constructed. The one-argument constructor chains to
 * the two-argument one, which calls addBackgroundImages.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class BoardBgViewFlipper extends ViewFlipper {

  public static ChangeQuickRedirect changeQuickRedirect;
    
    public BoardBgViewFlipper(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0d6ae6f65010a7008f3eff4230ea7030", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0d6ae6f65010a7008f3eff4230ea7030");
            return;
        }
    }

    public BoardBgViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a4cdc5f9190870a57066770f4adbe7d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a4cdc5f9190870a57066770f4adbe7d8");
            return;
        }
        // Because addBackgroundImages is final, a subclass cannot override what runs here before
        // its own fields are initialised.
        addBackgroundImages();
    }

    public final void addBackgroundImages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a91387a3d1698e61e8dc4c28b76f14e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a91387a3d1698e61e8dc4c28b76f14e");
            return;
        }
        // Clearing first means another call rebuilds exactly two children instead of adding more.
        removeAllViews();
        // attachToRoot false returns the inflated ImageView itself, with layout params generated
        // for this flipper, so it can be added explicitly below.
        ImageView imageOne = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.reputation_board_bg_img, this, false);
        ImageView imageTwo = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.reputation_board_bg_two_img, this, false);
        addView(imageOne);
        addView(imageTwo);
        startFlipping();
    }

}
