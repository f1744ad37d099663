/*
 * Shows a dialog with one message and two buttons. newInstance stores the three texts in the
 * arguments Bundle under KEY_MAIN_CONTENT, KEY_LEFT_CONTENT and KEY_RIGHT_CONTENT, and the two
 * listeners in fields. The framework then calls onCreate to set the theme, onCreateView to inflate
 * yoda_fragment_infoerrordialog, and onViewCreated, which reads each text back through getContent
 * and binds the listeners to the left and right buttons. Each method first asks PatchProxy whether
 * a redirect exists and, if so, returns through accessDispatch without running its own body.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InfoErrorDialogFragment extends androidx.fragment.app.DialogFragment {
    public static final String KEY_LEFT_CONTENT = "left_content";
    public static final String KEY_MAIN_CONTENT = "main_content";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String KEY_RIGHT_CONTENT = "right_content";
    /**
     * The listeners live only on this instance, not in the arguments Bundle; onViewCreated
     * attaches each one only when it is non-null.
     */
    public View.OnClickListener mLeftOnClickListener;
    public View.OnClickListener mRightOnClickListener;

    public static InfoErrorDialogFragment newInstance(String mainContent, String leftContent, View.OnClickListener leftOnClickListener, String rightContent, View.OnClickListener rightOnClickListener) {
        // Unlike the instance methods, this static call passes null instead of this and true
        // instead of false to PatchProxy. A redirect's result is returned in place of a new
        // fragment.
        if (PatchProxy.isSupport(new Object[]{mainContent, leftContent, leftOnClickListener, rightContent, rightOnClickListener}, null, changeQuickRedirect, true, "5a39e40c11cdff5f7c0bccd344352079", 4611686018427387904L)) {
            return (InfoErrorDialogFragment) PatchProxy.accessDispatch(new Object[]{mainContent, leftContent, leftOnClickListener, rightContent, rightOnClickListener}, null, changeQuickRedirect, true, "5a39e40c11cdff5f7c0bccd344352079");
        }
        InfoErrorDialogFragment infoErrorDialogFragment = new InfoErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MAIN_CONTENT, mainContent);
        bundle.putString(KEY_LEFT_CONTENT, leftContent);
        bundle.putString(KEY_RIGHT_CONTENT, rightContent);
        infoErrorDialogFragment.mLeftOnClickListener = leftOnClickListener;
        infoErrorDialogFragment.mRightOnClickListener = rightOnClickListener;
        // Arguments are set before the fragment is shown, so getContent can read the three strings
        // later. A null string is stored as null.
        infoErrorDialogFragment.setArguments(bundle);
        return infoErrorDialogFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "146855aff7f93c9b45cbaad359318d9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "146855aff7f93c9b45cbaad359318d9a");
            return;
        }
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL; the look comes from the YodaAlertDialogStyle
        // theme.
        setStyle(0, R.style.YodaAlertDialogStyle);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "c1148bbf6db3bdc05652b29ddcefda2a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "c1148bbf6db3bdc05652b29ddcefda2a");
        }
        // attachToRoot is false because the dialog adds the view itself; viewGroup only supplies
        // layout parameters.
        return layoutInflater.inflate(R.layout.yoda_fragment_infoerrordialog, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "6c93233354a450161e61f297bc6db188", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "6c93233354a450161e61f297bc6db188");
            return;
        }
        super.onViewCreated(view, bundle);
        ((TextView) view.findViewById(R.id.yoda_infoerror_content)).setText(getContent(KEY_MAIN_CONTENT));
        Button button = (Button) view.findViewById(R.id.yoda_infoerror_button_left);
        button.setText(getContent(KEY_LEFT_CONTENT));
        // When no listener was given, no click handler is set on this button here.
        if (this.mLeftOnClickListener != null) {
            button.setOnClickListener(this.mLeftOnClickListener);
        }
        Button button2 = (Button) view.findViewById(R.id.yoda_infoerror_button_right);
        button2.setText(getContent(KEY_RIGHT_CONTENT));
        if (this.mRightOnClickListener != null) {
            button2.setOnClickListener(this.mRightOnClickListener);
        }
    }

    private String getContent(String key) {
        String string;
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "782e892f48baf0ac3418754145d43721", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "782e892f48baf0ac3418754145d43721");
        }
        Bundle arguments = getArguments();
        // Returns "" when there are no arguments or the key maps to null, so setText never gets
        // null. For example, newInstance("Retry?", null, l, "OK", null) leaves the left button's
        // text empty while l is still attached.
        return (arguments == null || (string = arguments.getString(key)) == null) ? "" : string;
    }
}
