/*
 * Deal term bean, a title with lines of content, plus a helper that flattens a list of terms into
 * display text.
 */
package com.meituan.movie.model.datarequest.order.bean;

import java.util.List;

public class DealTerm {
    public String title;
    public List<String> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    /**
     * Writes each term as its title, " : ", and every line followed by " ; ", then drops the last
     * semicolon and ends with \r\n, so title T with lines A and B gives "T : A ; B  \r\n". Null or
     * empty input gives an empty string, and each term's content must be non-null.
     */
    public static String covertListToString(List<DealTerm> terms) {
        StringBuilder builder = new StringBuilder("");
        if (terms == null || terms.isEmpty()) {
            return builder.toString();
        } else {
            for (DealTerm term : terms) {
                builder.append(term.title);
                builder.append(" : ");
                for (String s : term.getContent()) {
                    builder.append(s).append(" ; ");
                }
                builder.deleteCharAt(builder.length() - 2);
                builder.append("\r\n");
            }
            return builder.toString();
        }
    }
}
