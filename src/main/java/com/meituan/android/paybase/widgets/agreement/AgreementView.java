/*
 * Builds one horizontal row from a tick box, a prefix text and a name text. setAgreement fills
 * them from an AgreementBean and makes the name open the bean's url through PayUrlUtils.
 */
package com.meituan.android.paybase.widgets.agreement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.utils.PayUrlUtils;

/**
 * One agreement line of a pay page: a tick box where the user ticks it, the text before it, and
 * its name, which opens the agreement's page.
 */
public class AgreementView extends LinearLayout {
    private final CheckBox checkBox;
    private final TextView prefixView;
    private final TextView nameView;

    public AgreementView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(context);
        prefixView = new TextView(context);
        nameView = new TextView(context);
        nameView.setTextColor(Color.parseColor("#06C1AE"));
        addView(checkBox);
        addView(prefixView);
        addView(nameView);
    }

    public void setAgreement(AgreementBean agreement) {
        if (agreement == null) {
            return;
        }
        // Without canCheck the box is GONE rather than hidden, so the prefix starts at the row's
        // left edge with no gap.
        checkBox.setVisibility(agreement.isCanCheck() ? VISIBLE : GONE);
        prefixView.setText(agreement.getAgreementPrefix());
        nameView.setText(agreement.getName());
        // The listener holds this bean, so a later setAgreement replaces the link. An empty url,
        // or a url that no page can open, makes the tap do nothing inside openUrl.
        nameView.setOnClickListener(v -> {
            // Only an Activity context can start the page, so in any other context the tap is
            // ignored.
            if (getContext() instanceof Activity) {
                PayUrlUtils.openUrl((Activity) getContext(), agreement.getUrl());
            }
        });
    }
}
