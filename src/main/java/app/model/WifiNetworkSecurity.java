/*
 * Lists the security modes a WifiNetwork can carry; WifiNetwork defaults to wpa2.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WifiNetworkSecurity {
    wpa2,
    wep,
    none;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
