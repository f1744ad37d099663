/*
 * Builds a movie library search screen: a search box with a button, plus two grids of tappable
 * labels, one for genres and one for regions. populateButtons lays each label array out in rows of
 * four TextViews and gives every non-empty cell the shared item click listener and an id, with
 * genre ids starting at 0 and region ids at 20 so the two grids stay apart. The title bar is set
 * up in onPostCreate with a back button.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.movie.R;

import roboguice.inject.InjectView;

import com.sankuai.common.utils.AppEnv;

/** 
 * 电影影片库
 */
public class FilmBankActivity extends BaseFragmentActivity {

	private TitleBarHelper titleBar;

	@InjectView(R.id.search_content)
	EditText searchContent;

	@InjectView(R.id.search_btn)
	private Button searchButton;

	@InjectView(R.id.type_layout)
	private LinearLayout typeLayout;

	@InjectView(R.id.district_layout)
	private LinearLayout districtLayout;

	/**
	 * Sixteen entries fill four rows of four; the two trailing empty strings become blank cells
	 * with no id or listener.
	 */
	final String[] genreLabels = { "剧情", "喜剧", "爱情", "动画", "动作", "恐怖", "惊悚", "悬疑",
			"冒险", "科幻", "犯罪", "战争", "纪录片", "其他", "", "" };
	/**
	 * Twelve entries fill three rows; the final empty string becomes a blank cell.
	 */
	final String[] countryLabels = { "美国", "大陆", "港台", "法国", "英国", "德国", "日本",
			"韩国", "印度", "泰国", "其他", "" };

	/**
	 * Each label array needs a length that is a multiple of this, since every row reads labels[i +
	 * j] for j from 0 to 3.
	 */
	private final int columnCount = 4;
	private final int maxItems = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = new TitleBarHelper(this);
		titleBar.requestFeatures();
		setContentView(R.layout.activity_filmbank);
		searchButton.setOnClickListener(new SearchButtonListener(this));
		// Type 3 gives ids from offset 0, and type 2 gives ids from offset 20.
		populateButtons(3, genreLabels, typeLayout);
		populateButtons(2, countryLabels, districtLayout);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		titleBar.setup();
		titleBar.showBackButton();
		titleBar.setTitle(R.string.bank_title);
	}

	/**
	 * Any type other than 2 leaves the offset at 0. Non-empty genre cells get ids 0 to 13 and
	 * region cells ids 20 to 30, so the ranges stay apart as long as genre indices stay below 20.
	 */
	private void populateButtons(int type, String[] labels,
			LinearLayout parent) {
		int count = labels.length;
		int offset = 0;
		if (type == 2) {
			offset = 20;
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Height is 40dp in pixels via AppEnv.density, while the margins are raw pixels. Width
		// 0 with weight 1 splits each row evenly across its four cells.
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				0, (int) (40.0f * AppEnv.density));
		layoutParams2.setMargins(5, 5, 5, 5);
		layoutParams2.weight = 1;
		for (int i = 0; i < count; i += columnCount) {
			LinearLayout rowLayout = new LinearLayout(this);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout.setLayoutParams(layoutParams);
			for (int j = 0; j < columnCount; j++) {
				TextView tv = new TextView(this);
				final String label = labels[i + j];
				if (!TextUtils.isEmpty(label)) {
					tv.setText(label);
					tv.setId(offset + i + j);
					tv.setOnClickListener(itemClickListener);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					tv.setTextColor(getResources().getColorStateList(
							R.color.text_press_selector));
					tv.setBackgroundResource(R.drawable.bank_btn_selector);
				}
				// Blank cells are still centred, sized and added, so every row keeps four equal
				// columns.
				tv.setGravity(Gravity.CENTER);
				tv.setLayoutParams(layoutParams2);
				rowLayout.addView(tv, j);
			}
			parent.addView(rowLayout);
		}
	}

	/**
	 * Field initialisers run before onCreate, so this listener exists when populateButtons assigns
	 * it.
	 */
	private View.OnClickListener itemClickListener = new BankItemClickListener(this);
}
