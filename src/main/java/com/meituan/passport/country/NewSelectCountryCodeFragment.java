/*
 * Shows a full-screen list of country calling codes read from the bundled asset
 * passport_country_code.json, grouped under letters, and hands the chosen country name and code
 * back to the calling activity as its result. initViews drives the flow: praseCountryCodes fills
 * countryCodeList and letters, a CountryCodeAdapter built from that list supplies index (the list
 * row where each letter group starts), and the alphabetic bar is fed letters and reports touches
 * to onTouchingLetterChanged, which scrolls through index. Bar position i and index entry i must
 * refer to the same category, so both come from the same parsed list in the same order. Tapping a
 * country row sets RESULT_OK with the extras "country_desc" and "country_code" and finishes the
 * host activity; the close icon only performs a back press.
 */
package com.meituan.passport.country;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ImageViewCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.R;
import com.meituan.passport.pojo.CountryCodeCategory;
import com.meituan.passport.utils.ColorHelper;
import com.meituan.passport.view.QuickAlphabeticBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStreamReader;
import java.util.List;

public class NewSelectCountryCodeFragment extends BasePassportFragment implements QuickAlphabeticBar.OnTouchingLetterChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * List row at which each letter group begins, taken from the adapter and read by
     * onTouchingLetterChanged using the bar's touched position.
     */
    public List<Integer> index;
    /**
     * One letter per parsed category, in list order; stays null if the asset could not be parsed
     * or held no categories.
     */
    public String[] letters;
    public ListView listView;
    public QuickAlphabeticBar quickAlphabeticBar;
    public List<CountryCodeCategory> countryCodeList;

    /**
     * No values need restoring from the bundle, since every field is rebuilt in initViews.
     */
    @Override
    public void initVaribles(Bundle bundle) {
    }

    @Override
    public void onActionUp() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.passport_fragment_choose_country_code;
    }

    @Override
    public void initViews(View view, Bundle bundle) {
        // When PatchProxy reports a redirect for this method, the call is dispatched through it
        // and the body below is skipped; every method here opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "549584fb0035e48041b09960529860e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "549584fb0035e48041b09960529860e1");
            return;
        }

        this.listView = (ListView) view.findViewById(R.id.passport_ccc_list_view);
        // The cast assumes the host is an AppCompatActivity; the action bar is hidden because the
        // layout supplies its own close button.
        ActionBar actionBar = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        ImageView closeIcon = (ImageView) view.findViewById(R.id.close_button);
        closeIcon.setOnClickListener(v -> onCloseClicked(this, v));
        // Tints the close icon with the theme color so it matches the alphabet bar's letters.
        ImageViewCompat.setImageTintList(closeIcon, ColorStateList.valueOf(ColorHelper.getThemeColor(this.getContext())));

        ColorHelper.applyStatusBarColor(this.getActivity(), null);
        // Must run before the adapter and the bar are set up, since both read countryCodeList and
        // letters filled here.
        this.praseCountryCodes();
        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(this.getContext());
        countryCodeAdapter.setCountryCodes(this.countryCodeList);
        countryCodeAdapter.getCount();
        // Read after setCountryCodes so the positions describe the list just handed to the
        // adapter.
        this.index = countryCodeAdapter.getLetterPositions();
        this.listView.setAdapter(countryCodeAdapter);
        this.quickAlphabeticBar = (QuickAlphabeticBar) view.findViewById(R.id.passport_ccc_quick_alphabetic_bar);
        this.quickAlphabeticBar.setLetterStyle(ColorHelper.getThemeColor(this.getContext()), 22);
        this.quickAlphabeticBar.setAlphas(this.letters);
        this.quickAlphabeticBar.setOnTouchingLetterChangedListener(this);
        // Row tags carry the data: a row whose view is a LinearLayout tagged with a CountryAndCode
        // is treated as a selectable country, and any other row is ignored.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.AdapterView.OnItemClickListener
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{parent, itemView, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, "66d640a600207ffbc99a804596ef8344", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, itemView, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, "66d640a600207ffbc99a804596ef8344");
                    return;
                }
                if (itemView instanceof LinearLayout) {
                    Object item = itemView.getTag();
                    if (item != null && (item instanceof CountryCodeCategory.CountryAndCode)) {
                        String country = ((CountryCodeCategory.CountryAndCode) item).country;
                        String code = ((CountryCodeCategory.CountryAndCode) item).code;
                        // The activity can be null if the fragment has already been detached, in
                        // which case the tap does nothing.
                        if (NewSelectCountryCodeFragment.this.getActivity() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("country_desc", country);
                            intent.putExtra("country_code", code);
                            NewSelectCountryCodeFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                            NewSelectCountryCodeFragment.this.getActivity().finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Static target of the close icon's lambda; a back press closes the picker without setting a
     * result.
     */
    public static void onCloseClicked(NewSelectCountryCodeFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{fragment, view}, null, changeQuickRedirect, true, "c6b49aeae3f53cf9555eed3be8570f08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, view}, null, changeQuickRedirect, true, "c6b49aeae3f53cf9555eed3be8570f08");
        } else {
            fragment.getActivity().onBackPressed();
        }
    }

    private void praseCountryCodes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea6c24d84f5eaf5b113246a5dca899b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea6c24d84f5eaf5b113246a5dca899b0");
            return;
        }
        // try-with-resources closes the reader even when parsing fails; the asset is decoded as
        // UTF-8.
        try (InputStreamReader inputStreamReader = new InputStreamReader(this.getContext().getAssets().open("passport_country_code.json"), "UTF-8")) {
            JsonElement jsonElement = new JsonParser().parse(inputStreamReader);
            // The TypeToken keeps the generic element type, so Gson builds CountryCodeCategory
            // objects instead of generic maps.
            this.countryCodeList = new Gson().fromJson(jsonElement, new TypeToken<List<CountryCodeCategory>>() {
            }.getType());
            // For categories A, B and C in that order, letters becomes {"A", "B", "C"}, so bar
            // position 1 means category B; an empty or null list leaves letters untouched.
            if (this.countryCodeList != null && this.countryCodeList.size() > 0) {
                this.letters = new String[this.countryCodeList.size()];
                for (int i = 0; i < this.countryCodeList.size(); i++) {
                    this.letters[i] = this.countryCodeList.get(i).letter;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override // com.meituan.passport.view.QuickAlphabeticBar.OnTouchingLetterChangedListener
    public void onTouchingLetterChanged(int letterIndex) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(letterIndex)}, this, changeQuickRedirect, false, "8b648a7b7fa4fab02ccb023bb311eeaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(letterIndex)}, this, changeQuickRedirect, false, "8b648a7b7fa4fab02ccb023bb311eeaf");
        } else {
            // With index [0, 5, 12], touching the second letter selects row 5; letterIndex must be
            // below index.size() or get throws.
            this.listView.setSelection(this.index.get(letterIndex).intValue());
        }
    }
}
