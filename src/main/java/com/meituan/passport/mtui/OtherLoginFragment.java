/*
 * Shows a dialog of alternative login options: third-party OAuth entries from the OAuth plugin,
 * then a fixed account-password entry, separated by weighted spacer views in one horizontal
 * container. The options are built once in onViewCreated from the list loaded in onCreate. Each
 * option carries its type string as its view tag. A click on an option dismisses the dialog, hands
 * that type to the listener set through setSelectListener, and then records a click event for
 * known types.
 */
package com.meituan.passport.mtui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.utils.Analytics;

import java.util.List;

public class OtherLoginFragment extends DialogFragment implements View.OnClickListener {

    private LinearLayout optionContainer;
    private LayoutInflater inflater;
    /**
     * Loaded once in onCreate. When it is null or empty, only the account-password option is
     * shown.
     */
    private List<OAuthItem> oauthItems;
    /**
     * Not saved in instance state, so a recreated dialog has no listener until the caller sets one
     * again. While it is null, option clicks still dismiss the dialog but report nothing.
     */
    private OnSelectListener selectListener;

    /**
     * Always added last. Its type "meituan" matches the "meituan" analytics case in onClick.
     */
    private OAuthItem accountItem;

    interface OnSelectListener {
        void onSelect(String type);
    }

    /**
     * Added with no container view, as a dialog, and tagged with its class name.
     * commitAllowingStateLoss lets this run even after the activity saved its state. The fragment
     * is returned so the caller can attach a listener before the queued transaction builds the
     * view.
     */
    public static OtherLoginFragment show(FragmentActivity activity) {
        OtherLoginFragment fragment = new OtherLoginFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, fragment.getClass().getName()).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        oauthItems = PluginManager.getInstance().getOAuthPlugin().getOAuthItems();
        // DialogFragment applies its style when the dialog is created, so it has to be set here
        // rather than in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.PassportDialogFragment);
        accountItem = new OAuthItem("meituan", "账号密码", R.drawable.passport_account_button_selecter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_login_other, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.reportView(this, "b_qkprvhu5", "c_kmqjmfx8");

        boolean hideWeixin = PassportConfig.isWeixinHidden();

        optionContainer = (LinearLayout) view.findViewById(R.id.passport_other_container);
        // The end spacers get weight 0.5 and the spacers between options get 1.0, so the outer
        // gaps are half the inner ones. Example with two plugin items: 0.5, A, 1, B, 1, account,
        // 0.5.
        LinearLayout.LayoutParams longWeightLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        longWeightLayoutParams.weight = 0.5f;

        LinearLayout.LayoutParams middleWeightLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        middleWeightLayoutParams.weight = 1.0f;

        optionContainer.addView(createSpacer(), longWeightLayoutParams);

        if (oauthItems != null) {
            int itemNum = 0;
            if (oauthItems.size() > 0) {
                for (OAuthItem oAuthItem : oauthItems) {
                    //配置隐藏微信时跳过微信入口
                    if (TextUtils.equals(oAuthItem.type, "weixin") && hideWeixin) {
                        continue;
                    }
                    // The inflated item keeps the layout params produced by inflating against
                    // optionContainer, so no params are passed here.
                    optionContainer.addView(createItemView(oAuthItem));
                    optionContainer.addView(createSpacer(), middleWeightLayoutParams);
                    // Only options that were actually added are counted, so a skipped weixin entry
                    // does not use up a slot. After the fourth add, ++itemNum gives 4 > 3, so at
                    // most four plugin options appear.
                    if (++itemNum > 3) {
                        break;
                    }
                }
            }
        }

        optionContainer.addView(createItemView(accountItem));
        optionContainer.addView(createSpacer(), longWeightLayoutParams);

        bindClickListeners(view);
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.passport_other_login_cancel).setOnClickListener(this);
        view.findViewById(R.id.passport_relativelayout).setOnClickListener(this);
        view.findViewById(R.id.passport_other_login_black).setOnClickListener(this);
    }

    private TextView createItemView(OAuthItem item) {
        TextView view = (TextView) inflater.inflate(R.layout.passport_oauth_item, optionContainer, false);
        view.setText(item.name);
        Drawable drawable = ContextCompat.getDrawable(getContext(),item.imageRes);
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is used.
        // Passing the drawable in the top slot puts the icon above the label.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, drawable, null, null);
        view.setOnClickListener(this);
        // The type tag is the value onClick forwards to the listener and switches on.
        view.setTag(item.type);
        return view;
    }

    private View createSpacer() {
        return new View(getContext());
    }

    @Override
    public void onClick(View v) {
        // Clicks on this view are swallowed and leave the dialog open.
        if (v.getId() == R.id.passport_other_login_black) {
            return;
        }

        // Dismissal happens before the cancel check, so the cancel button and the backdrop layout
        // both close the dialog without selecting anything.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.passport_other_login_cancel || v.getId() == R.id.passport_relativelayout) {
            return;
        }
        if (selectListener != null) {
            selectListener.onSelect((String) v.getTag());
        } else {
            return;
        }

        // Reached only after the listener was notified. Types without a case, such as "weixin",
        // fall to default and are not reported.
        switch ((String) v.getTag()) {
            case "sina":
                Analytics.reportClick(this, "b_b963i2yd", "c_kmqjmfx8");
                break;
            case "tencent":
                Analytics.reportClick(this, "b_k0orwglc", "c_kmqjmfx8");
                break;
            case "meituan":
                //账号密码登录
                Analytics.reportClick(this, "b_1w1qm0ih", "c_kmqjmfx8");
                break;
            case "meizu":
                Analytics.reportClick(this, "b_suvi3bfs", "c_kmqjmfx8");
                break;
            case "huawei":
                Analytics.reportClick(this, "b_tub7bjkr", "c_kmqjmfx8");
                break;
            default:
                break;
        }
    }

    public final void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
