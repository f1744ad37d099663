package com.sankuai.movie.payseat.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.inject.Inject;
import com.sankuai.common.utils.DrareVelInputManager;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.views.ClearButtonEditText;
import com.sankuai.movie.R;

import roboguice.RoboGuice;

public class PaySeatInputPhoneView extends LinearLayout {
    private ClearButtonEditText phoneEdit;
    private ImageView phoneIcon;
    @Inject
    public DrareVelInputManager drareVelInputManager;

    public PaySeatInputPhoneView(Context context) {
        this(context, null);
    }

    public PaySeatInputPhoneView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        RoboGuice.getInjector(getContext()).injectMembers(this);
        inflate(context, R.layout.view_input_phone, this);
        setOrientation(LinearLayout.VERTICAL);
        this.phoneEdit = (ClearButtonEditText) findViewById(R.id.phone_num_edit);
        this.phoneIcon = (ImageView) findViewById(R.id.phone_num_clear);
        this.phoneIcon.setOnClickListener(view -> onIconClicked());
        this.phoneEdit.setOnFocusChangeListener((view, hasFocus) -> onEditFocusChanged(hasFocus));
    }

    final void onIconClicked() {
        this.phoneEdit.requestFocus();
        this.drareVelInputManager.showSoftInput();
        StatUtils.logEvent(0, "", "");
    }

    final void onEditFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            this.phoneIcon.setVisibility(View.GONE);
            StatUtils.logEvent(0, "", "");
        }
    }

    public void setPhone(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.phoneEdit.setText(str);
            this.phoneEdit.setSelection(str.length());
        }
    }

    public String getPhoneNum() {
        try {
            return this.phoneEdit.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
