/*
 * Holds a background colour, a background image and a text colour as strings, with value equality
 * and a hand-built JSON object. The constructor and both setters reject null, so toJson and
 * hashCode can use the fields directly. The second constructor substitutes fixed strings for the
 * arguments flagged in a bit mask before delegating to the first.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PorterStyle {
    private String backgroundColor;
    private String backgroundImage;
    /**
     * backgroundColor and textColor can be changed through setters, so the equals and hashCode
     * results of an instance change after a set call; backgroundImage has no setter.
     */
    private String textColor;

    public PorterStyle(String backgroundColor, String backgroundImage, String textColor) {
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(backgroundImage, "backgroundImage");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        this.backgroundColor = backgroundColor;
        this.backgroundImage = backgroundImage;
        this.textColor = textColor;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String toJson() {
        // All three values go through escapeJson and are written as quoted strings in a fixed key
        // order.
        return "{\"backgroundColor\":\"" + escapeJson(this.backgroundColor) + "\",\"backgroundImage\":\"" + escapeJson(this.backgroundImage) + "\",\"textColor\":\"" + escapeJson(this.textColor) + "\"}";
    }

    // Escapes a value for use inside a JSON string literal
    private static String escapeJson(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int index = 0; index < value.length(); index++) {
            char ch = value.charAt(index);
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

    public final void setBackgroundColor(String backgroundColor) {
        Intrinsics.checkNotNullParameter(backgroundColor, "<set-?>");
        this.backgroundColor = backgroundColor;
    }

    public final void setTextColor(String textColor) {
        Intrinsics.checkNotNullParameter(textColor, "<set-?>");
        this.textColor = textColor;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PorterStyle)) {
            return false;
        }
        PorterStyle porterStyle = (PorterStyle) object;
        if (!Intrinsics.areEqual(this.backgroundColor, porterStyle.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundImage, porterStyle.backgroundImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, porterStyle.textColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int colorHash = this.backgroundColor.hashCode();
        // A 31-based fold over the three fields, in the order that equals checks them; int
        // overflow wraps.
        return (colorHash * 31 + this.backgroundImage.hashCode()) * 31 + this.textColor.hashCode();
    }

    @Override
    public String toString() {
        return "PorterStyle(backgroundColor=" + this.backgroundColor + ", backgroundImage=" + this.backgroundImage + ", textColor=" + this.textColor + ")";
    }

    // defaultsMask marks which arguments take their default values
    public PorterStyle(String backgroundColor, String backgroundImage, String textColor, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so backgroundColor becomes "#6f8bffff" and textColor
        // becomes "#ffffffff", while backgroundImage comes from the argument; bit 2 alone would
        // give an empty backgroundImage.
        this((defaultsMask & 1) != 0 ? "#6f8bffff" : backgroundColor,
                (defaultsMask & 2) != 0 ? "" : backgroundImage,
                (defaultsMask & 4) != 0 ? "#ffffffff" : textColor);
    }
}
