/*
 * Serves as a one-argument Kotlin function object for Regex.replace that returns each match's text
 * with a backslash in front; WifiPdfGenerator applies the shared INSTANCE to the network name.
 */
package app.model;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.MatchResult;

// Prefixes a matched special character with a backslash
final class SsidEscaper extends Lambda implements Function1 {
    /**
     * Keeps no state, so this one instance is reused for every network name replacement.
     */
    public static final SsidEscaper INSTANCE = new SsidEscaper();

    SsidEscaper() {
        super(1);
    }

    public final CharSequence invoke(MatchResult m) {
        Intrinsics.checkNotNullParameter(m, "m");
        return "\\" + m.getValue();
    }

    @Override
    public Object invoke(Object o) {
        return invoke((MatchResult) o);
    }
}
