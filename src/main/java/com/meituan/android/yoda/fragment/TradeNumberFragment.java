/*
 * Collects an order number from the user and submits it for verification. onViewCreated runs
 * initViews, bindListeners and fetchOrderInfo in that order, since the listeners are attached to
 * views that initViews looks up; fetchOrderInfo hands the page to a TradeNumberRequestCallback,
 * which raises the keyboard once the page info arrives. One click listener serves both the verify
 * button and the clear control, telling them apart by view id, and a text watcher keeps the clear
 * control and the button in step with whether the field is empty. Submitting marks the page busy
 * and disables the button, and each verify callback returns it to idle and then decides whether to
 * enable the button again.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.widget.drawable.LineDrawable;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.collection.ArrayMap;

import java.util.HashMap;

public class TradeNumberFragment extends BaseFragment {
    /**
     * Static patch hook checked at the top of each method of this page; when a patch handles a
     * call, the local body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ArrayMap<String, String> paramsMap;
    /**
     * Built in the constructor, so it exists before any view does; it only compares ids when a
     * click arrives.
     */
    private View.OnClickListener clickListener;
    /**
     * These view fields are assigned in initViews, so they stay null until onViewCreated has run;
     * clearEditFocus checks editText for null, while the listeners and callbacks assume the fields
     * are set.
     */
    private BaseButton verifyButton;
    private TextView tipView;
    private BaseEditText editText;
    private View clearView;

    public TradeNumberFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8535a73d99306eb0ee9b15a8fc4917d5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8535a73d99306eb0ee9b15a8fc4917d5", new Class[0], Void.TYPE);
            return;
        }
        // 8 is only the initial capacity of the map, not a limit.
        this.paramsMap = new ArrayMap<>(8);
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "a9401ad8dfa6505da375a3e062ba5f30", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "a9401ad8dfa6505da375a3e062ba5f30", new Class[]{View.class}, Void.TYPE);
                } else if (view.getId() == TradeNumberFragment.getVerifyButton(TradeNumberFragment.this).getId()) {
                    TradeNumberFragment.doSubmitOrderId(TradeNumberFragment.this);
                } else if (view.getId() == TradeNumberFragment.getClearView(TradeNumberFragment.this).getId()) {
                    // Clearing the text fires afterTextChanged with an empty field, which hides
                    // the clear control and disables verify.
                    TradeNumberFragment.getEditText(TradeNumberFragment.this).setText("");
                }
            }
        };
    }

    // Static accessors used by the listeners and callbacks of this page.
    public static BaseEditText getEditText(TradeNumberFragment tradeNumberFragment) {
        return tradeNumberFragment.editText;
    }

    public static View getClearView(TradeNumberFragment tradeNumberFragment) {
        return tradeNumberFragment.clearView;
    }

    /**
     * Runs the whole submit path, including the busy state and the disabled button.
     */
    public static void doSubmitOrderId(TradeNumberFragment tradeNumberFragment) {
        tradeNumberFragment.submitOrderId();
    }

    public static void doSetVerifyEnabled(TradeNumberFragment tradeNumberFragment, boolean z) {
        tradeNumberFragment.setVerifyEnabled(z);
    }

    public static BaseButton getVerifyButton(TradeNumberFragment tradeNumberFragment) {
        return tradeNumberFragment.verifyButton;
    }

    public static void doClearEditFocus(TradeNumberFragment tradeNumberFragment) {
        tradeNumberFragment.clearEditFocus();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "1247e4b9918c29439af56c3e6ceeec1a", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "1247e4b9918c29439af56c3e6ceeec1a", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.yoda_fragment_tradenumber, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "cf6f0a35233c6a971fa4d4420335c91b", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "cf6f0a35233c6a971fa4d4420335c91b", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Must come before bindListeners, which calls methods on verifyButton, editText and
        // clearView and would hit null fields otherwise.
        initViews(view);
        bindListeners();
        // Sent after the listeners are attached; the reply is handled by
        // TradeNumberRequestCallback, which can then reach the edit field.
        fetchOrderInfo();
        // Passes a lambda that clears the edit field's focus; when that lambda runs is decided by
        // processChooseOtherTypeView.
        processChooseOtherTypeView(view, R.id.yoda_tradeNumber_choose_other_type, "b_eidl1in8", () -> clearEditFocus());
    }

    private void clearEditFocus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b799cc14ca37a9229aaba6176febbaaf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b799cc14ca37a9229aaba6176febbaaf", new Class[0], Void.TYPE);
        } else if (this.editText != null) {
            this.editText.clearFocus();
        }
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "2f7a9bffad2bb730a26c13ca4f5fc05f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "2f7a9bffad2bb730a26c13ca4f5fc05f", new Class[]{View.class}, Void.TYPE);
            return;
        }
        ViewUtil.applyTitleStyle((TextView) view.findViewById(R.id.yoda_tradeNumber_title));
        // Builds a grey line drawable with size 8 and stroke width 1; its bounds are a square
        // whose side is the value Utils.dp2px returns for 12, cast to int so any fraction is
        // dropped.
        LineDrawable drawable = new LineDrawable().color(Color.parseColor("#BFBFBF")).size(8.0f).strokeWidth(1.0f).build();
        int size = (int) Utils.dp2px(12.0f);
        drawable.setBounds(0, 0, size, size);
        this.editText = (BaseEditText) view.findViewById(R.id.yoda_tradeNumber_editText);
        viewBindData(this.editText, "b_ns1fq6zs");
        this.clearView = view.findViewById(R.id.yoda_tradeNumber_clearInput);
        this.verifyButton = (BaseButton) view.findViewById(R.id.yoda_tradeNumber_verify_btn);
        viewBindData(this.verifyButton, "b_2zo66yoa");
        this.tipView = (TextView) view.findViewById(R.id.yoda_tradeNumber_tip);
        // Must run after tipView is assigned, since initTipText writes its text into that view.
        initTipText();
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1dc0b8b9ca273d62a4226dfebd296a51", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1dc0b8b9ca273d62a4226dfebd296a51", new Class[0], Void.TYPE);
            return;
        }
        // The verify button shares the listener with the clear control; onClick picks the action
        // by comparing ids.
        this.verifyButton.setOnClickListener(this.clickListener);
        this.editText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, patchRedirect, false, "c0cf3be81bb0e121ddc98e3bc511fafd", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, patchRedirect, false, "c0cf3be81bb0e121ddc98e3bc511fafd", new Class[]{Editable.class}, Void.TYPE);
                    return;
                }
                // Empty text hides the clear control and
                // disables verify. Any character shows the control and enables verify.
                boolean z = editable.length() <= 0;
                TradeNumberFragment.getClearView(TradeNumberFragment.this).setVisibility(z ? View.GONE : View.VISIBLE);
                TradeNumberFragment.doSetVerifyEnabled(TradeNumberFragment.this, !z);
            }
        });
        // The clear control uses the same listener, whose branch for it empties the field, and the
        // watcher above then hides the control again.
        this.clearView.setOnClickListener(this.clickListener);
    }

    private void fetchOrderInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4c2c30b8c9d2110ad7b5936c7e58453d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4c2c30b8c9d2110ad7b5936c7e58453d", new Class[0], Void.TYPE);
        } else {
            // No params are sent; the callback keeps a reference to this page so it can update it
            // when the reply comes.
            info(null, new TradeNumberRequestCallback(this));
        }
    }

    private void submitOrderId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ae06bbbe43f5c71ce650b8f060dc9009", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ae06bbbe43f5c71ce650b8f060dc9009", new Class[0], Void.TYPE);
            return;
        }
        // The page is marked busy and the button disabled before the request, so further taps
        // cannot send the number again while it is pending.
        busy();
        setVerifyEnabled(false);
        HashMap<String, String> hashMap = new HashMap<>();
        // The field's text is sent as typed, without trimming.
        hashMap.put("orderId", this.editText.getText().toString());
        // channel is always sent as the string "0" from this page.
        hashMap.put("channel", String.valueOf(0));
        verify(hashMap, new VerifyCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onNextStep(String str, int i, Bundle bundle) {
                if (PatchProxy.isSupport(new Object[]{str, new Integer(i), bundle}, this, patchRedirect, false, "6ff44e40678e74e690d012eb2698b81d", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Bundle.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{str, new Integer(i), bundle}, this, patchRedirect, false, "6ff44e40678e74e690d012eb2698b81d", new Class[]{String.class, Integer.TYPE, Bundle.class}, Void.TYPE);
                    return;
                }
                // Each callback first returns the page to idle, undoing busy from submitOrderId.
                TradeNumberFragment.this.idle();
                // verifyListener may be null; the outcome is then not forwarded, but the button is
                // still enabled again below.
                if (TradeNumberFragment.this.verifyListener != null) {
                    TradeNumberFragment.this.verifyListener.onNextStep(str, i, bundle);
                }
                TradeNumberFragment.doSetVerifyEnabled(TradeNumberFragment.this, true);
            }

            @Override
            public final void onSwitchPage(String str, int i, Bundle bundle) {
                if (PatchProxy.isSupport(new Object[]{str, new Integer(i), bundle}, this, patchRedirect, false, "019ae39fd0126ecdd4ed86eee77ff17f", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Bundle.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{str, new Integer(i), bundle}, this, patchRedirect, false, "019ae39fd0126ecdd4ed86eee77ff17f", new Class[]{String.class, Integer.TYPE, Bundle.class}, Void.TYPE);
                    return;
                }
                TradeNumberFragment.this.idle();
                if (TradeNumberFragment.this.verifyListener != null) {
                    TradeNumberFragment.this.verifyListener.onSwitchPage(str, i, bundle);
                }
                TradeNumberFragment.doSetVerifyEnabled(TradeNumberFragment.this, true);
            }

            @Override
            public final void onSuccess(String str, String str2) {
                if (PatchProxy.isSupport(new Object[]{str, str2}, this, patchRedirect, false, "bf4454bb736d69fb12a2066918689868", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{str, str2}, this, patchRedirect, false, "bf4454bb736d69fb12a2066918689868", new Class[]{String.class, String.class}, Void.TYPE);
                    return;
                }
                // Success forwards the result but leaves the button disabled, unlike the next
                // step, page switch and cancel outcomes.
                TradeNumberFragment.this.idle();
                if (TradeNumberFragment.this.verifyListener != null) {
                    TradeNumberFragment.this.verifyListener.onSuccess(str, str2);
                }
            }

            @Override
            public final void onCancel(String str) {
                if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "ee11e46b11820535748bb9c4b342eed9", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "ee11e46b11820535748bb9c4b342eed9", new Class[]{String.class}, Void.TYPE);
                    return;
                }
                // A cancel is not forwarded to verifyListener; it only restores idle and enables
                // the button.
                TradeNumberFragment.this.idle();
                TradeNumberFragment.doSetVerifyEnabled(TradeNumberFragment.this, true);
            }

            @Override
            public final void onError(String str, com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{str, error}, this, patchRedirect, false, "539ed1c9080adeb7215c91ed78e78acd", 4611686018427387904L, new Class[]{String.class, com.meituan.android.yoda.retrofit.Error.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{str, error}, this, patchRedirect, false, "539ed1c9080adeb7215c91ed78e78acd", new Class[]{String.class, com.meituan.android.yoda.retrofit.Error.class}, Void.TYPE);
                    return;
                }
                TradeNumberFragment.this.idle();
                // When processError does not take the error, the input is cleared and verify is
                // enabled again so another number can be entered.
                if (!TradeNumberFragment.this.processError(str, error, true)) {
                    TradeNumberFragment.getEditText(TradeNumberFragment.this).setText("");
                    // Order matters: clearing the text above fires the watcher, which disables
                    // verify for the empty field, and this call enables it again; swapping the two
                    // lines would leave the button disabled.
                    TradeNumberFragment.doSetVerifyEnabled(TradeNumberFragment.this, true);
                }
            }
        });
    }

    private void setVerifyEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ddb4d32210252cb89caa884bee7a117c", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ddb4d32210252cb89caa884bee7a117c", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Delegates to invalidVerifyButtonStatus with the button and the wanted state, so
            // every enable or disable goes through that one call.
            invalidVerifyButtonStatus(this.verifyButton, z);
        }
    }

    private void initTipText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f198df9309de8f07a4e35f1a5af0b47b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f198df9309de8f07a4e35f1a5af0b47b", new Class[0], Void.TYPE);
            return;
        }
        String string = getResources().getString(R.string.yoda_tradeNumber_tips);
        // The link range runs from the end of the first string to the end of the joined text, so
        // only the second string is clickable; for example a 10 character first part and a 4
        // character second part give a span from 10 to 14.
        int length = string.length();
        String str = string + getResources().getString(R.string.yoda_tradeNumber_tips2);
        int length2 = str.length();
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "e9a2f27088abf3fdfa9c21df4a34fe09", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "e9a2f27088abf3fdfa9c21df4a34fe09", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The tap is recorded through StatisticsModel before the listener check, so it is
                // written even when no listener is set.
                StatisticsModel.create(TradeNumberFragment.this.createEmptyCollection("b_x17z9t6v")).writeMC();
                if (TradeNumberFragment.this.verifyListener != null) {
                    Bundle bundle = new Bundle();
                    // The address is the plugin's base URL plus a fixed path and query; the key is
                    // spelled "wenview_url", and whatever reads the bundle must use that exact
                    // key.
                    bundle.putString("wenview_url", YodaPlugins.getInstance().getURL() + "v2/app/orderIdExa?requestCode=xxx");
                    // Asks the listener to switch pages with this page's request code, the fixed
                    // code 2147483644 and the bundle holding the address.
                    TradeNumberFragment.this.verifyListener.onSwitchPage(TradeNumberFragment.this.mRequestCode, 2147483644, bundle);
                }
            }
        }, length, length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the same range as the clickable span, using the text color from the UI config.
        spannableString.setSpan(new ForegroundColorSpan(UIConfigEntrance.get().getTextColor()), length, length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tipView.setText(spannableString);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without this
        // the link text would not respond.
        this.tipView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final int getType() {
        // Fixed type code for this page.
        return 90;
    }

    public final int getPageStatus() {
        return 0;
    }

    @Override
    public final String getCid() {
        // Fixed analytics page id for this page.
        return "c_ju1938mx";
    }

    @Override
    public final void onVisibleChanged(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c6944e99f960107401a735c220b80cce", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c6944e99f960107401a735c220b80cce", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (z) {
            // Each time the page becomes visible the field is emptied, and through the watcher
            // this also hides the clear control and disables verify.
            this.editText.setText("");
        }
    }

    public final void onDoneRequest() {
    }
}
