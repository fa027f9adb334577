/*
 * Renders a string as a QR code bitmap with optional decorative styling. generateBitmap encodes
 * with ZXing at the requested size and no margin, measures one module's pixel size from the
 * top-left finder pattern, and crops the matrix to its dark content. It then runs one of eight
 * style pipelines chosen by styleIndex, all mutating the same BitMatrix: each pipeline rounds the
 * bottom-right corner and reshapes the modules, and seven of the eight redraw the three finder
 * patterns last. The result is copied pixel by pixel into an ARGB_8888 bitmap.
 */
package app.auth;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class QrCodeRenderer {
    /**
     * Returns null when the encoder rejects the input with IllegalArgumentException; a
     * WriterException propagates to the caller.
     */
    public final Bitmap generateBitmap(final String string, final int size, final int styleIndex, final ErrorCorrectionLevel correctionLevel) throws WriterException {
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(correctionLevel, "correctionLevel");

        System.currentTimeMillis();

        // A margin of 0 asks for no quiet zone; any light border the encoder still leaves is
        // removed by cropToContent.
        Map hints = MapsKt.mapOf(TuplesKt.to(EncodeHintType.ERROR_CORRECTION, correctionLevel), TuplesKt.to(EncodeHintType.CHARACTER_SET, "utf-8"), TuplesKt.to(EncodeHintType.MARGIN, 0));

        BitMatrix matrix;

        try {
            matrix = (new QRCodeWriter()).encode(string, BarcodeFormat.QR_CODE, size, size, hints);
            Intrinsics.checkNotNullExpressionValue(matrix, "encode(...)");
        } catch (IllegalArgumentException e) {
            return null;
        }

        // Cropping only shifts pixels, so a size measured beforehand stays valid. Every styling
        // pass steps by moduleSize, and Kotlin's step requires a positive value, so the finder's
        // top row must yield a run of at least 7 dark pixels.
        int moduleSize = measureModuleSize(matrix, findLeftmostDarkColumn(matrix));
        // After cropping, module origins fall at multiples of moduleSize from (0, 0), which is
        // where the stepped loops in the styling passes land.
        matrix = cropToContent(matrix);
        BitMatrix styled;

        System.currentTimeMillis();

        // Any styleIndex outside 1 to 8 leaves the cropped matrix unstyled. The corner-cut radius
        // is 5.5 modules for the small-finder and corner-pattern styles and 6.5 for the ring
        // styles and style 5: 66 or 78 pixels for a 12-pixel module.
        switch (styleIndex) {

            case 1:
                styled = cutCorners(matrix, (double) moduleSize * 5.5, moduleSize);
                styled = smoothEdges(styled, moduleSize);
                // The finders are drawn after the module pass so that they overwrite whatever
                // rounding it left inside the three 7-module finder squares.
                matrix = addSmallFinderPatterns(styled, moduleSize);
                break;

            case 2:
                styled = cutCorners(matrix, (double) moduleSize * 5.5, moduleSize);
                styled = clearCircularModules(styled, moduleSize);
                matrix = addSmallFinderPatterns(styled, moduleSize);
                break;

            case 3:
                styled = cutCorners(matrix, (double) moduleSize * 6.5, moduleSize);
                styled = smoothEdges(styled, moduleSize);
                matrix = addRingFinderPatterns(styled, moduleSize);
                break;

            case 4:
                styled = cutCorners(matrix, (double) moduleSize * 6.5, moduleSize);
                styled = clearCircularModules(styled, moduleSize);
                matrix = addRingFinderPatterns(styled, moduleSize);
                break;

            case 5:

                styled = cutCorners(matrix, (double) moduleSize * 6.5D, moduleSize);
                // Style 5 redraws no finders, so the finder areas keep the per-module disc shape
                // from clearCircularModules.
                matrix = clearCircularModules(styled, moduleSize);
                break;

            case 6:
                styled = cutCorners(matrix, (double) moduleSize * 5.5D, moduleSize);
                styled = smoothEdges(styled, moduleSize);
                matrix = addCornerPatterns(styled, moduleSize);
                break;

            case 7:
                styled = cutCorners(matrix, (double) moduleSize * 5.5D, moduleSize);
                styled = clearCircularModules(styled, moduleSize);
                matrix = addCornerPatterns(styled, moduleSize);
                break;

            case 8:
                styled = cutCorners(matrix, (double) moduleSize * 5.5D, moduleSize);
                // applyCurvedCorners draws a fresh random radius per module, so style 8 gives a
                // different bitmap on each call with the same input.
                styled = applyCurvedCorners(styled, moduleSize);
                matrix = addSmallFinderPatterns(styled, moduleSize);
                break;

            default:
                break;
        }

        System.currentTimeMillis();

        // Pixels are laid out row-major at row * width + column, dark as Color.BLACK and light as
        // Color.WHITE. The bitmap takes the cropped size, which can be smaller than the requested
        // size.
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];

        int rows = matrix.getHeight();

        for (int row = 0; row < rows; ++row) {
            int offset = matrix.getWidth() * row;
            int columns = matrix.getWidth();

            for (int column = 0; column < columns; ++column) {
                pixels[offset + column] = matrix.get(column, row) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        bitmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());

        System.currentTimeMillis();

        return bitmap;
    }

    // Clears the modules outside a quarter circle at the bottom-right corner.
    private BitMatrix cutCorners(BitMatrix matrix, double radius, int moduleSize) {
        // The rounding circle's center sits radius pixels in from the bottom-right corner. For a
        // 300-pixel matrix, 12-pixel modules and radius 66, the center is (234, 234): the module
        // at (288, 288) is 76.4 away and is cleared, while the one at (276, 240) is 42.4 away and
        // is kept.
        double centerX = (double) matrix.getWidth() - radius;
        double centerY = (double) matrix.getHeight() - radius;

        // The stepped range yields module origins 0, moduleSize, 2 * moduleSize and so on below
        // the height (0 to 288 for 300 and 12). The guard skips an empty range, and the loop ends
        // after the last origin. The same loop shape recurs in each per-module pass.
        IntProgression yRange = RangesKt.step(RangesKt.until(0, matrix.getHeight()), moduleSize);

        int y = yRange.getFirst();
        int yLast = yRange.getLast();
        int yStep = yRange.getStep();

        if ((yStep > 0 && y <= yLast) || (yStep < 0 && yLast <= y)) {
            while (true) {
                IntProgression xRange = RangesKt.step(RangesKt.until(0, matrix.getWidth()), moduleSize);

                int x = xRange.getFirst();
                int xLast = xRange.getLast();
                int xStep = xRange.getStep();

                if ((xStep > 0 && x <= xLast) || (xStep < 0 && xLast <= x)) {
                    while (true) {
                        // Only the module's top-left pixel is tested, so a module is cleared whole
                        // or not at all. Only modules right of and below the circle's center are
                        // candidates.
                        if (x > (int) centerX && y > (int) centerY && distance(centerX, centerY, x, y) > radius) {
                            clearRect(matrix, x, y, moduleSize, moduleSize);
                        }

                        if (x == xLast) break;
                        x += xStep;
                    }
                }

                if (y == yLast) break;
                y += yStep;
            }
        }

        return matrix;
    }

    /**
     * Places finders in the top-left, top-right and bottom-left 7-module squares. The bottom-left
     * row comes from the width, so the matrix is expected to be square, as in the ring and corner
     * variants below.
     */
    private BitMatrix addSmallFinderPatterns(BitMatrix matrix, int moduleSize) {
        drawSmallFinder(matrix, 0, 0, moduleSize, 0);
        drawSmallFinder(matrix, matrix.getWidth() - moduleSize * 7, 0, moduleSize, 1);
        drawSmallFinder(matrix, 0, matrix.getWidth() - moduleSize * 7, moduleSize, 2);
        return matrix;
    }

    // Rounds each quadrant of a module whose two neighbours on that side are light.
    private BitMatrix smoothEdges(BitMatrix matrix, int moduleSize) {
        // Each neighbour is sampled at one pixel just outside the module: the bottom-left pixel of
        // the module above, the top-left pixel of the modules to the right and below, and the
        // top-right pixel of the module to the left. The modules above and to the left were
        // already processed in this pass, so their samples reflect any rounding already applied.
        IntProgression yRange = RangesKt.step(RangesKt.until(0, matrix.getHeight()), moduleSize);

        int y = yRange.getFirst();
        int yLast = yRange.getLast();
        int yStep = yRange.getStep();

        if ((yStep > 0 && y <= yLast) || (yStep < 0 && yLast <= y)) {
            while (true) {
                IntProgression xRange = RangesKt.step(RangesKt.until(0, matrix.getWidth()), moduleSize);

                int x = xRange.getFirst();
                int xLast = xRange.getLast();
                int xStep = xRange.getStep();

                if ((xStep > 0 && x <= xLast) || (xStep < 0 && xLast <= x)) {
                    while (true) {
                        boolean aboveDark = false;
                        boolean rightDark = false;
                        boolean belowDark = false;
                        boolean leftDark = false;

                        if (y != 0) {
                            aboveDark = matrix.get(x, y - 1);
                        }

                        if (x != matrix.getWidth() - moduleSize) {
                            rightDark = matrix.get(x + moduleSize, y);
                        }

                        if (y != matrix.getWidth() - moduleSize) {
                            belowDark = matrix.get(x, y + moduleSize);
                        }

                        if (x != 0) {
                            leftDark = matrix.get(x - 1, y);
                        }

                        double moduleCenterX = (double) x + (double) moduleSize / 2.0D;
                        double moduleCenterY = (double) y + (double) moduleSize / 2.0D;

                        // A quadrant is trimmed to a quarter disc of radius moduleSize / 2 only
                        // when both sides it touches are light. For a 12-pixel module the corner
                        // pixel (x, y) is 8.5 from the center (x + 6, y + 6) and is cleared, while
                        // (x + 3, y + 3) at 4.2 stays.
                        if (!aboveDark && !leftDark) {
                            for (int ty = y; ty < y + moduleSize / 2; ++ty) {
                                for (int tx = x; tx < x + moduleSize / 2; ++tx) {
                                    if (distance(moduleCenterX, moduleCenterY, tx, ty) > (double) moduleSize / 2.0D) {
                                        matrix.unset(tx, ty);
                                    }
                                }
                            }
                        }

                        if (!aboveDark && !rightDark) {
                            for (int ty = y; ty < y + moduleSize / 2; ++ty) {
                                for (int tx = x + moduleSize / 2; tx < x + moduleSize; ++tx) {
                                    if (distance(moduleCenterX, moduleCenterY, tx, ty) > (double) moduleSize / 2.0D) {
                                        matrix.unset(tx, ty);
                                    }
                                }
                            }
                        }

                        if (!belowDark && !leftDark) {
                            for (int ty = y + moduleSize / 2; ty < y + moduleSize; ++ty) {
                                for (int tx = x; tx < x + moduleSize / 2; ++tx) {
                                    if (distance(moduleCenterX, moduleCenterY, tx, ty) > (double) moduleSize / 2.0D) {
                                        matrix.unset(tx, ty);
                                    }
                                }
                            }
                        }

                        if (!belowDark && !rightDark) {
                            for (int ty = y + moduleSize / 2; ty < y + moduleSize; ++ty) {
                                for (int tx = x + moduleSize / 2; tx < x + moduleSize; ++tx) {
                                    if (distance(moduleCenterX, moduleCenterY, tx, ty) > (double) moduleSize / 2.0D) {
                                        matrix.unset(tx, ty);
                                    }
                                }
                            }
                        }

                        if (x == xLast) break;
                        x += xStep;
                    }
                }

                if (y == yLast) break;
                y += yStep;
            }
        }

        return matrix;
    }

    private BitMatrix addRingFinderPatterns(BitMatrix matrix, int moduleSize) {
        drawRingFinder(matrix, 0, 0, moduleSize, 0);
        drawRingFinder(matrix, matrix.getWidth() - moduleSize * 7, 0, moduleSize, 1);
        drawRingFinder(matrix, 0, matrix.getWidth() - moduleSize * 7, moduleSize, 2);
        return matrix;
    }

    private BitMatrix addCornerPatterns(BitMatrix matrix, int moduleSize) {
        drawCornerPattern(matrix, 0, 0, moduleSize, 0);
        drawCornerPattern(matrix, matrix.getWidth() - moduleSize * 7, 0, moduleSize, 1);
        drawCornerPattern(matrix, 0, matrix.getWidth() - moduleSize * 7, moduleSize, 2);
        return matrix;
    }

    /**
     * Unlike smoothEdges, this ignores neighbours. The random radius for a 12-pixel module lies in
     * [3.33, 6), always short of the 6 pixels to the module edge, so every dark module becomes a
     * separate dot.
     */
    private BitMatrix applyCurvedCorners(BitMatrix matrix, int moduleSize) {
        IntProgression yRange = RangesKt.step(RangesKt.until(0, matrix.getHeight()), moduleSize);

        int y = yRange.getFirst();
        int yLast = yRange.getLast();
        int yStep = yRange.getStep();

        if ((yStep > 0 && y <= yLast) || (yStep < 0 && yLast <= y)) {
            while (true) {
                IntProgression xRange = RangesKt.step(RangesKt.until(0, matrix.getWidth()), moduleSize);

                int x = xRange.getFirst();
                int xLast = xRange.getLast();
                int xStep = xRange.getStep();

                if ((xStep > 0 && x <= xLast) || (xStep < 0 && xLast <= x)) {
                    while (true) {
                        double moduleCenterX = (double) x + (double) moduleSize / 2.0D;
                        double moduleCenterY = (double) y + (double) moduleSize / 2.0D;
                        // Picks a random value in [moduleSize / 3.6, moduleSize / 2) and uses the
                        // result as the radius; pixels beyond it are cleared from every module.
                        double curveRadius = Random.Default.nextDouble((double) moduleSize / 3.6D, (double) moduleSize / 2.0D);

                        for (int ty = y; ty < y + moduleSize; ++ty) {
                            for (int tx = x; tx < x + moduleSize; ++tx) {
                                if (distance(moduleCenterX, moduleCenterY, tx, ty) > curveRadius) {
                                    matrix.unset(tx, ty);
                                }
                            }
                        }

                        if (x == xLast) break;
                        x += xStep;
                    }
                }

                if (y == yLast) break;
                y += yStep;
            }
        }

        return matrix;
    }

    /**
     * Trims every module to the disc of radius moduleSize / 2 around its center, ignoring
     * neighbours. The test is strictly greater, so edge midpoints survive: for a 12-pixel module,
     * (x + 6, y) is exactly 6 away and stays, and adjacent dark discs still touch.
     */
    private BitMatrix clearCircularModules(BitMatrix matrix, int moduleSize) {
        IntProgression yRange = RangesKt.step(RangesKt.until(0, matrix.getHeight()), moduleSize);

        int y = yRange.getFirst();
        int yLast = yRange.getLast();
        int yStep = yRange.getStep();

        if ((yStep > 0 && y <= yLast) || (yStep < 0 && yLast <= y)) {
            while (true) {
                IntProgression xRange = RangesKt.step(RangesKt.until(0, matrix.getWidth()), moduleSize);

                int x = xRange.getFirst();
                int xLast = xRange.getLast();
                int xStep = xRange.getStep();

                if ((xStep > 0 && x <= xLast) || (xStep < 0 && xLast <= x)) {
                    while (true) {
                        double moduleCenterX = (double) x + (double) moduleSize / 2.0D;
                        double moduleCenterY = (double) y + (double) moduleSize / 2.0D;

                        for (int ty = y; ty < y + moduleSize; ++ty) {
                            for (int tx = x; tx < x + moduleSize; ++tx) {
                                if (distance(moduleCenterX, moduleCenterY, tx, ty) > (double) moduleSize / 2.0D) {
                                    matrix.unset(tx, ty);
                                }
                            }
                        }

                        if (x == xLast) break;
                        x += xStep;
                    }
                }

                if (y == yLast) break;
                y += yStep;
            }
        }

        return matrix;
    }

    private double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2.0) + Math.pow(y2 - y1, 2.0));
    }

    /**
     * Clears every pixel in the rectangle.
     */
    private BitMatrix clearRect(BitMatrix matrix, int x, int y, int width, int height) {
        for (int ty = y; ty < y + height; ty++) {
            for (int tx = x; tx < x + width; tx++) {
                matrix.unset(tx, ty);
            }
        }
        return matrix;
    }

    /**
     * Builds a dark square 7 modules wide with corners rounded to 2 modules, then a light square
     * inset by one module with one-module corners, leaving a dark ring one module wide, then a
     * dark center dot of 1.3 modules. For a 12-pixel module that is an 84-pixel square, a 60-pixel
     * light square and a 15.6-pixel dot.
     */
    private void drawSmallFinder(BitMatrix matrix, int x, int y, int moduleSize, int cornerType) {
        double finderSize = (double) moduleSize * 7D;
        double halfFinder = finderSize / (double) 2D;

        double centerX = (double) x + halfFinder;
        double centerY = (double) y + halfFinder;

        // Outer ring
        drawRing(matrix, x, y, (double) moduleSize * 2D,
                (int) finderSize, (int) finderSize, true);

        // Inner square
        int innerSize = (int) finderSize - moduleSize * 2;
        int innerX = x + moduleSize;
        int innerY = y + moduleSize;
        drawRing(matrix, innerX, innerY, (double) moduleSize,
                innerSize, innerSize, false);

        // Center dot
        drawCircle(matrix, centerX, centerY, (double) moduleSize * 1.3D, true);
    }

    /**
     * When reverse is true the rectangle is filled dark, otherwise light. Each radius-by-radius
     * corner box then gets the opposite colour outside a quarter circle centered radius pixels in
     * from that corner, which rounds the rectangle.
     */
    private void drawRing(BitMatrix matrix, int x, int y, double radius, int outerWidth, int outerHeight, boolean reverse) {
        if (reverse) {
            matrix.setRegion(x, y, outerWidth, outerHeight);
        } else {
            clearRect(matrix, x, y, outerWidth, outerHeight);
        }

        fillOutsideCircle(matrix, x + radius, y + radius, radius, x, y, (int) radius, (int) radius, !reverse);
        fillOutsideCircle(
                matrix,
                x + outerWidth - radius,
                y + radius,
                radius,
                (int) (x + outerWidth - radius),
                y,
                (int) radius,
                (int) radius,
                !reverse
        );

        fillOutsideCircle(
                matrix,
                x + outerWidth - radius,
                y + outerHeight - radius,
                radius,
                (int) (x + outerWidth - radius),
                (int) (y + outerHeight - radius),
                (int) radius,
                (int) radius,
                !reverse
        );

        fillOutsideCircle(
                matrix,
                x + radius,
                y + outerHeight - radius,
                radius,
                x,
                (int) (y + outerHeight - radius),
                (int) radius,
                (int) radius,
                !reverse
        );
    }

    /**
     * Sets or clears, per reverse, the scan-rectangle pixels within radius of the center and
     * leaves all others alone.
     */
    private void fillCircle(BitMatrix matrix, double centerX, double centerY, double radius, int startX, int startY, int width, int height, boolean reverse) {
        for (int y = startY; y < startY + height; y++) {
            for (int x = startX; x < startX + width; x++) {
                if (distance(centerX, centerY, x, y) <= radius) {
                    if (reverse) {
                        matrix.set(x, y);
                    } else {
                        matrix.unset(x, y);
                    }
                }
            }
        }
    }

    /**
     * Pixels outside the radius are never touched, so the scan window only has to contain the
     * circle. For center (42, 42) and radius 15.6, the window starts at 26 and is 26 + 31 = 57
     * pixels wide, reaching past the circle's far edge at 57.6.
     */
    private void drawCircle(BitMatrix matrix, double centerX, double centerY, double radius, boolean reverse) {
        int spanX = (int) (centerX - radius);
        int spanY = (int) (centerY - radius);
        // The scanned extent starts at spanX and covers spanX + diameter in both directions
        int extent = spanX + (int) (2 * radius);
        fillCircle(matrix, centerX, centerY, radius, spanX, spanY, extent, extent, reverse);
    }

    /**
     * Makes a dark square with one-module corners and rounds its outward quadrant. A light disc of
     * 2.5 modules and a dark dot of 1.6 modules then leave an outer ring one module thick at the
     * edge midpoints.
     */
    private void drawRingFinder(BitMatrix matrix, int x, int y, int moduleSize, int cornerType) {
        double finderSize = (double) moduleSize * 7D;
        double halfFinder = finderSize / (double) 2D;

        double centerX = (double) x + halfFinder;
        double centerY = (double) y + halfFinder;
        int size = (int) finderSize;

        // Outer square with rounded corners
        drawRing(matrix, x, y, (double) moduleSize, size, size, true);

        // Round off the quadrant facing the outer corner of the code
        double cornerRadius = (double) moduleSize * 3.5D;
        // The 3.5-module radius equals half the finder width, so the outward quadrant becomes a
        // quarter circle touching both edges. For an odd size, remaining covers the larger half: a
        // 5-pixel module gives a 35-pixel finder, a 17-pixel top-left box and 18-pixel boxes for
        // the other two.
        int remaining = size - (int) halfFinder;

        switch (cornerType) {
            case 0: // Top-left
                fillOutsideCircle(matrix, centerX, centerY, cornerRadius,
                        x, y, (int) halfFinder, (int) halfFinder, false);
                break;
            case 1: // Top-right
                fillOutsideCircle(matrix, centerX, centerY, cornerRadius,
                        (int) centerX, y, remaining, remaining, false);
                break;
            case 2: // Bottom-left
                fillOutsideCircle(matrix, centerX, centerY, cornerRadius,
                        x, (int) centerY, remaining, remaining, false);
                break;
        }

        // Light ring around the dark center dot
        drawCircle(matrix, centerX, centerY, (double) moduleSize * 2.5D, false);
        drawCircle(matrix, centerX, centerY, (double) moduleSize * 1.6D, true);
    }

    /**
     * Makes a dark square with one-module corners, cuts a light inner square inset by one module
     * with half-module corners, reshapes the outward corner, and adds a dark dot of 1.3 modules.
     */
    private void drawCornerPattern(BitMatrix matrix, int x, int y, int moduleSize, int cornerType) {
        double finderSize = (double) moduleSize * 7D;
        double halfFinder = finderSize / (double) 2D;

        double centerX = (double) x + halfFinder;
        double centerY = (double) y + halfFinder;

        // Main corner ring
        drawRing(matrix, x, y, (double) moduleSize,
                (int) finderSize, (int) finderSize, true);

        // Inner curve
        int innerX = x + moduleSize;
        int innerY = y + moduleSize;
        drawRing(matrix, innerX, innerY, (double) moduleSize / 2D,
                (int) finderSize - moduleSize * 2, (int) finderSize - moduleSize * 2, false);

        // Corner accent based on position
        double curveOffset = ((double) 3.5D - (double) 2D) * (double) moduleSize;
        // curveOffset is 1.5 modules, so each accent is centered 2 modules in from the outward
        // corner, within the 2-by-2-module box at that corner. The first call darkens box pixels
        // more than one module from that point, and the second clears those beyond two modules,
        // leaving concentric arcs of radius 1 and 2 modules. For a 12-pixel module the top-left
        // point is (x + 24, y + 24).
        double curveRadius = (double) moduleSize * (double) 1D;

        switch (cornerType) {
            case 0: // Top-left
                fillOutsideCircle(matrix, centerX - curveOffset, centerY - curveOffset, curveRadius,
                        x, y, (int) ((double) moduleSize * (double) 2D), (int) ((double) moduleSize * (double) 2D), true);
                fillOutsideCircle(matrix, centerX - curveOffset, centerY - curveOffset, (double) moduleSize * (double) 2D,
                        x, y, (int) ((double) moduleSize * (double) 2D), (int) ((double) moduleSize * (double) 2D), false);
                break;
            case 1: // Top-right
                fillOutsideCircle(matrix, centerX + curveOffset, centerY - curveOffset, curveRadius,
                        (int) (centerX + curveOffset), y, (int) ((double) moduleSize * (double) 2D), (int) ((double) moduleSize * (double) 2D), true);
                fillOutsideCircle(matrix, centerX + curveOffset, centerY - curveOffset, (double) moduleSize * (double) 2D,
                        (int) (centerX + curveOffset), y, (int) ((double) moduleSize * (double) 2D), (int) ((double) moduleSize * (double) 2D), false);
                break;
            case 2: // Bottom-left
                fillOutsideCircle(matrix, centerX - curveOffset, centerY + curveOffset, curveRadius,
                        x, (int) (centerY + curveOffset), (int) ((double) moduleSize * (double) 2D), (int) ((double) moduleSize * (double) 2D), true);
                fillOutsideCircle(matrix, centerX - curveOffset, centerY + curveOffset, (double) moduleSize * (double) 2D,
                        x, (int) (centerY + curveOffset), (int) ((double) moduleSize * (double) 2D), (int) ((double) moduleSize * (double) 2D), false);
                break;
        }

        // Center dot
        drawCircle(matrix, centerX, centerY, (double) moduleSize * (double) 1.3D, true);
    }

    // A finder pattern is 7 modules wide.
    private final int measureModuleSize(BitMatrix matrix, int startX) {
        // Counts consecutive dark pixels along row startX from column startX, so the code's
        // top-left dark pixel must lie on that diagonal. A run of 84 gives 12, a run of 90 also
        // gives 12 because the division truncates, and a light start pixel gives 0.
        int x = startX;
        int width = 0;
        int limit = matrix.getWidth();
        int y = startX;

        for (; x < limit; ++x) {
            if (!matrix.get(x, y)) break;

            ++width;
        }

        return width / 7;
    }

    /**
     * Returns the column of the first dark pixel in the topmost row that has one. For a QR code
     * that row is the top edge of the top-left finder, so the result is the code's left edge. An
     * all-light matrix returns 0.
     */
    private int findLeftmostDarkColumn(BitMatrix matrix) {
        int y = 0;
        int rows = matrix.getHeight();

        for (; y < rows; ++y) {
            int x = 0;
            int columns = matrix.getWidth();

            for (; x < columns; ++x) {
                if (matrix.get(x, y)) {
                    return x;
                }
            }
        }

        return 0;
    }

    /**
     * Counterpart of fillCircle: only pixels strictly farther than radius from the center are set
     * or cleared, and the disc itself is left unchanged.
     */
    private void fillOutsideCircle(BitMatrix matrix, double centerX, double centerY, double radius, int startX, int startY, int width, int height, boolean reverse) {
        for (int y = startY; y < startY + height; y++) {
            for (int x = startX; x < startX + width; x++) {
                if (distance(centerX, centerY, x, y) > radius) {
                    if (reverse) {
                        matrix.set(x, y);
                    } else {
                        matrix.unset(x, y);
                    }
                }
            }
        }
    }

    private BitMatrix cropToContent(BitMatrix bitMatrix) {
        int[] bounds = bitMatrix.getEnclosingRectangle();

        int left = bounds[0];
        int top = bounds[1];
        // The bounds hold the left and top edges, then the width and height of the dark area, so
        // the copy is exactly the code without its quiet zone.
        int width = bounds[2];
        int height = bounds[3];

        // Pixels are copied shifted by (left, top), so with left and top of 6 the dark pixel at
        // (6, 6) lands at (0, 0); light pixels stay unset in the new matrix.
        BitMatrix cropped = new BitMatrix(width, height);

        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                if (bitMatrix.get(x, y)) {
                    cropped.set(x - left, y - top);
                }
            }
        }

        return cropped;
    }
}
