package com.calrifen.beans.suggestionhistory;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Paging state of the last history or suggestions page, stored in preferences as JSON.
 */
public class PaginationValues {

    private int limit;
    private int total;
    private int offset;
    private String next;
    private String previous;
    private String lastPage;

    /**
     * Takes the values in the order the page parsers hand them on: limit, total, offset.
     */
    public static PaginationValues createPaginationObj(int limit, int total, int offset,
            String next, String previous, String lastPage) {
        PaginationValues values = new PaginationValues();
        values.limit = limit;
        values.total = total;
        values.offset = offset;
        values.next = next;
        values.previous = previous;
        values.lastPage = lastPage;
        return values;
    }

    /**
     * Null for a null or unreadable string.
     */
    public static PaginationValues fromJsonString(String json) {
        if (json == null)
            return null;
        try {
            return new Gson().fromJson(json, PaginationValues.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJsonString(PaginationValues values) {
        return values == null ? null : new Gson().toJson(values);
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }
}
