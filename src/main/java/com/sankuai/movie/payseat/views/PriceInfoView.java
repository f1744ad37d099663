/*
 * A gray price panel showing a price type, a price, a fee and a description. The first three come
 * from PriceInfoView XML attributes when it is built, and setters can change them later. Fee and
 * description hide when empty, while type and price are set exactly as given.
 */
package com.sankuai.movie.payseat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.utils.TimeFormatUtils;
import com.sankuai.movie.R;

public class PriceInfoView extends RelativeLayout {
    private TextView priceDesView;
    private TextView typeView;
    private TextView priceView;
    private TextView feeView;

    public PriceInfoView(Context context) {
        this(context, null);
    }

    public PriceInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.pay_seat_price_info_view, this);
        initViews();

        // Styleable indices are 0 for price, 1 for fee and 2 for type; they are read out of order,
        // and recycle comes after all three.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceInfoView);
        String priceType = typedArray.getString(2);
        String fee = typedArray.getString(1);
        String price = typedArray.getString(0);
        typedArray.recycle();

        setPriceType(priceType);
        setFee(fee);
        // Uses the private String overload, which shows the XML value without the float
        // formatting.
        setPrice(price);
    }

    private void initViews() {
        setBackgroundColor(getResources().getColor(R.color.movie_background_gray));

        typeView = (TextView) findViewById(R.id.price_type);
        priceView = (TextView) findViewById(R.id.price_actual);
        feeView = (TextView) findViewById(R.id.price_fee);
        priceDesView = (TextView) findViewById(R.id.price_desc);
    }

    public void setPriceType(String priceType) {
        typeView.setText(priceType);
    }

    /**
     * The float first goes through String.valueOf, so 35.5f becomes "35.5", before
     * stripTrailingZeros formats it.
     */
    public void setPrice(float price) {
        priceView.setText(TimeFormatUtils.stripTrailingZeros(String.valueOf(price)));
    }

    private void setPrice(String price) {
        priceView.setText(price);
    }

    /**
     * Returns the text shown, so after setPrice(float) it is the formatted string, not the number
     * passed in.
     */
    public String getPrice() {
        return priceView.getText().toString();
    }

    /**
     * Null or empty hides the fee entirely, and any other value shows it again.
     */
    public void setFee(String fee) {
        if (TextUtils.isEmpty(fee)) {
            feeView.setVisibility(View.GONE);
        } else {
            feeView.setVisibility(View.VISIBLE);
            feeView.setText(fee);
        }
    }

    /**
     * No XML attribute feeds this field, so it keeps the layout's visibility until this is first
     * called.
     */
    public void setPriceDes(String des) {
        if (TextUtils.isEmpty(des)) {
            priceDesView.setVisibility(View.GONE);
        } else {
            priceDesView.setVisibility(VISIBLE);
            priceDesView.setText(des);
        }
    }
}
