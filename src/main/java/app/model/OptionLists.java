/*
 * Fixed choice lists for spinners, built once as static ArrayLists of SpinnerData for themes,
 * Wi-Fi graphics and alignments. Only the alignment list has an accessor in this class.
 */
package app.model;

import app.auth.SpinnerData;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class OptionLists {
    /**
     * Each entry pairs a lowercase key, such as "standard", which is also LocationConfiguration's
     * qr_theme default, with a title-case label.
     */
    private static final ArrayList<SpinnerData> themeOptions = CollectionsKt.arrayListOf(new SpinnerData[]{
            new SpinnerData("standard", "Standard"),
            new SpinnerData("beachcomber", "Beachcomber"),
            new SpinnerData("crosby", "Crosby"),
            new SpinnerData("vibrant", "Vibrant"),
            new SpinnerData("grunge", "Grunge"),
            new SpinnerData("marcel", "Marcel")
    });

    private static final ArrayList<SpinnerData> wifiOptions = CollectionsKt.arrayListOf(new SpinnerData[]{
            new SpinnerData("none", "None"),
            new SpinnerData("bubbles", "Wi-Fi Bubbles")
    });

    private static final ArrayList<SpinnerData> alignmentOptions = CollectionsKt.arrayListOf(new SpinnerData[]{
            new SpinnerData("standard", "Standard"),
            new SpinnerData("inverted", "Inverted"),
            new SpinnerData("left_aligned", "Left-aligned")
    });

    /**
     * Returns the shared static list itself, so a caller that modifies it changes it for every
     * later caller.
     */
    public static final ArrayList<SpinnerData> getAlignmentOptions() {
        return alignmentOptions;
    }
}
