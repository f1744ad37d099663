package com.meituan.android.paybase.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.meituan.android.paybase.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;

/**
 * The card camera's result: the photo of the number strip ("numPhoto") and the number read
 * ("cardNum"), which the user may correct. Confirming answers OK with the number ("fixedNum") and
 * whether it was corrected ("fixed"); back answers cancelled and the camera scans on.
 */
public class DisplayCardNumActivity extends BasePayActivity {
    private String cardNum;
    private EditText numberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paybase__activity_display_card_num);
        cardNum = getIntent().getStringExtra("cardNum");
        ((ImageView) findViewById(R.id.num_photo)).setImageBitmap((Bitmap) getIntent().getParcelableExtra("numPhoto"));
        numberView = (EditText) findViewById(R.id.card_num);
        numberView.setText(cardNum);
        findViewById(R.id.confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        String number = numberView.getText().toString();
        Intent result = new Intent();
        result.putExtra("fixedNum", number);
        result.putExtra("fixed", !number.equals(cardNum));
        setResult(RESULT_OK, result);
        finish();
    }
}
