package com.simpledata;

import java.io.Serializable;

/**
 * The row id of a database entry. An entry not stored yet has the undefined id -1.
 */
public class DatabaseId implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final long UndefinedId = -1;

    private final long id;

    public DatabaseId(long id) {
        this.id = id;
    }

    /**
     * The id of an entry that has no database row yet.
     */
    public static DatabaseId undefined() {
        return new DatabaseId(UndefinedId);
    }

    public long getId() {
        return id;
    }

    public boolean isDefined() {
        return id != UndefinedId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DatabaseId)) {
            return false;
        }
        return id == ((DatabaseId) other).id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
