/*
 * Burns a watermark into an image file and returns the path of the result. addWatermark checks
 * spanCount, resolves and decodes the source, and has createWatermarkBitmap render it. It then
 * saves a JPEG to a new file and reports its path through the callback; each failure reports its
 * own error code and stops. createWatermarkBitmap scales the image to screen width and inflates a
 * layout that holds it. It fills a container with icon-and-text rows from layoutWatermarkItems,
 * tiles the free text over the whole view, then measures, lays out and draws the view into a new
 * bitmap.
 */
package com.meituan.msi.api.image.watermark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.msi.api.image.WaterMaskParam;
import com.meituan.msi.api.image.WaterMaskResponse;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.need.R;
import com.meituan.msi.provider.StorageProvider;
import com.meituan.msi.util.BitmapUtils;
import com.meituan.msi.util.ColorUtils;
import com.meituan.msi.util.DisplayUtils;
import com.meituan.msi.util.file.FileUtils2;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class WatermarkGenerator {
  /**
   * 为图片添加水印
   * @param callback 回调函数
   * @param param 图片路径以及水印信息
   */
  public final void addWatermark(ApiCallback callback, WaterMaskParam param) {
    // Accepts only spanCount 1 or 2; anything else, including 0 or negatives, goes to the else
    // branch with error 29999.
    if (param.spanCount > 0 && 2 >= param.spanCount) {
      StorageProvider fileProvider = callback.getFileProvider();

      String resolvedPath = fileProvider.resolvePath(param.src);
      if (TextUtils.isEmpty(resolvedPath)) {
        callback.onError(String.format("路径转换错误: %s", param.src), MsiErrors.getError(20001));
        return;
      }

      // decodeFile returns null for a missing or undecodable file, and a thrown error is only
      // logged, so both cases end in error 20002 below.
      Bitmap originBitmap = null;
      try {
        originBitmap = BitmapFactory.decodeFile(resolvedPath);
      } catch (Throwable e) {
        MsiLogger.log(e.getMessage());
      }
      if (originBitmap == null) {
        callback.onError(String.format("加载图片失败，路径: %s图片不存在", param.src), MsiErrors.getError(20002));
        return;
      }

      Bitmap bitmap = null;
      // Without an Activity no watermark is rendered and the call fails with 20003.
      Activity activity = callback.getActivity();
      if (activity != null) {
        bitmap = createWatermarkBitmap(activity, originBitmap, param);
      }

      if (bitmap == null) {
        callback.onError("生成图片水印失败",  MsiErrors.getError(20003));
        return;
      }

      // A random UUID name gives each result its own file, so earlier outputs are not overwritten.
      String tempFilePath = fileProvider.resolvePathForType(UUID.randomUUID().toString() + ".jpg", 0);
      File savedFile = new File(fileProvider.getBasePath(), tempFilePath);
      String savedPath = savedFile.getAbsolutePath();
      FileUtils2.saveBitmap(bitmap, savedFile, Bitmap.CompressFormat.JPEG, 100);
      // The rendered bitmap is not used after saving, so its pixel memory is released here.
      bitmap.recycle();
      MsiLogger.log("加水印原图文件大小:" + FileUtils2.getFileSize(resolvedPath) + ", 加水印后文件大小:" + FileUtils2.getFileSize(savedPath));
      // The file is already written at this point, yet an empty root-relative path still reports
      // failure 20004 instead of returning a path.
      String relativeFileName = fileProvider.resolveRootPath(tempFilePath);
      if (TextUtils.isEmpty(relativeFileName)) {
        callback.onError("生成水印图片后，写入本地失败",  MsiErrors.getError(20004));
        return;
      }
      WaterMaskResponse response = new WaterMaskResponse();
      response.tempFilePath = relativeFileName;
      callback.onSuccess(response);
    } else {
      callback.onError("spanCount只能是1或者2", MsiErrors.getError(29999));
    }
  }

  private Bitmap createWatermarkBitmap(Context context, Bitmap backBitmap, WaterMaskParam param) {
    String text = param.watermarkText;
    List<WatermarkInfo> watermarkInfos = param.watermarkInfoArray;
    try {
      int originWidth = backBitmap.getWidth();
      int originHeight = backBitmap.getHeight();

      // Width is scaled to the screen width with the aspect ratio kept; e.g. a 2160-pixel-wide
      // image on a 1080-pixel screen gets scale 0.5, and an image narrower than the screen is
      // scaled up.
      float scale = (float) DisplayUtils.getScreenWidth(context) / (float) originWidth;
      Matrix matrix = new Matrix();
      matrix.postScale(scale, scale);
      Bitmap bitmapResult = Bitmap.createBitmap(backBitmap, 0, 0, originWidth, originHeight, matrix, true);

      int total_width = bitmapResult.getWidth();
      int total_height = bitmapResult.getHeight();
      View total = View.inflate(context, R.layout.watermark_layout, null);
      ImageView bgImg = total.findViewById(R.id.watermark_bg);
      bgImg.setImageBitmap(bitmapResult);
      LinearLayout llWatermark = total.findViewById(R.id.watermark_container);
      View globalWatermark = total.findViewById(R.id.global_watermark);
      boolean isDarkStyle = TextUtils.equals(param.style, "dark");
      int watermarkHeight = layoutWatermarkItems(context, total_width, llWatermark, watermarkInfos, isDarkStyle, param.spanCount);
      // A zero height means no rows were added, so the container gets no background.
      if (watermarkHeight != 0) {
        int overLayColor = ColorUtils.parseColor(isDarkStyle ? "#33000000" : "#E6FFFFFF");
        if (param.blurMode) {
          // Blur mode crops a strip from the bottom of the scaled image, as tall as the measured
          // rows, blurs it and lays the overlay color over it as the container background.
          Bitmap bitmap = Bitmap.createBitmap(bitmapResult, 0, total_height - watermarkHeight, total_width, watermarkHeight);
          bitmap = BitmapUtils.blur(context, bitmap, 6);
          Drawable drawable = new ColorOverlayDrawable(bitmap, overLayColor);
          llWatermark.setBackground(drawable);
        } else {
          llWatermark.setBackground(new ColorDrawable(overLayColor));
        }
      }
      applyWatermarkText(globalWatermark, text);
      // Exact specs force the whole view to the scaled image's size, so the output bitmap matches
      // it.
      total.measure(View.MeasureSpec.makeMeasureSpec(total_width,
              View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec(total_height,
                      View.MeasureSpec.EXACTLY));

      if (total.getMeasuredHeight() > 0 && total.getMeasuredWidth() > 0) {
        total.layout(0, 0, total.getMeasuredWidth(), total.getMeasuredHeight());
        // RGB_565 has no alpha channel; the result is saved as JPEG, which stores no alpha either.
        Bitmap bitmap = Bitmap.createBitmap(total.getMeasuredWidth(), total.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(bitmap);
        total.draw(localCanvas);
        return bitmap;
      }
    } catch (Throwable e) {
    }
    // Reached when measuring gives a zero size or when any throwable was caught above;
    // addWatermark reports null as 20003.
    return null;
  }

  private void applyWatermarkText(View globalWatermark, String text) {
    // Empty text hides the tiled layer; otherwise the builder's defaults supply color, alpha, size
    // and rotation.
    if (TextUtils.isEmpty(text)) {
      globalWatermark.setVisibility(View.GONE);
    } else {
      WatermarkConfig config = new WatermarkConfig.WatermarkConfigBuilder()
              .setText(text)
              .build();
      Drawable drawable = new TiledTextDrawable(config);
      globalWatermark.setBackground(drawable);
    }
  }

  /**
   * 布局出域名信息对应的View
   * @param totalWidth 总view的宽度，用于测量
   * @param rootLayout 根布局
   * @param watermarkInfos 域名信息数组
   * @param darkStyle 是否是深色主题
   * @return 测量出来整个域名信息布局的高度
   */
  private int layoutWatermarkItems(Context context, int totalWidth,
                                    LinearLayout rootLayout,
                                    List<WatermarkInfo> watermarkInfos,
                                    boolean darkStyle,
                                    int spanCount) {
    if (watermarkInfos == null) {
      return 0;
    }

    // Entries with an empty desc are removed from the passed list itself, so the caller's list
    // changes too.
    for (Iterator<WatermarkInfo> iterator = watermarkInfos.iterator(); iterator.hasNext(); ) {
      WatermarkInfo item = iterator.next();
      if (TextUtils.isEmpty(item.desc)) {
        iterator.remove();
      }
    }

    if (watermarkInfos.isEmpty()) {
      return 0;
    }

    // 每个item水平内边距
    final int horizontalPadding = DisplayUtils.dp2px(16.0F);
    // 上下item垂直间距
    final int verticalMargin = DisplayUtils.dp2px(10.0F);
    // 左右item水平间距
    final int horizontalMargin = DisplayUtils.dp2px(12.0F);
    // 双列模式下，单item的宽度
    final int doubleModeItemWidth = (totalWidth - 2 * horizontalPadding - horizontalMargin) / 2;

    // E.g. with padding 48 px and margin 36 px, width 1080 gives (1080 - 96 - 36) / 2 = 474 px per
    // column.
    boolean doubleSpanMode = spanCount == 2;
    for (int i = 0; i < watermarkInfos.size(); ) {
      View itemView = createWatermarkItemView(context, watermarkInfos.get(i), darkStyle);
      int itemWidth = measureItemWidth(itemView);
      // A row holds one item when not in two-column mode, when this item is wider than a column,
      // or when it is the last item.
      if (!doubleSpanMode || itemWidth > doubleModeItemWidth || i + 1 == watermarkInfos.size()) {
        addViewWithMargin(rootLayout, itemView, verticalMargin);
        i++;
        continue;
      }

      // 未超过最大宽度，生成第二个view
      View itemView2 = createWatermarkItemView(context, watermarkInfos.get(i + 1), darkStyle);
      int itemWidth2 = measureItemWidth(itemView2);
      // If the next item is too wide, this item goes alone and the next one is rebuilt on the
      // following pass, where it may start a new pair.
      if (itemWidth2 > doubleModeItemWidth) {
        addViewWithMargin(rootLayout, itemView, verticalMargin);
        i++;
        continue;
      }

      // Both items get the column width with a horizontalMargin-wide spacer between them; the row
      // spans the full width with the same bottom margin as single rows.
      LinearLayout layout = new LinearLayout(context);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(doubleModeItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
      layout.addView(itemView, layoutParams);
      layout.addView(new View(context), new LinearLayout.LayoutParams(horizontalMargin, 5));
      layout.addView(itemView2, layoutParams);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.bottomMargin = verticalMargin;
      rootLayout.addView(layout, params);
      
      i += 2;
    }
    // Measured at the full width with unconstrained height, so the height includes every row's bottom margin.
    rootLayout.measure(View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return rootLayout.getMeasuredHeight();
  }

  private void addViewWithMargin(LinearLayout rootLayout, View itemView, int verticalMargin) {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.bottomMargin = verticalMargin;
    rootLayout.addView(itemView, params);
  }

  /**
   * Icon and text are white in dark style and black otherwise; the icon is tinted with that color
   * and hidden when its bitmap can't be loaded.
   */
  private View createWatermarkItemView(Context context, WatermarkInfo watermarkInfo, boolean darkStyle) {
    View itemView = View.inflate(context, R.layout.watermark_item, null);
    ImageView iconView = itemView.findViewById(R.id.watermark_icon);
    TextView descView = itemView.findViewById(R.id.watermark_desc);
    int contentColor = darkStyle? Color.WHITE :Color.BLACK;
    Bitmap bitmap = BitmapUtils.loadBitmap(watermarkInfo.icon);
    if (bitmap != null) {
      iconView.setVisibility(View.VISIBLE);
      iconView.setImageBitmap(bitmap);
      iconView.setColorFilter(contentColor);
    } else {
      iconView.setVisibility(View.GONE);
    }
    descView.setText(watermarkInfo.desc);
    descView.setTextColor(contentColor);
    return itemView;
  }

  /**
   * Unspecified specs measure the view at its natural size, which the caller compares with the
   * column width.
   */
  private int measureItemWidth(View view) {
    int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int height = width;
    view.measure(width, height);
    return view.getMeasuredWidth();
  }

  private int measureItemHeight(View view) {
    int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int height = width;
    view.measure(width, height);
    return view.getMeasuredHeight();
  }
}
