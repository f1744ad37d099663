package com.sankuai.movie.movie.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.KeyboardUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.ClearButtonEditText;
import com.sankuai.movie.R;
import com.sankuai.movie.base.WeakHandler;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class SearchBaseFragment extends BaseSearchFragment {
   public static ChangeQuickRedirect changeQuickRedirect;
   public int resultType;
   public int suggestType;
   public Handler handler;
   public ImageView searchIcon;
   public ProgressBar loadingView;
   public String query;

   public SearchBaseFragment() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 11517560);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11517560);
      } else {
         this.suggestType = 1;
         this.resultType = 2;
         SearchBaseFragment.SearchHandler searchHandler = new SearchBaseFragment.SearchHandler(this);
         this.handler = searchHandler;
      }
   }

   public static void onQueryChanged(SearchBaseFragment fragment, String text) {
      fragment.handleQueryChange(text);
   }

   public static String getQueryString(TextViewTextChangeEvent event) {
      return toQueryString(event);
   }

   private void getErrorView() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 10575028);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10575028);
      } else {
         ProgressBar loading = this.loadingView;
         byte loadingVisibility = 0;
         loading.setVisibility(loadingVisibility);
         ImageView icon = this.searchIcon;
         byte iconVisibility = 8;
         icon.setVisibility(iconVisibility);
      }
   }

   public final void bindViews() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 1845062);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1845062);
      } else {
         ProgressBar loading = this.loadingView;
         byte loadingVisibility = 8;
         loading.setVisibility(loadingVisibility);
         ImageView icon = this.searchIcon;
         byte iconVisibility = 0;
         icon.setVisibility(iconVisibility);
      }
   }

   private void handleQueryChange(String text) {
      Object[] args = new Object[]{text};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 7487933);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7487933);
      } else {
         String input = this.searchInput.getText().toString();
         if(input.isEmpty()) {
            this.createAdapter();
         } else {
            byte visibility = 8;
            this.setScrollVisibility(visibility);
         }

         if(input.isEmpty()) {
            this.resetQuery();
         } else {
            String current = this.query;
            boolean same = input.equals(current);
            if(same) {
               return;
            }

            this.query = input;
            this.getErrorView();
            this.refresh();
            this.loadSearchResults(this.query, 1, 1);
         }

      }
   }

   public void resetQuery() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 67946);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 67946);
      } else {
         this.query = "";
         this.bindViews();
         this.refresh();
      }
   }

   private static String toQueryString(TextViewTextChangeEvent event) {
      Object[] args = new Object[]{event};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, (Object)null, redirect, 14872387);
      String result;
      if(supported) {
         result = (String)PatchProxy.accessDispatch(args, (Object)null, changeQuickRedirect, 14872387);
      } else {
         String text = event.text().toString();
         boolean empty = TextUtils.isEmpty(text);
         if(empty) {
            text = "";
         }

         result = text;
      }

      return result;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Object[] args = new Object[]{inflater, container, savedInstanceState};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 6447716);
      View view;
      if(supported) {
         view = (View)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6447716);
      } else {
         view = super.onCreateView(inflater, container, savedInstanceState);
      }

      return view;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      Object[] args = new Object[]{savedInstanceState};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 15991449);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15991449);
      } else {
         super.onActivityCreated(savedInstanceState);
         Handler searchHandler = this.handler;
         Message message = searchHandler.obtainMessage(110);
         searchHandler.sendMessageDelayed(message, 510L);
      }
   }

   @Override
   public void onDestroy() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 14858206);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14858206);
      } else {
         super.onDestroy();
         this.handler.removeCallbacksAndMessages((Object)null);
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Object[] args = new Object[]{view, savedInstanceState};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 4528720);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4528720);
      } else {
         super.onViewCreated(view, savedInstanceState);
         ImageView icon = (ImageView)view.findViewById(R.id.et_search_icon);
         this.searchIcon = icon;
         ProgressBar loading = (ProgressBar)view.findViewById(R.id.et_search_loading);
         this.loadingView = loading;
         Observable<String> queries = RxTextView.textChangeEvents(this.searchInput).skip(1).map(QueryTextMapper.INSTANCE);
         long debounceMillis = 400L;
         TimeUnit unit = TimeUnit.MILLISECONDS;
         Observable<String> debounced = queries.debounce(debounceMillis, unit);
         Scheduler mainThread = AndroidSchedulers.mainThread();
         Observable<String> observed = debounced.observeOn(mainThread);
         QueryConsumer consumer = new QueryConsumer(this);
         EmptyAction onError = EmptyAction.INSTANCE;
         Subscription subscription = observed.subscribe(consumer, onError);
         this.addSubscription(subscription);
      }
   }

   public void loadSearchResults(String keyword, int searchMode, int source) {
      Object[] args = new Object[]{keyword, Integer.valueOf(searchMode), Integer.valueOf(source)};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 8877033);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8877033);
      } else {
         byte visibility = 8;
         this.setScrollVisibility(visibility);
      }
   }

   @Override
   public final void createAdapter() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 586978);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 586978);
      } else {
         super.createAdapter();
         this.resetQuery();
      }
   }

   @Override
   public void onSearchSubmit(String keyword, int source) {
      Object[] args = new Object[]{keyword, Integer.valueOf(source)};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean supported = PatchProxy.isSupport(args, this, redirect, 10838114);
      if(supported) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10838114);
      } else {
         super.onSearchSubmit(keyword, source);
         this.query = keyword;
         Analyse.sendEventWithParams("", true, new Object[]{});
         boolean empty = keyword.isEmpty();
         if(!empty) {
            byte searchMode = 2;
            int resultSource = 102;
            if(source == 100) {
               resultSource = 7;
            } else if(source == 101) {
               this.setKeyword(keyword);
               resultSource = 2;
            }

            this.loadSearchResults(keyword, searchMode, resultSource);
            this.setHistoryKeyword(keyword);
            this.refreshSearchHistory();
         }
      }
   }

   // 默认不处理，由子类按需覆盖
   public void refresh() {}

   static final class SearchHandler extends WeakHandler<SearchBaseFragment> {
      public static ChangeQuickRedirect changeQuickRedirect;

      public SearchHandler(SearchBaseFragment fragment) {
         super(fragment);
      }

      @Override
      public final void handleWeakMessage(Message message) {
         Object[] args = new Object[]{message};
         ChangeQuickRedirect redirect = changeQuickRedirect;
         boolean supported = PatchProxy.isSupport(args, this, redirect, 5750512);
         if(supported) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5750512);
         } else {
            SearchBaseFragment fragment = this.target;
            if(fragment.getActivity() == null) {
               return;
            }

            int what = message.what;
            int showKeyboardMessage = 110;
            if(what == showKeyboardMessage) {
               SearchBaseFragment owner = this.target;
               ClearButtonEditText input = owner.searchInput;
               KeyboardUtils.showKeyboard(input);
            }
         }
      }
   }
}
