package app.util;

import g4.d_2;

public abstract class EmptyArrays {
    /**
     * Shared zero-length array, so callers can return an empty result without allocating each
     * time.
     */
    public static final d_2[] EMPTY = new d_2[0];
}
