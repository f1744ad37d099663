package com.sankuai.movie.movie.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.ClearButtonEditText;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends SearchBaseFragment {
   public static ChangeQuickRedirect changeQuickRedirect;
   public int pageSource;
   public int searchType;
   public String hint;
   public long movieId;
   public String movieDate;
   public int sourchSource;

   public SearchFragment() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 9785574);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9785574);
      } else {
         this.searchType = 0;
         this.hint = "";
         this.pageSource = 0;
         this.movieId = -1L;
         this.movieDate = "";
         this.sourchSource = 0;
      }
   }

   public static void handleClearClick(SearchFragment fragment) {
      fragment.onClearClicked();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      Object[] args = new Object[]{savedInstanceState};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 9734659);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9734659);
      } else {
         super.onCreate(savedInstanceState);
         Bundle arguments = this.getArguments();
         if(arguments != null) {
            this.searchType = arguments.getInt("searchType", 0);
            this.hint = arguments.getString("hint", "");
            this.pageSource = arguments.getInt("pageSource", 0);
            this.movieId = arguments.getLong("movieId", -1L);
            this.movieDate = arguments.getString("movieDate", "");
            boolean hasSource = arguments.containsKey("sourch_source");
            if(hasSource) {
               int source = arguments.getInt("sourch_source");
               this.sourchSource = source;
            }
         }
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Object[] args = new Object[]{view, savedInstanceState};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 14740189);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14740189);
      } else {
         super.onViewCreated(view, savedInstanceState);
         this.searchInput.setHint(this.hint);
         ClearButtonEditText input = this.searchInput;
         SearchClearClickListener clearListener = new SearchClearClickListener(this);
         input.setClearButtonOnClickListener(clearListener);
         KeyboardUtils.showKeyboardAfter(this.searchInput, 200);
         Context context = this.getContext();
         if(context instanceof DrareVelBaseActivity) {
            String pageName = ((DrareVelBaseActivity)context).getPageName();
            Analyse.sendMge(Analyse.obtainMge().setLabel(pageName).setEventId("").setAction("view"));
         }
      }
   }

   @Override
   public final String getHistoryType() {
      String result;
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 382302);
      if(supported) {
         result = (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 382302);
      } else {
         int type = this.searchType;
         byte expected = 6;
         if(type == expected) {
            StringBuilder builder = new StringBuilder();
            int currentType = this.searchType;
            builder.append("searchType_" + currentType);
            result = builder.toString();
         } else {
            type = this.searchType;
            expected = 2;
            if(type == expected) {
               result = "";
            } else {
               type = this.searchType;
               if(type == 0) {
                  result = "";
               } else {
                  result = "";
               }
            }
         }
      }

      return result;
   }

   @Override
   public final void resetQuery() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 9557363);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9557363);
      } else {
         this.query = "";
         this.bindViews();
      }
   }

   private boolean getRetryView() {
      boolean result;
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 1418982);
      if(supported) {
         result = ((Boolean)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1418982)).booleanValue();
      } else if(!this.isAdded()) {
         result = false;
      } else {
         FragmentManager fragmentManager = this.getChildFragmentManager();
         Fragment fragment = fragmentManager.findFragmentByTag("SearchVerticalFragment");
         if(fragment != null) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   private void getErrorView() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 4184146);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4184146);
      } else {
         FragmentManager fragmentManager = this.getChildFragmentManager();
         Fragment fragment = fragmentManager.findFragmentByTag("SearchVerticalFragment");
         if(fragment != null) {
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
         }
      }
   }

   private void onClearClicked() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 4738458);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4738458);
      } else {
         this.refresh();
      }
   }

   @Override
   public final void loadSearchResults(String keyword, int searchMode, int source) {
      Object[] args = new Object[]{keyword, Integer.valueOf(searchMode), Integer.valueOf(source)};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 12990197);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12990197);
      } else {
         super.loadSearchResults(keyword, searchMode, source);
         if(this.getActivity() != null) {
            boolean added = this.isAdded();
            if(added) {
               Bundle bundle = new Bundle();
               bundle.putString("_extra_keyword", keyword);
               int type = this.searchType;
               bundle.putInt("_extra_stype", type);
               JSONObject typeObject = new JSONObject();

               try {
                  int currentType = this.searchType;
                  typeObject.put("type", currentType);
                  JSONArray typeList = new JSONArray();
                  typeList.put(typeObject);
                  String typeListJson = typeList.toString();
                  bundle.putString("tab_stype_list", typeListJson);
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               int currentPageSource = this.pageSource;
               bundle.putInt("pageSource", currentPageSource);
               long currentMovieId = this.movieId;
               bundle.putLong("movieId", currentMovieId);
               String currentMovieDate = this.movieDate;
               bundle.putString("movieDate", currentMovieDate);
               int currentSource = this.sourchSource;
               bundle.putInt("sourch_source", currentSource);
               boolean shown = this.getRetryView();
               if(shown) {
                  this.getErrorView();
               }

               VerticalResultFragment resultFragment = new VerticalResultFragment();
               resultFragment.setArguments(bundle);
               FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
               transaction.replace(R.id.search_content, resultFragment, "SearchVerticalFragment");
               transaction.commitAllowingStateLoss();
            }
         }
      }
   }

   @Override
   public void onClick(View view) {
      Object[] args = new Object[]{view};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 13500963);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13500963);
      } else {
         super.onClick(view);
         int id = view.getId();
         if(id == R.id.search_cancel) {
            Analyse.sendEvent("");
         }

      }
   }

   @Override
   public final void onSearchSubmit(String keyword, int source) {
      Object[] args = new Object[]{keyword, Integer.valueOf(source)};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 7329640);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7329640);
      } else {
         super.onSearchSubmit(keyword, source);
      }
   }

   @Override
   public final void refresh() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 1369016);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1369016);
      } else {
         boolean shown = this.getRetryView();
         if(shown) {
            this.setScrollVisibility(View.VISIBLE);
            this.getErrorView();
         }

      }
   }
}
