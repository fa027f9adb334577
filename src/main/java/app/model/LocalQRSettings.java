package app.model;

import q4.l_2;

/**
 * Display settings for a local QR screen; all four strings are non-null.
 */
public final class LocalQRSettings {

    private String theme;

    private String title;

    private String subtitle;

    private String message;
    private boolean showCredentials;

    /**
     * The string arguments are checked for null, while showCredentials is primitive and needs no
     * check.
     */
    public LocalQRSettings(String theme, String title, String subtitle, String message, boolean showCredentials) {
        l_2.f(theme, "theme");
        l_2.f(title, "title");
        l_2.f(subtitle, "subtitle");
        l_2.f(message, "message");
        this.theme = theme;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.showCredentials = showCredentials;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getShowCredentials() {
        return this.showCredentials;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTheme() {
        return this.theme;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalQRSettings)) {
            return false;
        }
        LocalQRSettings localQRSettings = (LocalQRSettings) obj;
        if (!l_2.a(this.theme, localQRSettings.theme)) {
            return false;
        }
        if (!l_2.a(this.title, localQRSettings.title)) {
            return false;
        }
        if (!l_2.a(this.subtitle, localQRSettings.subtitle)) {
            return false;
        }
        if (!l_2.a(this.message, localQRSettings.message)) {
            return false;
        }
        // Every field has to match, including showCredentials.
        return this.showCredentials == localQRSettings.showCredentials;
    }

    public final void setMessage(String message) {
        l_2.f(message, "<set-?>");
        this.message = message;
    }

    public final void setShowCredentials(boolean showCredentials) {
        this.showCredentials = showCredentials;
    }

    public final void setSubtitle(String subtitle) {
        l_2.f(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }

    public final void setTheme(String theme) {
        l_2.f(theme, "<set-?>");
        this.theme = theme;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order equals compares them, so equal settings give equal
        // hashes; showCredentials adds 1 or 0 at the end.
        int hash = ((((((this.theme.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.message.hashCode()) * 31;
        int showCredentialsHash = this.showCredentials ? 1 : 0;
        return hash + showCredentialsHash;
    }

    public final void setTitle(String title) {
        l_2.f(title, "<set-?>");
        this.title = title;
    }

    @Override
    public String toString() {
        String theme = this.theme;
        String title = this.title;
        String subtitle = this.subtitle;
        String message = this.message;
        boolean showCredentials = this.showCredentials;
        return "LocalQRSettings(theme=" + theme + ", title=" + title + ", subtitle=" + subtitle + ", message=" + message + ", showCredentials=" + showCredentials + ")";
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public LocalQRSettings(String theme, String title, String subtitle, String message, boolean showCredentials, int mask, q4.g_2 marker) {
        // Defaults: theme standard, a greeting title and subtitle, an empty message and
        // credentials shown; bit 1 theme, 2 title, 4 subtitle, 8 message, 16 showCredentials.
        this((mask & 1) != 0 ? "standard" : theme, (mask & 2) != 0 ? "Welcome!" : title, (mask & 4) != 0 ? "Let\u2019s connect to Wi-Fi" : subtitle, (mask & 8) != 0 ? "" : message, (mask & 16) != 0 ? true : showCredentials);
    }
}
