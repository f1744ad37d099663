/*
 * Shows a guide screen with a heading, a subheading, a tips text with links, and apply and cancel
 * buttons. initVaribles reads the heading and subheading from the arguments, and initViews uses
 * them only if they were filled first. initViews also binds the views, makes this fragment the
 * click listener of both buttons and hooks a listener on the shared ClickableSpanMovement, which
 * onDestroyView clears. Apply sends an ApplyRequestBody built from the login token as a
 * TYPE_FACE_OPEN_APPLY call bound to this fragment, and cancel navigates back; the page view and
 * clicks are reported through Analytics.
 */
package com.meituan.passport.mtui.face;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.ActionFactory;
import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.ClickableSpanMovement;
import com.meituan.passport.UserCenter;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.RequestType;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.LoginNavigator;
import com.meituan.passport.utils.SpannableHelper;
import com.meituan.passport.mtui.R;
import com.meituan.passport.pojo.request.ApplyRequestBody;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Map;

public class FaceCollectionFragment extends BasePassportFragment implements View.OnClickListener {

    public TextView headingView;
    public TextView subheadingView;
    public TextView tipsView;
    public TextView applyButton;
    public TextView cancelButton;
    /**
     * Read from the "heading" and "subheading" arguments; each is null when there are no arguments
     * or the key is absent.
     */
    public String heading;
    public String subheading;

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_face_collection_guide;
    }

    @Override
    public final void initVaribles(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "832638610fdf8b61a4f21fd9b4298542", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "832638610fdf8b61a4f21fd9b4298542");
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            heading = bundle.getString("heading");
            subheading = bundle.getString("subheading");
        }
    }

    @Override
    public final void initViews(View contentView, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{contentView, savedInstanceState}, this, changeQuickRedirect, false, "99f15dbe9470ddb9b7041e0bdf8c6153", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentView, savedInstanceState}, this, changeQuickRedirect, false, "99f15dbe9470ddb9b7041e0bdf8c6153");
            return;
        }
        headingView = contentView.findViewById(R.id.heading);
        subheadingView = contentView.findViewById(R.id.subheading);
        applyButton = contentView.findViewById(R.id.apply_collection);
        cancelButton = contentView.findViewById(R.id.cancel_collection);
        tipsView = contentView.findViewById(R.id.tips);

        // Both texts must be non-empty, or neither view is touched and the layout's own texts
        // stay. For example, heading "A" with subheading "" leaves both views unchanged.
        if (!TextUtils.isEmpty(heading) && !TextUtils.isEmpty(subheading)) {
            headingView.setText(heading);
            subheadingView.setText(subheading);
        }

        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // reports clicks on the links in the tips text
        ClickableSpanMovement.getInstance().setOnActionListener(new ClickableSpanMovement.OnActionListener() {
            @Override
            public void onAction() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "360225569cc95fd5b8f6b378a8166470", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "360225569cc95fd5b8f6b378a8166470");
                    return;
                }

                Analytics.trackClick(FaceCollectionFragment.this, "b_group_3lo0385z_mc", "c_group_omwuwsrs");
            }
        });
        // The movement method lets the spans in the tips text react to taps, and those taps fire
        // the analytics listener set just above.
        tipsView.setMovementMethod(ClickableSpanMovement.getInstance());
        SpannableHelper.applyCommonSpans(tipsView);
        // The page view is reported on each initViews call, with a null map of extra fields.
        Analytics.trackPageView(this, "c_group_omwuwsrs", (Map) null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ClickableSpanMovement is a single shared instance, so the listener that holds this
        // fragment is removed once the view is gone.
        ClickableSpanMovement.getInstance().setOnActionListener(null);
    }

    private void submitApply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abdb0c8af66529a607c25aca3c976f87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abdb0c8af66529a607c25aca3c976f87");
            return;
        }
        // The call is created by ActionFactory and bound to this fragment; any response handling
        // happens inside the ApiCall, not in this class.
        ApiCall<ApplyRequestBody, Object> apiRequest = ActionFactory.getInstance().create(RequestType.TYPE_FACE_OPEN_APPLY);
        apiRequest.setFragment(this);
        apiRequest.setParams(buildApplyRequest());
        apiRequest.execute();
    }

    private ApplyRequestBody buildApplyRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16a947fcca4e3599824d9feeb1fe36e6", 4611686018427387904L)) {
            return (ApplyRequestBody) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16a947fcca4e3599824d9feeb1fe36e6");
        }
        ApplyRequestBody body = new ApplyRequestBody();
        // A user who is not logged in still sends a token field, holding the empty
        // string.
        body.token = ParamEncoder.encode(UserCenter.getInstance(getContext()).isLogin() ? UserCenter.getInstance(getContext()).getToken() : "");
        // The type is always 1, encoded the same way as the token.
        body.type = ParamEncoder.encode(1);
        return body;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "f1769c41e056dcf7fb3a173cb8b33299", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "f1769c41e056dcf7fb3a173cb8b33299");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Apply sends the request without checking isAdded. Cancel navigates back and reports the
        // click only while the fragment is attached, since getActivity is null otherwise.
        if (v == applyButton) {
            submitApply();
            Analytics.trackClick(this, "b_group_zngb1ty9_mc", "c_group_omwuwsrs");
        } else if (v == cancelButton) {
            if (isAdded()) {
                LoginNavigator.navigateBack(getActivity());
                Analytics.trackClick(this, "b_group_lo7iv430_mc", "c_group_omwuwsrs");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Static and shared by every instance; passed to each PatchProxy check in this fragment.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
