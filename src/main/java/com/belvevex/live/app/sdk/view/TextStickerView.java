/*
 * A custom View that draws a bitmap sticker transformed by its own Matrix, with text centred on
 * the bitmap and an optional outline. A touch drag moves the sticker by translating the matrix. An
 * ACTION_UP with no movement since ACTION_DOWN calls the listener's onEdit. setMatrix copies the
 * matrix and mirrors its translation and scale into the property model, so drags keep the model
 * current. setText also writes the model, while applyPropertyModel only changes the text on
 * screen.
 */
package com.belvevex.live.app.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A text sticker: its picture drawn through its matrix, its text in the middle of the picture and,
 * when shown, a border round it. While touchable it is dragged about, and a tap asks its listener
 * to edit it. Its property model keeps its id, text and place.
 */
public class TextStickerView extends View {

    /** Told when the sticker is tapped, to edit it. */
    public interface OperationListener {
        void onEdit(TextStickerView view);
    }

    private final int position;
    /**
     * Holds the sticker's id, text, translation and scale. setMatrix and setText keep it in step,
     * and the getter returns this same instance.
     */
    private final TextStickerPropertyModel mBubblePropertyModel = new TextStickerPropertyModel();
    private final Matrix matrix = new Matrix();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener operationListener;
    private Bitmap bitmap;
    private int imageResourceId;
    private String text;
    private boolean showBorder;
    /**
     * The border is drawn only when showBorder and this flag are both true. This one defaults to
     * true, so by default setShowBorder alone decides.
     */
    private boolean showEditBorder = true;
    private boolean touchable = true;
    private float lastX;
    private float lastY;
    /**
     * Set by any ACTION_MOVE whose position differs from the last one. While it stays false, the
     * UP counts as a tap.
     */
    private boolean moved;

    /** A sticker at that place in its list (-1 for none) showing sticker stickerId. */
    public TextStickerView(Context context, int position, long stickerId) {
        super(context);
        this.position = position;
        mBubblePropertyModel.setStickerId(stickerId);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14sp text: scaledDensity follows the user's font size setting, so with a value of 2.0
        // the text is 28 px.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // The 2 px stroke is drawn under the matrix, so it scales with the sticker.
        borderPaint.setStrokeWidth(2);
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    public void setImageResource(int resId) {
        imageResourceId = resId;
        // decodeResource returns null for a resource it cannot decode, and onDraw then draws
        // nothing.
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        float[] values = new float[9];
        this.matrix.getValues(values);
        // These read the raw matrix entries. Under rotation, MSCALE_X holds the scale times the
        // cosine, not the pure scale.
        mBubblePropertyModel.setPositionX(values[Matrix.MTRANS_X]);
        mBubblePropertyModel.setPositionY(values[Matrix.MTRANS_Y]);
        mBubblePropertyModel.setScaleX(values[Matrix.MSCALE_X]);
        mBubblePropertyModel.setScaleY(values[Matrix.MSCALE_Y]);
        invalidate();
    }

    /** A copy of the sticker's matrix. */
    public Matrix getViewMatrix() {
        return new Matrix(matrix);
    }

    public void setText(String text) {
        mBubblePropertyModel.setText(text);
        this.text = text;
        invalidate();
    }

    public TextStickerPropertyModel getmBubblePropertyModel() {
        return mBubblePropertyModel;
    }

    /** Shows the text that the model holds. */
    public void applyPropertyModel(TextStickerPropertyModel model) {
        // Only the drawn text changes. The model and the matrix stay as they were.
        this.text = model.getText();
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setShowEditBorder(boolean showEditBorder) {
        this.showEditBorder = showEditBorder;
        invalidate();
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (text != null) {
            // Vertical centring puts the baseline at half the height minus the mean of ascent
            // (negative) and descent. For example, ascent -26 and descent 7 put the baseline 9.5
            // px below the middle.
            canvas.drawText(text, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        if (showBorder && showEditBorder) {
            // The rectangle is in bitmap coordinates, so the outline follows the sticker's
            // translation and scale.
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), borderPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            // Returning false lets the touch pass to the views underneath.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                // Returning true on DOWN is needed to receive the MOVE and UP events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // postTranslate applies the move after the existing transforms, so a 10 px drag
                // moves the sticker 10 px whatever its scale.
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                moved = moved || event.getX() != lastX || event.getY() != lastY;
                lastX = event.getX();
                lastY = event.getY();
                // Passes the matrix back into setMatrix to push the new translation into the model
                // and redraw.
                setMatrix(matrix);
                return true;
            case MotionEvent.ACTION_UP:
                // DOWN then UP with no movement is a tap. Any drag in between suppresses the edit.
                if (!moved && operationListener != null) {
                    operationListener.onEdit(this);
                }
                return true;
            default:
                // Other actions, such as a second finger or a cancel, are consumed and ignored.
                return true;
        }
    }
}
