/*
 * Hosts a sticker picker and an editing area in one frame. The stickers from StickerFactory feed a
 * RecyclerView, and picking one builds a TextStickerView centred in contentView and enters editing
 * mode. onSizeChanged compares each height change with a quarter of the display height: a larger
 * shrink switches editing on and parks the sticker at a centred spot, and a larger growth switches
 * editing off and puts back the matrix saved before the shrink. Button clicks go to an outside
 * click listener, and the start and end of editing go to a StickerEditListener. setWindowManager
 * must be called before setEditing runs with a sticker present, since setEditing reads the window.
 */
package com.belvevex.live.app.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.StickerData;
import com.belvevex.live.core.room.model.StickerFactory;
import com.belvevex.live.core.room.sticker.StickerEvent;
import com.belvevex.live.app.sdk.adapter.StickerAdapter;
import com.belvevex.live.common.util.ScreenUtils;

import java.util.ArrayList;

public class StickerLayout extends FrameLayout implements View.OnClickListener, StickerAdapter.ItemClickListener {

    private final int maxStickers = 8;


    private Context context;

    /**
     * The same list instance is handed to StickerAdapter, so it has to be filled before initViews
     * builds the adapter.
     */
    private ArrayList<StickerData> stickers = new ArrayList<StickerData>();

    private RecyclerView stickerRecycler;

    private StickerEditListener editListener;

    private View.OnClickListener clickListener;

    TextView cancelButton;

    TextView selectButton;

    private TextView doneButton;

    RelativeLayout contentView;

    private RelativeLayout titleBar;

    private Window window;

    /**
     * The sticker now in contentView. It is null until one is selected or restored, and again
     * after the list state is shown; most methods here do nothing while it is null.
     */
    TextStickerView currentSticker;

    /**
     * A quarter of the display height in pixels, set on attach. It stays 0 until then, so before
     * attach any nonzero height change counts as crossing it.
     */
    private int heightThreshold;

    private boolean editing;

    /**
     * When false, onInterceptTouchEvent takes every touch away from the child views.
     */
    private boolean editable = true;

    /**
     * View matrix taken when the height shrinks past the threshold, and put back when the height
     * grows past it again.
     */
    private Matrix savedMatrix;

    public StickerLayout(Context context) {
        this(context, null);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill the list before initViews, which passes it to the adapter.
        stickers.clear();
        stickers.addAll(StickerFactory.getStickers(context));
        initViews(context);
    }

    public void setClickListener(View.OnClickListener  listener) {
        this.clickListener = listener;
    }

    private void initViews (Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.qiju_sticker_layout, this,true);

        cancelButton = (TextView)findViewById(R.id.tvCancel);
        selectButton = (TextView)findViewById(R.id.tvSelect);
        doneButton = (TextView)findViewById(R.id.tvDone);
        titleBar = (RelativeLayout) findViewById(R.id.rlTitle);
        contentView = (RelativeLayout)findViewById(R.id.ContentView);
        stickerRecycler = (RecyclerView) findViewById(R.id.recycleStickerView);

        stickerRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.context);
        stickerRecycler.setLayoutManager(layoutManager);
        StickerAdapter adapter = new StickerAdapter(stickers);
        adapter.setItemClickListener(this);
        stickerRecycler.setAdapter(adapter);

        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Integer division: a 1920-pixel-high display gives a threshold of 480.
        heightThreshold = dm.heightPixels / 4;
    }

    @Override
    public void onClick(View view) {

        // The buttons carry no logic here; the outside listener can compare view.getId() with
        // getTvCancelId, getTvSelectlId or getTvDoneId to tell them apart.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void onStickerSelected(StickerData sticker) {
        selectButton.setEnabled(true);
        // A fresh view is built on each selection, with -1 and the chosen sticker's id.
        currentSticker = new TextStickerView(context,-1, sticker.id);
        currentSticker.setOperationListener(new EditOperationListener(this));
        currentSticker.setImageResource(sticker.resId);
        currentSticker.setShowBorder(true);
        // The starting position comes from createCenteredMatrix, before the view is laid out.
        Matrix matrix = createCenteredMatrix(sticker.resId);
        currentSticker.setMatrix(matrix);
        currentSticker.setText(sticker.text);
        contentView.setVisibility(View.VISIBLE);
        currentSticker.applyPropertyModel(currentSticker.getmBubblePropertyModel());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentView.addView(currentSticker, params);

        // This runs after addView, so setEditing sees a non-null currentSticker and makes it
        // non-touchable for editing.
        setEditing(true);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setStickerText(String text) {
        if (currentSticker != null) {
            currentSticker.setText(text);
        }
    }

    /**
     * 调整自适应的问题
     */
    public void adjustStickerMatrix(int resId, int height, int oldHeight) {
        if (currentSticker != null) {

            Matrix newMatrix = new Matrix();
            float [] floatarray = new float[9];
            // Shrink case. For example, oldHeight 1800 and height 1000 with threshold 480 give a
            // drop of 800, so the bitmap is centred horizontally with its middle at y = 400.
            if (oldHeight - height > heightThreshold) {
                // 保存一次matrix
                savedMatrix = currentSticker.getViewMatrix();
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),resId);
                floatarray[0] = 1f;
                floatarray[1] = 0f;
                // Integer arithmetic: screen width 1080 and bitmap width 400 give an x translation
                // of 340.
                floatarray[2] = (ScreenUtils.getScreenWidth() / 2) - bitmap.getWidth() / 2;
                floatarray[3] = 0f;
                floatarray[4] = 1f;
                floatarray[5] = (oldHeight - height) / 2 - bitmap.getHeight() / 2;
                floatarray[6] = 0f;
                floatarray[7] = 0f;
                floatarray[8] = 1f;
                newMatrix.setValues(floatarray);
                currentSticker.setShowEditBorder(false);
            } else if (height - oldHeight > heightThreshold) {
                newMatrix.reset();
                if (savedMatrix != null) {
                    savedMatrix.getValues(floatarray);
                    newMatrix.setValues(floatarray);
                }
                currentSticker.setShowEditBorder(false);
            } else {
                // When the change is within the threshold, the current matrix is kept as it is.
                return;
            }

            currentSticker.setMatrix(newMatrix);
            currentSticker.invalidate();
        }
    }

    public TextStickerView getTextStickerView() {
        return currentSticker;
    }

    public int getTvCancelId(){
        return R.id.tvCancel;
    }

    public int getTvSelectlId(){
        return R.id.tvSelect;
    }

    public int getTvDoneId(){
        return R.id.tvDone;
    }

    /**
     * 创建文字窗体的选中效果
     */
    private Matrix createCenteredMatrix(int resId) {
        Matrix newMatrix = new Matrix();
        float[] floatarray = new float[9];
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resId);
        floatarray[0] = 1f;
        floatarray[1] = 0f;
        floatarray[2] = (ScreenUtils.getScreenWidth() / 2) - bitmap.getWidth() / 2;
        floatarray[3] = 0f;
        floatarray[4] = 1f;
        // The base puts the bitmap's middle at a quarter of the screen height.
        int centerHeight = ScreenUtils.getScreenHeight() / 4 - (bitmap.getHeight() / 2);
        // The threshold is only applied when the base is above it, and then only half of it. With
        // screen height 1920, threshold 480 and bitmap height 200, the base is 380, which is not
        // above 480, so y stays 380.
        floatarray[5] = centerHeight - heightThreshold > 0 ? centerHeight - heightThreshold / 2 : centerHeight;
        floatarray[6] = 0f;
        floatarray[7] = 0f;
        floatarray[8] = 1f;
        newMatrix.setValues(floatarray);
        return newMatrix;
    }

    /**
     * 对贴图状态做处理
     */
    public void onStickerStateChanged(StickerEvent.StickerEventType eventType) {
        // STICKER shows the editing area and hides the list. STICKER_LIST does the reverse and
        // drops the current sticker, keeping the select button disabled until another sticker is
        // picked.
        if (eventType == StickerEvent.StickerEventType.STICKER) {
            contentView.setVisibility(View.VISIBLE);
            stickerRecycler.setVisibility(View.GONE);
            selectButton.setEnabled(true);
        } else if (eventType == StickerEvent.StickerEventType.STICKER_LIST) {
            contentView.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.VISIBLE);
            contentView.removeView(currentSticker);
            currentSticker = null;
            selectButton.setEnabled(false);
        }
    }

    public void setEditing(boolean cond) {

        // With no sticker there is nothing to edit, so the editing flag and the listener are left
        // untouched.
        if (currentSticker == null) {
            return;
        }

        window.getDecorView();
        editing = cond;

        // While editing, the sticker ignores touches; it becomes touchable again when editing
        // ends.
        currentSticker.setTouchable(!editing);
        if (editListener != null) {
            if (editing) {

                titleBar.setVisibility(View.GONE);
                editListener.onEditStart();
                // Gives the listener the sticker's current text each time an edit starts.
                editListener.setText(currentSticker.getmBubblePropertyModel().getText());
            } else {

                titleBar.setVisibility(View.VISIBLE);
                editListener.onEditEnd();
            }
        }
    }

    public void setWindowManager(Window window) {
        this.window = window;
    }


    public void setEditListener(StickerEditListener listener) {
        this.editListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!editable) {
            // Returning true sends every touch to this layout's own onTouchEvent, so the list, the
            // buttons and the sticker get none while editing is disabled.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero height, as on the first layout where the old height is 0, is not treated as a
        // resize, so neither editing nor the matrix changes.
        if (h == 0 || oldh == 0) {
            return;
        }
        // The editing state changes first and the sticker moves afterwards. Both use the same
        // threshold, so a shrink of more than a quarter of the display both starts editing and
        // parks the sticker.
        if (oldh - h > heightThreshold) {
            setEditing(true);
        } else if (h - oldh > heightThreshold) {
            setEditing(false);
        }


        if (currentSticker != null) {
            adjustStickerMatrix(currentSticker.getImageResourceId(), h, oldh);
        }
    }

    public void restoreSticker(long stickerId, String text, Matrix matrix) {
        // Restoring replaces everything in contentView with one sticker built from the given id,
        // text and matrix.
        contentView.removeAllViews();
        currentSticker = new TextStickerView(context,-1, stickerId);
        currentSticker.setOperationListener(new RestoreOperationListener(this));
        StickerData stickerData = StickerFactory.getSticker(context, stickerId);
        currentSticker.setMatrix(matrix);
        // An id that StickerFactory does not know leaves the view without an image, but its text
        // is still set.
        if (stickerData != null) {
            currentSticker.setImageResource(stickerData.resId);
        }

        currentSticker.setShowBorder(true);
        // Unlike onStickerSelected, a restored sticker starts touchable and does not enter editing
        // mode.
        currentSticker.setTouchable(true);
        currentSticker.setText(text);
        currentSticker.applyPropertyModel(currentSticker.getmBubblePropertyModel());
        contentView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentView.addView(currentSticker, params);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Gets the start and end of editing from setEditing, plus the sticker text when editing
     * starts.
     */
    public interface StickerEditListener {
        void onEditStart();
        void onEditEnd();
        void setText(String text);
    }


}
