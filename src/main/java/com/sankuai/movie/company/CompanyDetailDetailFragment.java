/*
 * Shows a company's detail page: it loads one company record by id and fills a header, an
 * expandable info panel, a summary section and two horizontal lists of related movies and people.
 * The id travels from newInstance through the fragment arguments into companyId, which doLoad then
 * uses to request the record. onViewCreated must run first, because it binds the view fields and
 * sets up the lists. When the record arrives, onNext stores it in companyInfo and bindAll fills
 * every section from it. Each section hides itself when its data is empty. The click handlers read
 * companyInfo again when clicked, so they always use the record that was bound last.
 */
package com.sankuai.movie.company;

import android.view.Gravity;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Actor;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.CircleImageView;
import com.drarevel.android.common.view.EllipsisTextView;
import com.drarevel.android.common.view.IcsLinearLayout;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.company.bean.CompanyDetialInfo;
import com.meituan.movie.model.datarequest.company.bean.CompanySimple;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ActionBarScrollHelper;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxDetailFragment;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;
import com.sankuai.movie.request.ActorDataApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import rx.Observable;

/**
 * Every method here starts with the same guard: if PatchProxy.isSupport returns true, the call
 * goes to PatchProxy.accessDispatch and the rest of the method body is skipped.
 */
public class CompanyDetailDetailFragment extends DrareVelRxDetailFragment<CompanyDetialInfo> {
    /**
     * Static redirect object that every guard in this class passes to PatchProxy. Each anonymous
     * class declares its own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The record received last in onNext. Every bind method and click handler reads from it, and
     * bindAll returns early while it is null.
     */
    public CompanyDetialInfo companyInfo;
    /**
     * Read from the arguments in onCreate and used by doLoad, by the adapters and by the all-works
     * intent. It stays 0 when the fragment has no arguments.
     */
    public long companyId;
    public LinearLayout headerLayout;
    public CircleImageView logoView;
    public TextView nameText;
    public TextView englishNameText;
    public TextView shortIntroText;
    public TextView trendText;
    public EllipsisTextView introText;
    public LinearLayout infoLayout;
    /**
     * Panel that holds the nature, scope, turnover, parent and child rows. The panel is filled by
     * bindDetailItems, and its state changes go to onPanelStateChanged.
     */
    public ExpandableLinearLayout infoPanel;
    public LinearLayout historyLayout;
    public LinearLayout summaryLayout;
    public TextView summaryText;
    public LinearLayout worksLayout;
    public TextView allWorksText;
    public RecyclerView movieList;
    public LinearLayout memberLayout;
    public RecyclerView celebrityList;
    /**
     * Stays null until onActivityCreated, which is why onPageStatusChanged checks it before use.
     */
    public ActionBarScrollHelper toolbarHelper;
    /**
     * Second-stage logo callback: loadLogo passes it to the image loader after the visible logo is
     * set, and a successful load feeds the bitmap to applyBlurredBackground.
     */
    public BitmapCallback logoImageCallback;

    public CompanyDetailDetailFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83044cb36fa0b00f84b906abad50236f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83044cb36fa0b00f84b906abad50236f");
            return;
        }
        // Built in the constructor so that one instance is reused by every logo load. A failed
        // load is ignored here and leaves the header background as it is.
        this.logoImageCallback = new BitmapCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onError(Exception exc) {
            }

            @Override
            public final void onSuccess(Bitmap bitmap) {
                Object[] objArr = {bitmap};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b49f6532168dd23635ca0daaae5fbae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b49f6532168dd23635ca0daaae5fbae");
                } else {
                    // Hands the bitmap to the outer fragment, which blurs it and checks isAdded
                    // before touching any views.
                    CompanyDetailDetailFragment.this.applyBlurredBackground(bitmap);
                }
            }
        };
    }

    @Override
    public final int getRequestCacheTime() {
        // The base class gets the fixed value 1800 as the cache time for the detail request.
        return 1800;
    }

    /**
     * Use this factory instead of the bare constructor, because onCreate reads the id back only
     * from the arguments Bundle set here.
     */
    public static CompanyDetailDetailFragment newInstance(long companyId) {
        Object[] objArr = {Long.valueOf(companyId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d548308aaa71b75f4ee0b6dd06e62d67", 4611686018427387904L)) {
            return (CompanyDetailDetailFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d548308aaa71b75f4ee0b6dd06e62d67");
        }
        Bundle args = new Bundle();
        // The key "company_Id" must match the string onCreate reads. openCompanyDetail uses the
        // same key when it starts another company page.
        args.putLong("company_Id", companyId);
        CompanyDetailDetailFragment fragment = new CompanyDetailDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5902caf4a6d53fb287c8c8e5a9686189", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5902caf4a6d53fb287c8c8e5a9686189");
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built without newInstance. companyId then
        // keeps its default of 0, and that 0 is what doLoad requests.
        Bundle extras = getArguments();
        if (extras != null) {
            // Bundle.getLong returns 0 when the key is absent, so a Bundle without this key also
            // gives companyId 0.
            this.companyId = extras.getLong("company_Id");
        }
    }

    @Override
    public final View createContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Inflates fragment_company_detail with a null parent, so the base class decides where the
        // returned view is attached.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61232be5c5b1b062a3414f06fdb7e1e4", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61232be5c5b1b062a3414f06fdb7e1e4") : this.layoutInflater.inflate(R.layout.fragment_company_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c02d02e7ee1d6d30c24d195902ff8c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c02d02e7ee1d6d30c24d195902ff8c8");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run before the next two lines and before setupListeners, because all
        // three use the view fields that bindViews assigns.
        bindViews(view);
        // Both related lists scroll horizontally. Their adapters are attached later, in
        // bindRelatedMovies and bindRelatedCelebrities.
        this.celebrityList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.movieList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setupListeners();
    }

    /**
     * Looks up every section view in the inflated layout and stores it in a field. The casts
     * assume the layout ids point to these view types; a different type in the layout would throw
     * ClassCastException here.
     */
    private void bindViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f363f4aa4c80934efde904d9cdc426b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f363f4aa4c80934efde904d9cdc426b2");
            return;
        }
        this.headerLayout = (LinearLayout) view.findViewById(R.id.ll_cmp_header);
        this.logoView = (CircleImageView) view.findViewById(R.id.iv_cmp_logo);
        this.nameText = (TextView) view.findViewById(R.id.tx_cmp_name);
        this.englishNameText = (TextView) view.findViewById(R.id.tx_cmp_ename);
        this.shortIntroText = (TextView) view.findViewById(R.id.tx_cmp_short_intro);
        this.trendText = (TextView) view.findViewById(R.id.tx_cmp_trend);
        this.introText = (EllipsisTextView) view.findViewById(R.id.tv_cmp_intro);
        this.infoLayout = (LinearLayout) view.findViewById(R.id.ll_cmp_info);
        this.infoPanel = (ExpandableLinearLayout) view.findViewById(R.id.ell_cmp_info);
        this.historyLayout = (LinearLayout) view.findViewById(R.id.ll_cmp_history);
        this.summaryLayout = (LinearLayout) view.findViewById(R.id.ll_cmp_summary);
        this.summaryText = (TextView) view.findViewById(R.id.tv_cmp_summary);
        this.worksLayout = (LinearLayout) view.findViewById(R.id.ll_cmp_works);
        this.allWorksText = (TextView) view.findViewById(R.id.tv_cmp_all_works);
        this.movieList = (RecyclerView) view.findViewById(R.id.rc_movies);
        this.memberLayout = (LinearLayout) view.findViewById(R.id.ll_cmp_member);
        this.celebrityList = (RecyclerView) view.findViewById(R.id.rc_celebritis);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "964e6d9d2fb3bcb3df5c69b44246f24c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "964e6d9d2fb3bcb3df5c69b44246f24c");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The helper ties action bar colouring to headerLayout, so it can only be built after
        // onViewCreated has bound that field.
        this.toolbarHelper = new ActionBarScrollHelper(getActivity(), this.headerLayout, R.color.actionbar_color, R.color.appbar_title_color);
        // The toolbar starts fully transparent. onPageStatusChanged changes it later.
        this.toolbarHelper.setAlpha(0.0f);
    }

    @Override
    public final Observable<? extends CompanyDetialInfo> doLoad(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Asks ActorDataApi for the detail of companyId and passes str through unchanged; the
        // Observable that comes back is what drives onNext.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9f8c8d0a47ad9ff2ac5f85763f20a62", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9f8c8d0a47ad9ff2ac5f85763f20a62") : new ActorDataApi(getContext()).getCompanyDetail(this.companyId, str);
    }

    @Override
    public void onNext(CompanyDetialInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e1740cb19cac5bdbd2399ed28c06dbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e1740cb19cac5bdbd2399ed28c06dbc");
            return;
        }
        super.onNext(info);
        this.companyInfo = info;
        bindAll();
    }

    @Override
    public final boolean isPageEmpty() {
        // The page counts as empty when the base class resource is null or its id is 0 or
        // negative. For example, a record with id 0 counts as empty even if it has a name.
        return this.mResource == null || this.mResource.id <= 0;
    }

    @Override
    public final void onPageStatusChanged(int state) {
        Object[] objArr = {Integer.valueOf(state)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33626c5705949fa65ebfb6e3b7d20681", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33626c5705949fa65ebfb6e3b7d20681");
            return;
        }
        super.onPageStatusChanged(state);
        if (this.toolbarHelper != null) {
            // States 2 and 3 make the toolbar fully opaque, and any other state makes it
            // transparent again. Without the null check, a call made before onActivityCreated
            // would throw.
            if (state == 2 || state == 3) {
                this.toolbarHelper.setAlpha(1.0f);
            } else {
                this.toolbarHelper.setAlpha(0.0f);
            }
        }
    }

    /**
     * Fills every section from companyInfo in a fixed order. It relies on the view fields from
     * bindViews, so it must not run before onViewCreated.
     */
    private void bindAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b73ff9388c58d6b595b4b4b1b2bc7a84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b73ff9388c58d6b595b4b4b1b2bc7a84");
            return;
        }
        CompanyDetialInfo companyDetialInfo = this.companyInfo;
        // Returns without doing anything when no record has arrived, so every bind method below
        // can assume companyInfo is non-null.
        if (companyDetialInfo == null) {
            return;
        }
        setTitles();
        bindBasicInfo();
        loadLogo();
        bindDetailItems();
        bindSummary();
        bindRelatedMovies();
        bindRelatedCelebrities();
    }

    private void setTitles() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d4255634e81afc165018c9909cabb97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d4255634e81afc165018c9909cabb97");
            return;
        }
        // The action bar shows the company name as the title and enm as the subtitle, even when
        // enm is empty.
        getActionBar().setTitle(this.companyInfo.name);
        getActionBar().setSubtitle(this.companyInfo.enm);
    }

    /**
     * Loads the logo in two steps. The first load fills logoView. Only after that succeeds is the
     * same resized URL loaded again through logoImageCallback, which builds the blurred header.
     * When logo is empty, neither load starts.
     */
    private void loadLogo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b281977e579f5eee5871299f5905bbaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b281977e579f5eee5871299f5905bbaa");
        } else if (TextUtils.isEmpty(this.companyInfo.logo)) {
        } else {
            // The loader is final so that the inner callback can use the same instance for the
            // second load.
            final ImageLoader imageLoader = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getActivity().getApplicationContext(), ImageLoader.class);
            BitmapCallback imageLoaderCallback = new BitmapCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onError(Exception exc) {
                }

                @Override
                public final void onSuccess(Bitmap icon) {
                    Object[] objArr2 = {icon};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1086cedf7f2cee4b16aa824fa764ed7f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1086cedf7f2cee4b16aa824fa764ed7f");
                        return;
                    }
                    // The logo is set before the second load starts, so the round logo appears
                    // even if the blur step fails.
                    CompanyDetailDetailFragment.this.logoView.setImageBitmap(icon);
                    // load the logo a second time to build the blurred header background
                    imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(CompanyDetailDetailFragment.this.companyInfo.logo, ImageConfig.LOGO_SIZE), CompanyDetailDetailFragment.this.logoImageCallback);
                }
            };
            // Both loads ask for the URL resized to ImageConfig.LOGO_SIZE, so the header
            // background comes from the same image as the logo.
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(this.companyInfo.logo, ImageConfig.LOGO_SIZE), imageLoaderCallback);
        }
    }

    /**
     * Blurs the logo with radius 20 and paints the R.color.hex_4c000000 colour over the whole
     * blurred image. The result becomes headerLayout's background.
     */
    private void applyBlurredBackground(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "403522054eb81234596ab0fe9de881c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "403522054eb81234596ab0fe9de881c4");
        } else if (isAdded() && bitmap != null) {
            // This work only happens while the fragment is added and the bitmap is non-null.
            // getContext and getResources need an attached fragment, and a load can finish after
            // the fragment is detached.
            Bitmap backgroundBmp = BitmapBlurUtils.blur(getContext(), bitmap, 20);
            // The blurred bitmap is copied as a mutable ARGB_8888 bitmap, because a Canvas can
            // only draw into a mutable bitmap.
            Bitmap bitmap2 = Bitmap.createBitmap(backgroundBmp.copy(Bitmap.Config.ARGB_8888, true));
            Canvas canvas = new Canvas(bitmap2);
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.hex_4c000000));
            // The rectangle covers the full width and height of the blurred bitmap, so the whole
            // image is tinted evenly.
            canvas.drawRect(0.0f, 0.0f, backgroundBmp.getWidth(), backgroundBmp.getHeight(), paint);
            canvas.save();
            canvas.restore();
            BitmapDrawable background = new BitmapDrawable(bitmap2);
            // API 17 and above use setBackground, and older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 17) {
                this.headerLayout.setBackground(background);
            } else {
                this.headerLayout.setBackgroundDrawable(background);
            }
        }
    }

    /**
     * Fills the header texts. Each optional field is shown only when it is non-empty. For example,
     * enm "" hides englishNameText, while enm "Foo Films" shows it with that text.
     */
    private void bindBasicInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a15aa63e7985c767615b3b68c8ded72d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a15aa63e7985c767615b3b68c8ded72d");
            return;
        }
        this.nameText.setText(this.companyInfo.name);
        if (TextUtils.isEmpty(this.companyInfo.enm)) {
            this.englishNameText.setVisibility(View.GONE);
        } else {
            this.englishNameText.setText(this.companyInfo.enm);
            this.englishNameText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(this.companyInfo.shortIntro)) {
            this.shortIntroText.setVisibility(View.GONE);
        } else {
            this.shortIntroText.setText(this.companyInfo.shortIntro);
            this.shortIntroText.setVisibility(View.VISIBLE);
        }
        // Only visibility and the click handler depend on dynamic here. The click handler parses
        // dynamic as a link only at click time.
        if (TextUtils.isEmpty(this.companyInfo.dynamic)) {
            this.trendText.setVisibility(View.GONE);
        } else {
            this.trendText.setVisibility(View.VISIBLE);
            this.trendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CompanyDetailDetailFragment.this.openTrendLink(view);
                }
            });
        }
        // With no intro the intro view is hidden and the method returns early. This is safe
        // because intro is the last field handled.
        if (TextUtils.isEmpty(this.companyInfo.intro)) {
            this.introText.setVisibility(View.GONE);
            return;
        }
        // The listener only forwards the ellipsis state to the static onStateChanged.
        this.introText.setOnStateChanged(new EllipsisTextView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean isEllipsize) {
                CompanyDetailDetailFragment.onStateChanged(isEllipsize);
            }
        });
        // setDesc is called before the view is made visible, so the view never shows stale text.
        this.introText.setDesc(this.companyInfo.intro);
        this.introText.setVisibility(View.VISIBLE);
    }

    /**
     * Opens companyInfo.dynamic with an ACTION_VIEW intent and no callback. The click is reported
     * to SensorsDataAutoTrackHelper on both the guarded path and the normal path.
     */
    private void openTrendLink(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a72dd4a56531a888cfab600a9290400", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a72dd4a56531a888cfab600a9290400");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The string is parsed when clicked, not when bound, so the link always comes from the
        // current companyInfo.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.companyInfo.dynamic));
        MovieIntents.startIntentWithCallback(getActivity(), intent, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Fills up to five rows in the info panel and sets hasInfo when any row is shown. If all five
     * are empty, the whole info section is hidden. Example: only scope set means the scope row is
     * visible, the other four are gone, and infoLayout is visible.
     */
    private void bindDetailItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39d10c4be1cddd1855b3da8becc27147", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39d10c4be1cddd1855b3da8becc27147");
            return;
        }
        // The panel's expand and collapse state is passed to the static onPanelStateChanged.
        this.infoPanel.setStateChangeListener(state -> onPanelStateChanged(state));
        boolean hasInfo = false;
        // The text rows use the same pattern: fill the text view, then show the row container. The
        // container, not the text view, is hidden when the field is empty.
        if (!TextUtils.isEmpty(this.companyInfo.nature)) {
            TextView infoText = (TextView) this.infoPanel.findViewById(R.id.tv_nature);
            infoText.setText(this.companyInfo.nature);
            this.infoPanel.findViewById(R.id.ll_nature).setVisibility(View.VISIBLE);
            hasInfo = true;
        } else {
            this.infoPanel.findViewById(R.id.ll_nature).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.companyInfo.scope)) {
            TextView infoText2 = (TextView) this.infoPanel.findViewById(R.id.tv_scope);
            infoText2.setText(this.companyInfo.scope);
            this.infoPanel.findViewById(R.id.ll_scope).setVisibility(View.VISIBLE);
            hasInfo = true;
        } else {
            this.infoPanel.findViewById(R.id.ll_scope).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.companyInfo.turnover)) {
            TextView infoText3 = (TextView) this.infoPanel.findViewById(R.id.tv_turnover);
            infoText3.setText(this.companyInfo.turnover);
            this.infoPanel.findViewById(R.id.ll_turnover).setVisibility(View.VISIBLE);
            hasInfo = true;
        } else {
            this.infoPanel.findViewById(R.id.ll_turnover).setVisibility(View.GONE);
        }
        if (!CollectionUtils.isEmpty(this.companyInfo.parentCmpList)) {
            IcsLinearLayout compositeLayout = (IcsLinearLayout) this.infoPanel.findViewById(R.id.ics_parent);
            // The tag container is cleared before refilling, so rebinding after another onNext
            // does not add duplicate company entries.
            compositeLayout.removeAllViews();
            addCompanyTags(compositeLayout, this.companyInfo.parentCmpList);
            this.infoPanel.findViewById(R.id.ll_parent).setVisibility(View.VISIBLE);
            hasInfo = true;
        } else {
            this.infoPanel.findViewById(R.id.ll_parent).setVisibility(View.GONE);
        }
        if (!CollectionUtils.isEmpty(this.companyInfo.childCmpList)) {
            IcsLinearLayout compositeLayout2 = (IcsLinearLayout) this.infoPanel.findViewById(R.id.ics_child);
            compositeLayout2.removeAllViews();
            addCompanyTags(compositeLayout2, this.companyInfo.childCmpList);
            this.infoPanel.findViewById(R.id.ll_child).setVisibility(View.VISIBLE);
            hasInfo = true;
        } else {
            this.infoPanel.findViewById(R.id.ll_child).setVisibility(View.GONE);
        }
        // infoLayout wraps infoPanel, so hiding it removes the whole section, header included,
        // when there is nothing to show.
        if (!hasInfo) {
            this.infoLayout.setVisibility(View.GONE);
        } else {
            this.infoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one clickable text row per company to parent. Each row is 15sp text in the hex_666666
     * colour with full width and a fixed height of 43dp. An empty or null list adds nothing.
     */
    private void addCompanyTags(IcsLinearLayout parent, List<CompanySimple> cmpList) {
        Object[] objArr = {parent, cmpList};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea2b363b677f805303bb24651478d8bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea2b363b677f805303bb24651478d8bd");
        } else if (CollectionUtils.isEmpty(cmpList)) {
        } else {
            // company is final for each pass of the loop, so each row's click handler opens the
            // company it shows.
            for (final CompanySimple company : cmpList) {
                TextView text = new TextView(getActivity());
                text.setTextSize(15.0f);
                text.setTextColor(getResources().getColor(R.color.hex_666666));
                text.setBackgroundResource(R.drawable.transparent_selector);
                // The row shows name, or enm when name is empty. If both are empty the row is
                // still added, with empty text.
                if (!TextUtils.isEmpty(company.name)) {
                    text.setText(company.name);
                } else {
                    text.setText(company.enm);
                }
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        CompanyDetailDetailFragment.this.openCompanyDetail(company, view);
                    }
                });
                text.setGravity(Gravity.CENTER_VERTICAL);
                // The height is converted from 43dp to pixels, so the row size stays the same
                // across screen densities.
                parent.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(43.0f)));
            }
        }
    }

    /**
     * Starts CompanyDetialActivity for the clicked related company, passing its id under
     * "company_Id", and reports the click on both paths.
     */
    private void openCompanyDetail(CompanySimple company, View view) {
        Object[] objArr = {company, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2fddf270c19cb72d7e532235d2addf68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2fddf270c19cb72d7e532235d2addf68");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent(getActivity(), CompanyDetialActivity.class);
        intent.putExtra("company_Id", company.id);
        getActivity().startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the summary section only when summary is non-empty. If summary is empty, historyLayout
     * is hidden even when a history link exists.
     */
    private void bindSummary() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3b7954eae17d550f10159515fac2077", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3b7954eae17d550f10159515fac2077");
            return;
        }
        if (TextUtils.isEmpty(this.companyInfo.summary)) {
            this.historyLayout.setVisibility(View.GONE);
        } else {
            this.summaryText.setText(this.companyInfo.summary);
            // The summary row becomes clickable only when a history link exists. Without one, no
            // listener is set in this call.
            if (!TextUtils.isEmpty(this.companyInfo.history)) {
                this.summaryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        CompanyDetailDetailFragment.this.openHistoryLink(view);
                    }
                });
            }
            this.historyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens companyInfo.history with an ACTION_VIEW intent, parsed when clicked, and reports the
     * click on both paths.
     */
    private void openHistoryLink(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0fb5e2353f0222a1575bafc1d6b938cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0fb5e2353f0222a1575bafc1d6b938cf");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.companyInfo.history));
        MovieIntents.startIntentWithCallback(getActivity(), intent, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the related works list, or hides the works section when there are none. The local list
     * shadows the RecyclerView field of the same name, so this.movieList here means the view.
     */
    private void bindRelatedMovies() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6a02ae477602985c3dd0f676a38f58b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6a02ae477602985c3dd0f676a38f58b");
            return;
        }
        List<Movie> movieList = this.companyInfo.relatedMovies;
        if (CollectionUtils.isEmpty(movieList)) {
            this.worksLayout.setVisibility(View.GONE);
            return;
        }
        // The adapter is created on the first bind only. Later binds call setData on it, which
        // assumes the adapter already set is a CompanyRelatedAdapter.
        if (this.movieList.getAdapter() == null) {
            RecyclerView recyclerView = this.movieList;
            recyclerView.setAdapter(new CompanyMovieAdapter(movieList, getActivity(), this.companyId));
        } else {
            ((CompanyRelatedAdapter) this.movieList.getAdapter()).setData(movieList);
        }
        this.worksLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does the same for related people: hides memberLayout when the list is empty, creates the
     * adapter on the first bind, and calls setData on later binds. The local list shadows the
     * celebrityList view field.
     */
    private void bindRelatedCelebrities() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "efb5b3276f8a023a0597f5e258a67be0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "efb5b3276f8a023a0597f5e258a67be0");
            return;
        }
        List<Actor> celebrityList = this.companyInfo.relatedCelebrities;
        if (CollectionUtils.isEmpty(celebrityList)) {
            this.memberLayout.setVisibility(View.GONE);
            return;
        }
        if (this.celebrityList.getAdapter() == null) {
            RecyclerView recyclerView = this.celebrityList;
            recyclerView.setAdapter(new CompanyCelebrityAdapter(celebrityList, getActivity(), this.companyId));
        } else {
            ((CompanyRelatedAdapter) this.celebrityList.getAdapter()).setData(celebrityList);
        }
        this.memberLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the click handlers that do not depend on the loaded record. It is called from
     * onViewCreated, so they are attached once per view creation.
     */
    private void setupListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "711398ef79421e3de14e7878df37c721", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "711398ef79421e3de14e7878df37c721");
            return;
        }
        this.allWorksText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CompanyDetailDetailFragment.this.openAllWorks(view);
            }
        });
        // One LayoutTransition is created here and shared by every intro click. The listener added
        // in setupLayoutTransition removes itself once the transition is done.
        final LayoutTransition layoutTransition = new LayoutTransition();
        this.introText.setOnClick(view -> setupLayoutTransition(layoutTransition, view));
    }

    /**
     * Starts CompanyWorksActivity with companyId under the key "company_id", and reports the click
     * on both paths.
     */
    private void openAllWorks(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "048da1a9cbbdc9349a00c4c951356f8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "048da1a9cbbdc9349a00c4c951356f8c");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent(getActivity(), CompanyWorksActivity.class);
        intent.putExtra("company_id", this.companyId);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * On API 17 and above, each intro click turns on the CHANGING animation type (constant 4) and
     * attaches the shared transition to introText, so expanding or collapsing the text is
     * animated. Below API 17 nothing is animated.
     */
    private void setupLayoutTransition(final LayoutTransition layoutTransition, View v) {
        Object[] objArr = {layoutTransition, v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c8f318efdbb73f76bdc7e6ee3cbf7d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c8f318efdbb73f76bdc7e6ee3cbf7d9");
        } else if (Build.VERSION.SDK_INT >= 17) {
            layoutTransition.enableTransitionType(4);
            this.introText.setLayoutTransition(layoutTransition);
            // A new listener is added on every click. The check in endTransition detaches it, so
            // listeners do not pile up across clicks.
            layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                }

                @Override
                public final void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                    Object[] objArr2 = {transition, container, view, Integer.valueOf(transitionType)};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "64ace77fffea8b9db430922ed7c595c4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "64ace77fffea8b9db430922ed7c595c4");
                    } else if (!layoutTransition.isRunning()) {
                        // drop the transition once it has finished so later layout changes are not animated
                        layoutTransition.removeTransitionListener(this);
                        // Clearing the transition after it ends means later layout changes to
                        // introText happen without animation until the next click attaches it
                        // again.
                        CompanyDetailDetailFragment.this.introText.setLayoutTransition(null);
                    }
                }
            });
        }
    }

    /**
     * Receives the intro's ellipsis state from the listener set in bindBasicInfo. The boolean is
     * packed as a Byte of 1 or 0 for the guard's argument array.
     */
    private static void onStateChanged(boolean isEllipsize) {
        Object[] objArr = {Byte.valueOf(isEllipsize ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "934a716272c0fe1d5feae922cf855214", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "934a716272c0fe1d5feae922cf855214");
        }
    }

    /**
     * Receives the info panel's state from the listener set in bindDetailItems. The int is boxed
     * for the guard's argument array.
     */
    private static void onPanelStateChanged(int state) {
        Object[] objArr = {Integer.valueOf(state)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b3d2d7d9e4cdb691f1fc5406b81b0108", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b3d2d7d9e4cdb691f1fc5406b81b0108");
        }
    }
}
