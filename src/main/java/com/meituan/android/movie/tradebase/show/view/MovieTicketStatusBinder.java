/*
 * Shows a ticket status on a MovieStateTextView. updateStatus maps an integer status code through
 * two separate tables: one gives a localized label fetched with CopyWriterHelper using the view's
 * context, the other a style resource, and the text is applied before the style. The tables do not
 * pair up for every code. Code 3 gets the stopped label with the paused style, and code 4 gets the
 * normal label with the unsupported style.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.view.MovieStateTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieTicketStatusBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only view this binder touches; strings are looked up through its context, so it must be
     * non-null before updateStatus runs.
     */
    public MovieStateTextView stateTextView;

    /**
     * The only way to build a binder; the view is stored but not changed, so nothing updates on
     * screen until updateStatus is called.
     */
    public static MovieTicketStatusBinder create(MovieStateTextView movieStateTextView) {
        Object[] objArr = {movieStateTextView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9157439)) {
            return (MovieTicketStatusBinder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9157439);
        }
        return new MovieTicketStatusBinder(movieStateTextView);
    }

    private MovieTicketStatusBinder(MovieStateTextView movieStateTextView) {
        Object[] objArr = {movieStateTextView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16088363)) {
            this.stateTextView = movieStateTextView;
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16088363);
        }
    }

    public final void updateStatus(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4425705)) {
            // Each call overwrites both text and style, so the view reflects only the latest code.
            this.stateTextView.setText(getStatusText(i));
            this.stateTextView.setMovieStateStyle(getStatusStyle(i));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4425705);
    }

    private String getStatusText(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9470311)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9470311);
        } else if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    return CopyWriterHelper.getInstance(this.stateTextView.getContext()).getLocalizedString(R.string.movie_plist_ticket_status_stopped);
                }
                if (i == 3) {
                    return CopyWriterHelper.getInstance(this.stateTextView.getContext()).getLocalizedString(R.string.movie_plist_ticket_status_stopped);
                }
                if (i == 5) {
                    return CopyWriterHelper.getInstance(this.stateTextView.getContext()).getLocalizedString(R.string.movie_plist_ticket_status_preferential);
                }
                if (i != 7) {
                    return CopyWriterHelper.getInstance(this.stateTextView.getContext()).getLocalizedString(R.string.movie_plist_ticket_status_normal);
                }
                return CopyWriterHelper.getInstance(this.stateTextView.getContext()).getLocalizedString(R.string.movie_plist_ticket_status_full_reduce);
            }
            return CopyWriterHelper.getInstance(this.stateTextView.getContext()).getLocalizedString(R.string.movie_plist_ticket_status_full);
        } else {
            return CopyWriterHelper.getInstance(this.stateTextView.getContext()).getLocalizedString(R.string.movie_plist_ticket_status_normal);
        }
    }

    private int getStatusStyle(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15192609)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15192609)).intValue();
        } else if (i == 0) {
            return R.style.movie_ticket_status_normal;
        } else {
            if (i == 1) {
                return R.style.movie_ticket_status_full;
            }
            if (i == 2) {
                return R.style.movie_ticket_status_stopped;
            }
            if (i == 3) {
                return R.style.movie_ticket_status_paused;
            }
            if (i == 4) {
                return R.style.movie_ticket_status_unsupported;
            }
            if (i == 5) {
                return R.style.movie_ticket_status_preferential;
            }
            if (i != 7) {
                return R.style.movie_ticket_status_unsupported;
            }
            return R.style.movie_ticket_status_full_reduce;
        }
    }
}
