/*
 * Movie reputation data: one board-rank entry plus a list of PraiseModel entries.
 */
package com.drarevel.rest.model.moviedetail;

import java.util.List;

public class MovieReputationVo {
    public PraiseModel boardRank;
    public List<PraiseModel> reputation;
}
