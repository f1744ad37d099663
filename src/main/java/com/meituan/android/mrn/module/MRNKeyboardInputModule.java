/*
 * Gives React Native JS a custom on-screen keyboard for a text input. install finds the
 * ReactEditText by React tag, either through the UI manager or by a breadth-first walk, retrying
 * up to three times 100 ms apart. It then turns off the system soft input, builds a ReactRootView
 * running the named bundle, and stores it as a view tag on the edit. Focus and click listeners
 * show that view in one shared bottom PopupWindow once the edit's bottom has stopped moving,
 * shifting content by scrolling or translationY if the field would be covered. JS hears
 * "customKeyboardEvent" on show and hide, and insertText, backSpace, hideKeyboard and uninstall
 * act on the UI thread. Once hasExceptionCaught is set, the focus and click paths stop showing the
 * keyboard until onCatalystInstanceDestroy resets it.
 */
package com.meituan.android.mrn.module;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.facebook.common.logging.FLog;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.views.textinput.ReactEditText;
import com.meituan.android.mrn.R;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.event.ContainerInfo2;
import com.meituan.android.mrn.event.MRNContainerLifecycle;
import com.meituan.android.mrn.event.MrnEventBus;
import com.meituan.android.mrn.event.container.LifecycleCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

@ReactModule(name = MRNKeyboardInputModule.MODULE_NAME)
public class MRNKeyboardInputModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MRNKeyboardInput";
    /**
     * Read by the PatchProxy check that opens most methods; when PatchProxy.isSupport is true, the
     * method returns whatever PatchProxy.accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View-tag key under which each ReactEditText holds its custom keyboard container; install
     * sets it, the focus, click and hide paths read it, and uninstall clears it.
     */
    public static final int TAG_ID = R.id.mrn_keyboard_input;

    /**
     * One window shared by every installed edit; non-null means a keyboard window was created and
     * not yet dismissed through this module, and showPopupWindow returns early while it is set.
     */
    public PopupWindow popupWindow;
    /**
     * Offset applied for keyboard avoiding; negative after a show that needed room, and set back
     * to 0 by removeKeyboard.
     */
    public int y;
    public ReactApplicationContext reactContext;
    /**
     * Created lazily inside UI-thread code, so it posts to the main looper; it carries the install
     * retries, the 50 ms position polls and the refocus delay.
     */
    public Handler handler;
    /**
     * The edit's own focus listener, captured only on the first install of an id so a repeated
     * install does not capture the module's replacement listener and chain it.
     */
    public Map<Integer, View.OnFocusChangeListener> editBaseOnFocusListener = new HashMap<>();
    /**
     * Last measured bottom of each edit in window pixels, which showKeyboard compares between
     * polls to decide when the layout has settled.
     */
    public Map<ReactEditText, Integer> editTextWithLastBottomY = new HashMap<>();
    /**
     * Lookup attempts per edit id; entries are never reset except by onCatalystInstanceDestroy, so
     * an id that already used its three retries gets none on a later install.
     */
    public Map<Integer, Integer> retryCount = new HashMap<>();
    /**
     * Once true, the focus and click handlers skip showing the custom keyboard; it is set by any
     * caught exception in this module.
     */
    public Boolean hasExceptionCaught = false;
    /**
     * When false, showPopupWindow and removeKeyboard leave the page layout untouched.
     */
    public boolean keyboardAvoiding = true; //是否让页面内容避让自定义键盘
    //容器暂停时被清除焦点的EditText的id，容器恢复时重新聚焦
    public int reFocusId = -1;

    /**
     * Keeps the context for system services (input method) and for emitting JS events.
     */
    public MRNKeyboardInputModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 16168222)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 16168222);
            return;
        }
        this.reactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1564476)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1564476);
        }
        return MODULE_NAME;
    }

    /**
     * Fast path: resolves the React tag to a native view through UIManagerModule and casts the
     * result to ReactEditText.
     */
    final @Nullable ReactEditText getEditById(final int editId) {
        if (PatchProxy.isSupport(new Object[]{editId}, this, changeQuickRedirect, 1409881)) {
            return (ReactEditText) PatchProxy.accessDispatch(new Object[]{editId}, this, changeQuickRedirect, 1409881);
        }
        return (ReactEditText) getReactApplicationContext().getNativeModule(UIManagerModule.class).resolveView(editId);
    }

    /**
     * Fallback when the UI manager lookup gives null: searches the hierarchy under rootContainer
     * and returns the first ReactEditText whose id equals editId, or null.
     */
    final @Nullable ReactEditText getEditUseIdByTraverseViewGroup(View rootContainer, int editId) {
        if (PatchProxy.isSupport(new Object[]{rootContainer, editId}, this, changeQuickRedirect, 9426154)) {
            return (ReactEditText) PatchProxy.accessDispatch(new Object[]{rootContainer, editId}, this, changeQuickRedirect, 9426154);
        }
        if (rootContainer == null) {
            return null;
        }
        if (rootContainer instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootContainer;
            //广度优先遍历
            LinkedList<ViewGroup> viewGroupPool = new LinkedList<>();
            viewGroupPool.add(viewGroup);
            // Breadth-first with a queue: ViewGroups are queued and never matched themselves, so
            // only leaf views are compared, nearest levels first.
            while (!viewGroupPool.isEmpty()) {
                ViewGroup parent = viewGroupPool.removeFirst();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        viewGroupPool.addLast((ViewGroup) child);
                    } else if (child instanceof ReactEditText && child.getId() == editId) {
                        return (ReactEditText) child;
                    }
                }
            }
        } else if (rootContainer instanceof ReactEditText && rootContainer.getId() == editId) {
            return (ReactEditText) rootContainer;
        }
        return null;
    }

    /**
     * Returns the first child that is not a ViewStub, which is the view moved by translationY when
     * avoiding the keyboard; null when there are no children or only stubs.
     */
    private View getActualChild(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, 4468527)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, 4468527);
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (!(viewGroup.getChildAt(i) instanceof ViewStub)) {
                return viewGroup.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Finds the view used both as the PopupWindow anchor and as the parent of the translated
     * content, starting from the edit.
     */
    private LinearLayout findRootLinearLayout(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13043762)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13043762);
        }
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup == null) {
            return null;
        }
        // Climbs to the topmost ViewGroup ancestor, stopping early at a ViewPager.DecorView, so a
        // keyboard inside a pager is anchored within that pager view.
        while (viewGroup.getParent() != null && viewGroup.getParent() instanceof ViewGroup && !(viewGroup instanceof ViewPager.DecorView)) {
            viewGroup = (ViewGroup) viewGroup.getParent();
        }
        // Only a LinearLayout first child is accepted; any other shape returns null, which callers
        // treat as "cannot show".
        if (viewGroup.getChildAt(0) instanceof LinearLayout) {
            return (LinearLayout) viewGroup.getChildAt(0);
        }
        return null;
    }

    /**
     * 查找EditText所在的可滚动容器（ScrollView / NestedScrollView 等）
     */
    private View getScrollableParent(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3843779)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3843779);
        }
        if (view == null) {
            return null;
        }
        // Walks upward while the parent is a View and returns the first ancestor flagged
        // isScrollContainer; the starting view itself is not checked.
        while (view.getParent() instanceof View) {
            view = (View) view.getParent();
            if (view.isScrollContainer()) {
                return view;
            }
        }
        return null;
    }

    /**
     * 尝试通过 scrollBy 滚动可滚动父容器来避让键盘。
     * @return true 表示成功处理了滚动，false 表示未找到可滚动容器或无法滚动，需走 translationY 兜底
     */
    private boolean scrollToAvoidHide(View anchorView, int dy) {
        if (PatchProxy.isSupport(new Object[]{anchorView, dy}, this, changeQuickRedirect, 14542837)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{anchorView, dy}, this, changeQuickRedirect, 14542837);
        }
        View scrollParent = getScrollableParent(anchorView);
        // A positive dy asks whether content can move further down, and scrollBy(0, dy) then
        // shifts the visible content up by dy pixels, e.g. dy = 150 lifts the field 150 px.
        if (scrollParent != null && scrollParent.canScrollVertically(dy)) {
            scrollParent.scrollBy(0, dy);
            return true;
        }
        return false;
    }

    /**
     * JS entry point: editId is the React tag of the input, dpHeight is the keyboard height in dp,
     * and customKeyboardBundle with keyboardType are passed into the keyboard's React app.
     */
    @ReactMethod
    public void install(final int editId, final String customKeyboardBundle, int dpHeight, final String keyboardType) {
        if (PatchProxy.isSupport(new Object[]{editId, customKeyboardBundle, dpHeight, keyboardType}, this, changeQuickRedirect, 8515419)) {
            PatchProxy.accessDispatch(new Object[]{editId, customKeyboardBundle, dpHeight, keyboardType}, this, changeQuickRedirect, 8515419);
            return;
        }
        try {
            // Activity, window and root lookups run on the calling thread; everything touching the
            // edit runs in the UI-thread runnable below.
            final Activity activity = getCurrentActivity();
            if (activity == null || activity.getWindow() == null) {
                FLog.e(MODULE_NAME, "activity or window null when install");
                return;
            }
            final View decorView = activity.getWindow().getDecorView();
            final View rootContainer = getRoot(activity);
            // dp to px, e.g. 250 dp at density 3.0 gives 750 px; this pixel height sizes both the
            // React view and the PopupWindow.
            final int keyboardHeight = Math.round(dpHeight * getDensity(activity));
            final Rect screenRect = new Rect();
            // Snapshot of the visible frame's bottom at install time; later a smaller current
            // bottom is read as the system keyboard taking space, and it is also the baseline for
            // the avoidance math.
            decorView.getWindowVisibleDisplayFrame(screenRect);
            final int bottom = screenRect.bottom;
            // The runnable re-posts itself through handler when the edit is not yet in the
            // hierarchy.
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    //找不到EditText时最多重试3次
                    if (retryCount.get(editId) == null) {
                        retryCount.put(editId, 0);
                    }
                    ReactEditText mEditText = getEditById(editId);
                    if (mEditText == null) {
                        //遍历view层级，查找id匹配的EditText
                        mEditText = getEditUseIdByTraverseViewGroup(rootContainer, editId);
                    }
                    // Up to three retries 100 ms apart, so at most four attempts over about 300
                    // ms; after that the install silently gives up.
                    if (mEditText == null) {
                        Integer times = retryCount.get(editId);
                        if (times != null && times < 3) {
                            retryCount.put(editId, times + 1);
                            handler.postDelayed(this, 100);
                        }
                        return;
                    }
                    // Stops the system input method from opening when the edit gains focus,
                    // leaving the custom keyboard as the only one shown.
                    mEditText.setShowSoftInputOnFocus(false);
                    View customKeyboardView = null;
                    // A creation failure sets hasExceptionCaught, but the listeners below are
                    // still installed so the original focus listener keeps being called.
                    try {
                        customKeyboardView = createCustomKeyboard(activity, customKeyboardBundle, editId, keyboardType, keyboardHeight);
                    } catch (Exception e) {
                        FLog.e(MODULE_NAME, e.getMessage());
                        hasExceptionCaught = true;
                    }
                    // The previous keyboard's React app is unmounted before the tag is replaced,
                    // so at most one keyboard app per edit stays mounted; a null result leaves the
                    // old tag in place.
                    if (customKeyboardView != null) {
                        unmountKeyboardRoot((View) mEditText.getTag(TAG_ID));
                        mEditText.setTag(TAG_ID, customKeyboardView);
                    }

                    //获取先前注册过的Focus事件回调以MAP形式保存，首次安装时将其存放起来
                    if (editBaseOnFocusListener.get(editId) == null) {
                        editBaseOnFocusListener.put(editId, mEditText.getOnFocusChangeListener());
                    }
                    final ReactEditText finalMEditText = mEditText;

                    //自定义EditText的焦点事件回调
                    mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View view, boolean focused) {
                            if (handler == null) {
                                handler = new Handler();
                            }
                            View.OnFocusChangeListener listener = editBaseOnFocusListener.get(editId);
                            if (listener != null) {
                                listener.onFocusChange(view, focused);
                            }
                            try {
                                if (!hasExceptionCaught) {
                                    customOnFocusChangeCallback(finalMEditText, focused, view, bottom, keyboardHeight);
                                }
                            } catch (Exception e) {
                                FLog.e(MODULE_NAME, e.getMessage());
                                InputMethodManager imm = (InputMethodManager) reactContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(view, 0);
                                hasExceptionCaught = true;
                            }
                        }
                    });
                    // Each install registers another lifecycle listener; pausing clears focus of a
                    // focused edit (which hides the keyboard through the blur path) and remembers
                    // its id, and resuming refocuses that edit after 50 ms.
                    MrnEventBus.getInstance().addListener(new LifecycleCallback() {
                        @Override
                        public void onLifecycle(MRNContainerLifecycle lifecycle, ContainerInfo2 info) {
                            if (MRNContainerLifecycle.ON_CONTAINER_RESUME.equals(lifecycle)) {
                                if (reFocusId == finalMEditText.getId()) {
                                    reFocusId = -1;
                                    handler.postDelayed(() -> restoreEditFocus(finalMEditText), 50);
                                }
                            } else if (MRNContainerLifecycle.ON_CONTAINER_PAUSE.equals(lifecycle)) {
                                if (finalMEditText.hasFocus()) {
                                    reFocusId = finalMEditText.getId();
                                    finalMEditText.clearFocus();
                                }
                            }
                        }

                        private void requestEditFocus(ReactEditText editText) {
                            editText.requestFocusFromJS();
                        }

                        public void restoreEditFocus(ReactEditText finalMEditText) {
                            requestEditFocus(finalMEditText);
                        }
                    });
                    //自定义EditText的点击事件回调
                    mEditText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            customClickListenerCallback(finalMEditText, bottom, keyboardHeight);
                        }
                    });
                }
            });
        } catch (Exception e) {
            FLog.e(MODULE_NAME, e.getMessage());
            hasExceptionCaught = true;
        }
    }

    /**
     * Cancels pending retries and polls first, then clears popupWindow before posting the dismiss
     * so no other path sees the old window; the dismiss still triggers removeKeyboard, but no hide
     * event is sent to JS.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16042158)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16042158);
            return;
        }
        super.onCatalystInstanceDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        final PopupWindow window = popupWindow;
        popupWindow = null;
        if (window != null) {
            UiThreadUtil.runOnUiThread(() -> {
                if (window.isShowing()) {
                    window.dismiss();
                }
            });
        }
        // Resets the disable flag and per-id bookkeeping so a new React instance starts fresh.
        hasExceptionCaught = false;
        editBaseOnFocusListener.clear();
        if (editTextWithLastBottomY != null) {
            editTextWithLastBottomY.clear();
        }
        retryCount.clear();

    }

    /**
     * Shows the keyboard on a tap only when the edit is focused and no window exists; a missing
     * anchor root here disables the custom path.
     */
    final void customClickListenerCallback(@Nullable ReactEditText mEditText,int bottom, int keyboardHeight) {
        if (PatchProxy.isSupport(new Object[]{mEditText,bottom,keyboardHeight}, this, changeQuickRedirect, 6939111)) {
            PatchProxy.accessDispatch(new Object[]{mEditText,bottom,keyboardHeight}, this, changeQuickRedirect, 6939111);
            return;
        }
        try {
            if (mEditText.hasFocus() && popupWindow == null) {
                if (hasExceptionCaught) {
                    return;
                }
                if (handler == null) {
                    handler = new Handler();
                }
                View customKeyboardView = (View) mEditText.getTag(TAG_ID);

                if (customKeyboardView != null) {
                    LinearLayout root = findRootLinearLayout(mEditText);
                    if (root == null) {
                        FLog.e(MODULE_NAME, "customClickListenerCallback find root fail");
                        hasExceptionCaught = true;
                        return;
                    }
                    showKeyboard(root, customKeyboardView, mEditText, keyboardHeight, bottom);
                }
            }
        } catch (Exception e) {
            FLog.e(MODULE_NAME, e.getMessage());
            hasExceptionCaught = true;
        }
    }
    /**
     * Focus gained: hides the system keyboard if it is open, then shows the custom one; focus
     * lost: dismisses the window only if this edit's keyboard view is currently attached, i.e.
     * shown.
     */
    final void customOnFocusChangeCallback(@Nullable ReactEditText mEditText,Boolean focus,View view,int bottom, int keyboardHeight) {
        if (PatchProxy.isSupport(new Object[]{mEditText,focus,view,bottom,keyboardHeight}, this, changeQuickRedirect, 6820914)) {
            PatchProxy.accessDispatch(new Object[]{mEditText,focus,view,bottom,keyboardHeight}, this, changeQuickRedirect, 6820914);
            return;
        }
        View customKeyboardView = (View) mEditText.getTag(TAG_ID);
        if (customKeyboardView != null) {
            LinearLayout root = findRootLinearLayout(mEditText);
            if (root == null) {
                return;
            }
            if (focus) {
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                // Example: bottom was 2200 px at install and the frame now ends at 1400 px, so the
                // system keyboard is taking 800 px and is hidden first.
                if (rect.bottom < bottom) {//说明系统键盘打开，要避免系统键盘和自定义键盘的显示冲突
                    InputMethodManager imm = (InputMethodManager) reactContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //输入法暂时隐藏
                }
                showKeyboard(root, customKeyboardView, mEditText, keyboardHeight, bottom);
            } else {
                // Attachment to the popup container is used as "this edit's keyboard is the one
                // showing", since the window is shared by all edits.
                if (customKeyboardView.getParent() != null) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        keyboardShowEvent(false);
                        popupWindow = null;
                    }
                }
            }
        }
    }

    /**
     * EditText的底部位置可能还不稳定，每50ms检查一次，
     * 与上次记录的位置相同时再显示键盘；没有handler时直接显示键盘
     */
    private void showKeyboard(final LinearLayout root, final View customKeyboard, final ReactEditText mEditText, final int keyboardHeight, final int bottom) {
        if (PatchProxy.isSupport(new Object[]{root, customKeyboard, mEditText, keyboardHeight, bottom}, this, changeQuickRedirect, 8179868)) {
            PatchProxy.accessDispatch(new Object[]{root, customKeyboard, mEditText, keyboardHeight, bottom}, this, changeQuickRedirect, 8179868);
            return;
        }

        // Records the bottom now so the first poll 50 ms later has a value to compare against.
        final int[] location = new int[2];
        mEditText.getLocationInWindow(location);
        int mEditTextBottom = location[1] + mEditText.getHeight();
        editTextWithLastBottomY.put(mEditText,mEditTextBottom);
        // An attached keyboard is already showing, so nothing is scheduled.
        if (customKeyboard != null && customKeyboard.getParent() == null) {
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // Stops polling once the edit loses focus, so a blur during layout changes
                        // never shows the window.
                        if (!mEditText.hasFocus()) {
                            return;
                        }
                        final int[] location = new int[2];
                        mEditText.getLocationInWindow(location);
                        int currentEditTextBottom = location[1] + mEditText.getHeight();
                        // Shows only when two measurements 50 ms apart agree, e.g. 1500 then 1460
                        // re-polls, and 1460 then 1460 shows at 1460; otherwise the new value is
                        // stored and it polls again.
                        if (!(editTextWithLastBottomY == null || editTextWithLastBottomY.get(mEditText) == null ||
                                currentEditTextBottom != editTextWithLastBottomY.get(mEditText))) {
                            editTextWithLastBottomY.put(mEditText,currentEditTextBottom);
                            showPopupWindow(mEditText, root, customKeyboard, keyboardHeight, bottom, currentEditTextBottom);
                        } else {
                            if (editTextWithLastBottomY == null) {
                                editTextWithLastBottomY = new HashMap<>();
                            }
                            editTextWithLastBottomY.put(mEditText,currentEditTextBottom);
                            handler.postDelayed(this, 50);
                        }
                    }
                }, 50);
            } else {
                showPopupWindow(mEditText, root, customKeyboard, keyboardHeight, bottom, mEditTextBottom);
            }
        }
    }

    /**
     * A view can have only one parent, so the keyboard is detached from any leftover container
     * before the PopupWindow takes it as content.
     */
    private void makeKeyboardViewAddable(View viewToDeleteParent) {
        if (PatchProxy.isSupport(new Object[]{viewToDeleteParent}, this, changeQuickRedirect, 14826342)) {
            PatchProxy.accessDispatch(new Object[]{viewToDeleteParent}, this, changeQuickRedirect, 14826342);
            return;
        }
        if (viewToDeleteParent != null) {
            if (viewToDeleteParent.getParent() != null && viewToDeleteParent.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) viewToDeleteParent.getParent();
                parent.removeView(viewToDeleteParent);
            }
        }
    }

    private void showPopupWindow(View mEditText, final LinearLayout root, final View customKeyboard, int keyboardHeight, int bottom, int mEditTextBottom) {
        if (PatchProxy.isSupport(new Object[]{mEditText,root,customKeyboard,keyboardHeight,bottom,mEditTextBottom}, this, changeQuickRedirect, 2385729)) {
            PatchProxy.accessDispatch(new Object[]{mEditText,root,customKeyboard,keyboardHeight,bottom,mEditTextBottom}, this, changeQuickRedirect, 2385729);
            return;
        }
        // Only one window at a time; a second show while one exists is ignored.
        if (popupWindow != null) {
            return;
        }
        makeKeyboardViewAddable(customKeyboard);

        // Not focusable, so the edit keeps focus and the caret while the keyboard is up.
        popupWindow = new PopupWindow(customKeyboard, ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight, false);
        // Runs on every dismissal, including ones not started by this module, so the view is
        // detached and any translation undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                removeKeyboard(root, customKeyboard);
            }
        });

        if (keyboardAvoiding) {
            // Room left below the field, e.g. bottom 2200 - keyboard 750 - field bottom 1600 =
            // -150, so the field must move up 150 px; with residue >= 0, y keeps its previous
            // value and nothing moves.
            int residue = bottom - keyboardHeight - mEditTextBottom;

            if (residue < 0) {
                y = residue;
                // 优先尝试 scrollBy 滚动可滚动容器来避让键盘
                if (!scrollToAvoidHide(mEditText, -y)) {
                    // 兜底：未找到可滚动容器，使用 translationY 方式
                    View child = getActualChild(root);
                    if (child != null) {
                        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(child, "translationY", y);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(154);
                        animatorSet.playTogether(moveAnimator);
                        animatorSet.start();
                    } else {
                        FLog.e(MODULE_NAME, "showPopupWindow cannot find child of root");
                    }
                }
            }
        }

        popupWindow.setAnimationStyle(R.style.mrn_anim_popup_windows);
        // The window is shown only with a current activity, yet the show event is emitted either
        // way.
        if (getCurrentActivity() != null) {
            try {
                popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            } catch (Exception e) {
                FLog.e(MODULE_NAME, e.getMessage());
                hasExceptionCaught = true;
            }
        }
        keyboardShowEvent(true);
    }

    /**
     * Emits "customKeyboardEvent" with {keyboardShow: show} through RCTDeviceEventEmitter so JS
     * can adjust its layout.
     */
    private void keyboardShowEvent(boolean show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, 8777991)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, 8777991);
            return;
        }
        WritableMap params = Arguments.createMap();
        params.putBoolean("keyboardShow", show);
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("customKeyboardEvent", params);
    }

    /**
     * Detaches the keyboard so a later show can attach it again, then snaps the translated content
     * back to 0 immediately; a scroll made for avoidance is not reversed.
     */
    private void removeKeyboard(LinearLayout root, View customKeyboard) {
        if (PatchProxy.isSupport(new Object[]{root,customKeyboard}, this, changeQuickRedirect, 12758350)) {
            PatchProxy.accessDispatch(new Object[]{root,customKeyboard}, this, changeQuickRedirect, 12758350);
            return;
        }
        ViewGroup refreshRoot = customKeyboard.getParent() instanceof ViewGroup ? (ViewGroup) customKeyboard.getParent() : null;
        if (refreshRoot != null) {
            refreshRoot.removeView(customKeyboard);
        }
        if (keyboardAvoiding) {
            if (y < 0) {
                y = 0;
                View child = getActualChild(root);
                if (child != null) {
                    ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(child, "translationY", y);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(0);
                    animatorSet.playTogether(moveAnimator);
                    animatorSet.start();
                } else {
                    FLog.e(MODULE_NAME, "removeKeyboard cannot find child of root");
                }
            }
        }
    }

    /**
     * First child of android.R.id.content, the starting point for the breadth-first edit search;
     * null when the activity or content view is missing.
     */
    private View getRoot(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 14594509)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 14594509);
        }
        if (activity != null) {
            ViewGroup contentViewGroup = activity.findViewById(android.R.id.content);
            if (contentViewGroup != null) {
                return contentViewGroup.getChildAt(0);
            }
        }
        return null;
    }

    private float getDensity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 15904415)) {
            return (float) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 15904415);
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * Wraps a white ReactRootView, bottom-aligned and keyboardHeight px tall, in a RelativeLayout;
     * the React app gets initial props "tag" (the edit id) and "type".
     */
    final View createCustomKeyboard(Activity activity, String customKeyboardBundle, int id, String type, int keyboardHeight) throws Exception {
        if (PatchProxy.isSupport(new Object[]{activity,customKeyboardBundle,id,type,keyboardHeight}, this, changeQuickRedirect, 6639280)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activity,customKeyboardBundle,id,type,keyboardHeight}, this, changeQuickRedirect, 6639280);
        }
        RelativeLayout relativeLayout = new RelativeLayout(activity);

        ReactRootView reactRootView = new ReactRootView(getReactApplicationContext());
        reactRootView.setBackgroundColor(Color.WHITE);
        Bundle bundle = new Bundle();
        bundle.putInt("tag", id);
        bundle.putString("type", type);

        // The cast throws for any other activity type; install catches it and sets
        // hasExceptionCaught.
        MRNBaseActivity mrnActivity = (MRNBaseActivity) getCurrentActivity();
        if (mrnActivity == null) {
            return null;
        }
        reactRootView.startReactApplication(mrnActivity.getReactInstanceManager(), customKeyboardBundle, bundle);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        relativeLayout.addView(reactRootView, lp);
        return relativeLayout;
    }

    /**
     * Unmounts the edit's keyboard app and clears its tag on the UI thread; the listeners and the
     * disabled system input stay on the edit, but with no tag the focus and click paths do nothing
     * custom.
     */
    @ReactMethod
    public void uninstall(final int editId) {
        if (PatchProxy.isSupport(new Object[]{editId}, this, changeQuickRedirect, 14382398)) {
            PatchProxy.accessDispatch(new Object[]{editId}, this, changeQuickRedirect, 14382398);
            return;
        }
        UiThreadUtil.runOnUiThread(() -> removeEditTag(editId));
    }

    private void removeEditTag(int editId) {
        if (PatchProxy.isSupport(new Object[]{editId}, this, changeQuickRedirect, 5313846)) {
            PatchProxy.accessDispatch(new Object[]{editId}, this, changeQuickRedirect, 5313846);
            return;
        }
        try {
            ReactEditText editText = getEditById(editId);
            if (editText == null) {
                return;
            }
            //清除保存在TAG中的自定义键盘
            unmountKeyboardRoot((View) editText.getTag(TAG_ID));
            editText.setTag(TAG_ID, null);
        } catch (Exception e) {
            FLog.e(MODULE_NAME, e.getMessage());
            hasExceptionCaught = true;
        }
    }

    /**
     * Only unmounts the shape createCustomKeyboard builds, a ViewGroup whose first child is a
     * ReactRootView; null or other views are ignored.
     */
    private void unmountKeyboardRoot(View keyboardView) {
        if (keyboardView instanceof ViewGroup && ((ViewGroup) keyboardView).getChildAt(0) instanceof ReactRootView) {
            ((ReactRootView) ((ViewGroup) keyboardView).getChildAt(0)).unmountReactApplication();
        }
    }

    /**
     * Replaces the current selection with content, or inserts at the caret when the selection is
     * empty; runs on the UI thread.
     */
    @ReactMethod
    public void insertText(final int editId,final String content) {
        if (PatchProxy.isSupport(new Object[]{editId,content}, this, changeQuickRedirect, 8724975)) {
            PatchProxy.accessDispatch(new Object[]{editId,content}, this, changeQuickRedirect, 8724975);
            return;
        }
        UiThreadUtil.runOnUiThread(() -> insertTextToEdit(editId, content));
    }

    private void insertTextToEdit(int editId, String text) {
        if (PatchProxy.isSupport(new Object[]{editId,text}, this, changeQuickRedirect, 6493111)) {
            PatchProxy.accessDispatch(new Object[]{editId,text}, this, changeQuickRedirect, 6493111);
            return;
        }
        try {
            ReactEditText mEditText = getEditById(editId);
            if(mEditText == null) {
                return;
            }
            // 获取当前的选择范围
            int start = mEditText.getSelectionStart();
            int end = mEditText.getSelectionEnd();

            // 确保选择范围有效
            start = Math.max(start, 0);
            end = Math.max(end, 0);

            // 在当前选择范围内插入文本
            Editable editable = mEditText.getText();
            // Example: "abcd" with selection 1..3 and content "X" becomes "aXd"; a caret at 2 with
            // "X" gives "abXcd".
            editable.replace(Math.min(start, end), Math.max(start, end), text, 0, text.length());
        } catch (Exception e) {
            FLog.e(MODULE_NAME, e.getMessage());
            hasExceptionCaught = true;
        }
    }

    /**
     * Deletes like a backspace key on the UI thread: the character before the caret, or the whole
     * selection.
     */
    @ReactMethod
    public void backSpace(final int editId) {
        if (PatchProxy.isSupport(new Object[]{editId}, this, changeQuickRedirect, 1214713)) {
            PatchProxy.accessDispatch(new Object[]{editId}, this, changeQuickRedirect, 1214713);
            return;
        }
        UiThreadUtil.runOnUiThread(() -> deleteBeforeCursor(editId));
    }

    private void deleteBeforeCursor(int editId) {
        if (PatchProxy.isSupport(new Object[]{editId}, this, changeQuickRedirect, 3395235)) {
            PatchProxy.accessDispatch(new Object[]{editId}, this, changeQuickRedirect, 3395235);
            return;
        }
        try {
            ReactEditText mEditText = getEditById(editId);
            if(mEditText == null) {
                return;
            }
            // 获取当前的选择范围
            int start = mEditText.getSelectionStart();
            int end = mEditText.getSelectionEnd();

            // 确保选择范围有效
            start = Math.max(start, 0);
            end = Math.max(end, 0);

            // Example: "abcd" with caret at 3 becomes "abd"; a caret at 0 deletes nothing;
            // selection 1..3 becomes "ad".
            if (start == end) {
                // 如果选择范围为空，则删除光标前的字符
                if (start > 0) {
                    Editable editable = mEditText.getText();
                    editable.delete(start - 1, end);
                }
            } else {
                // 如果选择范围不为空，则删除选择范围内的文本
                Editable editable = mEditText.getText();
                editable.delete(Math.min(start, end), Math.max(start, end));
            }
        } catch (Exception e) {
            FLog.e(MODULE_NAME, e.getMessage());
            hasExceptionCaught = true;
        }
    }

    /**
     * Dismisses the shared keyboard window from JS on the UI thread.
     */
    @ReactMethod
    public void hideKeyboard(final int editId) {
        if (PatchProxy.isSupport(new Object[]{editId}, this, changeQuickRedirect, 14285133)) {
            PatchProxy.accessDispatch(new Object[]{editId}, this, changeQuickRedirect, 14285133);
            return;
        }
        UiThreadUtil.runOnUiThread(() -> hideEditKeyboard(editId));
    }

    private void hideEditKeyboard(int editId) {
        if (PatchProxy.isSupport(new Object[]{editId}, this, changeQuickRedirect, 5268010)) {
            PatchProxy.accessDispatch(new Object[]{editId}, this, changeQuickRedirect, 5268010);
            return;
        }
        try {
            ReactEditText mEditText = getEditById(editId);
            if(mEditText == null) {
                return;
            }
            View customKeyboardView = (View) mEditText.getTag(TAG_ID);
            if (customKeyboardView != null) {
                // First dismisses if this edit's keyboard is the one attached; the check below
                // then closes any window still showing, whichever edit opened it, emitting a hide
                // event each time.
                if (customKeyboardView.getParent() != null) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        keyboardShowEvent(false);
                        popupWindow = null;
                    }
                }
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                keyboardShowEvent(false);
                popupWindow = null;
            }

        } catch (Exception e) {
            FLog.e(MODULE_NAME, e.getMessage());
            hasExceptionCaught = true;
        }
    }
}
