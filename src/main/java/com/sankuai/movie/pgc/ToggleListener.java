package com.sankuai.movie.pgc;

public final class ToggleListener implements PgcVideoCard.ApproveCallback {
    public final PgcDetailPresenter presenter;

    public ToggleListener(PgcDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.sankuai.movie.pgc.PgcVideoCard.ApproveCallback
    public final void onApproveChanged(int index, boolean approved) {
        PgcDetailPresenter.forwardApproveChange(this.presenter, index, approved);
    }
}
