/*
 * Relative layout that inflates a card holding a nested scroll view into itself, keeps references
 * to both, and sizes itself to full width and content height. The one- and two-argument
 * constructors pass on to the three-argument one, where the inflation happens. The card is exposed
 * through getCardView and the scroll view through its public field.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class CardLayoutWithScrollView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CardView cardView;
    public NestScrollView scrollView;

    public CardLayoutWithScrollView(Context context) {
        this(context, null);
        // This check runs only after the delegated constructor has already inflated everything,
        // and no return follows, so nothing is skipped here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a8fb5774156cb92bfd4fba723cb7a879", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a8fb5774156cb92bfd4fba723cb7a879");
        }
    }

    public CardLayoutWithScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "12b69c5240e815c04a9436ec6a1fdd69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "12b69c5240e815c04a9436ec6a1fdd69");
        }
    }

    public CardLayoutWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // If PatchProxy reports a replacement, accessDispatch runs it and nothing is inflated, so
        // cardView and scrollView stay null.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "3c3d02f387cf24c6e010987b36d7cfc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "3c3d02f387cf24c6e010987b36d7cfc8");
            return;
        }
        // With attachToRoot true the inflated views become children of this layout and the call
        // returns this view itself, so the lookups below search this view.
        View parentView = LayoutInflater.from(context).inflate(R.layout.main_list_cardlayout_with_scrollview,this,true);
        cardView = (CardView) parentView.findViewById(R.id.card_view);
        cardView.setElevation(0);
        // The cast requires the view with this id to be a NestScrollView, or construction throws
        // ClassCastException.
        scrollView = (NestScrollView) parentView.findViewById(R.id.horizontal);
        // Replaces any params set earlier with match-parent width and wrap-content height; a
        // parent that adds this view with its own params overrides them.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public CardView getCardView() {
        return cardView;
    }

}
