package com.sankuai.movie.movie.moviedetail.movierelated;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.movie.model.rxrequest.bean.moviedetail.EndEegInfo;
import com.sankuai.android.spawn.roboguice.RoboDialogFragment;
import com.sankuai.common.device.DeviceInfo2;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.movie.R;

import roboguice.inject.InjectView;

public class MovieColorEggDialog extends RoboDialogFragment {
    private Context context;

    @InjectView(R.id.movie_coloregg_desc)
    TextView descText;

    public static MovieColorEggDialog newInstance(EndEegInfo endEegInfo) {
        MovieColorEggDialog movieColorEggDialog = new MovieColorEggDialog();
        Bundle bundle = new Bundle();
        bundle.putString("desc", endEegInfo.desc);
        bundle.putInt("numLength", endEegInfo.numLength);
        bundle.putInt("numStart", endEegInfo.numStart);
        movieColorEggDialog.setArguments(bundle);
        return movieColorEggDialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(1, R.style.dialog_customize_theme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_footmark, viewGroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = DimensionUtils.dpToPx(255.0f);
        attributes.y = (int) (((double) DeviceInfo2.screenHeight) * 0.2d);
        window.setAttributes(attributes);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        applyHighlight(getArguments().getString("desc"), getArguments().getInt("numLength"), getArguments().getInt("numStart"));
        getDialog().setCanceledOnTouchOutside(true);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    // Pads the number with spaces and shows it larger and in the highlight color.
    private void applyHighlight(String desc, int numLength, int numStart) {
        StringBuffer stringBuffer = new StringBuffer(desc);
        stringBuffer.insert(numStart - 1, " ");
        stringBuffer.insert(numStart + numLength, " ");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuffer.toString());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.dialog_color_egg_text)), numStart, numStart + numLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(25.0f)), numStart, numStart + numLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.descText.setText(spannableStringBuilder);
    }
}
