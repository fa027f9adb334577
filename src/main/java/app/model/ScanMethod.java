package app.model;

import j4.b_2;

/**
 * The constant names are the values, so renaming a constant changes every value that matches it by
 * name.
 */
public enum ScanMethod {
    nfc,
    qr;

    private static final j4.a_2 entries;

    static {
        entries = b_2.a(ScanMethod.values());
    }
}
