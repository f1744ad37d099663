package com.meituan.android.movie.tradebase.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.statistics.PageStatistics;
import com.meituan.android.movie.tradebase.util.UriParams;

import rx.Observable;

/**
 * The point card page opened from the pay page (MovieRouter.pointCardIntent): the card code typed
 * in goes back to the pay page as "point_card_code". The instruction title opens the card's
 * instruction, a step that Up leaves again. A host that is a CouponView (the older pay page's
 * card page) takes the code through its own result callback instead.
 */
public final class CouponPresenter extends TradeBaseDelegate<MovieBaseView> {
    public boolean processing;
    public boolean showingInstruction;
    public View inputStep;
    public TextView instruction;
    public EditText codeInput;

    public CouponPresenter(Activity activity) {
        super(activity, null);
    }

    /**
     * Readies the app's page reporter that the card page reports its view to; it needs only a
     * context, so the pay page that opens card pages calls it without a card page at hand.
     */
    public static void init(Context context) {
        PageStatistics.instance(context.getApplicationContext());
    }

    @Override
    public final String getLabel() {
        return "c_point_card";
    }

    public final void init(Bundle savedInstanceState) {
        String title = UriParams.getStringParam(getIntentData(), "title");
        if (!TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout input = new LinearLayout(activity);
        input.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(activity);
        codeInput.setHint(UriParams.getStringParam(getIntentData(), "codePlaceholderDesc"));
        input.addView(codeInput);
        TextView instructionTitle = new TextView(activity);
        instructionTitle.setText(UriParams.getStringParam(getIntentData(), "instructionTitle"));
        instructionTitle.setOnClickListener(v -> showInstruction(true));
        input.addView(instructionTitle);
        Button confirm = new Button(activity);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> returnCode());
        input.addView(confirm);
        inputStep = input;
        content.addView(input);
        instruction = new TextView(activity);
        instruction.setText(UriParams.getStringParam(getIntentData(), "instruction"));
        instruction.setVisibility(View.GONE);
        content.addView(instruction);
        setContentView(content);
    }

    private void showInstruction(boolean show) {
        showingInstruction = show;
        instruction.setVisibility(show ? View.VISIBLE : View.GONE);
        inputStep.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void returnCode() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        processing = true;
        if (activity instanceof CouponView) {
            Observable.just(code).compose(((CouponView) activity).createResultCallback()).subscribe();
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("point_card_code", code));
        finishActivity();
    }

    public final boolean isProcessing() {
        return processing;
    }

    public final boolean interceptsBack() {
        return true;
    }

    public final boolean canGoBack() {
        return showingInstruction;
    }

    public final void goBack() {
        showInstruction(false);
    }

    public final void onExit() {
        activity.setResult(Activity.RESULT_CANCELED);
    }
}
