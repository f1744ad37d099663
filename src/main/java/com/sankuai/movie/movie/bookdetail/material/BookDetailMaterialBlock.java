package com.sankuai.movie.movie.bookdetail.material;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.rest.model.bookdetail.BookMaterial;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;
import com.sankuai.movie.request.BookDetailRequest;

import java.util.List;

import rx.Observable;

public class BookDetailMaterialBlock extends RxBlock<List<BookMaterial>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long bookId;
    public String bookName;
    public ImageLoader imageLoader2;

    public BookDetailMaterialBlock(Context context, long bookId, String bookName) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Long(bookId), bookName}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(bookId), bookName}, this, changeQuickRedirect, false, "");
            return;
        }
        this.bookId = bookId;
        this.bookName = bookName;
        this.imageLoader2 = ServiceLoaderFacade.load(getContext().getApplicationContext(), ImageLoader.class);
    }

    public static long getBookId(BookDetailMaterialBlock block) {
        return block.bookId;
    }

    public static String getBookName(BookDetailMaterialBlock block) {
        return block.bookName;
    }

    private void renderMaterials(List<BookMaterial> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
        } else if (list == null || list.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setTitleClickListener((LinearLayout) findViewById(R.id.book_material_title_layout));
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.book_material_list);
            linearLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View inflate = this.inflater.inflate(R.layout.list_item_book_material, this, false);
                bindItem(inflate, list.get(i));
                linearLayout.addView(inflate);
            }
        }
    }

    private void setTitleClickListener(LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{linearLayout}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{linearLayout}, this, changeQuickRedirect, false, "");
        } else {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    Analyse.sendEvent("", new Object[0]);
                    MovieIntents.startIntent(BookDetailMaterialBlock.this.getContext(), BookRouter.createMaterialIntent(BookDetailMaterialBlock.getBookId(BookDetailMaterialBlock.this), BookDetailMaterialBlock.getBookName(BookDetailMaterialBlock.this)));
                }
            });
        }
    }

    private void bindItem(View view, BookMaterial bookMaterial) {
        if (PatchProxy.isSupport(new Object[]{view, bookMaterial}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bookMaterial}, this, changeQuickRedirect, false, "");
            return;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.bookMaterial_img);
        if (!TextUtils.isEmpty(bookMaterial.img)) {
            imageView.setVisibility(View.VISIBLE);
            this.imageLoader2.load(imageView, bookMaterial.img);
        }
        ((TextView) view.findViewById(R.id.bookMaterial_title)).setText(bookMaterial.title);
        ((TextView) view.findViewById(R.id.bookMaterial_desc)).setMaxLines(1);
        ((TextView) view.findViewById(R.id.bookMaterial_desc)).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) view.findViewById(R.id.bookMaterial_desc)).setText(bookMaterial.content);
    }

    @Override
    public final Observable<? extends List<BookMaterial>> createObservable(String fetchMode) {
        return PatchProxy.isSupport(new Object[]{fetchMode}, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[]{fetchMode}, this, changeQuickRedirect, false, "") : new BookDetailRequest(getContext()).loadBookMaterials(this.bookId, 1, "force_network".equals(fetchMode) ? "prefer_network" : "prefer_cache");
    }

    @Override
    public final void bindData(List<BookMaterial> list) {
        renderMaterials(list);
    }

    @Override
    public View getContentView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "") : this.inflater.inflate(R.layout.block_book_detail_material, this, false);
    }
}
