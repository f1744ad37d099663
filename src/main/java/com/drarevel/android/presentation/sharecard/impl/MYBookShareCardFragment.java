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
import com.drarevel.android.data.sharecard.bean.Book;
import com.drarevel.android.data.sharecard.bean.BookComment;
import com.drarevel.android.data.sharecard.bean.BookCommentListWrap;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.base.ShareCardMovieBookFragment;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.presentation.sharecard.viewmodel.BookShareCardViewModel;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.utils.AttrUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.UriParamUtils;
import com.drarevel.utils.rx.RxUtils;

import rx.Observable;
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
                UriParamUtils.getLongParam(uri, 0L, new String[]{}),
                UriParamUtils.getLongParam(uri, 0L, new String[]{}),
                UriParamUtils.getLongParam(uri, 0L, new String[]{}),
                UriParamUtils.getIntParam(uri, 0, new String[]{}),
                UriParamUtils.getQueryParam(uri, null, new String[]{}),
                UriParamUtils.getIntParam(uri, 3, new String[]{}),
                UriParamUtils.getIntParam(uri, 0, new String[]{}),
                UriParamUtils.getBooleanParam(uri, false, new String[]{}),
                UriParamUtils.getBooleanParam(uri, false, new String[]{}));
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
        binding.setBackgroundResource(R.id.ll_qrcode, R.drawable.drarevel_sc_book_qrcode_bg);
    }

    @Override
    public final void createContentView(LayoutInflater inflater, ViewGroup rlShareCard) {
        inflater.inflate(R.layout.drarevel_sc_share_card_book_content, rlShareCard, true);
    }

    @Override
    public final void onScoreChanged(int score) {
        if (binding == null) {
            return;
        }
        if (score > 0) {
            String appName = "";
            if (mIEnvironment.getChannelId() != 6L) {
                appName = AttrUtils.getString(
                        getContext(),
                        R.attr.drarevel_component_share_app,
                        ""
                );
            }
            binding.setText(R.id.tv_user_record_desc, String.format(
                    "在%1$s记录的第%2$d部作品",
                    appName,
                    score)
            );
        }
    }

    @Override
    public String createShareUrl() {
        if (shareComment != null && shareComment.id > 0) {
            return String.format("http://m.bookshare.example/books/%d/replies/%d?", book.bookId, shareComment.id);
        }
        return String.format("http://m.bookshare.example/books/%d?", book.bookId);
    }


    @Override
    public final BaseViewModel2 createViewModel() {
        shareCardViewModel = new BookShareCardViewModel(ShareCardProvider.provideShareCard(getContext()));
        return shareCardViewModel;
    }


    @Override
    public final PageRequest<Long> initParams() {
        return new PageRequest<>(productionId).setCachePolicy(CachePolicy2.ForceNetWork);
    }

    @Override
    public final String createShareContent(View v) {
        if (shareComment == null || book == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (shareType == 3) {
            if (userId != mILoginSession.getUserId()) {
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
        return title + " " + createShareUrl();
    }

    @Override
    public final void getContentData() {
        shareCardViewModel
                .observeData()
                .compose(this.<Book>bindToLifecycle())
                .subscribe(SubscriberUtils.create(new Action1<Book>() {
                    @Override
                    public void call(Book book) {
                        MYBookShareCardFragment.this.book = book;
                        bindBook(book);
                    }
                }));
    }

    @Override
    public final void setShareModel(ShareData shareBody) {
        shareBody.url = createShareUrl();
    }

    private void bindBook(final Book book) {
        if (book == null || binding == null) {
            return;
        }
        subscribeData();

        if (TextUtils.isEmpty(bookCommentStr)) {
            // 没有传入短评时，从短评列表中取我的短评
            shareCardViewModel.loadBookComments(productionId)
                    .compose(this.<BookCommentListWrap>bindToLifecycle())
                    .subscribe(SubscriberUtils.create(new Action1<BookCommentListWrap>() {
                        @Override
                        public void call(BookCommentListWrap bookCommentListWrap) {
                            // 处理我的点评

                            if (bookCommentListWrap.data.myComment != null) {
                                MYBookShareCardFragment.this.shareComment = bookCommentListWrap.data.myComment;
                            } else {
                                // 没有我的点评时，使用登录用户的头像和昵称
                                MYBookShareCardFragment.this.shareComment = new BookComment();
                                MYBookShareCardFragment.this.shareComment.avatarurl = mILoginSession.getAvatarUrl();
                                MYBookShareCardFragment.this.shareComment.nickName = mILoginSession.getNickName();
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
        if ((comment == null || binding == null) && shareType == 3) {
            return;
        }
        refresh();

        if (comment == null) {
            binding.setText(R.id.tv_user_name, "");
        } else {
            binding.setText(R.id.tv_user_name, comment.nickName);
        }

        binding.setText(R.id.tv_production_name, getResources().getString(R.string.drarevel_sc_production_name, book.mainTitle));

        if (comment == null || !(comment.score > 0)) {
            binding.setVisibility(R.id.layout_score, View.GONE);
            if (book.score > 0) {
                if (shareType == 3) {
                    if (comment == null ||TextUtils.isEmpty(comment.content)) {
                        // 读完没有短评的状态
                        binding.setVisibility(R.id.icon_i_wish, View.VISIBLE);
                        binding.setVisibility(R.id.ll_wish_info, View.VISIBLE);
                        binding.setVisibility(R.id.rl_wish, View.VISIBLE);
                        binding.setText(R.id.tv_detail_score, String.valueOf(book.score));
                        binding.setText(R.id.tv_score_count, String.format(getString(R.string.drarevel_sc_people_num), ShareCardUtils.formatCount(book.scoreNum)));
                        binding.setText(R.id.tv_qrcode_title, "星阅读过分享");
                        binding.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_end);
                    } else {
                        // 读完有短评的状态
                        binding.setVisibility(R.id.ll_wish_info, View.GONE);
                        binding.setVisibility(R.id.icon_i_wish, View.GONE);
                    }
                } else {
                    binding.setVisibility(R.id.ll_wish_info, View.VISIBLE);
                    binding.setVisibility(R.id.icon_i_wish, View.VISIBLE);
                    binding.setVisibility(R.id.rl_wish, View.VISIBLE);
                    binding.setText(R.id.tv_detail_score, String.valueOf(book.score));
                    binding.setText(R.id.tv_score_count, String.format(getString(R.string.drarevel_sc_people_num), ShareCardUtils.formatCount(book.scoreNum)));
                    if (shareType == 1) {
                        binding.setText(R.id.tv_qrcode_title, "星阅想读分享");
                        binding.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_want_read);
                    } else if (shareType == 2) {
                        binding.setText(R.id.tv_qrcode_title, "星阅在读分享");
                        binding.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_in_reading);
                    }
                }
            } else {
                binding.setVisibility(R.id.ll_wish_info, View.VISIBLE);
                binding.setVisibility(R.id.icon_i_wish, View.VISIBLE);
                binding.setVisibility(R.id.rl_wish, View.GONE);
                if (shareType == 1) {
                    binding.setText(R.id.tv_qrcode_title, "星阅想读分享");
                    binding.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_want_read);
                } else if (shareType == 2) {
                    binding.setText(R.id.tv_qrcode_title, "星阅在读分享");
                    binding.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_in_reading);
                } else { // 读完图书的状态
                    if (comment == null ||TextUtils.isEmpty(comment.content)) {
                        binding.setVisibility(R.id.icon_i_wish, View.VISIBLE);
                        binding.setVisibility(R.id.ll_wish_info, View.VISIBLE);
                        binding.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_read_end);
                    } else {
                        binding.setVisibility(R.id.ll_wish_info, View.GONE);
                        binding.setVisibility(R.id.icon_i_wish, View.GONE);
                    }
                    binding.setText(R.id.tv_qrcode_title, "星阅读过分享");
                }
            }
        } else {
            binding.setVisibility(R.id.layout_score, View.VISIBLE);
            binding.setVisibility(R.id.ll_wish_info, View.GONE);
            setScoreImage((ImageView) binding.getView(R.id.score), (int)(comment.score * 2.0F));
            showRating((RatingBar) (binding.getView(R.id.star_green)), (RatingBar) (binding.getView(R.id.star_red)), (RatingBar) (binding.getView(R.id.star_yellow)), comment.score);
            binding.setText(R.id.tv_qrcode_title, "");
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
                                binding.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            binding.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                        }
                    }
            );
        }
        AvatarView avatarView = (AvatarView) (binding.getView(R.id.user_avatar));
        if (comment != null) {
            avatarView.setAvatarUrl(comment.avatarurl);
        }
        if (comment != null && !TextUtils.isEmpty(comment.content)) {
            binding.setVisibility(R.id.content, View.VISIBLE);
            binding.setText(R.id.content, comment.content);
            binding.setText(R.id.tv_qrcode_title, "");
        } else {
            binding.setVisibility(R.id.content, View.GONE);
        }
        // 有分数或想读信息且有短评时显示分割线，否则隐藏分割线并调整短评的内边距
        if ((binding.getView(R.id.layout_score).getVisibility() == View.VISIBLE ||
                binding.getView(R.id.rl_wish).getVisibility() == View.VISIBLE) &&
                binding.getView(R.id.content).getVisibility() == View.VISIBLE) {
            binding.setVisibility(R.id.ll_divider, View.VISIBLE);
        } else {
            binding.setVisibility(R.id.ll_divider, View.GONE);
            binding.getView(R.id.content).setPadding(0, DimensionUtils.dpToPx(12.0F), 0, DimensionUtils.dpToPx(45.0F));
        }

        binding.setVisibility(R.id.rl_book_info, View.VISIBLE);
        if (!TextUtils.isEmpty(this.book.imageUrl)) {
            imageLoader.loadWithPlaceHoderAndError(
                    (ImageView)binding.getView(R.id.iv_book),
                    ImageUrlUtils.getResizedUrl(this.book.imageUrl, new int[]{107, 149}),
                    R.drawable.drarevel_sc_book_bg_temp_no_book,
                    R.drawable.drarevel_sc_book_bg_temp_no_book);
        } else {
            binding.setImageResource(R.id.iv_book, R.drawable.drarevel_sc_book_bg_temp_no_book);
        }
        binding.setVisibility(R.id.tv_book_name, TextUtils.isEmpty(this.book.mainTitle) ? View.GONE : View.VISIBLE);
        binding.setVisibility(R.id.tv_book_author, TextUtils.isEmpty(this.book.author) ? View.GONE : View.VISIBLE);
        binding.setVisibility(R.id.tv_book_trans, TextUtils.isEmpty(this.book.translator) ? View.GONE : View.VISIBLE);
        binding.setText(R.id.tv_book_name, this.book.mainTitle);
        binding.setText(R.id.tv_book_author, this.book.author);
        binding.setText(R.id.tv_book_trans, this.book.translator);
        binding.setVisibility(R.id.view_bottom, View.VISIBLE);
        binding.setVisibility(R.id.view_left, View.VISIBLE);
        binding.setVisibility(R.id.view_right, View.VISIBLE);
        // 布局完成后按卡片高度设置左右竖线的高度
        binding.getView(R.id.rl_share_card).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                binding.getView(R.id.rl_share_card).removeOnLayoutChangeListener(this);
                ViewGroup.LayoutParams lpLeft = binding.getView(R.id.view_left).getLayoutParams();
                ViewGroup.LayoutParams lpRight = binding.getView(R.id.view_right).getLayoutParams();

                lpLeft.height = (binding.getView(R.id.rl_share_card).getHeight() - DimensionUtils.dpToPx(10.0F));
                lpRight.height = (binding.getView(R.id.rl_share_card).getHeight());

                binding.getView(R.id.view_left).setLayoutParams(lpLeft);
                binding.getView(R.id.view_right).setLayoutParams(lpRight);
            }
        });
        binding.getView(R.id.ll_book_title_divider).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                binding.getView(R.id.ll_book_title_divider).removeOnLayoutChangeListener(this);
                ((TextView) binding.getView(R.id.tv_production_name)).setMaxWidth(binding.getView(R.id.ll_book_title_divider).getWidth() - DimensionUtils.dpToPx(80.0F));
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
        Observable.just(shortUrl)
                .map(new Func1<String, String>() {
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
                .compose(RxUtils.<String>applySchedulers())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        setQrCodeImage(s);
                    }

                    private void setQrCodeImage(String path) {
                        if (!TextUtils.isEmpty(path)) {
                            ((ImageView) binding.getView(R.id.iv_qrcode)).setImageBitmap(BitmapFactory.decodeFile(path));
                        } else {
                            ((ImageView) binding.getView(R.id.iv_qrcode)).setImageResource(R.drawable.drarevel_sc_ic_share_qrcode);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ((ImageView) binding.getView(R.id.iv_qrcode)).setImageResource(R.drawable.drarevel_sc_ic_share_qrcode);
                    }
                });
    }
}
