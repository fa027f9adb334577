/*
 * Holds the strings and password flag that describe one location, with value equality and a
 * hand-built JSON rendering. The primary constructor rejects null for every string, so toJson,
 * hashCode and escapeJson can use the fields without null checks. The second constructor fills
 * selected arguments from a bit mask and then delegates to the primary one. toJson writes the five
 * strings through escapeJson and writes the flag as a JSON boolean.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PorterLocation {
    private String name;
    private String continueButtonText;
    private String continueButtonURL;
    private String headerImageURL;
    /**
     * Included in equals, hashCode, toString and toJson, but has no getter.
     */
    private String backgroundImageURL;
    /**
     * Written as a bare true or false in toJson rather than as a quoted string.
     */
    private boolean passwordVisible;

    public PorterLocation(String name, String continueButtonText, String continueButtonURL, String headerImageURL, String backgroundImageURL, boolean passwordVisible) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(continueButtonText, "continueButtonText");
        Intrinsics.checkNotNullParameter(continueButtonURL, "continueButtonURL");
        Intrinsics.checkNotNullParameter(headerImageURL, "headerImageURL");
        Intrinsics.checkNotNullParameter(backgroundImageURL, "backgroundImageURL");
        this.name = name;
        this.continueButtonText = continueButtonText;
        this.continueButtonURL = continueButtonURL;
        this.headerImageURL = headerImageURL;
        this.backgroundImageURL = backgroundImageURL;
        this.passwordVisible = passwordVisible;
    }

    public final String getContinueButtonText() {
        return this.continueButtonText;
    }

    public final String getContinueButtonURL() {
        return this.continueButtonURL;
    }

    public final String getHeaderImageURL() {
        return this.headerImageURL;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getPasswordVisible() {
        return this.passwordVisible;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PorterLocation)) {
            return false;
        }
        PorterLocation porterLocation = (PorterLocation) object;
        if (!Intrinsics.areEqual(this.name, porterLocation.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.continueButtonText, porterLocation.continueButtonText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.continueButtonURL, porterLocation.continueButtonURL)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headerImageURL, porterLocation.headerImageURL)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundImageURL, porterLocation.backgroundImageURL)) {
            return false;
        }
        if (this.passwordVisible != porterLocation.passwordVisible) {
            return false;
        }
        return true;
    }

    public final String toJson() {
        // Keys appear in a fixed order and each string value is escaped; the flag concatenates to
        // the text true or false. Example: a name containing a double quote is written with a
        // backslash before that quote, so the JSON string stays closed only by the closing quote
        // added here.
        return "{\"name\":\"" + escapeJson(this.name) + "\",\"continueButtonText\":\"" + escapeJson(this.continueButtonText) + "\",\"continueButtonURL\":\"" + escapeJson(this.continueButtonURL) + "\",\"headerImageURL\":\"" + escapeJson(this.headerImageURL) + "\",\"backgroundImageURL\":\"" + escapeJson(this.backgroundImageURL) + "\",\"passwordVisible\":" + (this.passwordVisible ? true : false) + "}";
    }

    // Escapes a value for use inside a JSON string literal
    private static String escapeJson(String value) {
        // Sized to the input length, which is exact when nothing needs escaping.
        StringBuilder builder = new StringBuilder(value.length());
        for (int index = 0; index < value.length(); index++) {
            char ch = value.charAt(index);
            // Puts a backslash in front of a double quote or a backslash, so neither can end or
            // break the string literal.
            if (ch == '"' || ch == '\\') {
                builder.append('\\').append(ch);
            } else if (ch < 0x20) {
                builder.append(String.format("\\u%04x", (int) ch));
            } else {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "PorterLocation(name=" + this.name + ", continueButtonText=" + this.continueButtonText +
                ", continueButtonURL=" + this.continueButtonURL + ", headerImageURL=" + this.headerImageURL +
                ", backgroundImageURL=" + this.backgroundImageURL + ", passwordVisible=" + this.passwordVisible + ")";
    }

    @Override
    public int hashCode() {
        int multiplier = 31;
        // Folds the six fields in declaration order, multiplying the running value by 31 before
        // adding each next field. These are the same fields that equals compares, and overflow
        // wraps silently.
        int partial = (this.name.hashCode() * multiplier + this.continueButtonText.hashCode()) * multiplier;
        partial = (partial + this.continueButtonURL.hashCode()) * multiplier;
        partial = (partial + this.headerImageURL.hashCode()) * multiplier;
        partial = partial + this.backgroundImageURL.hashCode();
        // After the final multiplication the flag adds 1 when true and 0 when false.
        int visibleHash = this.passwordVisible ? 1 : 0;
        return partial * multiplier + visibleHash;
    }

    // defaultsMask marks which arguments take their default values
    public PorterLocation(String name, String continueButtonText, String continueButtonURL, String headerImageURL, String backgroundImageURL, boolean passwordVisible, int defaultsMask, DefaultConstructorMarker marker) {
        // Each mask bit picks a default: bits 1, 2, 4, 8 and 16 give an empty string for the five
        // strings in order, and bit 32 sets passwordVisible to true. Example: mask 33 yields an
        // empty name and a visible password while keeping the other arguments.
        this((defaultsMask & 1) != 0 ? "" : name,
                (defaultsMask & 2) != 0 ? "" : continueButtonText,
                (defaultsMask & 4) != 0 ? "" : continueButtonURL,
                (defaultsMask & 8) != 0 ? "" : headerImageURL,
                (defaultsMask & 16) != 0 ? "" : backgroundImageURL,
                (defaultsMask & 32) != 0 ? true : passwordVisible);
    }
}
