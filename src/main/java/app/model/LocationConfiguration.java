package app.model;

import f5.h_2;

import h5.e_2;

import i5.c_2;
import i5.d_2;
import i5.f_2;

import j5.a0_2;
import j5.b0_2;
import j5.u_2;

import q4.l_2;

/**
 * Serializable display settings for a location and its QR card; all fields optional, defaulting to
 * welcome texts, the standard theme, an empty message and no link.
 */
public final class LocationConfiguration {
    public static final Companion Companion = new Companion(null);
    private String title;
    private String subtitle;
    private String qrTheme;
    private String qrTitle;
    private String qrSubtitle;
    private String qrMessage;
    private boolean qrShowLink;

    /**
     * seen1 bits follow descriptor order: 1 title, 2 subtitle, 4 qr_theme, 8 qr_title, 16
     * qr_subtitle, 32 qr_message, 64 qr_show_link; clear bits take the defaults.
     */
    public LocationConfiguration(int seen1, String title, String subtitle, String qr_theme, String qr_title, String qr_subtitle, String qr_message, boolean qr_show_link, a0_2 serializationConstructorMarker) {
        // no field is required, so this check never fires
        if ((seen1 & 0) != 0) {
            u_2.a(seen1, 0, LocationConfigurationSerializer.INSTANCE.a());
        }
        if ((seen1 & 1) == 0) {
            this.title = "Welcome!";
        } else {
            this.title = title;
        }
        if ((seen1 & 2) == 0) {
            this.subtitle = "Let’s connect to Wi-Fi";
        } else {
            this.subtitle = subtitle;
        }
        if ((seen1 & 4) == 0) {
            this.qrTheme = "standard";
        } else {
            this.qrTheme = qr_theme;
        }
        if ((seen1 & 8) == 0) {
            this.qrTitle = "Welcome!";
        } else {
            this.qrTitle = qr_title;
        }
        if ((seen1 & 16) == 0) {
            this.qrSubtitle = "Let’s connect to Wi-Fi";
        } else {
            this.qrSubtitle = qr_subtitle;
        }
        if ((seen1 & 32) == 0) {
            this.qrMessage = "";
        } else {
            this.qrMessage = qr_message;
        }
        if ((seen1 & 64) == 0) {
            this.qrShowLink = false;
        } else {
            this.qrShowLink = qr_show_link;
        }
    }

    public static final class LocationConfigurationSerializer implements j5.l_2 {
        public static final LocationConfigurationSerializer INSTANCE;
        private static final j5.v_2 descriptor;

        @Override
        public f5.b_2[] c() {
            b0_2 stringSerializer = b0_2.a;
            // Six string serializers then one boolean, in descriptor order; must stay aligned with
            // the indices used in decode and write.
            return new f5.b_2[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, j5.d_2.a};
        }

        private LocationConfigurationSerializer() {
        }

        static {
            LocationConfigurationSerializer serializer = new LocationConfigurationSerializer();
            INSTANCE = serializer;
            // Serial and element names form the stored format; renaming any breaks reading saved
            // configurations.
            j5.v_2 desc = new j5.v_2("com.solvilix.porter.ui.main.LocationConfiguration", serializer, 7);
            desc.m("title", true);
            desc.m("subtitle", true);
            desc.m("qr_theme", true);
            desc.m("qr_title", true);
            desc.m("qr_subtitle", true);
            desc.m("qr_message", true);
            desc.m("qr_show_link", true);
            descriptor = desc;
        }

        @Override
        public e_2 a() {
            return descriptor;
        }

        @Override
        public f5.b_2[] d() {
            return j5.l_2.a_2.a(this);
        }

        @Override
        public LocationConfiguration e(i5.e_2 decoder) {
            l_2.f(decoder, "decoder");
            e_2 desc = a();
            c_2 input = decoder.b(desc);
            String title;
            String subtitle;
            String qrTheme;
            String qrTitle;
            String qrSubtitle;
            String qrMessage;
            boolean qrShowLink;
            int seen;
            // Sequential decoding reads all seven elements in order and marks all present (127 =
            // 2^7 - 1).
            if (input.k()) {
                title = input.f(desc, 0);
                subtitle = input.f(desc, 1);
                qrTheme = input.f(desc, 2);
                qrTitle = input.f(desc, 3);
                qrSubtitle = input.f(desc, 4);
                qrMessage = input.f(desc, 5);
                qrShowLink = input.d(desc, 6);
                seen = 127;
            } else {
                title = null;
                subtitle = null;
                qrTheme = null;
                qrTitle = null;
                qrSubtitle = null;
                qrMessage = null;
                qrShowLink = false;
                seen = 0;
                boolean reading = true;

                while (reading) {
                    int index = input.m(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            title = input.f(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            subtitle = input.f(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            qrTheme = input.f(desc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            qrTitle = input.f(desc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            qrSubtitle = input.f(desc, 4);
                            seen |= 16;
                            break;
                        case 5:
                            qrMessage = input.f(desc, 5);
                            seen |= 32;
                            break;
                        case 6:
                            qrShowLink = input.d(desc, 6);
                            seen |= 64;
                            break;
                        default:
                            // Unknown element indices are an error rather than ignored.
                            throw new h_2(index);
                    }
                }
            }

            input.a(desc);
            return new LocationConfiguration(seen, title, subtitle, qrTheme, qrTitle, qrSubtitle, qrMessage, qrShowLink, null);
        }

        @Override
        public void b(f_2 encoder, Object obj) {
            serialize(encoder, (LocationConfiguration) obj);
        }

        public void serialize(f_2 encoder, LocationConfiguration obj) {
            l_2.f(encoder, "encoder");
            l_2.f(obj, "value");
            e_2 desc = this.a();
            d_2 output = encoder.b(desc);
            LocationConfiguration.write(obj, output, desc);
            output.a(desc);
        }
    }

    // A field is written when the format asks for it or when it differs from its default
    public static final void write(final LocationConfiguration self, final d_2 output, final e_2 serialDesc) {
        if (output.l(serialDesc, 0) || !l_2.a(self.title, "Welcome!")) {
            output.j(serialDesc, 0, self.title);
        }

        if (output.l(serialDesc, 1) || !l_2.a(self.subtitle, "Let’s connect to Wi-Fi")) {
            output.j(serialDesc, 1, self.subtitle);
        }

        if (output.l(serialDesc, 2) || !l_2.a(self.qrTheme, "standard")) {
            output.j(serialDesc, 2, self.qrTheme);
        }

        if (output.l(serialDesc, 3) || !l_2.a(self.qrTitle, "Welcome!")) {
            output.j(serialDesc, 3, self.qrTitle);
        }

        if (output.l(serialDesc, 4) || !l_2.a(self.qrSubtitle, "Let’s connect to Wi-Fi")) {
            output.j(serialDesc, 4, self.qrSubtitle);
        }

        if (output.l(serialDesc, 5) || !l_2.a(self.qrMessage, "")) {
            output.j(serialDesc, 5, self.qrMessage);
        }

        // The boolean is written only when true or when the format demands all fields, since false
        // is its default.
        if (output.l(serialDesc, 6) || self.qrShowLink) {
            output.c(serialDesc, 6, self.qrShowLink);
        }
    }

    public final String getQrMessage() {
        return this.qrMessage;
    }

    public final boolean getQrShowLink() {
        return this.qrShowLink;
    }

    public final String getQrSubtitle() {
        return this.qrSubtitle;
    }

    public final String getQrTheme() {
        return this.qrTheme;
    }

    public final String getQrTitle() {
        return this.qrTitle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LocationConfiguration)) {
            return false;
        } else {
            LocationConfiguration config = (LocationConfiguration) other;
            if (!l_2.a(this.title, config.title)) {
                return false;
            } else if (!l_2.a(this.subtitle, config.subtitle)) {
                return false;
            } else if (!l_2.a(this.qrTheme, config.qrTheme)) {
                return false;
            } else if (!l_2.a(this.qrTitle, config.qrTitle)) {
                return false;
            } else if (!l_2.a(this.qrSubtitle, config.qrSubtitle)) {
                return false;
            } else if (!l_2.a(this.qrMessage, config.qrMessage)) {
                return false;
            } else {
                return this.qrShowLink == config.qrShowLink;
            }
        }
    }

    public final void setQrShowLink(boolean qrShowLink) {
        this.qrShowLink = qrShowLink;
    }

    public final void setQrSubtitle(String qrSubtitle) {
        l_2.f(qrSubtitle, "<set-?>");
        this.qrSubtitle = qrSubtitle;
    }

    public final void setSubtitle(String subtitle) {
        l_2.f(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }

    /**
     * Booleans hash as 1 or 0; combined with the 31 multiplier in field order to stay consistent
     * with equals.
     */
    public int hashCode() {
        int titleHash = this.title.hashCode();
        int subtitleHash = this.subtitle.hashCode();
        int qrThemeHash = this.qrTheme.hashCode();
        int qrTitleHash = this.qrTitle.hashCode();
        int qrSubtitleHash = this.qrSubtitle.hashCode();
        int qrMessageHash = this.qrMessage.hashCode();
        int qrShowLinkHash = this.qrShowLink ? 1 : 0;
        return ((((((titleHash * 31 + subtitleHash) * 31 + qrThemeHash) * 31 + qrTitleHash) * 31 + qrSubtitleHash) * 31 + qrMessageHash) * 31 + qrShowLinkHash);
    }

    public String toString() {
        return "LocationConfiguration(title=" + this.title + ", subtitle=" + this.subtitle + ", qr_theme=" + this.qrTheme + ", qr_title=" + this.qrTitle + ", qr_subtitle=" + this.qrSubtitle + ", qr_message=" + this.qrMessage + ", qr_show_link=" + this.qrShowLink + ')';
    }

    public LocationConfiguration(String title, String subtitle, String qr_theme, String qr_title, String qr_subtitle, String qr_message, boolean qr_show_link) {
        l_2.f(title, "title");
        l_2.f(subtitle, "subtitle");
        l_2.f(qr_theme, "qr_theme");
        l_2.f(qr_title, "qr_title");
        l_2.f(qr_subtitle, "qr_subtitle");
        l_2.f(qr_message, "qr_message");
        this.title = title;
        this.subtitle = subtitle;
        this.qrTheme = qr_theme;
        this.qrTitle = qr_title;
        this.qrSubtitle = qr_subtitle;
        this.qrMessage = qr_message;
        this.qrShowLink = qr_show_link;
    }

    // Bits set in defaultsMask select the default value for the matching parameter
    public LocationConfiguration(String title, String subtitle, String qr_theme, String qr_title, String qr_subtitle, String qr_message, boolean qr_show_link, int defaultsMask, q4.g_2 $constructor_marker) {
        this((defaultsMask & 1) != 0 ? "Welcome!" : title,
                (defaultsMask & 2) != 0 ? "Let’s connect to Wi-Fi" : subtitle,
                (defaultsMask & 4) != 0 ? "standard" : qr_theme,
                (defaultsMask & 8) != 0 ? "Welcome!" : qr_title,
                (defaultsMask & 16) != 0 ? "Let’s connect to Wi-Fi" : qr_subtitle,
                (defaultsMask & 32) != 0 ? "" : qr_message,
                (defaultsMask & 64) != 0 ? false : qr_show_link);
    }

    public static final class Companion {
        private Companion() {
        }

        public final f5.b_2 serializer() {
            return LocationConfiguration.LocationConfigurationSerializer.INSTANCE;
        }

        public Companion(q4.g_2 $constructor_marker) {
            this();
        }
    }
}
