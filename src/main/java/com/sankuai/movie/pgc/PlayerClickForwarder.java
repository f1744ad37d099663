package com.sankuai.movie.pgc;

import android.view.View;

public final class PlayerClickForwarder implements View.OnClickListener {
    public final PgcVideoCard card;

    public PlayerClickForwarder(PgcVideoCard pgcVideoCard) {
        this.card = pgcVideoCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.card.onFollowCelebrityClick(view);
    }
}
