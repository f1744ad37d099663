/*
 * Builds at most five share-card cells from one MovieActorListResult. Directors (capped at three)
 * and actors are kept as two separate lists. Each bind position is mapped into one of the two
 * lists by a running offset. The constructor runs initData to fix the counts. It also computes one
 * shared cell width and avatar height from the screen size. onBindViewHolder then picks the
 * person, loads the avatar and optional role still through the shared ImageLoader, and sets the
 * text and margins. The list order and role visibility switch on whether ScreeningTypeChecker
 * treats actorType as special.
 */
package com.sankuai.movie.share.moviedetail;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.model.Actor;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieActorListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ScreeningTypeChecker;

import java.util.List;

public class MovieOnlyCelebrityListShareAdapter extends RecyclerView.Adapter<MovieDetailCelebrityShareHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the director count is clamped to this value; the actor count keeps the full list size
     * and is limited only by the five-item cap in getItemCount.
     */
    public static final int MAX_DIRECTORS = 3;

    public List<Actor> actors;
    public List<Actor> directors;
    /**
     * Both counts stay 0 when the matching list in the result is null, so such a list is never
     * indexed by onBindViewHolder.
     */
    public int directorCount;
    public int actorCount;
    public int itemWidth;
    public int itemHeight;
    public ImageLoader imageLoader;
    public Context context;
    public int actorType;
    public MovieActorListResult movieActorListResult;

    public MovieOnlyCelebrityListShareAdapter(MovieActorListResult movieActorListResult, Context context) {
        if (PatchProxy.isSupport(new Object[]{movieActorListResult, context}, this, changeQuickRedirect, false, "9a03706231dc444299dd26484331dbfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieActorListResult, context}, this, changeQuickRedirect, false, "9a03706231dc444299dd26484331dbfa");
            return;
        }
        directorCount = 0;
        actorCount = 0;
        this.movieActorListResult = movieActorListResult;
        // initData fills actorType, the lists and the counts before any bind happens. It reads
        // only the result, so running it before context is assigned is harmless.
        initData(movieActorListResult);
        this.context = context;
        // Five cells share the screen width after 15dp padding on each side and four 3.5dp gaps
        // between cells. For example, at density 2 on a 720px screen, 15dp is 30px and 3.5dp is
        // 7px, so each cell is (720 - 60 - 28) / 5 = 126px. The 3.5dp gap matches the left margin
        // given to every cell but the first in onBindViewHolder.
        itemWidth = (DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(15.0f) * 2 - (DimensionUtils.dpToPx(3.5f) * 4)) / 5;
        itemHeight = DimensionUtils.dpToPx(95f);
        // Loaded against the application context so the loader does not hold on to the passed-in
        // context.
        imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    @Override
    public MovieDetailCelebrityShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "3a87f3cbd204b816bbf0114023d229c0", 4611686018427387904L)) {
            return (MovieDetailCelebrityShareHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "3a87f3cbd204b816bbf0114023d229c0");
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_celebrity_item_share,
                parent, false);
        return new MovieDetailCelebrityShareHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieDetailCelebrityShareHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "22dbe306a0c81c97dbcefc289286ba03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "22dbe306a0c81c97dbcefc289286ba03");
            return;
        }
        // Only the non-special branch below uses this flag; the special branch compares against
        // actorCount instead.
        final boolean director = isDirector(position);
        Actor actor;
        // 演员在前、导演在后时不显示角色
        if (ScreeningTypeChecker.INSTANCE.isSpecialType(actorType)) {
            if (position < actorCount) {
                actor = actors.get(position);
            } else {
                actor = directors.get(position - actorCount);
            }
            holder.role.setVisibility(View.GONE);
        } else {
            // Default order puts directors first. With 2 directors and 10 actors, positions 0 and
            // 1 are directors, and positions 2 to 4 are actors 0 to 2 after subtracting
            // directorCount. The role label is shown.
            if (director) {
                actor = directors.get(position);
            } else {
                actor = actors.get(position - directorCount);
            }
            holder.role.setVisibility(View.VISIBLE);
        }

        // Requests an 80x118 resized avatar URL with a gray placeholder and a failure image. An
        // empty avatar loads the placeholder drawable directly, so a recycled cell never keeps the
        // previous person's picture.
        if (!TextUtils.isEmpty(actor.getAvatar())) {
            imageLoader.advanceLoad(holder.avatar,
                    ImageUrlUtils.getResizedUrl(actor.getAvatar(), 80, 118),
                    new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(
                            R.drawable.bg_default_load_fail).build());
        } else {
            imageLoader.load(holder.avatar, R.drawable.bg_default_cat_gray);
        }

        // The role still frame is shown only when a still URL exists. Holders are recycled, so the
        // else branch must hide it again. The 40x40 bitmap is set by hand in the callback rather
        // than by the loader.
        if (!TextUtils.isEmpty(actor.getStill())) {
            holder.flRoleActor.setVisibility(View.VISIBLE);
            imageLoader.advanceLoad(holder.roleAvatar,
                    ImageUrlUtils.getResizedUrl(actor.getStill(), 40, 40),
                    new RequestOptions.Builder()
                            .bitmapCallback(new BitmapCallback() {
                                @Override
                                public final void onSuccess(Bitmap bitmap) {
                                    holder.roleAvatar.setImageBitmap(bitmap);
                                }

                                @Override
                                public final void onError(Exception e) {
                                    // A failed still download hides the whole frame instead of
                                    // leaving an empty or stale thumbnail.
                                    holder.flRoleActor.setVisibility(View.GONE);
                                }
                            }).build());
        } else {
            holder.flRoleActor.setVisibility(View.GONE);
        }
        final String enName;
        // The Chinese name wins, the English name is the fallback, and an empty string clears the
        // label when both are missing.
        if (!TextUtils.isEmpty(actor.getCnm())) {
            enName = actor.getCnm();
        } else if (!TextUtils.isEmpty(actor.getEnm())) {
            enName = actor.getEnm();
        } else {
            enName = "";
        }
        holder.name.setText(enName);

        // A fixed default label is used when desc is empty. The text is still set when the label
        // is hidden for the special type, so a later visible bind shows current text.
        String actorDesc = "演员";
        if (!TextUtils.isEmpty(actor.getDesc())) {
            actorDesc = actor.getDesc();
        }

        holder.role.setText(actorDesc);

        //设置宽高
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.avatar.getLayoutParams();
        params.height = itemHeight;
        holder.avatar.setLayoutParams(params);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        if (layoutParams != null) {
            // Right margin is always 0. Position 0 gets no left margin, and every later position,
            // the last one included, gets a 3.5dp left margin, giving the four gaps assumed in
            // itemWidth.
            if ((position == getItemCount() - 1) && position != 0) {
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = DimensionUtils.dpToPx(3.5f);
            } else if (position == 0) {
                //首个item
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;
            } else {
                //非首个item
                int directorCount = this.directorCount;
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = DimensionUtils.dpToPx(3.5f);
            }
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // Shows every person when directors plus actors number five or fewer. Otherwise it stops
        // at five; for example, 3 directors and 7 actors give 5 cells and 5 hidden actors.
        if (directorCount + actorCount <= 5) {
            return directorCount + actorCount;
        }
        return 5;
    }

    private boolean isDirector(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "105efea13172a4561cd9d0e3fc1bcb82", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "105efea13172a4561cd9d0e3fc1bcb82");
        }
        return position < directorCount;
    }

    private void initData(MovieActorListResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "3e75c0c75c66ac13f05f7a0ae6407ead", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "3e75c0c75c66ac13f05f7a0ae6407ead");
            return;
        }
        // A null list keeps its field null and its count 0. directorCount becomes min(size, 3);
        // for example, 5 directors give 3, and directors beyond index 2 are never bound.
        actorType = result.getActorType();
        if (result.getDirectors() != null) {
            directors = result.getDirectors();
            directorCount = directors.size() > MAX_DIRECTORS ? MAX_DIRECTORS : directors.size();
        }
        if (result.getActors() != null) {
            actorCount = result.getActors().size();
            actors = result.getActors();
        }
    }
}
