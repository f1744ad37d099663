/*
 * Callbacks a ticket page uses to ask its host dialog to remove the page at an index.
 */
package com.sankuai.movie.order.ticket;

public interface TicketPageListener {
    void removeTicket(int i);

    void removeTicketByUser(int i);

    void removeTicketOnClose(int i);

    void removeTicketQuietly(int i);
}
