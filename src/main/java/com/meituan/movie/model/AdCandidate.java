/*
 * Serializable holder that pairs a candidate's numeric id with its list of material contents.
 */
package com.meituan.movie.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class AdCandidate implements Serializable {

    public int id;
    public List<MaterialContent> content;
    public static ChangeQuickRedirect changeQuickRedirect;
}
