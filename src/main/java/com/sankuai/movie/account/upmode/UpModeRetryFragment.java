/*
 * Gives the user two ways forward: send the verification SMS ("dacode" as the body, to "damobile")
 * through an external messaging app, or go straight back to waiting. Both paths end in
 * UpModeWaitingForResultActivity.showFirstStep. The wait button calls it directly, and the SMS
 * path calls it from onActivityResult when request code 0 comes back. The arguments are read each
 * time the send button is clicked, not when the view is built. As in its sibling fragments, each
 * method can be handed to PatchProxy.accessDispatch in place of its body.
 */
package com.sankuai.movie.account.upmode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;

public class UpModeRetryFragment extends DrareVelBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup group, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{inflater, group, bundle}, this, changeQuickRedirect, false, "c8ad9670bed2472c4b4dc95f91e03692", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, group, bundle}, this, changeQuickRedirect, false, "c8ad9670bed2472c4b4dc95f91e03692");
        }
        View view = inflater.inflate(R.layout.up_mode_retry_fragment, group, false);
        // The send button builds the SENDTO intent on every click from the fragment's current
        // arguments.
        view.findViewById(R.id.send_sms).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0063b1a2c4f8392af333904d95d70a45", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0063b1a2c4f8392af333904d95d70a45");
                    return;
                }
                try {
                    // Uses the same argument keys as the failure screen: "damobile" is the
                    // recipient and "dacode" becomes the message text.
                    Uri uri = Uri.parse(String.format("smsto:%s", UpModeRetryFragment.this.getArguments().getString("damobile")));
                    Intent intent = new Intent("android.intent.action.SENDTO", uri);
                    intent.putExtra("sms_body", UpModeRetryFragment.this.getArguments().getString("dacode"));
                    intent.putExtra("exit_on_sent", true);
                    // Request code 0 links this launch to the check in onActivityResult.
                    UpModeRetryFragment.this.startActivityForResult(intent, 0);
                } catch (Exception e) {
                    // When the intent cannot be started, for example because no app handles
                    // SENDTO, a toast says there is no app that can send SMS, and the screen stays
                    // as it is.
                    ToastUtils.makeText(UpModeRetryFragment.this.getActivity(), "没有可以发送短信的应用").show();
                }
            }
        });
        // The wait button returns to the polling step without sending anything.
        view.findViewById(R.id.wait).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "fdb7eda46df0baa69a5a1802a4a812ae", 4611686018427387904L)) {
                    // Here the dispatch and the normal body are if/else branches, so only one of
                    // them runs.
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "fdb7eda46df0baa69a5a1802a4a812ae");
                } else {
                    ((UpModeWaitingForResultActivity) UpModeRetryFragment.this.getActivity()).showFirstStep();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "5788517fd627818cbef6595bc7a23da1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "5788517fd627818cbef6595bc7a23da1");
            return;
        }
        // Only request code 0 is handled, and the result code is ignored, so a sent or a cancelled
        // SMS both lead back to the first step.
        if (i == 0) {
            ((UpModeWaitingForResultActivity) getActivity()).showFirstStep();
        }
    }
}
