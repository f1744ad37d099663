/*
 * Shows a bottom sheet with one row per SSO account, lets the user pick a row, and publishes the
 * chosen account on an Rx subject. The account list comes from setSSOInfos or from the saved-state
 * bundle. onResume pushes it into SSOInfoAdapter, and refreshOptions then matches the rows in
 * optionsLayout to the adapter, reusing existing row views. selectedIndex tracks the highlighted
 * row, and onLoginClick emits that adapter entry before starting dismissal. Two flags gate
 * showDialog: showing blocks a second show until onDismissed, and dismissed, set by dismissDialog,
 * blocks every later show.
 */
package com.meituan.passport.sso;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.passport.R;
import com.meituan.passport.dialogs.BottomDialogFragment;
import com.meituan.passport.view.PassportButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * sso登陆弹窗
 */

public class SSODialogFragment extends BottomDialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    //data bundle key
    private static final String KEY_DATA = "extra_key_data";

    //唯一数据源
    private List<SSOInfo> ssoInfos;

    private PassportButton loginButton;

    //弹窗中有多个账号
    private LinearLayout optionsLayout;
    /**
     * Recreated in each onViewCreated. Its item positions match the child order of optionsLayout,
     * which lets a clicked row's view index stand for an adapter index.
     */
    private SSOInfoAdapter adapter;

    /**
     * Set by bindListeners and attached only to rows that refreshOptions newly adds; reused rows
     * keep the listener they got when first added.
     */
    private View.OnClickListener itemClickListener;

    /**
     * Set in onCreateContentView and read in onViewCreated, so it must be set first. It is also
     * the parent passed to adapter.getView.
     */
    private ViewGroup container;

    /**
     * A PublishSubject delivers only to observers subscribed at emit time, so a caller must
     * subscribe through getLoginSubject before the login button is tapped.
     */
    private rx.subjects.PublishSubject<SSOInfo> loginSubject;

    /**
     * Index shared by optionsLayout children and adapter entries. It starts at 0, and
     * refreshOptions pulls it back below the adapter count.
     */
    private int selectedIndex;

    //一旦dismiss，就不可能在show
    private boolean dismissed;

    /**
     * True from an accepted showDialog until onDismissed, so a second showDialog does not call
     * super.showDialog again.
     */
    private boolean showing;

    /**
     * The subject is created here, not in onCreate, so it can be subscribed to before the fragment
     * is shown.
     */
    public SSODialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3bf22f864a31ec332b690ba2ff77d5b5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3bf22f864a31ec332b690ba2ff77d5b5", new Class[0], Void.TYPE);
            return;
        }
        this.selectedIndex = 0;
        this.dismissed = false;
        this.showing = false;
        this.loginSubject = rx.subjects.PublishSubject.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c8ff315e483f34613e452372f7c8a954", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c8ff315e483f34613e452372f7c8a954", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        //恢复数据
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_DATA)) {
            // On recreation the list comes back from the bundle. When nothing was saved, ssoInfos
            // keeps the list from setSSOInfos, or stays null.
            ssoInfos = savedInstanceState.getParcelableArrayList(KEY_DATA);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "d99cf11db2f4737426ab38caa8d681a5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "d99cf11db2f4737426ab38caa8d681a5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);

        // A null or empty list is not saved, so after recreation ssoInfos is null and
        // refreshOptions goes straight to onDismissed. The copy is needed because
        // putParcelableArrayList takes an ArrayList.
        if (ssoInfos != null && ssoInfos.size() != 0) {
            outState.putParcelableArrayList(KEY_DATA, new ArrayList<>(ssoInfos));
        }
    }

    @Override
    public final int getOutsideColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "239f6c2da84cd74ab4e9db4807e43ebf", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "239f6c2da84cd74ab4e9db4807e43ebf", new Class[0], Integer.TYPE)).intValue();
        }
        // Uses getContext, so it must only be called while the fragment is attached.
        return ContextCompat.getColor(getContext(), R.color.passport_sso_outside_color);
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "a8282d40940cb1a23528ca47167438f6", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "a8282d40940cb1a23528ca47167438f6", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Inflated without attaching to parent; the returned view is also kept in container.
        container = (ViewGroup) inflater.inflate(R.layout.passport_popwindow_sso, parent, false);
        return container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "0432b8d52621821c9b5501a81cc10400", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "0432b8d52621821c9b5501a81cc10400", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        optionsLayout = (LinearLayout) container.findViewById(R.id.passport_sso_layout);
        loginButton = (PassportButton) container.findViewById(R.id.passport_sso_login);

        // The adapter and listeners must exist before onResume, because refreshOptions reads both
        // and would otherwise hand new rows a null itemClickListener.
        adapter = new SSOInfoAdapter(getContext());
        bindListeners();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83ec542c7dc5d7b0298c4b4bd571ad21", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83ec542c7dc5d7b0298c4b4bd571ad21", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();

        // Data reaches the views only here, so a list given to setSSOInfos after resume is shown
        // at the next onResume.
        adapter.setData(ssoInfos);
        refreshOptions();
    }

    @Override
    public final void showDialog(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, "69e4b8df830e5463213885bbbbfaa821", 4611686018427387904L, new Class[]{FragmentManager.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, "69e4b8df830e5463213885bbbbfaa821", new Class[]{FragmentManager.class, String.class}, Void.TYPE);
            return;
        }

        // Example: two showDialog calls in a row show the dialog once. After onDismissed it can
        // show again, and after dismissDialog it never shows again.
        if (!dismissed && !showing) {
            showing = true;
            super.showDialog(manager, tag);
        }
    }

    public final void setSSOInfos(List<SSOInfo> sources) {
        if (PatchProxy.isSupport(new Object[]{sources}, this, changeQuickRedirect, false, "bf7e0d090660cfd65d10bb117d3fdd2b", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sources}, this, changeQuickRedirect, false, "bf7e0d090660cfd65d10bb117d3fdd2b", new Class[]{List.class}, Void.TYPE);
        } else {
            // The list is copied, so later changes to sources don't reach the dialog. A null
            // sources throws NullPointerException from the ArrayList constructor.
            ssoInfos = new ArrayList<>(sources);
        }
    }

    private void refreshOptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "efe723f30db46f4d2846225b8c1bc5ea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "efe723f30db46f4d2846225b8c1bc5ea", new Class[0], Void.TYPE);
            return;
        }

        if (ssoInfos != null && ssoInfos.size() > 0) {

            int count = optionsLayout.getChildCount();
            int adapterCount = adapter.getCount();

            if (count > adapterCount) {
                // Surplus rows are removed from the end backwards, so each removeViewAt leaves
                // lower indices unchanged. Example: 4 rows and 2 entries removes index 3, then
                // index 2.
                for (int index = count - 1; index >= adapterCount; --index) {
                    optionsLayout.removeViewAt(index);
                }
            }

            // Existing rows are rebound through the convertView argument and cleared of selection.
            // Rows past the old count are created, wired to itemClickListener and appended, so row
            // i always shows adapter entry i.
            for (int index = 0; index < adapter.getCount(); ++index) {
                if (index < count) {
                    View view = adapter.getView(index, optionsLayout.getChildAt(index), container);
                    view.setSelected(false);
                } else {
                    View view = adapter.getView(index, null, container);
                    view.setOnClickListener(itemClickListener);
                    optionsLayout.addView(view);
                }
            }
            // selectedIndex is moved back onto the last row when the new list is shorter.
            if (selectedIndex >= adapterCount) {
                // Example: selectedIndex 3 with 2 entries becomes 1. The row is then highlighted
                // again, since reused rows were just deselected.
                selectedIndex = adapterCount - 1;
            }
            selectOption(selectedIndex);
        } else {
            //不再显示了
            onDismissed();
        }
    }

    /**
     * Returned as Observable, so callers can subscribe but not emit; it is the same subject for
     * the fragment's whole life.
     */
    public final rx.Observable<SSOInfo> getLoginSubject() {
        return loginSubject;
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87247503d298900b48ddf7fa82873d24", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87247503d298900b48ddf7fa82873d24", new Class[0], Void.TYPE);
            return;
        }
        //事件监听都放在这里
        loginButton.setClickAction(this::onLoginClick);
        // Kept in a field rather than attached here, because the rows it serves are created later
        // in refreshOptions.
        itemClickListener = this::onOptionClick;
    }


    public final void onLoginClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "521e0e30c81b4f2c02ed3cb5268626c9", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "521e0e30c81b4f2c02ed3cb5268626c9", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The button text changes first, then the entry at selectedIndex is taken from the adapter
        // and emitted to current subscribers.
        loginButton.setText(R.string.passport_logining);
        loginSubject.onNext(adapter.getSSOInfo(selectedIndex));
        //登录，可以认为需要关闭该窗口了
        onDismissStarted();
    }

    public final void onOptionClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "28c7c1d0831846494f036e75e7971e4f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "28c7c1d0831846494f036e75e7971e4f", new Class[]{View.class}, Void.TYPE);
            return;
        }

        // A row's position in optionsLayout is its adapter index, because refreshOptions appends
        // rows in adapter order. Example: with 0 selected, tapping the third row gives 2; row 2 is
        // highlighted, row 0 is cleared, and 2 is stored.
        int newIndex = optionsLayout.indexOfChild(view);
        if (newIndex == selectedIndex) {
            return;
        }

        updateSelection(selectedIndex, newIndex);
        selectedIndex = newIndex;
    }

    private void updateSelection(int pre, int next) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pre), new Integer(next)}, this, changeQuickRedirect, false, "d8c34258f84d128d2544cdf45cb3e88e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pre), new Integer(next)}, this, changeQuickRedirect, false, "d8c34258f84d128d2544cdf45cb3e88e", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // The new row is selected before the old one is cleared. When pre equals next, only the
        // select runs, so that row is never switched off.
        if (pre == next) {
            selectOption(next);
        } else {
            selectOption(next);
            deselectOption(pre);
        }
    }

    private void selectOption(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "6c117fc0c1fe44d69104c7ab1ff4b951", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "6c117fc0c1fe44d69104c7ab1ff4b951", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only the upper bound is checked, so an index past the current row count is ignored
        // instead of throwing.
        if (index < optionsLayout.getChildCount()) {
            optionsLayout.getChildAt(index).setSelected(true);
        }
    }

    private void deselectOption(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "f3814ae692c09cdb54475e19da4604a8", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "f3814ae692c09cdb54475e19da4604a8", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (index < optionsLayout.getChildCount()) {
            optionsLayout.getChildAt(index).setSelected(false);
        }
    }

    @Override
    public final void onDismissed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7eb5ce546777c8b0deac5302dd5137c2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7eb5ce546777c8b0deac5302dd5137c2", new Class[0], Void.TYPE);
            return;
        }
        // Clearing showing lets showDialog show this instance again unless dismissed is set.
        // refreshOptions also reaches this path when the list is null or empty.
        showing = false;
        super.onDismissed();
    }

    @Override
    public final void dismissDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1697d2203f8a2b9260cc984aa64cbec8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1697d2203f8a2b9260cc984aa64cbec8", new Class[0], Void.TYPE);
            return;
        }
        //一旦调用这个函数，dismiss状态不可逆转
        dismissed = true;
        // From here on showDialog does nothing for this instance, so showing SSO again needs a new
        // fragment.
        super.dismissDialog();
    }
}
