/*
 * Shows the first voiceprint-verification screen, a tips text and a start button, as a child of a
 * VoicePrintVerifyFragment. newInstance packs the tips text and a second string into the
 * arguments, onCreate reads them back, and onViewCreated shows the tips and wires the button. A
 * click checks microphone access through the Privacy permission guard. With access, it asks the
 * parent's child fragment manager to swap in VoicePrintSubFragment2 under the tag voice_fragment2.
 * Otherwise it requests access, and audioPermissionCallback makes the same swap on a positive
 * result or offers the app-details screen on a non-positive one.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.fragment.VoicePrintVerifyFragment;
import com.meituan.android.yoda.util.OpenDetailPageUtil;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VoicePrintSubFragment1 extends Fragment implements View.OnClickListener {
    /**
     * Most methods first ask PatchProxy whether a replacement is registered through this field. If
     * so, the call and its arguments are dispatched there and the local body is skipped, returning
     * the dispatched result where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Built in the constructor and handed to requestPermission in onClick, so the permission
     * outcome arrives here rather than in onClick.
     */
    public com.meituan.android.privacy.interfaces.PermissionCallback audioPermissionCallback;

    /**
     * Tips text taken from ARG_PARAM1 in onCreate; it stays null when the fragment has no
     * arguments, and onViewCreated then falls back to a default string.
     */
    public String mParam1;
    public String mParam2;

    public static final String TAG = "VoicePrintSubFragment1";
    public BaseTextView mTipsTextView;

    public BaseButton mStartVerifyButton;

    /**
     * Assigned in onAttach. It must be set before onViewCreated, onClick or the permission
     * callback run, since all three dereference it.
     */
    public VoicePrintVerifyFragment mParentFragment;

    public VoicePrintSubFragment1() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0301b953d6e3178accdfe9364880da50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0301b953d6e3178accdfe9364880da50");
            return;
        }
        audioPermissionCallback = new com.meituan.android.privacy.interfaces.PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(String propertyName, int res) {
                if (PatchProxy.isSupport(new Object[]{propertyName, new Integer(res)}, this, changeQuickRedirect, false, "cf0ed8d9a66600b3b0e8eb42eeb2e0dd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{propertyName, new Integer(res)}, this, changeQuickRedirect, false, "cf0ed8d9a66600b3b0e8eb42eeb2e0dd");
                    return;
                }
                // A result of 0 or below is handled as not granted. For example, res = 1 skips
                // this block and reaches the swap to VoicePrintSubFragment2.
                if (res <= 0) {
                    // Re-checks the current status to choose a branch; the check passes the same
                    // scene key that onClick uses.
                    int permissionStatus = Privacy.createPermissionGuard().checkPermission(VoicePrintSubFragment1.this.getContext(), "Microphone", "jcyf-0268d593bb3f5183");
                    // Both branches build the same title, message and button texts from resources
                    // and open the application-details page. The return after a successful open
                    // skips the snackbar.
                    if (permissionStatus == -7) {
                        try {
                            String title = Utils.getString(R.string.yoda_face_verify_permission_request_title);
                            String message = Utils.getString(R.string.yoda_voice_verify_permission_request_message);
                            String positiveText = Utils.getString(R.string.yoda_face_verify_permission_request_positive_text);
                            String negativeText = Utils.getString(R.string.yoda_face_verify_permission_request_negative_text);
                            OpenDetailPageUtil.openApplicationDetailActivity(
                                    VoicePrintSubFragment1.this.getActivity(),
                                    title,
                                    message,
                                    positiveText,
                                    negativeText);
                            return;
                        } catch (Exception e) {
                            Utils.showSnackbar(VoicePrintSubFragment1.this.getActivity(), VoicePrintSubFragment1.this.getActivity().getString(R.string.yoda_voice_verify_permission_request_message));
                        }
                    } else {
                        try {
                            String title = Utils.getString(R.string.yoda_face_verify_permission_request_title);
                            String message = Utils.getString(R.string.yoda_voice_verify_permission_request_message);
                            String positiveText = Utils.getString(R.string.yoda_face_verify_permission_request_positive_text);
                            String negativeText = Utils.getString(R.string.yoda_face_verify_permission_request_negative_text);
                            OpenDetailPageUtil.openApplicationDetailActivity(
                                    VoicePrintSubFragment1.this.getActivity(),
                                    title,
                                    message,
                                    positiveText,
                                    negativeText);
                            return;
                        } catch (Exception e) {
                            Utils.showSnackbar(VoicePrintSubFragment1.this.getActivity(), VoicePrintSubFragment1.this.getActivity().getString(R.string.yoda_voice_verify_permission_request_message));
                        }
                    }
                    // Leaves the denied path here so that the swap below runs only for a positive
                    // result.
                    return;
                }
                // Replaces this screen in the parent's container, which moves verification to the
                // recording step.
                VoicePrintSubFragment1.this.mParentFragment.mChildFragmentManager.replace(new VoicePrintSubFragment2(), "voice_fragment2");
            }
        };
    }

    /**
     * Values go into the Fragment arguments rather than fields, so onCreate can read them back
     * from the Bundle.
     */
    public static VoicePrintSubFragment1 newInstance(String tips, String param2) {
        if (PatchProxy.isSupport(new Object[]{tips, param2}, null, changeQuickRedirect, true, "113907780aaf3b929496d799fc028e30", 4611686018427387904L)) {
            return (VoicePrintSubFragment1) PatchProxy.accessDispatch(new Object[]{tips, param2}, null, changeQuickRedirect, true, "113907780aaf3b929496d799fc028e30");
        }
        VoicePrintSubFragment1 fragment = new VoicePrintSubFragment1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, tips);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "885ab15ec8abfd5834469b3bab0646f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "885ab15ec8abfd5834469b3bab0646f9");
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-argument constructor is used directly, and both fields
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "90bd8c2d4190973f13f6921c50a18291", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "90bd8c2d4190973f13f6921c50a18291");
        }
        // The container is passed only for layout parameters; attachToRoot is false because the
        // fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_voice_print_sub_fragment1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "53da424e604fd80c804e071ff1111c59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "53da424e604fd80c804e071ff1111c59");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        mStartVerifyButton = (BaseButton) view.findViewById(R.id.btn_start_verify);
        mTipsTextView = (BaseTextView) view.findViewById(R.id.tips);
        // TextUtils.isEmpty covers both null and "". For example, newInstance("", x) shows the
        // default yoda_voice_verify_tips1 text, while newInstance("Say the digits", x) shows that
        // text as is.
        if (!TextUtils.isEmpty(mParam1)) {
            mTipsTextView.setText(mParam1);
        } else {
            // Without a context the default is not loaded, and the tips view keeps whatever text
            // the layout gives it.
            if (getContext() != null) {
                String tips0 = Utils.getString(R.string.yoda_voice_verify_tips1);
                mTipsTextView.setText(tips0);
            }
        }
        mStartVerifyButton.setOnClickListener(this);
        // Passes this layout and the id of its choose-other-type view to the parent for setup. The
        // trailing lambda does nothing when invoked.
        int choose_detect = R.id.yoda_voiceprint_choose_other_type;
        mParentFragment.processChooseOtherTypeView(view,choose_detect, null, () -> {
        });
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8d5599b898de0c3c193aa87dfe285e0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8d5599b898de0c3c193aa87dfe285e0e");
            return;
        }
        super.onAttach(context);
        // This cast requires the parent to be a VoicePrintVerifyFragment, or it throws
        // ClassCastException. If the fragment is attached directly to an activity, the field is
        // null, and later uses fail.
        mParentFragment = (VoicePrintVerifyFragment) getParentFragment();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "dff01d024f24e26c08e10b617f7d961a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "dff01d024f24e26c08e10b617f7d961a");
            return;
        }
        // A status above 0 counts as granted. For example, 1 goes straight to the swap, while 0 or
        // a negative value triggers a request whose outcome is handled by audioPermissionCallback.
        int permissionStatus = Privacy.createPermissionGuard().checkPermission(getContext(), "Microphone", "jcyf-0268d593bb3f5183");
        if (permissionStatus > 0) {
            mParentFragment.mChildFragmentManager.replace(new VoicePrintSubFragment2(), "voice_fragment2");
        } else {
            Privacy.createPermissionGuard().requestPermission(getActivity(), "Microphone", "jcyf-0268d593bb3f5183", this.audioPermissionCallback);
        }
    }

}
