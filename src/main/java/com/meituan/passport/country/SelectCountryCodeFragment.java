/*
 * Shows the same letter-grouped country-code list as the result-returning picker, but stores the
 * selection instead of returning it. onViewCreated reads the mark argument, opens the
 * "homepage_passport" CIPStorageCenter, parses the bundled JSON into countryCodeList and letters,
 * and builds the adapter whose letter positions fill index for the alphabetic bar. A tapped
 * country is saved under "<mark>_country" and "<mark>_code" before a back press closes the screen.
 * The close icon uses the icon color rather than the theme color.
 */
package com.meituan.passport.country;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.R;
import com.meituan.passport.pojo.CountryCodeCategory;
import com.meituan.passport.utils.ColorHelper;
import com.meituan.passport.utils.PassportInitUtils;
import com.meituan.passport.view.QuickAlphabeticBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStreamReader;
import java.util.List;

public class SelectCountryCodeFragment extends Fragment implements QuickAlphabeticBar.OnTouchingLetterChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Storage opened in onViewCreated; the item click listener writes the chosen country and code
     * to it.
     */
    public CIPStorageCenter cipStorageCenter;
    /**
     * Prefix for the storage keys; stays null when no arguments were given, which yields keys such
     * as "null_country".
     */
    public String mark;
    public List<CountryCodeCategory> countryCodeList;
    /**
     * List row at which each letter group begins, indexed by the bar's touched position.
     */
    public List<Integer> index;
    public ListView listView;
    /**
     * One letter per parsed category in list order, matching index position for position.
     */
    public String[] letters;
    public QuickAlphabeticBar quickAlphabeticBar;

    public SelectCountryCodeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "3b8f7fa79be8fc57fc2c39af72ec6b3c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "3b8f7fa79be8fc57fc2c39af72ec6b3c");
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            return layoutInflater.inflate(R.layout.passport_fragment_choose_country_code, viewGroup, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "a5093f6a7aac3626617937d94f9e0e1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "a5093f6a7aac3626617937d94f9e0e1e");
        } else {
            // Arguments are set by SelectCountryCodeActivity only when it chooses this fragment,
            // carrying the intent's mark.
            if (this.getArguments() != null) {
                this.mark = this.getArguments().getString("mark");
            }

            this.cipStorageCenter = CIPStorageCenter.instance(this.getContext(), "homepage_passport", 2);
            // Prepares the same "homepage_passport" storage name before any value is written to it
            // by the click listener.
            PassportInitUtils.prepareStorage(this.getContext(), "homepage_passport", "passport");
            this.listView = (ListView) view.findViewById(R.id.passport_ccc_list_view);
            ActionBar actionBar = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            ImageView imageView = (ImageView) view.findViewById(R.id.close_button);
            imageView.setOnClickListener(v -> onCloseClicked(this, v));
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ColorHelper.getIconColor(this.getContext())));
            ColorHelper.applyStatusBarColor(this.getActivity(), null);
            // Must precede adapter and bar setup, which read countryCodeList and letters.
            this.praseCountryCodes();
            CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(this.getContext());
            countryCodeAdapter.setCountryCodes(this.countryCodeList);
            countryCodeAdapter.getCount();
            // Read after setCountryCodes so the positions belong to the list just set.
            this.index = countryCodeAdapter.getLetterPositions();
            this.listView.setAdapter(countryCodeAdapter);
            this.quickAlphabeticBar = (QuickAlphabeticBar) view.findViewById(R.id.passport_ccc_quick_alphabetic_bar);
            this.quickAlphabeticBar.setLetterStyle(ColorHelper.getThemeColor(this.getContext()), 22);
            this.quickAlphabeticBar.setAlphas(this.letters);
            this.quickAlphabeticBar.setOnTouchingLetterChangedListener(this);
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    if (PatchProxy.isSupport(new Object[]{parent, itemView, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, "db5ff294f984bcc6ff561d4d449bd61e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{parent, itemView, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, "db5ff294f984bcc6ff561d4d449bd61e");
                    } else {
                        // Only LinearLayout rows tagged with a CountryAndCode count as a country
                        // choice; other rows do nothing.
                        if (itemView instanceof LinearLayout) {
                            Object tag = itemView.getTag();
                            if (tag != null && tag instanceof CountryCodeCategory.CountryAndCode) {
                                // With mark "login" the keys become "login_country" and
                                // "login_code"; both values are written before the screen closes.
                                SelectCountryCodeFragment.this.cipStorageCenter.setString(SelectCountryCodeFragment.this.mark + "_" + "country", ((CountryCodeCategory.CountryAndCode) tag).country);
                                SelectCountryCodeFragment.this.cipStorageCenter.setString(SelectCountryCodeFragment.this.mark + "_" + "code", ((CountryCodeCategory.CountryAndCode) tag).code);
                                // Closes the picker by back press, so the activity sets no result;
                                // the choice is carried only by the stored values.
                                SelectCountryCodeFragment.this.getActivity().onBackPressed();
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Static target of the close icon's lambda; leaves without writing anything to storage.
     */
    public static void onCloseClicked(SelectCountryCodeFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{fragment, view}, (Object) null, changeQuickRedirect, true, "9c3e49eff38d3e5b2b7bf7f750283ee1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, view}, (Object) null, changeQuickRedirect, true, "9c3e49eff38d3e5b2b7bf7f750283ee1");
        } else {
            fragment.getActivity().onBackPressed();
        }

    }

    private void praseCountryCodes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "335b48a3a4048657a4006f25e83164b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "335b48a3a4048657a4006f25e83164b2");
        } else {
            // try-with-resources closes the asset reader even if parsing throws; the JSON is read
            // as UTF-8.
            try (InputStreamReader inputStreamReader = new InputStreamReader(this.getContext().getAssets().open("passport_country_code.json"), "UTF-8")) {
                JsonElement jsonElement = (new JsonParser()).parse(inputStreamReader);
                this.countryCodeList = (List) (new Gson()).fromJson(jsonElement, (new TypeToken<List<CountryCodeCategory>>() {
                }).getType());
                // Letters are filled only for a non-empty list; for categories A and B, letters is
                // {"A", "B"}.
                if (this.countryCodeList != null && this.countryCodeList.size() > 0) {
                    this.letters = new String[this.countryCodeList.size()];

                    for (int i = 0; i < this.countryCodeList.size(); ++i) {
                        this.letters[i] = this.countryCodeList.get(i).letter;
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onTouchingLetterChanged(int letterIndex) {
        if (PatchProxy.isSupport(new Object[]{letterIndex}, this, changeQuickRedirect, false, "7a5de4e335e72a02fda3dffe54f72bc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{letterIndex}, this, changeQuickRedirect, false, "7a5de4e335e72a02fda3dffe54f72bc4");
        } else {
            // The Integer from index is unboxed for setSelection; a letterIndex outside index's
            // range throws.
            this.listView.setSelection(this.index.get(letterIndex));
        }
    }

    @Override
    public void onActionUp() {
    }
}
