/*
 * Shows a hint built from the "dacode" and "damobile" arguments and lets the user send that code
 * by SMS to that number through whichever messaging app handles a SENDTO intent. When that app
 * returns with request code 0, the host UpModeWaitingForResultActivity goes back to its first
 * step, so the fragment only works inside that activity. Each method first asks
 * PatchProxy.isSupport whether to hand the call to accessDispatch, and if so it skips its own
 * body.
 */
package com.sankuai.movie.account.upmode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;

public class UpModeFailFragment extends DrareVelBaseFragment {
    /**
     * Static hook that PatchProxy.isSupport checks at the start of every method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup group, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{inflater, group, bundle}, this, changeQuickRedirect, false, "8f1c2b7c9d2451c25e7e954e79e0fc94", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, group, bundle}, this, changeQuickRedirect, false, "8f1c2b7c9d2451c25e7e954e79e0fc94");
        }
        View view = inflater.inflate(R.layout.up_mode_fail_fragment, group, false);
        Bundle arguments = getArguments();
        // Both values are final locals so the click listener below can reuse them without reading
        // the arguments again, and a missing key gives null.
        final String mobile = arguments.getString("damobile");
        final String code = arguments.getString("dacode");
        ((TextView) view.findViewById(R.id.send_hint)).setText(getString(R.string.signup_sms_content_error_hint, new Object[]{code, mobile}));
        view.findViewById(R.id.resend_sms).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e10c065e0a294ff067d2d9599c518676", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e10c065e0a294ff067d2d9599c518676");
                    return;
                }
                try {
                    // The smsto URI addresses the number directly, sms_body pre-fills the message
                    // with the code, and exit_on_sent asks the messaging app to come back once the
                    // message is sent.
                    Uri uri = Uri.parse(String.format("smsto:%s", mobile));
                    Intent intent = new Intent("android.intent.action.SENDTO", uri);
                    intent.putExtra("sms_body", code);
                    intent.putExtra("exit_on_sent", true);
                    // Request code 0 is the value onActivityResult matches on.
                    UpModeFailFragment.this.startActivityForResult(intent, 0);
                } catch (Exception e) {
                    // A failure to start, such as no app handling SENDTO, is only printed, and the
                    // user sees nothing.
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "e789d923cc00b086ba9215fde8e89591", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "e789d923cc00b086ba9215fde8e89591");
            return;
        }
        // The result code and data are not read, so returning from the SMS app with request code 0
        // restarts the first step whether the message was sent or cancelled.
        if (i == 0) {
            ((UpModeWaitingForResultActivity) getActivity()).showFirstStep();
        }
    }
}
