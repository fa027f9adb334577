/*
 * Provides one shared zero-length array of coroutine continuations.
 */
package app.util;

import kotlin.coroutines.Continuation;

public abstract class EmptyArrays {
    public static final Continuation[] EMPTY = new Continuation[0];
}
