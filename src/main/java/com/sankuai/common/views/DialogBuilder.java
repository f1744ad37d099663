/*
 * Builds and shows a styled AlertDialog whose layout is chosen from the content added before
 * show(). Each add call appends to a content list and adds a fixed amount to themeFlags, so the
 * hex digits of the sum count icons, titles and messages. show() looks that sum up in the static
 * layout table and inflates the match plus a footer for one to three buttons. It then has
 * fillViewIds pair each list with view IDs, fills the views and binds button clicks. Content,
 * buttons and options must therefore be set before show(), and the dialog is registered with
 * DialogManager while shown and unregistered in dismiss().
 */
package com.sankuai.common.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于AlertDialog的对话框构建器，根据加入的内容选择对应的主题布局dialog_theme_xxx，
 * 并支持底部最多三个按钮
 */
public final class DialogBuilder {
    
    /**
     * Redirect hook shared by all instances; whenever PatchProxy reports support at a method's
     * entry, that method hands its arguments to the redirect and returns without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 保存着所有对话框布局xxx.xml，不包含按钮的布局
     */
    public static SparseIntArray layoutByTheme;
    /**
     * 保存着对话框按钮的布局，顺序是1，2，3
     */
    public static List<Integer> buttonLayouts;
    /**
     * 用来标识当前是哪个主题显示
     */
    public int themeFlags;
    
    /**
     * 保存着标题的系列字符串和对应的View ID
     */
    public List<CharSequence> titles;
    /**
     * Rebuilt by fillViewIds for the current theme and matched to titles by index; messageIds,
     * descriptionIds, imageIds and iconIds below pair with their lists the same way.
     */
    public List<Integer> titleIds;
    
    /**
     * 保存着内容的系列字符串和对应的View ID
     */
    public List<CharSequence> messages;
    public List<Integer> messageIds;
    
    /**
     * 描述信息的字符串和对应的View ID
     */
    public List<CharSequence> descriptions;
    public List<Integer> descriptionIds;

    /**
     * 图片的系列资源以及图片的View ID
     */
    public List<Drawable> imageDrawables;
    public List<Integer> imageIds;

    /**
     * 图标的系列资源以及图标的View ID（文字上面的Icon）
     */
    public List<Drawable> iconDrawables;
    public List<Integer> iconIds;

    /**
     * 用来存放底部按钮上面显示的文字以及对应的点击事件
     */
    public Map<CharSequence, Runnable> buttons;
    /**
     * Holds dialog_button1 up to dialog_buttonN for the current button count, in the same order as
     * the entries of buttons they bind to.
     */
    public List<Integer> buttonIds;
    
    /**
     * 用来标记Dialog是否可以通过触摸屏幕外部隐藏
     */
    public boolean canceledOnTouchOutside;
    
    /**
     * 标记是否可以取消dialog的显示
     */
    public boolean cancelable;

    /**
     * 点击按钮后，是否自动隐藏dialog， 默认自动隐藏
     */
    public boolean autoDismiss;

    /**
     * Used to inflate layouts, to check whether an owning Activity is finishing, and as the key
     * for registering and unregistering with the manager.
     */
    public Context context;
    
    /**
     * 底层的AlertDialog
     */
    public AlertDialog dialog;

    /**
     * Shared manager taken at construction; show() registers this builder with it and dismiss()
     * unregisters by context.
     */
    public DialogManager manager;

    /**
     * dismiss dialog 的监听接口
     */
    public Runnable dismissListener;

    /**
     * 取消dialog 的监听接口
     */
    public Runnable cancelListener;

    /**
     * 构造函数传入所有者的Context，做初始化工作，总体的给出数据结构
     * @param context 上下文对象
     */
    public DialogBuilder(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8194638)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8194638);
            return;
        }

        // Starts with no content: themeFlags 0 and null lists, which the add methods create on
        // first use.
        this.themeFlags = 0;
        this.titles = null;
        this.titleIds = null;

        this.messages = null;
        this.messageIds = null;

        this.descriptions = null;
        this.descriptionIds = null;

        this.imageDrawables = null;
        this.imageIds = null;

        this.iconDrawables = null;
        this.iconIds=null;

        // Insertion-ordered so captions bind to dialog_button1..3 in the order addButton was
        // called; a repeated caption replaces its action without adding a button.
        this.buttons = new LinkedHashMap<>();
        this.buttonIds = null;

        // Defaults: cancellable by back key and by outside touch, and dismissed automatically
        // after a button click.
        this.canceledOnTouchOutside = true;

        this.cancelable = true;

        this.autoDismiss = true;

        // The AlertDialog exists from construction but is only shown and given content in show().
        this.dialog = new AlertDialog.Builder(context, R.style.drarevel_dialog).create();

        this.context = context;

        this.manager = DialogManager.getInstance();

        // Builds the static layout tables on the first construction only.
        initResources();
    }

    /**
     * 在这里做主题的选择和显示
     */
    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2015206)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2015206);
            return;
        }

        // When the owner is a finishing Activity, returns before showing or registering anything.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // Shown before its window gets the custom view, so the view set below replaces the content
        // AlertDialog installs when it is first shown.
        dialog.show();

        // 将对话框加入管理队列，可以通过DialogManager直接关闭对话框
        manager.register(this.context, this);

        Window window = dialog.getWindow();

        // 创建自定义的内容布局
        View view = createContentView();

        // 填充内容并设置各种属性和监听
        setupDialog(view);

        // Fixes the width at 285dp converted to pixels and keeps the height already in the window
        // attributes.
        window.setLayout(DimensionUtils.dpToPx(285.0F), window.getAttributes().height);

        window.setBackgroundDrawableResource(R.drawable.shape_rec_white_4radius);

        // 为窗口设置自定义的内容View
        if (view != null) {
            // With no layout for the flag sum the view is null and the window keeps the content
            // AlertDialog gave it.
            window.setContentView(view);
        }
    }

    /**
     * 该接口将内容布局和按钮布局组合成一个View并返回
     * @return 对话框的ContentView，也就是最外层View；没有对应主题布局时为null
     */
    private View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1497101)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1497101);
        }

        ViewGroup viewGroup = null;

        LayoutInflater li = LayoutInflater.from(context);

        // SparseIntArray.get returns 0 for a missing key, so an unmapped sum such as 0x200 (two
        // titles) or 0x2 (two icons) yields no view.
        int layoutId = layoutByTheme.get(themeFlags);
        if (layoutId != 0) {
            // Inflated without a parent; the button footer is then appended as the group's last
            // child, taking its layout params from the group.
            viewGroup = (ViewGroup) li.inflate(layoutByTheme.get(themeFlags), null, false);

            // Button count n selects buttonLayouts entry n-1, e.g. two buttons give
            // dialog_button_2; only counts one to three have an entry, and a fourth button indexes
            // past the end of the list.
            if (!buttons.isEmpty()) {
                // 根据按钮的数目添加对应的按钮布局
                viewGroup.addView(li.inflate(buttonLayouts.get(buttons.size() - 1), viewGroup, false));
            }
        }

        return viewGroup;
    }

    /**
     * 主要完成dialog的属性设置工作：内容填充，最外部点击可消失，点击返回事件可消失，各种监听
     * @param view 对话框的ContentView
     */
    private void setupDialog(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3947190)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3947190);
            return;
        }

        // IDs come first because fillViews and bindButtons read the lists this call rebuilds.
        fillViewIds();

        fillViews(view);
        // Outside touches cancel only when both flags are true; setCancelable(false) overrides
        // setCanceledOnTouchOutside(true).
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside && cancelable);

        // The listener reads dismissListener when the dismissal happens, so one set after show()
        // still runs; the cancel listener below works the same way.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.run();
                }
            }
        });

        // Controls back-key cancellation; the button click handler reads cancelable again at click
        // time.
        dialog.setCancelable(cancelable);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.run();
                }
            }
        });

        if (buttons == null) {
            return;
        }

        bindButtons(view);
    }

    /**
     * 静态类型初始化，全部是AlertDialog创建和显示的时候直接引用的静态布局和资源
     */
    private void initResources() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4036494)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4036494);
            return;
        }

        // The static tables are built once per process and shared by all builders; later
        // constructions return here.
        if (layoutByTheme != null) {
            return;
        }

        layoutByTheme = new SparseIntArray();

        // Each key is a flag sum whose hex digits count elements: units icons, 0x10 images, 0x100
        // titles, 0x1000 messages, 0x10000 descriptions; e.g. 0x20111 is one icon, one image, one
        // title and two descriptions, matching the IDs fillViewIds assigns.
        layoutByTheme.put(0x100, R.layout.dialog_theme_100);
        layoutByTheme.put(0x101, R.layout.dialog_theme_101);
        layoutByTheme.put(0x110, R.layout.dialog_theme_110);
        layoutByTheme.put(0x1000, R.layout.dialog_theme_1000);
        layoutByTheme.put(0x1100, R.layout.dialog_theme_1100);
        layoutByTheme.put(0x1101, R.layout.dialog_theme_1101);
        layoutByTheme.put(0x1110, R.layout.dialog_theme_1110);
        layoutByTheme.put(0x10110, R.layout.dialog_theme_10110);
        layoutByTheme.put(0x10111, R.layout.dialog_theme_10111);
        layoutByTheme.put(0x20111, R.layout.dialog_theme_20111);

        // Reached only right after layoutByTheme is built; the list index is the button count
        // minus one.
        if (buttonLayouts != null) {
            return;
        }

        buttonLayouts = new ArrayList<>();

        buttonLayouts.add(R.layout.dialog_button_1);
        buttonLayouts.add(R.layout.dialog_button_2);
        buttonLayouts.add(R.layout.dialog_button_3);
    }

    /**
     * 根据当前主题确定各内容View的ID，并根据按钮数目确定按钮的ID
     */
    private void fillViewIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11483057)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11483057);
            return;
        }

        // Lists are created once and cleared on each call, so a repeated show() does not pile up
        // stale IDs.
        if (titleIds == null) {
            titleIds = new ArrayList<>();
        }
        if (iconIds == null) {
            iconIds = new ArrayList<>();
        }
        if(messageIds == null) {
            messageIds = new ArrayList<>();
        }
        if (imageIds == null) {
            imageIds = new ArrayList<>();
        }
        if(descriptionIds == null) {
            descriptionIds = new ArrayList<>();
        }

        titleIds.clear();
        iconIds.clear();
        messageIds.clear();
        imageIds.clear();
        descriptionIds.clear();


        // Each branch lists as many IDs per kind as the key's digits count; a flag sum with no
        // branch leaves every list empty, so no text or image is set.
        if (0x100 == themeFlags) {
            titleIds.add(com.meituan.msi.R.id.dialog_title);
        } else if (0x101 == themeFlags) {
            iconIds.add(R.id.dialog_icon);
            titleIds.add(com.meituan.msi.R.id.dialog_title);
        } else if (0x110 == themeFlags) {
            titleIds.add(com.meituan.msi.R.id.dialog_title);
            imageIds.add(R.id.dialog_img);
        } else if (0x10110 == themeFlags) {
            imageIds.add(R.id.dialog_img);
            titleIds.add(com.meituan.msi.R.id.dialog_title);
            descriptionIds.add(R.id.dialog_desc);
        } else if (0x10111 == themeFlags) {
            iconIds.add(R.id.dialog_icon);
            imageIds.add(R.id.dialog_img);
            descriptionIds.add(R.id.dialog_desc);
            titleIds.add(com.meituan.msi.R.id.dialog_title);
        } else if (0x1000 == themeFlags) {
            messageIds.add(R.id.dialog_msg);
        } else if (0x1100 == themeFlags) {
            titleIds.add(com.meituan.msi.R.id.dialog_title);
            messageIds.add(R.id.dialog_msg);
        } else if (0x1110 == themeFlags) {
            titleIds.add(com.meituan.msi.R.id.dialog_title);
            messageIds.add(R.id.dialog_msg);
            imageIds.add(R.id.dialog_img);
        } else if (0x1101 == themeFlags) {
            iconIds.add(R.id.dialog_icon);
            titleIds.add(com.meituan.msi.R.id.dialog_title);
            messageIds.add(R.id.dialog_msg);
        } else if (0x20111 == themeFlags) {
            iconIds.add(R.id.dialog_icon);
            imageIds.add(R.id.dialog_img);
            titleIds.add(com.meituan.msi.R.id.dialog_title);
            descriptionIds.add(R.id.dialog_desc);
            // The two description IDs take the first and second entries of descriptions, in that
            // order.
            descriptionIds.add(R.id.dialog_desc_2);
        }

        if (buttonIds == null) {
            buttonIds = new ArrayList<>();
        }
        buttonIds.clear();

        // With more than three buttons no case matches and buttonIds stays empty, so bindButtons
        // binds nothing.
        switch (buttons.size()) {
            case 0:
                break;
            case 1:
                buttonIds.add(R.id.dialog_button1);
                break;
            case 2:
                buttonIds.add(R.id.dialog_button1);
                buttonIds.add(R.id.dialog_button2);
                break;
            case 3:
                buttonIds.add(R.id.dialog_button1);
                buttonIds.add(R.id.dialog_button2);
                buttonIds.add(R.id.dialog_button3);
                break;
        }
    }

    /**
     * 将文字和图片填充到对应的View中
     * @param view 对应的DialogContentView
     */
    private void fillViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8661224)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8661224);
            return;
        }

        // No layout matched the flag sum, so there is nothing to fill.
        if (view == null) {
            return;
        }

        // For theme 0x1100, titles[0] goes to dialog_title and messages[0] to dialog_msg.
        setTexts(view, titleIds, titles);

        setTexts(view, messageIds, messages);

        setTexts(view, descriptionIds, descriptions);

        setImages(view, iconIds, iconDrawables);

        setImages(view, imageIds, imageDrawables);

    }

    /**
     * 完成文字的设置，如果个数不相等，那么直接不做处理
     * @param view 所在的view
     * @param ids  ids的资源数组
     * @param texts 文字的CharSequence集合
     */
    private void setTexts(View view, List<Integer> ids, List<CharSequence> texts) {
        if (PatchProxy.isSupport(new Object[]{view, ids, texts}, this, changeQuickRedirect, 3009299)) {
            PatchProxy.accessDispatch(new Object[]{view, ids, texts}, this, changeQuickRedirect, 3009299);
            return;
        }

        // Any null or a size mismatch skips the whole list, while a missing TextView skips only
        // its own entry.
        if (view != null && ids != null && texts != null && ids.size() == texts.size()) {
            for (int index = 0; index < texts.size(); ++index) {
                TextView textView = view.findViewById(ids.get(index));
                if(textView != null) {
                    textView.setText(texts.get(index));
                }
            }
        }
    }

    /**
     * 完成图片的设置，如果个数不相等或者为空，那么不做处理直接返回
     * @param view 所在的View
     * @param ids 图片Ids的数组
     * @param drawables 图片的drawable数组
     */
    private void setImages(View view, List<Integer> ids, List<Drawable> drawables) {
        if (PatchProxy.isSupport(new Object[]{view, ids, drawables}, this, changeQuickRedirect, 10276905)) {
            PatchProxy.accessDispatch(new Object[]{view, ids, drawables}, this, changeQuickRedirect, 10276905);
            return;
        }

        // Same pairing rule as setTexts; empty lists also return early here.
        if (view != null && ids != null && drawables != null && !ids.isEmpty() && !drawables.isEmpty() && ids.size() == drawables.size()) {
            for (int index = 0; index < drawables.size(); ++index) {
                ImageView imageView = view.findViewById(ids.get(index));
                if (imageView != null) {
                    imageView.setImageDrawable(drawables.get(index));
                }
            }
        }
    }

    /**
     * 为按钮进行各种的点击事件填充工作
     * @param view 对应的dialog content view
     */
    private void bindButtons(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 10620704)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 10620704);
            return;
        }

        // Binds only when the count of button IDs equals the count of entries, which fillViewIds
        // gives for one to three buttons.
        if (view == null || buttonIds == null || buttonIds.size() == 0 || buttons.isEmpty() || buttonIds.size() != buttons.size()) {
            return;
        }

        int index = 0;
        // entry的value为按钮点击后执行的动作
        Iterator<Map.Entry<CharSequence, Runnable>> iter = buttons.entrySet().iterator();
        while (iter.hasNext()) {
            // The view is looked up before the entry is taken; a missing button stops the loop,
            // leaving that caption and all later ones unbound.
            Button button = view.findViewById(buttonIds.get(index));
            if (button == null) {
                break;
            }
            Map.Entry<CharSequence, Runnable> entry = iter.next();
            button.setText(entry.getKey());
            final Runnable action = entry.getValue();
            // Marks the cancel button by position: the first of two or the third of three; a
            // single button is never a cancel button.
            final boolean isCancelAction = (buttonIds.size() == 2 && index == 0) || (buttonIds.size() == 3 && index == 2);
            // On click: the caption's action, then cancelListener for a cancel button when
            // cancelable, then dismissal; e.g. with cancelable false and two buttons, the first
            // runs its action and the dialog stays open, the second runs and dismisses it.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (action != null) {
                        // 具体按钮点击后的动作
                        action.run();
                    }

                    // 可取消时，取消按钮同时触发取消的回调
                    if (isCancelAction && cancelListener != null && cancelable) {
                        cancelListener.run();
                    }
                    // 自动隐藏时关闭dialog，不可取消时取消按钮不关闭dialog
                    if (autoDismiss && (cancelable || !isCancelAction) && dialog.isShowing()) {
                        dismiss();
                    }
                }
            });
            // index advances with the iterator, so entry k binds to buttonIds[k].
            ++index;
        }
    }

    /**
     * @return 对话框是否在显示
     */
    public final boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7969649)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7969649);
        }

        return dialog.isShowing();
    }

    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11919521)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11919521);
            return;
        }

        // Dismisses and unregisters only while showing, so calls after the first do nothing;
        // dialog.dismiss() also fires the dismiss listener set in setupDialog.
        if (isShowing()) {
            dialog.dismiss();
            manager.unregister(this.context);
        }
    }

    /**
     * 加入标题，每个对话框只应加入一个Title
     * @param title 标题
     */
    public final void addTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 3917382)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 3917382);
            return;
        }
        // Null or empty titles are ignored and leave themeFlags unchanged; each accepted title
        // adds 0x100, so a second title gives 0x200, which has no layout.
        if(!TextUtils.isEmpty(title)) {
            if (titles == null) {
                titles = new ArrayList<>();
            }
            titles.add(title);
            themeFlags += 0x100;
        }
    }

    /**
     * 加入内容，每个对话框只应加入一个Message
     * @param message 信息
     */
    public final void addMessage(CharSequence message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 11984019)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 11984019);
            return;
        }
        // Each accepted message adds 0x1000; together with one title the sum 0x1100 selects
        // dialog_theme_1100.
        if(!TextUtils.isEmpty(message)) {
            if (messages == null) {
                messages = new ArrayList<>();
            }
            messages.add(message);
            themeFlags += 0x1000;
        }
    }

    /**
     * Appends a non-null icon and adds 1 to themeFlags; a title plus an icon give 0x101, selecting
     * dialog_theme_101 with the icon in dialog_icon. Null is ignored.
     */
    public final void addIcon(Drawable icon) {
        if (PatchProxy.isSupport(new Object[]{icon}, this, changeQuickRedirect, 353802)) {
            PatchProxy.accessDispatch(new Object[]{icon}, this, changeQuickRedirect, 353802);
            return;
        }
        if(icon != null) {
            if (iconDrawables == null) {
                iconDrawables = new ArrayList<>();
            }
            iconDrawables.add(icon);
            themeFlags += 1;
        }
    }

    /**
     * Read only when show() runs setupDialog, and takes effect only while cancelable is also true.
     */
    public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside=canceledOnTouchOutside;
    }

    /**
     * 最多可以加入三个Button，对应了Button显示的内容和触发的动作
     * @param caption Button的显示内容
     * @param action 当对应的Button被点击之后，触发的动作
     */
    public final void addButton(CharSequence caption, Runnable action) {
        if (PatchProxy.isSupport(new Object[]{caption, action}, this, changeQuickRedirect, 13146208)) {
            PatchProxy.accessDispatch(new Object[]{caption, action}, this, changeQuickRedirect, 13146208);
            return;
        }

        // No limit on the count is applied here; a null action gives a button that only cancels or
        // dismisses according to its position and the flags.
        buttons.put(caption, action);
    }

    /**
     * 设置dialog被取消时的回调
     * @param cancelListener 对应的处理对象
     */
    public final void setCancelListener(Runnable cancelListener) {
        // Also run when a cancel-position button is clicked while cancelable is true.
        this.cancelListener = cancelListener;
    }

    /**
     * Read at show() for back-key and outside-touch handling and again at each button click; false
     * also keeps a cancel-position button from dismissing the dialog.
     */
    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Read at click time, so changing it after show() still affects later clicks.
     */
    public final void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Runs on each dismissal once show() has installed the listener, including a dismissal caused
     * by a button click.
     */
    public final void setDismissListener(Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }
}
