/*
 * Five login methods as enum constants, with entries listing them in declaration order.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginProvider {
    none,
    google,
    apple,
    password,
    api_key;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(LoginProvider.values());
}
