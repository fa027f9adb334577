/*
 * Enumerates four layout constants and keeps an entries list built from values() in declaration
 * order.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayoutType {
    phv1,
    hospitalityTitleSubtitle,
    hospitalityTitleSubtitleIconsBlack,
    hospitalityTitleSubtitleIconsWhite;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(LayoutType.values());
    }
}
