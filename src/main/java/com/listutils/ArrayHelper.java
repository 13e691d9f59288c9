package com.listutils;

import java.util.Arrays;

/**
 * Static helpers for arrays.
 */
public class ArrayHelper {

    /**
     * True when the array is not null and holds at least one element.
     */
    public static <T> boolean HasValues(T[] array) {
        return array != null && array.length > 0;
    }

    /**
     * Joins the parts with the separator between each two of them.
     */
    public static String combineArray(String[] parts, String separator) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                result.append(separator);
            }
            result.append(parts[i]);
        }
        return result.toString();
    }

    /**
     * True when the array holds an element equal to value (null matches null). A null array
     * holds nothing.
     */
    public static <T> boolean contains(T[] array, T value) {
        if (array == null) {
            return false;
        }
        for (T eachElement : array) {
            if (eachElement == null ? value == null : eachElement.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static <T> T[] copyOfRange(T[] array, int from, int to) {
        return Arrays.copyOfRange(array, from, to);
    }
}
