package app.model;

import j4.b_2;

/**
 * The constant names are the values, so renaming a constant changes every value that matches it by
 * name.
 */
public enum LayoutType {
    phv1,
    hospitalityTitleSubtitle,
    hospitalityTitleSubtitleIconsBlack,
    hospitalityTitleSubtitleIconsWhite;

    private static final j4.a_2 entries;

    static {
        entries = b_2.a(LayoutType.values());
    }
}
