/*
 * Holds four non-null strings (theme, title, subtitle, message) and a showCredentials flag as a
 * mutable value object. The primary constructor and each string setter reject null, so equals,
 * hashCode and toString read the fields without null guards. The mask constructor at the end swaps
 * omitted arguments for fixed defaults and then delegates to the primary constructor.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocalQRSettings {

    private String theme;

    private String title;

    private String subtitle;

    private String message;
    private boolean showCredentials;

    /**
     * Each string argument goes through checkNotNullParameter, which throws on null, so every
     * field starts out non-null and the setters keep it that way.
     */
    public LocalQRSettings(String theme, String title, String subtitle, String message, boolean showCredentials) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(message, "message");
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

    /**
     * Two settings are equal only when all five fields match: strings by content and the flag by
     * value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalQRSettings)) {
            return false;
        }
        LocalQRSettings localQRSettings = (LocalQRSettings) obj;
        if (!Intrinsics.areEqual(this.theme, localQRSettings.theme)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, localQRSettings.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, localQRSettings.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, localQRSettings.message)) {
            return false;
        }
        return this.showCredentials == localQRSettings.showCredentials;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setShowCredentials(boolean showCredentials) {
        this.showCredentials = showCredentials;
    }

    public final void setSubtitle(String subtitle) {
        Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }

    public final void setTheme(String theme) {
        Intrinsics.checkNotNullParameter(theme, "<set-?>");
        this.theme = theme;
    }

    @Override
    public int hashCode() {
        // Folds the four strings with multiplier 31, then multiplies once more so the boolean can
        // be added as a last term of 1 or 0. Example: two settings that differ only in
        // showCredentials get hashes exactly 1 apart.
        int hash = ((((((this.theme.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.message.hashCode()) * 31;
        int showCredentialsHash = this.showCredentials ? 1 : 0;
        return hash + showCredentialsHash;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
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
    public LocalQRSettings(String theme, String title, String subtitle, String message, boolean showCredentials, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 | 8 = 9 keeps the caller's title, subtitle and flag but uses "standard"
        // as the theme and an empty message. Mask 31 sets all five bits, so every field takes its
        // default and showCredentials becomes true.
        this((mask & 1) != 0 ? "standard" : theme, (mask & 2) != 0 ? "Welcome!" : title, (mask & 4) != 0 ? "Let\u2019s connect to Wi-Fi" : subtitle, (mask & 8) != 0 ? "" : message, (mask & 16) != 0 ? true : showCredentials);
    }
}
