/*
 * Shows a modal tip dialog whose message comes from the "tip_info" argument. onCreateView reads
 * that argument, removes the title bar, stops the dialog from closing on an outside touch and
 * hands the confirm button to FirstSuccessConfirmListener. onStart then sets the window to 285 dp
 * wide and applies the tip background. SeatOrderDetailFragment builds it with that argument when
 * its dialog type is 2.
 */
package com.sankuai.movie.order;

import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class SeatOrderDetailFragment$FirstSuccessDialog extends DialogFragment {
    TextView tipText;
    Button confirmButton;
    String tipInfo;

    public static ChangeQuickRedirect patchRedirect;

    public SeatOrderDetailFragment$FirstSuccessDialog() {
        confirmButton = null;
        tipText = null;
        tipInfo = null;
    }

    @Override
    public void onStart() {
        // When the static patchRedirect is set and PatchProxy accepts the call, the whole body is
        // handed to PatchProxy and the code below is skipped. The same guard at the top of the
        // other methods in both classes works the same way.
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else {
            super.onStart();
            Window dialogWindow = getDialog().getWindow();
            // The width is fixed at 285 dp converted to pixels, and the height keeps whatever the
            // window attributes already hold. This runs after super.onStart, so the dialog window
            // already exists.
            dialogWindow.setLayout(com.drarevel.utils.DimensionUtils.dpToPx(285F), dialogWindow.getAttributes().height);
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and up the drawable is resolved against the activity theme; older
                // levels use the one-argument overload.
                dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.tip_dialog_backgroud, getActivity().getTheme()));
            } else {
                dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.tip_dialog_backgroud));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false);
        } else {
            Bundle args = getArguments();
            if (args != null) {
                tipInfo = args.getString("tip_info");
            } else {
                // With no arguments at all, the tip text falls back to an empty string.
                tipInfo = "";
            }

            // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before the dialog's
            // content is set, which is why it is done here and not in onStart.
            getDialog().requestWindowFeature(1);
            getDialog().setCanceledOnTouchOutside(false);
            View v = layoutInflater.inflate(R.layout.movie_fragment_first_success_dialog, viewGroup, false);
            tipText = (TextView)v.findViewById(R.id.tip_text);
            tipText.setText(tipInfo);
            confirmButton = (Button)v.findViewById(R.id.confirm_button);
            confirmButton.setOnClickListener(new FirstSuccessConfirmListener(this));
            return v;
        }
    }
}
