/*
 * Shows an actor's work-performance figures as one or two rows of cells inside a dark frame, and
 * counts their numeric values up from zero on request. bindWorks resets state, logs a view event
 * and turns each group's columns into cell views keyed by group type. layoutGroups then picks two
 * groups, and addRows arranges them into rows with createRowLayout and createSingleItemView.
 * Numeric center texts collected in valueViews during binding are animated later by
 * startCountAnimation, so it has work to do only after bindWorks. Cells with a url open a web page
 * through the router and log a click event.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drarevel.android.domain.actor.repository.model.ActorWorkPerformance;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorWorkPerformanceView extends FrameLayout {

    /**
     * Center TextViews whose tag holds the numeric value text; filled by createItemView and
     * createSingleItemView for group types other than 2, and read by startCountAnimation.
     */
    public List<TextView> valueViews;
    /**
     * Cell views per group type (0, 1 or 2 as read by layoutGroups); rebuilt on each bind, and a
     * later group with the same type replaces an earlier one.
     */
    public Map<Integer, List<View>> viewsByType;
    public LinearLayout contentLayout;
    public Context context;
    /**
     * Kept from the last non-empty bind so click events can report it.
     */
    public long celebrityId;
    /**
     * Loaded once in the constructor and used to build the web route for clicked cells.
     */
    public MediumRouter router;

    public ActorWorkPerformanceView(Context context) {
        this(context, null);
    }

    public ActorWorkPerformanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActorWorkPerformanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        viewsByType = new HashMap<>();
        valueViews = new ArrayList<>();
        router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        initView();
    }

    private void initView(){
        // Inflates the block layout straight into this frame; the layout has to contain the
        // content LinearLayout that receives the rows.
        View view = LayoutInflater.from(context).inflate(R.layout.drarevel_actor_block_actor_work_performance,this,true);
        this.setBackgroundColor(Color.parseColor("#1A191C"));
        contentLayout = view.findViewById(R.id.content);
    }

    /**
     * Rebuilds the block from list; an empty or null list hides the whole view instead.
     */
    public final void bindWorks(long celebrityId, List<ActorWorkPerformance> list) {
        // The row views, the group map and the value list are all cleared before each bind.
        if (contentLayout.getChildCount() > 0) {
            contentLayout.removeAllViews();
        }
        viewsByType.clear();
        valueViews.clear();
        // Because state is already cleared, a hidden block has no rows and nothing left to
        // animate.
        if (list == null || CollectionUtils2.isEmpty(list)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            Map<String,Object> map = new HashMap<>();
            map.put("celebrity_id",celebrityId);
            map.put("role","");
            // A view event is logged for each non-empty bind, even if no group ends up with any
            // columns.
            IAnalyseClient.AnalyseEvent objectAnalyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageName("c_8ta0krrs")
                    .setPageId("b_movie_yoi4jkb8_mv")
                    .setParams(map)
                    .setEventName("view").build();
            IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
            iAnalyseClient.advancedLogMge(objectAnalyseEvent);

            this.celebrityId = celebrityId;
            for (int i = 0; i < list.size(); i++) {
                List<View> views = new ArrayList<>();
                ActorWorkPerformance actorWorkPerformance = list.get(i);
                // Groups that are null or have no columns add no map entry, so layoutGroups treats
                // them as missing.
                if (actorWorkPerformance ==null || CollectionUtils2.isEmpty(actorWorkPerformance.worksPerformances)) {
                    continue;
                }
                for (int j = 0; j < actorWorkPerformance.worksPerformances.size(); j++) {
                    ActorWorkPerformance.ItemColumn column = actorWorkPerformance.worksPerformances.get(j);
                    // Each column becomes a cell whose tag is the column itself, with its type set
                    // to the group's type.
                    View view = createItemView(actorWorkPerformance.type, column);
                    views.add(view);
                }
                // A second group with the same type overwrites the first in the map.
                viewsByType.put(actorWorkPerformance.type, views);
            }
            layoutGroups(viewsByType);
        }
    }

    /**
     * At most two groups are shown, in priority order type 0 then type 2, with type 1 filling
     * whichever of those slots is empty. For example, when groups 0 and 2 both have cells, group 1
     * is dropped.
     */
    private void layoutGroups(Map<Integer, List<View>> viewsByType) {
        List<View> boxOfficeViews = viewsByType.get(0);
        List<View> selfWrittenViews = viewsByType.get(2);
        List<View> worksViews = viewsByType.get(1);
        if (CollectionUtils2.isEmpty(boxOfficeViews)) {//如果第一行没有,那么把第二行和第三行顺次填到第一行第二行
            addRows(selfWrittenViews, worksViews);
        } else if (CollectionUtils2.isEmpty(selfWrittenViews)) {//如果第二行没有,那么把第一行和第三行顺次填到第一行第二行
            addRows(boxOfficeViews, worksViews);
        } else {//第一行和第二行都有时只添加这两行
            addRows(boxOfficeViews, selfWrittenViews);
        }
    }

    /**
     * Arranges up to three cells from each list into one or two rows. Example: 3 and 2 cells give
     * two rows of three (one padded), 2 and 2 give two rows of two, 2 and 1 give one row of three.
     */
    private void addRows(List<View> boxOfficeViews, List<View> selfWrittenViews) {
        // Both lists empty or null adds nothing; a single empty or null side is replaced by an
        // empty list so the size checks below can run.
        if (CollectionUtils2.isEmpty(boxOfficeViews) && CollectionUtils2.isEmpty(selfWrittenViews)) {
            return;
        } else if (CollectionUtils2.isEmpty(boxOfficeViews)) {
            boxOfficeViews = new ArrayList<>();
        } else if (CollectionUtils2.isEmpty(selfWrittenViews)) {
            selfWrittenViews = new ArrayList<>();
        }
        //每行最多3个
        if (boxOfficeViews.size()>3) {
            boxOfficeViews = boxOfficeViews.subList(0, 3);
        }
        if (selfWrittenViews.size()>3) {
            selfWrittenViews = selfWrittenViews.subList(0,3);
        }
        // True unless exactly one cell exists across both lists; it only affects
        // createSingleItemView, choosing the title style and the mixed layout.
        boolean isOneWork = boxOfficeViews.size() + selfWrittenViews.size() != 1;
        // A 3-and-2 split gets a 1px-high blank cell on the shorter row, so both rows have three
        // equal-weight columns and line up.
        if ((boxOfficeViews.size() == 3 && selfWrittenViews.size() == 2) || (boxOfficeViews.size() == 2 && selfWrittenViews.size() == 3)) {
            View view = new View(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,1));
            if (boxOfficeViews.size() == 2) {
                boxOfficeViews.add(view);
            } else if (selfWrittenViews.size() == 2) {
                selfWrittenViews.add(view);
            }
            contentLayout.addView(createRowLayout(boxOfficeViews, isOneWork));
            contentLayout.addView(getLineView());
            contentLayout.addView(createRowLayout(selfWrittenViews, isOneWork));
        } else if (boxOfficeViews.size() + selfWrittenViews.size() >= 4) {//两行
            contentLayout.addView(createRowLayout(boxOfficeViews, isOneWork));
            contentLayout.addView(getLineView());
            contentLayout.addView(createRowLayout(selfWrittenViews, isOneWork));
        } else if (boxOfficeViews.size() + selfWrittenViews.size() == 2 ||
                boxOfficeViews.size() + selfWrittenViews.size() == 3 ||
                boxOfficeViews.size() + selfWrittenViews.size() == 1) {//一行
            // One to three cells in total are merged into one row, first list first; e.g. 1 and 2
            // give a row of three, and a lone cell becomes a single-item view.
            List<View> viewlist = new ArrayList<>();
            viewlist.addAll(boxOfficeViews);
            viewlist.addAll(selfWrittenViews);
            contentLayout.addView(createRowLayout(viewlist, isOneWork));
        }
    }

    /**
     * Builds a 1dp divider spanning the width less 12dp on each side.
     */
    private View getLineView() {
        View view = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(1));
        layoutParams.leftMargin = DimensionUtils.dpToPx(12);
        layoutParams.rightMargin = DimensionUtils.dpToPx(12);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.drarevel_actor_hex_0DFFFFFF));
        return view;
    }

    /**
     * A lone cell is rebuilt in the single-item layout; otherwise cells share the row width
     * equally through zero width and weight 1.
     */
    private View createRowLayout(List<View> rowViews, boolean isOneItem) {
        if (rowViews.size() == 1) {//一行只有一个时使用单项布局
            return createSingleItemView(rowViews, isOneItem);
        } else {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < rowViews.size(); i++) {
                View view = rowViews.get(i);
                rowLayout.addView(view);
                // The params are read after addView because the row supplies or converts to
                // LinearLayout params for its child, which makes the cast hold for both inflated
                // cells and the blank padding cell.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = 0;
                layoutParams.weight = 1F;
                // The first cell gets a 12dp left margin and later cells 10dp.
                layoutParams.leftMargin = DimensionUtils.dpToPx(i > 0 ? 10 : 12);
            }
            return rowLayout;
        }
    }

    /**
     * Builds a fresh single-cell view from the ItemColumn tag of the row's only cell; that
     * original cell is not added to the layout.
     */
    private View createSingleItemView(final List<View> list, boolean isOneItem) {
        Object object = list.get(0).getTag();

        ActorWorkPerformance.ItemColumn tmpItemColumn = null;

        if (object instanceof ActorWorkPerformance.ItemColumn) {
            tmpItemColumn = (ActorWorkPerformance.ItemColumn) object;
        }

        View itemView;

        // The mixed layout is used when other cells exist and the column has no bottom
        // description; every other case uses the standard single layout.
        if (isOneItem && tmpItemColumn != null && TextUtils.isEmpty(tmpItemColumn.bottomDesc)) {
            itemView = View.inflate(getContext(), R.layout.drarevel_actor_item_single_mix_work_performance, null);
        } else {
            itemView = View.inflate(getContext(), R.layout.drarevel_actor_item_single_work_performance, null);
        }


        final ActorWorkPerformance.ItemColumn itemColumn = tmpItemColumn;

        itemView.setTag(itemColumn);
        TextView tvTop = itemView.findViewById(R.id.title_left);
        TextView tvCenter = itemView.findViewById(R.id.title_center);
        TextView tvBottom = itemView.findViewById(R.id.title_right);
        TextView unitView = itemView.findViewById(R.id.title_center_unit);
        ImageView arrowView = itemView.findViewById(R.id.iv_arrow);

        if (itemColumn != null) {
            // Next to other cells the title is 11sp and dimmer with a 4dp top margin; a lone cell
            // gets a 15sp white title.
            if (isOneItem) {
                tvTop.setTextColor(ContextCompat.getColor(getContext(),R.color.drarevel_actor_hex_b3ffffff));
                tvTop.setTextSize(11);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvTop.getLayoutParams();
                lp.topMargin = DimensionUtils.dpToPx(4);
                tvTop.setLayoutParams(lp);
            } else {
                tvTop.setTextColor(ContextCompat.getColor(getContext(),R.color.drarevel_actor_ffffffff));
                tvTop.setTextSize(15);
            }
            setTextOrHide(itemColumn.roleDesc, tvTop);

            if (itemColumn.type == 2) {//作品是不需要转数字
                if (!TextUtils.isEmpty(itemColumn.workValue)) {
                    tvCenter.setText(itemColumn.workValue);
                    tvCenter.setTag(itemColumn.workValue);

                }

                if (!TextUtils.isEmpty(itemColumn.workValueUnit)) {
                    unitView.setText(itemColumn.workValueUnit);
                }
            } else {
                // Non-type-2 values join valueViews so startCountAnimation counts them up; their
                // tag is the raw value text.
                valueViews.add(tvCenter);
                if (!TextUtils.isEmpty(itemColumn.mboxValue)) {
                    tvCenter.setText(itemColumn.mboxValue);
                    tvCenter.setTag(itemColumn.mboxValue);
                }
                if (!TextUtils.isEmpty(itemColumn.mboxValueUnit)) {
                    unitView.setText(itemColumn.mboxValueUnit);
                }
            }

            // An empty bottom description removes the bottom text from layout (GONE) rather than
            // only hiding it.
            if (TextUtils.isEmpty(itemColumn.bottomDesc)) {
                tvBottom.setVisibility(GONE);
            } else {
                tvBottom.setVisibility(VISIBLE);
                tvBottom.setText(itemColumn.bottomDesc);
            }

            // A url shows the arrow and makes the cell open it on click.
            if (!TextUtils.isEmpty(itemColumn.url)) {
                arrowView.setVisibility(VISIBLE);
                itemView.setOnClickListener(itemClickListener);
            }
        }
        return itemView;
    }

    /**
     * Inflates one grid cell and fills it from the column: type 2 shows the work value, other
     * types show the box-office value, which is also registered for animation.
     */
    private View createItemView(int type, ActorWorkPerformance.ItemColumn itemColumn) {
        View view = LayoutInflater.from(context).inflate(R.layout.drarevel_actor_item_work_performance, null);
        TextView tvTop = view.findViewById(R.id.tv_top);
        TextView tvCenter = view.findViewById(R.id.tv_center);
        TextView tvCenterRight = view.findViewById(R.id.tv_sub_center);
        TextView tvBottom = view.findViewById(R.id.tv_bottom);
        ImageView arrowView = view.findViewById(R.id.iv_arrow);

        setTextOrHide(itemColumn.roleDesc, tvTop);
        if (type == 2) {
            setTextOrHide(itemColumn.workValue, tvCenter);
            tvCenter.setTag(itemColumn.workValue);
            setTextOrHide(itemColumn.workValueUnit, tvCenterRight);
        } else {
            setTextOrHide(itemColumn.mboxValue, tvCenter);
            tvCenter.setTag(itemColumn.mboxValue);
            setTextOrHide(itemColumn.mboxValueUnit, tvCenterRight);
            valueViews.add(tvCenter);
        }

        if (TextUtils.isEmpty(itemColumn.bottomDesc)) {
            tvBottom.setVisibility(GONE);
        } else {
            tvBottom.setVisibility(VISIBLE);
            tvBottom.setText(itemColumn.bottomDesc);
        }
        // The column's type is overwritten with the group type so createSingleItemView and the
        // click handler read the group it was shown in.
        itemColumn.type = type;
        view.setTag(itemColumn);


        if (!TextUtils.isEmpty(itemColumn.url)) {
            arrowView.setVisibility(VISIBLE);
            view.setOnClickListener(itemClickListener);

        }
        return view;
    }


    /**
     * Counts each registered value up from zero over 800ms, keeping as many decimals as its text
     * has; views with no tag keep their text. A tag that doesn't parse as a float makes
     * Float.parseFloat throw NumberFormatException.
     */
    public final void startCountAnimation() {
        if (!CollectionUtils2.isEmpty(valueViews)) {
            for (TextView valueView : valueViews) {
                if (valueView.getTag() != null) {
                    String tag = (String) valueView.getTag();
                    createCountAnimator(valueView, 0f, Float.parseFloat(tag), 800L, buildDecimalPattern(tag), null);
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the view's space, so a cell keeps its height when a line is
     * empty.
     */
    private void setTextOrHide(String content, TextView tv) {
        if (TextUtils.isEmpty(content)) {
            tv.setText("");
            tv.setVisibility(INVISIBLE);
        } else {
            tv.setVisibility(VISIBLE);
            tv.setText(content);
        }
    }

    /**
     * Builds a DecimalFormat pattern with one zero per character after the first dot; e.g. "12.34"
     * gives "#0.00" and "56" gives "#0".
     */
    private String buildDecimalPattern(String value) {
        StringBuilder decadeFormatStringBuilder = new StringBuilder("#0");

        if (value.contains(".")) {
            decadeFormatStringBuilder.append('.');
            String subStr = value.substring(value.indexOf('.') + 1);
            int subCnt = subStr.length();
            for (int i = 0; i < subCnt; i++) {
                decadeFormatStringBuilder.append('0');
            }
        }
        return decadeFormatStringBuilder.toString();
    }

    /**
     * Animates tv linearly from from to to, formatting each frame with pattern plus an optional
     * unit suffix; startCountAnimation passes no unit and ignores the returned animator.
     */
    private ValueAnimator createCountAnimator(final TextView tv, final float from, final float to, final long duration, final String pattern, final String unit) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(duration);
        // A target of zero or below is written at once and the animator is returned without being
        // started; e.g. "0.0" is shown as "0.0".
        if (Float.compare(to, 0F) <= 0) {
            DecimalFormat formatTemp = new DecimalFormat(pattern);
            tv.setText(formatTemp.format(to) + (TextUtils.isEmpty(unit) ? "" : unit));
            return valueAnimator;

        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Each frame keeps the target's decimal count; e.g. with "#0.00" a frame value of
                // 6.1 shows "6.10".
                DecimalFormat formatTemp = new DecimalFormat(pattern);
                String content = formatTemp.format(value) + (TextUtils.isEmpty(unit) ? "" : unit);
                if (Float.compare(value, 0F) > 0) {//增长值大于0时才设置文本,避免前置0的过渡跳动
                    tv.setText(content);
                }
            }
        });
        valueAnimator.start();
        return valueAnimator;
    }


    /**
     * Set on each cell that has a url; it reads the ItemColumn from the view tag, opens its url as
     * a web page and logs a click event with the celebrity id, title and role.
     */
    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof ActorWorkPerformance.ItemColumn) {
                ActorWorkPerformance.ItemColumn itemColumn = (ActorWorkPerformance.ItemColumn) tag;
                // Guards views whose tag has no url, so nothing is launched or logged for them.
                if (TextUtils.isEmpty(itemColumn.url)) {
                    return;
                }

                MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                String base = itemColumn.url;
                webParams.url = base;
                ActivityLauncher.startActivitySafely(v.getContext(), router.web(webParams));

                // The click event uses the id stored by the last non-empty bindWorks call.
                Map<String,Object> map = new HashMap<>();
                map.put("celebrity_id",celebrityId);
                map.put("title",itemColumn.roleDesc);
                map.put("role",itemColumn.role);
                IAnalyseClient.AnalyseEvent objectAnalyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName("c_8ta0krrs")
                        .setPageId("b_movie_yoi4jkb8_mc")
                        .setParams(map)
                        .setEventName("click").build();
                IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
                iAnalyseClient.advancedLogMge(objectAnalyseEvent);
            }
        }
    };
}
