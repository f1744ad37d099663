/*
 * Image view for a feed item's picture that sizes itself from the first image's height-to-width
 * ratio, clips its content to a rounded rectangle, and loads a resized image URL through the
 * ImageLoader service. setLogo computes aspectRatio and requests layout. onMeasure turns that
 * ratio into an exact height, and loadImage uses the same ratio with the feed's item width to size
 * the request. onSizeChanged rebuilds clipPath from the current corner radii and onDraw clips to
 * it. An aspectRatio of 0 means no usable size and selects a fixed 236 dp height in both places.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import com.sankuai.movie.community.FeedCornersGifView;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FeedLogoImageView extends FeedCornersGifView {

  public static ChangeQuickRedirect changeQuickRedirect;
  public Path clipPath;
  public RectF clipRect;
  public ImageLoader imageLoader;
  /**
   * Image height divided by width; stays 0 until setLogo finds an image with both dimensions
   * non-zero.
   */
  public float aspectRatio; //高宽比

  public FeedLogoImageView(Context context) {
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 973325)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 973325);
    }
  }

  public FeedLogoImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13735456)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13735456);
    }
  }

  public FeedLogoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 10657397)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 10657397);
    } else {
      clipPath = new Path();
      clipRect = new RectF();

      aspectRatio = 0.0f;
      imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
      setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.movie_falls_feed_logo_bg));

      // Only the top corners are rounded by default; the inherited setters store radii that
      // onSizeChanged reads.
      final int r = DimensionUtils.dpToPx(6.0f);
      clipPath.setFillType(Path.FillType.WINDING);
      setLeftTopCorner(r);
      setRightTopCorner(r);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, 8670645)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, 8670645);
    } else {
      super.onSizeChanged(w, h, oldw, oldh);
      // The path is rebuilt only here, so corner radii changed after the last size change are not
      // applied to the clip until the size changes again.
      clipPath.reset();
      clipRect.set(0, 0, w, h);
      // Radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left, as
      // Path.addRoundRect expects.
      float arr[] = new float[]
              {getLeftTopCorner(), getLeftTopCorner(),
                      getRightTopCorner(), getRightTopCorner(),
                      getRightBottomCorner(), getRightBottomCorner(),
                      getLeftBottomCorner(), getLeftBottomCorner()};
      clipPath.addRoundRect(clipRect, arr, Path.Direction.CW);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 4595177)) {
      PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 4595177);
    } else {
      // Saving and restoring keeps the clip limited to the superclass drawing, so nothing drawn
      // after onDraw is clipped by it.
      canvas.save();
      canvas.clipPath(clipPath);
      super.onDraw(canvas);
      canvas.restore();
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 5607737)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 5607737);
    } else {
      // Width is taken from the spec size whatever its mode, and both dimensions are then forced
      // to EXACTLY.
      final int width = MeasureSpec.getSize(widthMeasureSpec);
      final int height;

      if (aspectRatio > 0.0f && width > 0) {
        // Example: width 500 px and an image 600 wide by 800 high give a ratio of 1.333, so the
        // height is 667 px.
        height = Math.round(width * aspectRatio);
      } else {
        height = DimensionUtils.dpToPx(236.0f);
      }

      super.onMeasure(
              MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
      );
    }
  }

  public void setLogo(List<FallFeed.Image> images) {
    if (PatchProxy.isSupport(new Object[]{images}, this, changeQuickRedirect, 16004011)) {
      PatchProxy.accessDispatch(new Object[]{images}, this, changeQuickRedirect, 16004011);
      return;
    }
    // Only the first image is used; a null or empty list leaves image null.
    final FallFeed.Image image = CollectionUtils2.isEmpty(images) ? null : images.get(0);
    // A zero in either dimension avoids a divide by zero and falls back to ratio 0, which means
    // the fixed height.
    if (image != null && image.weight != 0 && image.hight != 0) {
      aspectRatio = image.hight / (float) image.weight;
    } else {
      aspectRatio = 0.0f;
    }
    // Needed because onMeasure derives the height from aspectRatio, which may have just changed.
    requestLayout();
    loadImage(image);
  }

  private void loadImage(FallFeed.Image image) {
    if (PatchProxy.isSupport(new Object[]{image}, this, changeQuickRedirect, 13652163)) {
      PatchProxy.accessDispatch(new Object[]{image}, this, changeQuickRedirect, 13652163);
      return;
    }
    String url = image == null ? null : image.url;
    // With no URL there is no request: the default drawable is shown directly, and the ratio just
    // computed only affects measuring.
    if (TextUtils.isEmpty(url)) {
      setImageDrawable(getContext().getResources().getDrawable(R.drawable.movie_shape_feed_item_default));
      return;
    }
    // The request size comes from the feed's item width rather than the view's measured width, so
    // it can be built before layout.
    final int width = TradeFeedHelper.getInstance().getItemWidth(getContext());
    final int height;
    if (aspectRatio > 0.0f) {
      height = Math.round(width * aspectRatio);
    } else {
      height = DimensionUtils.dpToPx(236.0f);
    }

    RequestOptions.Builder builder = new RequestOptions.Builder()
            .placeholderResId(R.drawable.movie_shape_feed_item_default)
            .errorResId(R.drawable.movie_shape_feed_item_default)
            .disableDiskCache()
            .resize(new Resize(width, height));

    // URLs containing ".gif" also bypass the memory cache; the disk cache is off for every
    // request.
    RequestOptions.Builder finalBuilder = url.contains(".gif") ? builder.disableMemoryCache() : builder;
    // The URL is rewritten to ask for the same width and height that were passed to Resize.
    final String resizeImgUrl = ImageUrlUtils.getResizedUrlWithFlag(url, true, width, height);
    imageLoader.advanceLoad(this, resizeImgUrl, finalBuilder.build());
  }
}
