/*
 * Renders one tip as a horizontal row holding a colored icon, a line of text and an arrow. setData
 * fills the row from a TipItem and hides it for null. bindItem shows the arrow and makes the row
 * clickable only when the tip has a jump URL, and a click opens that URL through MovieIntents. The
 * owner sets the icon color and the listener separately, as MovieTipsView does for each row it
 * creates.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.TipItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class TipsCell extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View arrow;
    public TextView content;
    public ImageView icon;
    public MgeListener mgeListener;

    public interface MgeListener {
    }

    public TipsCell(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa8bee1a17fe51f84b238b9870758ff3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa8bee1a17fe51f84b238b9870758ff3");
        }
    }

    public TipsCell(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac4675ea503c3847e1e0fe02047eecf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac4675ea503c3847e1e0fe02047eecf9");
        }
    }

    public TipsCell(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patch registered for this constructor takes over and returns before the layout below
        // is built.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd427bd3dfeb4b05f81b129a5cff0ca0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd427bd3dfeb4b05f81b129a5cff0ca0");
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.hex_fcfcfc));
        // Attaches the inflated layout straight to this view, so the icon, content and arrow
        // lookups that follow search this row.
        LayoutInflater.from(context).inflate(R.layout.movie_tips_cell, this, true);
        this.icon = (ImageView) findViewById(R.id.icon);
        this.content = (TextView) findViewById(R.id.content);
        this.arrow = findViewById(R.id.arrow);
    }

    /**
     * Untyped entry point; the argument must be a TipItem or null, otherwise the cast fails.
     */
    public void setData(Object obj) {
        setData((TipItem) obj);
    }

    public void setData(TipItem tipItem) {
        Object[] objArr = {tipItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c82bb51785f71f68d81c012bdd61f375", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c82bb51785f71f68d81c012bdd61f375");
        } else if (tipItem == null) {
            setVisibility(View.GONE);
        } else {
            bindItem(tipItem);
        }
    }

    private void bindItem(final TipItem tipItem) {
        Object[] objArr = {tipItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "94ec42a61dc4a6d611c5b55d57c1964c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "94ec42a61dc4a6d611c5b55d57c1964c");
            return;
        }
        // The text is set before the URL check, so a tip with no link still shows its content.
        this.content.setText(tipItem.getContent());
        // With no URL the arrow is hidden and no click listener is attached here, so tapping the
        // row does nothing from this method.
        if (TextUtils.isEmpty(tipItem.getTipJumpURL())) {
            this.arrow.setVisibility(View.GONE);
            return;
        }
        this.arrow.setVisibility(View.VISIBLE);
        // The URL is read once and captured by the listener, so the click uses the value seen at
        // bind time.
        final String tipJumpURL = tipItem.getTipJumpURL();
        setOnClickListener(view -> openJumpUrl(tipJumpURL, tipItem, view));
    }

    private void openJumpUrl(String str, final TipItem tipItem, View view) {
        Object[] objArr = {str, tipItem, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "164a3bd5e30cc287a8bf3588b2c0f65b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "164a3bd5e30cc287a8bf3588b2c0f65b");
        } else if (!TextUtils.isEmpty(str)) {
            MovieIntents.openUri(getContext(), str);
            if (this.mgeListener != null) {
                tipItem.getContent();
            }
        }
    }

    /**
     * i is a resolved color value, not a resource ID, and it is applied as the icon's background
     * rather than tinting its image.
     */
    public void setImageColor(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "032b41a904e2e8831c0540c10949b551", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "032b41a904e2e8831c0540c10949b551");
        } else {
            this.icon.setBackgroundColor(i);
        }
    }

    /**
     * Replaces any earlier listener; null is allowed, since openJumpUrl checks for it.
     */
    public void setMgeListener(MgeListener mgeListener2) {
        this.mgeListener = mgeListener2;
    }
}
