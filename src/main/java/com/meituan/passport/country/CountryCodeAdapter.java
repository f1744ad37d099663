/*
 * Flattens letter groups into one list of rows, each letter followed by its countries, and records
 * where each letter falls so a caller can jump to a letter. getView then draws a header or a
 * two-column country row according to the row's class, reusing recycled views of the same kind.
 */
package com.meituan.passport.country;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.pojo.CountryCodeCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The country code list: each letter group's header row, then a row per country with its calling
 * code. A country row is a LinearLayout tagged with its CountryAndCode; a header row is not.
 */
public class CountryCodeAdapter extends BaseAdapter {
    private static final int TYPE_LETTER = 0;
    private static final int TYPE_COUNTRY = 1;

    private final Context context;
    /**
     * Holds mixed rows: a letter or a CountryAndCode. Any row that is not a CountryAndCode is
     * drawn as a header.
     */
    private final List<Object> rows = new ArrayList<>();
    private final List<Integer> letterPositions = new ArrayList<>();

    public CountryCodeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds both lists from scratch. For groups A (Albania, Algeria) and B (Brazil), rows
     * become A, Albania, Algeria, B, Brazil and letterPositions becomes [0, 3]. Null categories
     * leave the list empty, and a group with null countries gives only its header.
     */
    public void setCountryCodes(List<CountryCodeCategory> categories) {
        rows.clear();
        letterPositions.clear();
        if (categories != null) {
            for (CountryCodeCategory category : categories) {
                letterPositions.add(rows.size());
                rows.add(category.letter);
                if (category.countries != null) {
                    rows.addAll(category.countries);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** The row of each group's header, in the order of the groups. */
    public List<Integer> getLetterPositions() {
        // Returns the adapter's own list, which the next setCountryCodes clears and refills.
        return letterPositions;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two types of getItemViewType, so the list view recycles header views and
        // country views separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof CountryCodeCategory.CountryAndCode ? TYPE_COUNTRY : TYPE_LETTER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Converts 12dp to pixels. At density 2 this is 24px, and headers get half of it, 12px,
        // above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        Object row = rows.get(position);
        if (getItemViewType(position) == TYPE_LETTER) {
            TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            header.setPadding(padding, padding / 2, padding, padding / 2);
            header.setText((String) row);
            return header;
        }
        LinearLayout item;
        // A recycled row already has its country text at child 0 and its code text at child 1, so
        // only a new row builds them. The country text takes whatever width the code leaves.
        if (convertView instanceof LinearLayout) {
            item = (LinearLayout) convertView;
        } else {
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setPadding(padding, padding, padding, padding);
            TextView country = new TextView(context);
            item.addView(country, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView code = new TextView(context);
            code.setGravity(Gravity.END);
            item.addView(code, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        CountryCodeCategory.CountryAndCode countryAndCode = (CountryCodeCategory.CountryAndCode) row;
        ((TextView) item.getChildAt(0)).setText(countryAndCode.country);
        ((TextView) item.getChildAt(1)).setText(countryAndCode.code);
        // The tag lets a click handler read the chosen country straight from the row view.
        item.setTag(countryAndCode);
        return item;
    }
}
