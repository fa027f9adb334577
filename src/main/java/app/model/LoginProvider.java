package app.model;

import j4.b_2;

/**
 * Constant names are used as given; renaming one changes its name() string.
 */
public enum LoginProvider {
    none,
    google,
    apple,
    password,
    api_key;

    private static final j4.a_2 entries = b_2.a(LoginProvider.values());
}
