package com.listutils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for lists.
 */
public class ListHelper {

    /**
     * True when the list is not null and holds at least one element.
     */
    public static boolean HasValues(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Returns a new list with the elements from index from to the end. A start at or past the
     * end gives an empty list.
     */
    public static <T> List<T> sublist(List<T> list, int from) {
        if (from >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(from, list.size()));
    }
}
