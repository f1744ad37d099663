/*
 * Renders a horizontal row of seminar cards from a list of MovieHomeSeminar entries, and hides
 * itself when the list is null or empty. setData is the entry point: it either tears the row down
 * or calls renderItems, which builds one LinearLayout container the first time, clears it on later
 * calls, and inflates one card per entry. Each card gets a gradient title background from two
 * parsed color strings, an optional watermark image through the ImageLoader obtained at
 * construction, and outer margins chosen by its position in the row. A layout listener on each
 * card sizes the title's padding and minimum width from the card's laid-out width.
 */
package com.meituan.android.movie.tradebase.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.MovieHomeSeminar;

import java.util.List;

public final class MovieSeminarBlock extends FrameLayout {

  /**
   * Obtained once in the three-argument constructor, which the other two constructors delegate to,
   * and used for every card's watermark image.
   */
  public ImageLoader imageLoader;

  /**
   * Created on the first non-empty render and reused after that; reset to null when the data is
   * cleared, so the next render builds and adds a fresh one.
   */
  public LinearLayout container;

  public OnItemClickListener onItemClickListener;

  public MovieSeminarBlock(Context context) {
    this(context, null);
  }

  public MovieSeminarBlock(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MovieSeminarBlock(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    setBackgroundColor(Color.WHITE);
  }

  public final void setData(List<MovieHomeSeminar> movieSeminars) {
    // Null and empty lists both set the block to GONE, so it takes no space in its parent.
    if (movieSeminars == null || movieSeminars.size() == 0) {
      removeAllViews();
      container = null;
      setVisibility(GONE);
    } else {
      setVisibility(VISIBLE);
      renderItems(movieSeminars);
    }
  }

  private void renderItems(final List<MovieHomeSeminar> movieSeminars) {
    // Clearing the reused container makes repeated setData calls replace the cards rather than
    // append to them.
    if (container == null) {
      container = createContainer();
      addView(container);
    } else {
      container.removeAllViews();
    }

    int itemSize = movieSeminars.size();

    for (int i = 0; i < itemSize; i++) {
      final MovieHomeSeminar movieSeminar = movieSeminars.get(i);
      final SeminarItemHolder seminarItemHolder = createItemView(container);
      seminarItemHolder.titleView.setText(movieSeminar.mainText);
      if (!TextUtils.isEmpty(movieSeminar.mainColor) && !TextUtils.isEmpty(movieSeminar.shadeColor)) {
        try {
          seminarItemHolder.titleView.setBackground(createGradientBackground(movieSeminar.mainColor, movieSeminar.shadeColor));
        } catch (IllegalArgumentException e) {
          // Such a card keeps its default title background.
        }
      }
      seminarItemHolder.subtitleView.setText(movieSeminar.subtitle);

      if (!TextUtils.isEmpty(movieSeminar.backgroundImgUrl)) {
        imageLoader.load(seminarItemHolder.watermarkView, movieSeminar.backgroundImgUrl);
      }
      // The cast holds because each card was given LinearLayout.LayoutParams in createItemView,
      // and that class extends MarginLayoutParams.
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) seminarItemHolder.itemView.getLayoutParams();
      int defaultMargin = (int) dpToPx(5);
      int margin = (int) dpToPx(10);
      // Outer edges get 10dp and neighbouring cards sit 5dp apart. For three cards the margins
      // (left, top, right, bottom) are 10,10,0,10, then 5,10,0,10, then 5,10,10,10. A single card
      // gets 10dp on every side.
      if (i == 0) {
        if (itemSize == 1) {
          layoutParams.setMargins(margin, margin, margin, margin);
        } else {
          layoutParams.setMargins(margin, margin, 0, margin);
        }
      } else if (i == itemSize - 1) {
        layoutParams.setMargins(defaultMargin, margin, margin, margin);
      } else {
        layoutParams.setMargins(defaultMargin, margin, 0, margin);
      }
      container.addView(seminarItemHolder.itemView);

      final int position = i;
      // position is copied into a final local so that each click handler captures its own index.
      seminarItemHolder.itemView.setOnClickListener(v -> onItemClicked(seminarItemHolder, position, movieSeminar, v));
    }
  }

  /**
   * Builds a left-to-right gradient from mainColor to shadeColor. Color.parseColor throws
   * IllegalArgumentException for an unparsable string, and renderItems catches it.
   */
  private Drawable createGradientBackground(String mainColor, String shadeColor) {
    int[] colors = new int[]{Color.parseColor(mainColor), Color.parseColor(shadeColor)};
    GradientDrawable gradient =
        new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    float corner = dpToPx(11);
    // Radii come as x,y pairs for the top-left, top-right, bottom-right and bottom-left corners,
    // so only the right-hand corners are rounded, by 11dp.
    gradient.setCornerRadii(new float[]{0, 0, corner, corner, corner, corner, 0, 0});
    return gradient;
  }

  private SeminarItemHolder createItemView(ViewGroup container) {
    // Passing the container with attachToRoot false creates the view without adding it.
    // renderItems adds it only after its margins are set.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_home_seminar_item,
        container, false);
    final SeminarItemHolder holder = new SeminarItemHolder(view, (ImageView) view.findViewById(R.id.watermark),
        (TextView) view.findViewById(R.id.title), (TextView) view.findViewById(R.id.subtitle));

    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
    LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
        layoutParams);
    // A width of zero with weight 1 makes all cards split the row's width equally.
    innerLayoutParams.weight = 1;
    innerLayoutParams.width = 0;
    holder.itemView.setLayoutParams(innerLayoutParams);
    // Title padding and minimum width follow the item's laid-out width
    holder.itemView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom,
                                 final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        // Returns early when the width is positive and equals the width of the previous layout.
        if (right - left > 0 && right - left == oldRight - oldLeft) {
          return;
        }
        // A card 300px wide gets 30px of padding and a title minimum width of 210px. The early
        // return above skips this when the width is unchanged, so the padding is not reapplied on
        // every layout pass.
        int padding = (int) (((double)(right - left)) * 0.1);
        int minWidth = (int) (((double)(right - left)) * 0.7);
        setItemPadding(holder, padding, minWidth);
      }
    });
    return holder;
  }

  private void setItemPadding(SeminarItemHolder holder, int padding, int minWidth) {
    holder.titleView.setPadding(padding, 0, padding, 0);
    holder.titleView.setMinWidth(minWidth);
    ViewGroup.MarginLayoutParams subtitleViewLayoutParams = (ViewGroup.MarginLayoutParams) holder.subtitleView.getLayoutParams();
    // Indents the subtitle by the same amount as the title's left padding, so the two texts line
    // up.
    subtitleViewLayoutParams.leftMargin = padding;
  }

  private LinearLayout createContainer() {
    LinearLayout linearLayout = new LinearLayout(getContext());
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.setMinimumHeight((int) (dpToPx(85)));
    linearLayout.setLayoutParams(
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    return linearLayout;
  }

  private float dpToPx(float dp) {
    // Converts using the current display density; for example, 10dp becomes 30px at density 3.
    return TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
  }

  public final OnItemClickListener getOnItemClickListener() {
    return onItemClickListener;
  }

  public final void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }
  
  private void onItemClicked(
      SeminarItemHolder seminarItemHolder,
      int itemIndex,
      MovieHomeSeminar seminar,
      View v) {
  }

  static final class SeminarItemHolder {
    public View itemView;
    public ImageView watermarkView;
    public TextView titleView;
    public TextView subtitleView;

    public SeminarItemHolder (View itemView, ImageView watermarkView, TextView titleView, TextView subtitleView) {
      this.itemView = itemView;
      this.watermarkView = watermarkView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
    }
  }

  public interface OnItemClickListener {
  }
}
