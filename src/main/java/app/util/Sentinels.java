/*
 * Declares three distinct kotlinx.coroutines Symbol instances named NULL, UNINITIALIZED and DONE
 * for use as marker values.
 */
package app.util;

import kotlinx.coroutines.internal.Symbol;

public abstract class Sentinels {
    public static final Symbol NULL = new Symbol("NULL");
    public static final Symbol UNINITIALIZED = new Symbol("UNINITIALIZED");
    public static final Symbol DONE = new Symbol("DONE");
}
