/*
 * Holds a mutable configuration of a base URL string and four integers, with value-style equals,
 * hashCode and toString over all five. The no-argument constructor routes through the defaults
 * constructor, which replaces each argument whose mask bit is set with a fixed value. A freshly
 * built instance therefore carries those defaults until setters change them.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FactoryConfiguration {
    @org.jetbrains.annotations.NotNull
    private String urlBase;
    private int porterCurrentPhv;
    private int hospitalityCurrentPhv;
    private int phv;
    private int pmi;

    @org.jetbrains.annotations.NotNull
    public final String getUrlBase() {
        return this.urlBase;
    }

    public final void setUrlBase(@org.jetbrains.annotations.NotNull
    String urlBase) {
        this.urlBase = urlBase;
    }

    public final int getPorterCurrentPhv() {
        return this.porterCurrentPhv;
    }

    public final void setPorterCurrentPhv(int porterCurrentPhv) {
        this.porterCurrentPhv = porterCurrentPhv;
    }

    public final int getHospitalityCurrentPhv() {
        return this.hospitalityCurrentPhv;
    }

    public final void setHospitalityCurrentPhv(int hospitalityCurrentPhv) {
        this.hospitalityCurrentPhv = hospitalityCurrentPhv;
    }

    public final int getPhv() {
        return this.phv;
    }

    public final void setPhv(int phv) {
        this.phv = phv;
    }

    public final int getPmi() {
        return this.pmi;
    }

    public final void setPmi(int pmi) {
        this.pmi = pmi;
    }

    /**
     * Stores the arguments as given, with no validation or range checks.
     */
    public FactoryConfiguration(@org.jetbrains.annotations.NotNull
    String urlBase, int porterCurrentPhv, int hospitalityCurrentPhv, int phv, int pmi) {
        super();
        this.urlBase = urlBase;
        this.porterCurrentPhv = porterCurrentPhv;
        this.hospitalityCurrentPhv = hospitalityCurrentPhv;
        this.phv = phv;
        this.pmi = pmi;
    }

    // Bit n of defaultsMask set means argument n takes its default value.
    public FactoryConfiguration(String urlBase, int porterCurrentPhv, int hospitalityCurrentPhv, int phv, int pmi,
            int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 0x10 map to urlBase, porterCurrentPhv, hospitalityCurrentPhv, phv
        // and pmi, whose defaults are the fixed URL, 2, 3, 2 and 0. A mask of 6 keeps the caller's
        // urlBase, phv and pmi but uses 2 and 3 for the two current values. The phv test is
        // written with == 0 but selects the same way as the others.
        this((defaultsMask & 1) != 0 ? "https://provisioning.example/base/" : urlBase,
                (defaultsMask & 2) != 0 ? 2 : porterCurrentPhv, (defaultsMask & 4) != 0 ? 3 : hospitalityCurrentPhv,
                (defaultsMask & 8) == 0 ? phv : 2, (defaultsMask & 0x10) != 0 ? 0 : pmi);
    }

    public FactoryConfiguration() {
        // 31 is binary 11111, selecting the default for all five arguments, so the null and zero
        // values passed here are all replaced.
        this(null, 0, 0, 0, 0, 31, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FactoryConfiguration)) {
            return false;
        }
        FactoryConfiguration that = (FactoryConfiguration) other;
        if (!Intrinsics.areEqual(urlBase, that.urlBase)) {
            return false;
        }
        if (porterCurrentPhv != that.porterCurrentPhv) {
            return false;
        }
        if (hospitalityCurrentPhv != that.hospitalityCurrentPhv) {
            return false;
        }
        if (phv != that.phv) {
            return false;
        }
        return pmi == that.pmi;
    }

    @Override
    public int hashCode() {
        // Changing any field through a setter changes this hash, so an instance should not be
        // modified while it is a key in a hash-based collection.
        return (((urlBase.hashCode() * 31 + porterCurrentPhv) * 31 + hospitalityCurrentPhv) * 31 + phv) * 31 + pmi;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String toString() {
        return "FactoryConfiguration(url_base=" + urlBase + ", porter_current_phv=" + porterCurrentPhv
                + ", hospitality_current_phv=" + hospitalityCurrentPhv + ", phv=" + phv + ", pmi=" + pmi + ")";
    }
}
