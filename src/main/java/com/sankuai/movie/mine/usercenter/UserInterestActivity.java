package com.sankuai.movie.mine.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.drarevel.utils.rx.RxUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.rest.model.community.UserVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.request.CertificationRequest;

public class UserInterestActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CertificationRequest interestService;
    public String[] interestTags;
    public GridView gridView;
    public int columnCount;
    public boolean[] selected;
    public InterestAdapter adapter;

    public UserInterestActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.interestTags = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        this.columnCount = 3;
        this.selected = new boolean[this.interestTags.length];
        this.adapter = null;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_interest_fragment);
        this.interestService = new CertificationRequest(getApplicationContext());
        this.gridView = (GridView) findViewById(R.id.interest_grid);
        getSupportActionBar().setTitle("选择你的兴趣标签");
        setupGrid();
    }

    private void setupGrid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        for (int i = 0; i < this.interestTags.length; i++) {
            if (accountService.getInterest().contains(this.interestTags[i])) {
                this.selected[i] = true;
            }
        }
        this.adapter = new InterestAdapter();
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{parent, view, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, view, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, "");
                    return;
                }
                UserInterestActivity.this.selected[position] = !UserInterestActivity.this.selected[position];
                UserInterestActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        getMenuInflater().inflate(R.menu.activity_menu_text, menu);
        menu.findItem(R.id.action_text).setTitle("");
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "")).booleanValue();
        } else if (item.getItemId() != R.id.action_text) {
            return super.onOptionsItemSelected(item);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.selected.length; i++) {
                if (this.selected[i]) {
                    sb.append(this.interestTags[i]);
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            if (sb.length() == 0) {
                ToastUtils.show(this, getString(R.string.choose_interest));
            } else {
                submitInterests(sb.toString());
            }
            return true;
        }
    }

    private void submitInterests(String interests) {
        if (PatchProxy.isSupport(new Object[]{interests}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{interests}, this, changeQuickRedirect, false, "");
            return;
        }
        UserInterestActivity activity = this;
        RxUtils.subscribe(this.interestService.modifyProfile(null, null, interests),
                () -> activity.showSubmitLoading(),
                userVO -> activity.onSubmitSuccess(userVO),
                error -> activity.onSubmitError(error),
                this::dismissProgressDialog,
                this);
    }

    private void showSubmitLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        showProgress(getString(R.string.submit_text));
    }

    private void onSubmitSuccess(UserVO userVO) {
        if (PatchProxy.isSupport(new Object[]{userVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userVO}, this, changeQuickRedirect, false, "");
            return;
        }
        accountService.setInterest(userVO.user.interest);
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onSubmitError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "");
        } else {
            handleError(error, null);
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return "";
    }

    final class TagViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView label;

        public TagViewHolder() {
        }
    }

    final class InterestAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public InterestAdapter() {
            if (PatchProxy.isSupport(new Object[]{UserInterestActivity.this}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{UserInterestActivity.this}, this, changeQuickRedirect, false, "");
            }
        }

        public final int getCount() {
            return UserInterestActivity.this.interestTags.length;
        }

        public final Object getItem(int i) {
            return UserInterestActivity.this.interestTags[i];
        }

        public final long getItemId(int i) {
            return i;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            TagViewHolder tagHolder;
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, "");
            }
            if (convertView == null) {
                tagHolder = new TagViewHolder();
                convertView = UserInterestActivity.this.getLayoutInflater().inflate(R.layout.user_interest_item, parent, false);
                tagHolder.label = (TextView) convertView.findViewById(R.id.in_text);
                convertView.setTag(tagHolder);
            } else {
                tagHolder = (TagViewHolder) convertView.getTag();
            }
            // Items in the last row also get a bottom margin
            if (getCount() - position <= 3) {
                DimensionUtils.setMargins(tagHolder.label, -3, DimensionUtils.dpToPx(30.0f), -3, DimensionUtils.dpToPx(30.0f));
            } else {
                DimensionUtils.setMargins(tagHolder.label, -3, DimensionUtils.dpToPx(30.0f), -3, -3);
            }
            tagHolder.label.setText(UserInterestActivity.this.interestTags[position]);
            if (UserInterestActivity.this.selected[position]) {
                tagHolder.label.setBackgroundResource(R.drawable.bg_circle_checked);
                tagHolder.label.setTextColor(UserInterestActivity.this.getResources().getColor(R.color.hex_ffffff));
            } else {
                tagHolder.label.setBackgroundResource(R.drawable.bg_circle_uncheck);
                tagHolder.label.setTextColor(UserInterestActivity.this.getResources().getColor(R.color.hex_000000));
            }
            tagHolder.label.setSelected(UserInterestActivity.this.selected[position]);
            return convertView;
        }
    }
}
