/*
 * Builds an Android error screen inside a FrameLayout from an ErrorConfig and records one
 * monitoring sample per screen. The constructor runs init, which inflates one of three layouts
 * chosen by the size argument, looks up the child views, applies the config and then sends a count
 * tagged with business, module, error code and extras. Config values that are null fall back to
 * images and texts picked by the error type, and the public setters can change single parts later.
 * The stored size is read by the image setters, so it is set before the config is applied.
 */
package com.meituan.android.errorview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianping.monitor.impl.MetricMonitorService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.Map;

/**
 * 错误页面视图，封装错误场景的UI展示逻辑。
 * 根据错误类型配置不同的展示项，支持图片、标题、描述、按钮等元素的灵活配置。
 */
public final class ErrorView extends FrameLayout {

    /**
     * Shared by all instances and passed to each PatchProxy check; when the proxy reports support,
     * a method forwards its arguments and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Error types matched by the type-based fallback methods; values outside 0 to 4 hide the
     * default image and title.
     */
    private static final int NO_NETWORK = 0;
    private static final int NO_CONTENT = 1;
    private static final int NO_RESULT = 2;
    private static final int NO_ADDRESS = 3;
    private static final int NO_MESSAGE = 4;

    public View rootView;
    public ImageView errorImage;
    public TextView titleView;
    public TextView messageView;
    public TextView buttonView;
    public TextView subButtonView;
    public TextView errorCodeView;
    public ImageView backButton;
    /**
     * Size last given to inflateLayout; 180 or less selects the compact layout and also stops both
     * image setters from touching errorImage.
     */
    public int size;

    public ErrorView(Context context, int size, ErrorConfig errorConfig) {
        super(context);
        Object[] args = {context, size, errorConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10057832)) {
            PatchProxy.accessDispatch(args, this, redirect, 10057832);
            return;
        }
        // inflateLayout overwrites this with the real size before any image setter reads it.
        this.size = 0;
        init(context, size, errorConfig);
    }

    public final ImageView getErrorImage() {
        return this.errorImage;
    }

    private void init(Context context, int size, ErrorConfig errorConfig) {
        Object[] args = {context, size, errorConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11929169)) {
            PatchProxy.accessDispatch(args, this, redirect, 11929169);
            return;
        }
        // Views are inflated and configured first; reportError reads only the config, not the
        // views.
        inflateLayout(context, size, errorConfig);
        reportError(context, errorConfig);
    }

    private void inflateLayout(Context context, int size, ErrorConfig errorConfig) {
        Object[] args = {context, size, errorConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8234920)) {
            PatchProxy.accessDispatch(args, this, redirect, 8234920);
            return;
        }
        this.size = size;
        // Clears earlier children so the new layout is the only content; with attachToRoot true,
        // inflate returns this ErrorView itself, so rootView is this view.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Pick the layout by the available size
        if (size <= 180) {
            // Bounds are inclusive: size 180 gives errorpage3, 300 gives errorpage2 and 451 gives
            // errorpage1.
            rootView = inflater.inflate(R.layout.errorpage3, this, true);
        } else if (size <= 450) {
            rootView = inflater.inflate(R.layout.errorpage2, this, true);
        } else {
            rootView = inflater.inflate(R.layout.errorpage1, this, true);
        }
        // Binding must come before applyConfig, because every setter works on the fields bindViews
        // fills.
        bindViews();
        applyConfig(errorConfig);
    }

    private void reportError(Context context, ErrorConfig errorConfig) {
        Object[] args = {context, errorConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7790686)) {
            PatchProxy.accessDispatch(args, this, redirect, 7790686);
            return;
        }
        // Without a context no monitor can be created, so nothing is reported.
        if (context == null) {
            return;
        }
        // A new monitor is made for each call, so each view built with a context sends one sample.
        MetricMonitorService mGELFMetric = new MetricMonitorService(10, context);
        String tag = "default";
        if (errorConfig != null) {
            String bizName = errorConfig.getBizName();
            String moduleName = errorConfig.getModuleName();
            // A null bizName or moduleName is reported as "default", so both tags are always
            // present; errorCode is tagged only when non-null.
            mGELFMetric.addTags("bizName", bizName != null ? bizName : "default").addTags("moduleName", moduleName != null ? moduleName : tag);
            if (errorConfig.getErrorCode() != null) {
                mGELFMetric.addTags("errorCode", errorConfig.getErrorCode());
            }
            if (errorConfig.getExtras() != null && !errorConfig.getExtras().isEmpty()) {
                // Each extra entry becomes its own tag, added after the fixed tags.
                for (Map.Entry<String, String> entry : errorConfig.getExtras().entrySet()) {
                    mGELFMetric.addTags(entry.getKey(), entry.getValue());
                }
            }
        } else {
            mGELFMetric.addTags("bizName", "default").addTags("moduleName", "default");
        }
        // Records a single 1.0 under common_error_view and sends it with the tags collected above.
        mGELFMetric.addValues("common_error_view", Collections.singletonList(Float.valueOf(1.0f))).send();
    }

    private void bindViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 822882)) {
            PatchProxy.accessDispatch(args, this, redirect, 822882);
            return;
        }
        // findViewById returns null when the chosen layout lacks an id; every setter checks its
        // view for null, so a layout may leave out any of these parts.
        errorImage = (ImageView) rootView.findViewById(R.id.error_image);
        titleView = (TextView) rootView.findViewById(R.id.error_title);
        messageView = (TextView) rootView.findViewById(R.id.error_message);
        buttonView = (TextView) rootView.findViewById(R.id.error_btn);
        subButtonView = (TextView) rootView.findViewById(R.id.error_subBtn);
        errorCodeView = (TextView) rootView.findViewById(R.id.error_subcode);
        backButton = (ImageView) rootView.findViewById(R.id.back_btn);
    }

    public final void setTitle(String title) {
        Object[] args = {title};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14191476)) {
            PatchProxy.accessDispatch(args, this, redirect, 14191476);
            return;
        }
        // A null title hides the view; an empty string still shows it, with no text.
        TextView textView = this.titleView;
        if (textView != null) {
            if (title != null) {
                textView.setVisibility(VISIBLE);
                this.titleView.setText(title);
                return;
            }
            textView.setVisibility(GONE);
        }
    }

    public final void setMessage(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11860574)) {
            PatchProxy.accessDispatch(args, this, redirect, 11860574);
            return;
        }
        TextView textView = this.messageView;
        if (textView != null) {
            if (message != null) {
                textView.setText(message);
                this.messageView.setVisibility(VISIBLE);
                return;
            }
            textView.setVisibility(GONE);
        }
    }

    public final void setImage(Bitmap image) {
        Object[] args = {image};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7901527)) {
            PatchProxy.accessDispatch(args, this, redirect, 7901527);
            return;
        }
        ImageView imageView = this.errorImage;
        // In the compact layout (size 180 or less) the image stays as the layout defines it, even
        // when a bitmap is given.
        if (imageView != null && size > 180) {
            if (image != null) {
                imageView.setVisibility(VISIBLE);
                this.errorImage.setImageBitmap(image);
                return;
            }
            imageView.setVisibility(GONE);
        }
    }

    public final void setButtonOnClickListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10471361)) {
            PatchProxy.accessDispatch(args, this, redirect, 10471361);
            return;
        }
        // Visibility follows the listener: a null listener hides the button, so the button shows
        // only when one is set.
        TextView textView = this.buttonView;
        if (textView != null) {
            if (listener != null) {
                textView.setVisibility(VISIBLE);
                this.buttonView.setOnClickListener(listener);
                return;
            }
            textView.setVisibility(GONE);
        }
    }

    public final void setBtnText(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2984890)) {
            PatchProxy.accessDispatch(args, this, redirect, 2984890);
            return;
        }
        // Null or empty text keeps the label from the layout or an earlier call and never hides
        // the button.
        if (buttonView == null || str == null || str.isEmpty()) {
            return;
        }
        buttonView.setText(str);
    }

    public final void setSubButtonOnClickListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12326296)) {
            PatchProxy.accessDispatch(args, this, redirect, 12326296);
            return;
        }
        // Same rule as the main button: a null listener hides the secondary button.
        TextView textView = this.subButtonView;
        if (textView != null) {
            if (listener != null) {
                textView.setVisibility(VISIBLE);
                this.subButtonView.setOnClickListener(listener);
                return;
            }
            textView.setVisibility(GONE);
        }
    }

    public final void setSubBtnText(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5324615)) {
            PatchProxy.accessDispatch(args, this, redirect, 5324615);
            return;
        }
        // As with setBtnText, null or empty text leaves the label unchanged.
        if (subButtonView == null || str == null || str.isEmpty()) {
            return;
        }
        subButtonView.setText(str);
    }

    public final void setErrorCode(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4986299)) {
            PatchProxy.accessDispatch(args, this, redirect, 4986299);
            return;
        }
        if (errorCodeView != null) {
            // Unlike the button texts, an empty code hides its view.
            if (str == null || str.isEmpty()) {
                errorCodeView.setVisibility(GONE);
            } else {
                errorCodeView.setText(str);
                errorCodeView.setVisibility(VISIBLE);
            }
        }
    }

    public final void setBackBtnOnClickListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7911311)) {
            PatchProxy.accessDispatch(args, this, redirect, 7911311);
            return;
        }
        // applyConfig never calls this, so the back button changes only when a caller passes a
        // listener here, which also sets the op_back drawable; null hides it.
        ImageView imageView = this.backButton;
        if (imageView != null) {
            if (listener != null) {
                imageView.setImageResource(R.drawable.op_back);
                this.backButton.setVisibility(VISIBLE);
                this.backButton.setOnClickListener(listener);
                return;
            }
            imageView.setVisibility(GONE);
        }
    }

    private void applyConfig(ErrorConfig errorConfig) {
        Object[] args = {errorConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1621244)) {
            PatchProxy.accessDispatch(args, this, redirect, 1621244);
            return;
        }
        // A null config changes nothing, leaving every view as inflated.
        if (errorConfig != null) {
            // An explicit image, title or message wins; only a null value falls back to the
            // type-based default.
            if (errorConfig.getImage() != null) {
                setImage(errorConfig.getImage());
            } else {
                setImageByType(errorConfig.getErrorType());
            }
            if (errorConfig.getTitle() != null) {
                setTitle(errorConfig.getTitle());
            } else {
                setTitleByType(errorConfig.getErrorType());
            }
            if (errorConfig.getMessage() != null) {
                setMessage(errorConfig.getMessage());
            } else {
                setMessageByType(errorConfig.getErrorType());
            }
            // Listener setters run before the text setters: the listener call decides visibility,
            // the text call only changes the label.
            setButtonOnClickListener(errorConfig.getButtonListener());
            setBtnText(errorConfig.getBtnText());
            setSubButtonOnClickListener(errorConfig.getSubButtonListener());
            setSubBtnText(errorConfig.getSubBtnText());
            setErrorCode(errorConfig.getErrorCode());
        }
    }

    private void setImageByType(int errorType) {
        Object[] args = {errorType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1014864)) {
            PatchProxy.accessDispatch(args, this, redirect, 1014864);
            return;
        }
        // Does nothing in the compact layout, matching setImage.
        if (errorImage == null || this.size <= 180) {
            return;
        }
        if (errorType == NO_NETWORK) {
            errorImage.setImageResource(R.drawable.no_network);
        } else if (errorType == NO_CONTENT) {
            errorImage.setImageResource(R.drawable.no_content);
        } else if (errorType == NO_RESULT) {
            errorImage.setImageResource(R.drawable.no_result);
        } else if (errorType != NO_ADDRESS) {
            if (errorType != NO_MESSAGE) {
                errorImage.setVisibility(GONE);
            } else {
                errorImage.setImageResource(R.drawable.no_message);
            }
        } else {
            errorImage.setImageResource(R.drawable.no_address);
        }
    }

    private void setTitleByType(int errorType) {
        Object[] args = {errorType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2457694)) {
            PatchProxy.accessDispatch(args, this, redirect, 2457694);
            return;
        }
        TextView textView = this.titleView;
        if (textView == null) {
            return;
        }
        // Known types only set text and leave visibility as inflated; unknown types hide the
        // title.
        if (errorType == NO_NETWORK) {
            textView.setText(R.string.error_title_no_network);
        } else if (errorType == NO_CONTENT) {
            textView.setText(R.string.error_title_no_content);
        } else if (errorType == NO_RESULT) {
            textView.setText(R.string.error_title_no_result);
        } else if (errorType != NO_ADDRESS) {
            if (errorType != NO_MESSAGE) {
                textView.setVisibility(GONE);
            } else {
                textView.setText(R.string.error_title_no_message);
            }
        } else {
            textView.setText(R.string.error_title_no_address);
        }
    }

    private void setMessageByType(int errorType) {
        Object[] args = {errorType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5485390)) {
            PatchProxy.accessDispatch(args, this, redirect, 5485390);
            return;
        }
        TextView textView = this.messageView;
        if (textView == null) {
            return;
        }
        // Only types 0 and 2 have a default message; every other type, including 1, 3 and 4, hides
        // the message view.
        if (errorType == NO_NETWORK) {
            textView.setText(R.string.error_message_no_network);
        } else if (errorType != NO_RESULT) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(R.string.error_message_no_result);
        }
    }

}
