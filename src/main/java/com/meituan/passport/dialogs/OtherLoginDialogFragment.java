package com.meituan.passport.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.R;
import com.meituan.passport.login.type.LoginFragmentType;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.utils.ToastUtils;

import java.util.List;

/**
 * The other ways to sign in of an elder sign-in page, on the other-login sheet's layout: the
 * third-party sign-ins that the OAuth plugin offers, but the page's own; a tap tells the listener
 * the way picked, and gotoThirdLogin starts that sign-in from the page, as the index page does.
 */
public class OtherLoginDialogFragment extends DialogFragment implements View.OnClickListener {
    private LoginFragmentType currentType;
    private View currentView;
    private Fragment parentFragment;
    private CheckBoxListener checkBoxListener;

    /** Told the type of the way picked. */
    public interface CheckBoxListener {
        void onLoginTypeSelected(String type);
    }

    public void setCurrentType(LoginFragmentType currentType) {
        this.currentType = currentType;
    }

    /** The page's view that had the focus: its keyboard is put away while the dialog shows. */
    public void setCurrentView(View currentView) {
        this.currentView = currentView;
    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setCheckBoxListener(CheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.PassportDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_login_other, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (currentView != null) {
            com.meituan.passport.utils.Utils.hideSoftInput(getContext(), currentView);
        }
        LinearLayout optionContainer = (LinearLayout) view.findViewById(R.id.passport_other_container);
        List<OAuthItem> items = PluginManager.getInstance().getOAuthPlugin().getOAuthItems();
        if (items != null) {
            for (OAuthItem item : items) {
                if ((currentType != null && TextUtils.equals(item.type, currentType.getType()))
                        || (TextUtils.equals(item.type, "weixin") && PassportConfig.isWeixinHidden())) {
                    continue;
                }
                TextView itemView = (TextView) getLayoutInflater().inflate(R.layout.passport_oauth_item, optionContainer, false);
                itemView.setText(item.name);
                itemView.setTag(item.type);
                itemView.setOnClickListener(this);
                optionContainer.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
        }
        view.findViewById(R.id.passport_other_login_cancel).setOnClickListener(this);
        view.findViewById(R.id.passport_relativelayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.passport_other_login_cancel || v.getId() == R.id.passport_relativelayout) {
            dismissAllowingStateLoss();
            return;
        }
        if (checkBoxListener != null) {
            checkBoxListener.onLoginTypeSelected((String) v.getTag());
        }
    }

    /** Starts the third-party sign-in of that type from the page; a type the plugin can't start is named in a message. */
    public void gotoThirdLogin(String type, String name) {
        Intent intent = PluginManager.getInstance().getOAuthPlugin().buildIntent(type);
        if (intent == null) {
            ToastUtils.make(getView(), getResources().getString(R.string.passport_index_wechat_error, name)).show();
            return;
        }
        dismissAllowingStateLoss();
        if (parentFragment != null) {
            parentFragment.startActivityForResult(intent, 0);
        }
    }
}
