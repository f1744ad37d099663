package com.meituan.passport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.pojo.CountryData;

import java.lang.ref.WeakReference;

/**
 * Base of the passport fragments: the layout a fragment shows, its arguments read at creation,
 * its views set up once inflated, and the privacy agreement beside the sign-in button (check box,
 * terms text, the tip that asks to agree first, the agreement dialog).
 */
public abstract class BasePassportFragment extends Fragment {
    private static final long PRIVACY_TIPS_MILLIS = 2000;

    /** Whether dialogs this fragment opens take their compact form. */
    public boolean compactMode;
    public TermsClickListener termsListener;
    /** A tap on the agreement area, text or check box goes to the terms listener. */
    public View.OnClickListener privacyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (termsListener != null) {
                termsListener.onAreaClick(view);
            }
        }
    };

    public abstract int getLayoutId();

    /** A new fragment of that class, made through its public no-argument constructor. */
    public static <T extends Fragment> T newInstance(Class<T> fragmentClass) {
        try {
            return fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + fragmentClass.getName(), e);
        }
    }

    public static <T extends Fragment> T create(Class<T> fragmentClass) {
        return newInstance(fragmentClass);
    }

    /** Told the country chosen on the country code page. */
    public void onCountrySelected(CountryData data) {
    }

    /** Hands the "country_info" broadcast of the country code page to the fragment that opened it. */
    public static class CountryInfoBroadcastReceiver extends BroadcastReceiver {
        private final WeakReference<BasePassportFragment> fragment;

        public CountryInfoBroadcastReceiver(BasePassportFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BasePassportFragment target = fragment.get();
            if (target != null && intent != null) {
                target.onCountrySelected(new CountryData(intent.getStringExtra("code"), intent.getStringExtra("name"), intent.getStringExtra("from")));
            }
        }
    }

    public void readArguments(Bundle savedInstanceState) {
    }

    /**
     * Read what the page was opened with, before its view is made: the pages name this step
     * initData (with the saved state), initArguments or initVaribles (with the arguments).
     */
    public void initData(Bundle savedInstanceState) {
    }

    public void initArguments(Bundle arguments) {
    }

    public void initVaribles(Bundle arguments) {
    }

    /** Sets up the page's view once it is made. */
    public void initViews(View view, Bundle savedInstanceState) {
    }

    public void showSubtitle(View view, Bundle savedInstanceState) {
    }

    /** Asks the user to agree to the operator's terms; the listener runs once agreed. */
    public void showPrivacyDialog(String operatorType, String agreementUrl, View.OnClickListener onAgreed) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);
        initData(savedInstanceState);
        initArguments(getArguments());
        initVaribles(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSubtitle(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    /** Reports the start of a sign-in of that type whenever the page's sign-in button is clicked. */
    public void reportMC(com.meituan.passport.view.PassportButton button, final String loginType) {
        if (button != null) {
            button.setBeforeClickActionListener(v -> LoginMonitor.reportStartLogin(loginType));
        }
    }

    /** Reports that the page shows the user's phone number. */
    public void registerPhoneView(TextView phoneView, String loginType, String currentPage) {
        if (phoneView != null) {
            LoginMonitor.reportUserKeyMsgShow(loginType, currentPage, "手机号");
        }
    }

    public void initCheckBox(AppCompatCheckBox checkBox, String operatorCode) {
        if (checkBox != null) {
            checkBox.setChecked(false);
        }
    }

    public void setAgreeChecked(AppCompatCheckBox checkBox, boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    /** Reports each tapped link of the operator's terms text. */
    public void initTermsMovement(ClickableSpanMovement movement, final String operatorCode) {
        movement.setOnActionListener(new ClickableSpanMovement.OnActionListener() {
            @Override
            public void onAction() {
                LoginMonitor.reportPrivacyCheckboxLink(operatorCode, "", "协议链接", true);
            }
        });
    }

    /** Shows, for a while, the tip that asks to agree to the terms first. */
    public void showPrivacyTips(TextView termsText, final View tips, String operatorType, String operatorCode, View.OnClickListener onAgreed) {
        if (tips == null) {
            showPrivacyDialog(operatorType, operatorCode, onAgreed);
            return;
        }
        tips.setVisibility(View.VISIBLE);
        tips.postDelayed(new Runnable() {
            @Override
            public void run() {
                tips.setVisibility(View.GONE);
            }
        }, PRIVACY_TIPS_MILLIS);
    }
}
