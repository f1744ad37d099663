package com.drarevel.android.presentation.sharecard.impl;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.sharecard.beam.Book;
import com.drarevel.android.data.sharecard.beam.BookComment;
import com.drarevel.android.data.sharecard.beam.BookCommentListWrap;
import com.drarevel.android.domain.base.request.ExtraParams;
import com.drarevel.android.domain.base.request.Origin;
import com.drarevel.android.domain.base.request.RequestParams;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.viewmodel.ShareCardBaseViewModel;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.ShareCardSchedulers;
import com.drarevel.android.presentation.sharecard.base.ShareCardMovieBookFragment;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.presentation.sharecard.utils.UriParams;
import com.drarevel.android.presentation.sharecard.viewmodel.BookShareCardViewModel;
import com.drarevel.android.service.share.ShareBody;
import com.drarevel.utils.AttrUtils;
import com.drarevel.utils.DimensionUtils;

import rx.d_2;
import rx.functions.Action1;
import rx.functions.Func1;

public class MYBookShareCardFragment extends ShareCardMovieBookFragment<Long, Book> {
    public static final String ARG_PRODUCTION_ID = "production_id";
    public static final String ARG_COMMENT_ID = "comment_id";
    public static final String ARG_USER_ID = "user_id";
    public static final String ARG_FROM = "from";
    public static final String ARG_BOOK_COMMENT = "book_comment_str";
    public static final String ARG_BOOK_SHARE_TYPE = "share_type";
    public static final String ARG_BOOK_PRODUCT_TYPE = "production_type";

    public BookComment shareComment;
    public Book book;
    public BookShareCardViewModel shareCardViewModel;
    public String bookCommentStr;

    public static Fragment newInstance(Uri uri) {
        Bundle args = new Bundle();
        putArguments(args,
                UriParams.get(uri, 0L, new String[]{}),
                UriParams.get(uri, 0L, new String[]{}),
                UriParams.get(uri, 0L, new String[]{}),
                UriParams.get(uri, 0, new String[]{}),
                UriParams.get(uri, null, new String[]{}),
                UriParams.get(uri, 3, new String[]{}),
                UriParams.get(uri, 0, new String[]{}),
                UriParams.get(uri, false, new String[]{}),
                UriParams.get(uri, false, new String[]{}));
        return newInstance(args);
    }

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new MYBookShareCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static Bundle putArguments(Bundle args, long productionId, long commentId, long userId, int from, String bookCommentStr, int shareType, int productionType, boolean allowNoComment, boolean allowNoScore) {
        args.putLong(ARG_PRODUCTION_ID, productionId);
        args.putLong(ARG_COMMENT_ID, commentId);
        args.putLong(ARG_USER_ID, userId);
        args.putInt(ARG_FROM, from);
        args.putString(ARG_BOOK_COMMENT, bookCommentStr);
        args.putInt(ARG_BOOK_SHARE_TYPE, shareType);
        args.putInt(ARG_BOOK_PRODUCT_TYPE, productionType);
        args.putBoolean("is_allow_no_comment", allowNoComment);
        args.putBoolean("is_allow_no_score", allowNoScore);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productionId = getArguments().getLong(ARG_PRODUCTION_ID);
        commentId = getArguments().getLong(ARG_COMMENT_ID);
        userId = getArguments().getLong(ARG_USER_ID);
        from = getArguments().getInt(ARG_FROM, 0);
        if (!"null".equals(getArguments().getString(ARG_BOOK_COMMENT))) {
            bookCommentStr = getArguments().getString(ARG_BOOK_COMMENT);
        }
        shareType = getArguments().getInt(ARG_BOOK_SHARE_TYPE);
        productionType = getArguments().getInt(ARG_BOOK_PRODUCT_TYPE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holder.setBackgroundResource(R.id.ll_qrcode, R.drawable.drarevel_sc_book_qrcode_bg);
    }

    @Override
    public final void inflateContent(LayoutInflater inflater, ViewGroup rlShareCard) {
        inflater.inflate(R.layout.drarevel_sc_share_card_book_content, rlShareCard, true);
    }

    @Override
    public final void onScoreChanged(int score) {
        if (holder == null) {
            return;
        }
        if (score > 0) {
            String appName = "";
            if (environment.getChannelId() != 6L) {
                appName = AttrUtils.getString(
                        getContext(),
                        R.attr.drarevel_component_share_app,
                        ""
                );
            }
            holder.setText(R.id.tv_user_record_desc, String.format(
                    "在%1$s记录的第%2$d部作品",
                    appName,
                    score)
            );
        }
    }

    private String getShareUrl() {
        if (shareComment != null && shareComment.id > 0) {
            return String.format("http://m.bookshare.example/books/%d/replies/%d?", book.bookId, shareComment.id);
        }
        return String.format("http://m.bookshare.example/books/%d?", book.bookId);
    }


    @Override
    public final ShareCardBaseViewModel createViewModel() {
        shareCardViewModel = new BookShareCardViewModel(ShareCardProvider.provide(getContext()));
        return shareCardViewModel;
    }


    @Override
    public final RequestParams<Long> createParams() {
        return new RequestParams<>(
                Origin.ForceNetWork,
                productionId,
                new ExtraParams());
    }

    @Override
    public final String getShareText() {
        if (shareComment == null || book == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (shareType == 3) {
            if (userId != loginSession.getUserId()) {
                builder.append(String.format("",
                        shareComment.nickName,
                        book.mainTitle,
                        String.valueOf(shareComment.score * 2.0F)));
            } else {
                if (shareComment.score == 0) {
                    builder.append(String.format("",
                            book.mainTitle));
                } else {
                    builder.append(String.format("我给《%s》打%s分",
                            book.mainTitle,
                            String.valueOf(shareComment.score * 2.0F)));
                }
            }
        } else if (shareType == 2) {
            builder.append(String.format("",
                    book.mainTitle));
        } else {
            builder.append(String.format("",
                    book.mainTitle));
        }

        String weiboAt = AttrUtils.getString(
                getContext(),
                R.attr.drarevel_component_share_weibo,
                ""
                );
        String title = builder.toString() + "@" + weiboAt;
        String shareText = title + " " + getShareUrl();
        return shareText;
    }

    @Override
    public final void loadData() {
        shareCardViewModel
                .getData()
                .a(bindLifecycle())
                .subscribe(SubscriberUtils.create(new Action1<Book>() {
                    @Override
                    public void call(Book book) {
                        MYBookShareCardFragment.this.book = book;
                        bindBook(book);
                    }
                }));
    }

    @Override
    public final void setupShareBody(ShareBody shareBody) {
        shareBody.url = getShareUrl();
    }

    private void bindBook(final Book book) {
        if (book == null || holder == null) {
            return;
        }
        subscribeData();

        if (TextUtils.isEmpty(bookCommentStr)) {
            // 没有传入短评时，从短评列表中取我的短评
            shareCardViewModel.loadBookComments(productionId)
                    .a(bindLifecycle())
                    .subscribe(SubscriberUtils.create(new Action1<BookCommentListWrap>() {
                        @Override
                        public void call(BookCommentListWrap bookCommentListWrap) {
                            // 处理我的点评

                            if (bookCommentListWrap.data.myComment != null) {
                                MYBookShareCardFragment.this.shareComment = bookCommentListWrap.data.myComment;
                            } else {
                                // 没有我的点评时，使用登录用户的头像和昵称
                                MYBookShareCardFragment.this.shareComment = new BookComment();
                                MYBookShareCardFragment.this.shareComment.avatarurl = loginSession.getAvatarUrl();
                                MYBookShareCardFragment.this.shareComment.nickName = loginSession.getNickName();
                            }

                            bindCard(shareComment, book);
                        }
                    }));
        } else {
            Gson gson = new GsonBuilder().create();
            shareComment = gson.fromJson(bookCommentStr, BookComment.class);
            bindCard(shareComment, book);
        }
    }

    private void bindCard(BookComment comment, Book book) {
        if ((comment == null || holder == null) && shareType == 3) {
            return;
        }
        refresh();

        if (comment == null) {
            holder.setText(R.id.tv_user_name, "");
        } else {
            holder.setText(R.id.tv_user_name, comment.nickName);
        }

        holder.setText(R.id.tv_production_name, getResources().getString(R.string.drarevel_sc_production_name, book.mainTitle));

        if (comment == null || !(comment.score > 0)) {
            holder.setVisibility(R.id.layout_score, View.GONE);
            if (book.score > 0) {
                if (shareType == 3) {
                    if (comment == null ||TextUtils.isEmpty(comment.content)) {
                        // 读完没有短评的状态
                        holder.setVisibility(R.id.icon_i_wish, View.VISIBLE);
                        holder.setVisibility(R.id.ll_wish_info, View.VISIBLE);
                        holder.setVisibility(R.id.rl_wish, View.VISIBLE);
                        holder.setText(R.id.tv_detail_score, String.valueOf(book.score));
                        holder.setText(R.id.tv_score_count, String.format(getString(R.string.drarevel_sc_people_num), ShareCardUtils.formatCount(book.scoreNum)));
                        holder.setText(R.id.tv_qrcode_title, "星阅读过分享");
                        holder.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_end);
                    } else {
                        // 读完有短评的状态
                        holder.setVisibility(R.id.ll_wish_info, View.GONE);
                        holder.setVisibility(R.id.icon_i_wish, View.GONE);
                    }
                } else {
                    holder.setVisibility(R.id.ll_wish_info, View.VISIBLE);
                    holder.setVisibility(R.id.icon_i_wish, View.VISIBLE);
                    holder.setVisibility(R.id.rl_wish, View.VISIBLE);
                    holder.setText(R.id.tv_detail_score, String.valueOf(book.score));
                    holder.setText(R.id.tv_score_count, String.format(getString(R.string.drarevel_sc_people_num), ShareCardUtils.formatCount(book.scoreNum)));
                    if (shareType == 1) {
                        holder.setText(R.id.tv_qrcode_title, "星阅想读分享");
                        holder.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_want_read);
                    } else if (shareType == 2) {
                        holder.setText(R.id.tv_qrcode_title, "星阅在读分享");
                        holder.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_in_reading);
                    }
                }
            } else {
                holder.setVisibility(R.id.ll_wish_info, View.VISIBLE);
                holder.setVisibility(R.id.icon_i_wish, View.VISIBLE);
                holder.setVisibility(R.id.rl_wish, View.GONE);
                if (shareType == 1) {
                    holder.setText(R.id.tv_qrcode_title, "星阅想读分享");
                    holder.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_want_read);
                } else if (shareType == 2) {
                    holder.setText(R.id.tv_qrcode_title, "星阅在读分享");
                    holder.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_in_reading);
                } else { // 读完图书的状态
                    if (comment == null ||TextUtils.isEmpty(comment.content)) {
                        holder.setVisibility(R.id.icon_i_wish, View.VISIBLE);
                        holder.setVisibility(R.id.ll_wish_info, View.VISIBLE);
                        holder.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_end);
                    } else {
                        holder.setVisibility(R.id.ll_wish_info, View.GONE);
                        holder.setVisibility(R.id.icon_i_wish, View.GONE);
                    }
                    holder.setText(R.id.tv_qrcode_title, "星阅读过分享");
                }
            }
        } else {
            holder.setVisibility(R.id.layout_score, View.VISIBLE);
            holder.setVisibility(R.id.ll_wish_info, View.GONE);
            setScoreImage((ImageView) holder.getView(R.id.score), (int)(comment.score * 2.0F));
            showRating((RatingBar) (holder.getView(R.id.star_green)), (RatingBar) (holder.getView(R.id.star_red)), (RatingBar) (holder.getView(R.id.star_yellow)), comment.score);
            holder.setText(R.id.tv_qrcode_title, "");
        }

        if (!TextUtils.isEmpty(this.book.imageUrl)) {
            imageLoader.loadTarget(
                    ImageUrlUtils.getResizedUrl(this.book.imageUrl, new int[]{DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()) - 40, 310}),
                    new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (bitmap != null) {
                                setCardBackground(bitmap);
                            } else {
                                holder.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            holder.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                        }
                    }
            );
        }
        AvatarView avatarView = (AvatarView) (holder.getView(R.id.user_avatar));
        if (comment != null) {
            avatarView.setAvatarUrl(comment.avatarurl);
        }
        if (comment != null && !TextUtils.isEmpty(comment.content)) {
            holder.setVisibility(R.id.content, View.VISIBLE);
            holder.setText(R.id.content, comment.content);
            holder.setText(R.id.tv_qrcode_title, "");
        } else {
            holder.setVisibility(R.id.content, View.GONE);
        }
        // 有分数或想读信息且有短评时显示分割线，否则隐藏分割线并调整短评的内边距
        if ((holder.getView(R.id.layout_score).getVisibility() == View.VISIBLE ||
                holder.getView(R.id.rl_wish).getVisibility() == View.VISIBLE) &&
                holder.getView(R.id.content).getVisibility() == View.VISIBLE) {
            holder.setVisibility(R.id.ll_divider, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.ll_divider, View.GONE);
            holder.getView(R.id.content).setPadding(0, DimensionUtils.dpToPx(12.0F), 0, DimensionUtils.dpToPx(45.0F));
        }

        holder.setVisibility(R.id.rl_book_info, View.VISIBLE);
        if (!TextUtils.isEmpty(this.book.imageUrl)) {
            imageLoader.loadWithPlaceHoderAndError(
                    (ImageView)holder.getView(R.id.iv_book),
                    ImageUrlUtils.getResizedUrl(this.book.imageUrl, new int[]{107, 149}),
                    R.drawable.drarevel_sc_book_bg_temp_no_book,
                    R.drawable.drarevel_sc_book_bg_temp_no_book);
        } else {
            holder.setImageResource(R.id.iv_book, R.drawable.drarevel_sc_book_bg_temp_no_book);
        }
        holder.setVisibility(R.id.tv_book_name, TextUtils.isEmpty(this.book.mainTitle) ? View.GONE : View.VISIBLE);
        holder.setVisibility(R.id.tv_book_author, TextUtils.isEmpty(this.book.author) ? View.GONE : View.VISIBLE);
        holder.setVisibility(R.id.tv_book_trans, TextUtils.isEmpty(this.book.translator) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_book_name, this.book.mainTitle);
        holder.setText(R.id.tv_book_author, this.book.author);
        holder.setText(R.id.tv_book_trans, this.book.translator);
        holder.setVisibility(R.id.view_bottom, View.VISIBLE);
        holder.setVisibility(R.id.view_left, View.VISIBLE);
        holder.setVisibility(R.id.view_right, View.VISIBLE);
        // 布局完成后按卡片高度设置左右竖线的高度
        holder.getView(R.id.rl_share_card).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                holder.getView(R.id.rl_share_card).removeOnLayoutChangeListener(this);
                ViewGroup.LayoutParams lpLeft = holder.getView(R.id.view_left).getLayoutParams();
                ViewGroup.LayoutParams lpRight = holder.getView(R.id.view_right).getLayoutParams();

                lpLeft.height = (holder.getView(R.id.rl_share_card).getHeight() - DimensionUtils.dpToPx(10.0F));
                lpRight.height = (holder.getView(R.id.rl_share_card).getHeight());

                holder.getView(R.id.view_left).setLayoutParams(lpLeft);
                holder.getView(R.id.view_right).setLayoutParams(lpRight);
            }
        });
        holder.getView(R.id.ll_book_title_divider).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                holder.getView(R.id.ll_book_title_divider).removeOnLayoutChangeListener(this);
                ((TextView) holder.getView(R.id.tv_production_name)).setMaxWidth(holder.getView(R.id.ll_book_title_divider).getWidth() - DimensionUtils.dpToPx(80.0F));
            }
        });
    }

    /**
     * 更换图片资源
     */
    @Override
    public final void updateCard() {
        String shortUrl;
        if (TextUtils.isEmpty(bookCommentStr)) {
            shortUrl = String.format("http://m.bookshare.example/books/%d?", productionId);
        } else {
            shortUrl = String.format("http://m.bookshare.example/books/%d/replies/%d?", productionId, shareComment.id);
        }
        d_2.a(shortUrl)
                .f(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return createQrCode(s);
                    }

                    private String createQrCode(String url) {

                        return ShareCardUtils.saveQrCodeImage(
                                getContext(),
                                url,
                                DimensionUtils.dpToPx(40.0F),
                                DimensionUtils.dpToPx(40.0F),
                                BitmapFactory.decodeResource(getResources(), R.drawable.drarevel_sc_qrcode_share_card_logo)
                        );
                    }
                })
                .a(ShareCardSchedulers.apply())
                .c(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        setQrCodeImage(s);
                    }

                    private void setQrCodeImage(String path) {
                        if (!TextUtils.isEmpty(path)) {
                            ((ImageView) holder.getView(R.id.iv_qrcode)).setImageBitmap(BitmapFactory.decodeFile(path));
                        } else {
                            ((ImageView) holder.getView(R.id.iv_qrcode)).setImageResource(R.drawable.drarevel_sc_ic_share_qrcode);
                        }
                    }
                });
    }
}
