package app.model;

import j4.b_2;

/**
 * Constant names are the serialized values, so renaming one breaks decoding of stored data.
 */
public enum WifiNetworkSecurity {
    wpa2,
    wep,
    none;

    private static final j4.a_2 entries = b_2.a(values());
}
