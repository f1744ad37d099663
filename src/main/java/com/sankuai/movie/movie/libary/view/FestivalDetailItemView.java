/*
 * Inflates a row layout into itself and fills an avatar image, a name and a combined date and
 * address line from one Festival. The three child views are looked up once in the constructor, so
 * setData can be called again to rebind the same view. A null festival leaves whatever was shown
 * before.
 */
package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.libary.Festival;
import com.sankuai.common.utils.ImageUrlUtils;
import com.drarevel.android.common.view.CircleImageView;
import com.sankuai.movie.AppConfig;
import com.sankuai.movie.R;

public class FestivalDetailItemView extends LinearLayout {
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView dateAddressView;

    /**
     * Untyped entry point: an argument that is not a Festival throws ClassCastException, while
     * null reaches the null check in the typed overload.
     */
    public void setData(Object data) {
        setData((Festival) data);
    }

    public FestivalDetailItemView(Context context) {
        this(context, null);
    }

    public FestivalDetailItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FestivalDetailItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Passing this with attach set to true makes the layout's views children of this
        // LinearLayout, which is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.festival_item_view, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        this.avatarView = (CircleImageView) findViewById(R.id.avatar);
        this.nameView = (TextView) findViewById(R.id.festival_name);
        this.dateAddressView = (TextView) findViewById(R.id.festival_date_address);
    }

    public void setData(Festival festival) {
        if (festival != null) {
            this.avatarView.setImageUrl(ImageUrlUtils.formatUrl(festival.getIcon(), AppConfig.FESTIVAL_ICON_SIZE)).loadImage();
            this.nameView.setText(festival.getFestivalName());
            // Date and address are joined by one space; string concatenation prints a null value
            // as the text null.
            this.dateAddressView.setText(festival.getHeldDate() + " " + festival.getHeldAddress());
        }
    }
}
