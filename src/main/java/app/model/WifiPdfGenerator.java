/*
 * Builds a one-page PDF poster for joining a Wi-Fi network. Setters collect the network name,
 * password, security type, texts, layout type and background. generatePdf then escapes the fields
 * into a WIFI: payload, unless a raw payload was set, and renders it as a QR bitmap. It opens a
 * 612x792 or 596x842 point page depending on the default locale's country, and calls drawContent
 * to paint the background, QR code, icons and texts at fixed coordinates before returning the PDF
 * bytes. generatePdf stores the QR bitmap in qrCode and drawContent reads it, and the background
 * must be set before generatePdf because drawContent requires it non-null.
 */
package app.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

import com.solvilix.porter.R;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import kotlin.collections.ArraysKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import app.auth.QrCodeRenderer;

import kotlin.text.Regex;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Locale;

public final class WifiPdfGenerator {
    /**
     * Drawn instead of the network name and password when showPassword is false; setLocation
     * overwrites it.
     */
    private String altText;
    private Bitmap background;
    private final Context context;
    /**
     * Copied into altText by setLocation when the location's configuration has qrShowLink on, so
     * it must be set before setLocation to take effect.
     */
    private String fallbackText;
    /**
     * When true, adds ";H:true" to the built payload; it has no effect when rawPayload is set.
     */
    private boolean hidden;
    private String password;
    /**
     * Written by generatePdf and read by drawContent; it is null until generatePdf runs.
     */
    private Bitmap qrCode;
    /**
     * When non-null, this is encoded into the QR code verbatim, with no escaping, in place of the
     * payload built from ssid, password and securityType.
     */
    private String rawPayload;
    private String ssid;
    /**
     * Read only by the phv1 layout.
     */
    private boolean showBorder;
    private boolean showPassword;
    private String subtitleText;
    private String titleText;
    private LayoutType template;
    /**
     * Null until setLocation receives a non-null value; a null location picks the same instruction
     * wording as a type other than 1.
     */
    private Location location;
    /**
     * Inserted after "T:" in the payload without escaping.
     */
    private String securityType;

    /**
     * Starts with empty texts, WPA security, the phv1 layout, and the border and password both
     * shown; background, qrCode, rawPayload and location stay null until set.
     */
    public WifiPdfGenerator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.ssid = "";
        this.password = "";
        this.securityType = "WPA";
        this.titleText = "";
        this.subtitleText = "";
        this.altText = "";
        this.fallbackText = "";
        this.template = LayoutType.phv1;
        this.showBorder = true;
        this.showPassword = true;
    }

    /**
     * Returns the finished PDF as a byte array. Every throwable, including the
     * NullPointerException raised when no background was set, is rethrown unchanged through
     * sneakyThrow, so callers see the original exception type.
     */
    public final byte[] generatePdf() {
        try {
            // Characters that must be backslash-escaped in a WIFI: payload
            Regex specialChars = new Regex("([\\\\:;\"])");
            String ssidValue = this.ssid;
            Intrinsics.checkNotNull(ssidValue);
            // Escapes backslash, colon, semicolon and double quote, e.g. an ssid of a;b becomes
            // a\;b.
            String escapedSsid = specialChars.replace(ssidValue, SsidEscaper.INSTANCE);
            String passwordValue = this.password;
            Intrinsics.checkNotNull(passwordValue);
            String escapedPassword = specialChars.replace(passwordValue, PasswordEscaper.INSTANCE);
            String hiddenPart = this.hidden ? ";H:true" : "";
            String payload = this.rawPayload;
            if (payload == null) {
                // Example: ssid Home, security WPA and password p:w with hidden off give
                // WIFI:S:Home;T:WPA;P:p\:w;;
                payload = "WIFI:S:" + escapedSsid + ";T:" + this.securityType + ";P:" + escapedPassword + hiddenPart + ";;";
            }
            // The three hospitality layouts encode at level L, which has the least redundancy and
            // so the fewest modules for a given payload; phv1 and any other layout use level Q.
            ErrorCorrectionLevel errorCorrection;
            switch (this.template) {
                case hospitalityTitleSubtitleIconsBlack:
                case hospitalityTitleSubtitle:
                case hospitalityTitleSubtitleIconsWhite:
                    errorCorrection = ErrorCorrectionLevel.L;
                    break;
                default:
                    errorCorrection = ErrorCorrectionLevel.Q;
                    break;
            }
            // Must run before drawContent, which reads this.qrCode and fails the not-null check if
            // it is missing.
            this.qrCode = new QrCodeRenderer().generateBitmap(payload, 800, 1, errorCorrection);
            PdfDocument document = new PdfDocument();
            // Sizes are in PDF points: 612x792 for the listed Letter-paper countries, otherwise
            // 596x842. drawContent uses the same coordinates on both sizes.
            int pageWidth = usesLetterPage() ? 612 : 596;
            int pageHeight = usesLetterPage() ? 792 : 842;
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create());
            Canvas canvas = page.getCanvas();
            Intrinsics.checkNotNullExpressionValue(canvas, "getCanvas(...)");
            drawContent(canvas);
            // The page must be finished before the document is written, and writeTo must come
            // before close, because a closed PdfDocument cannot be written.
            document.finishPage(page);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            document.writeTo(new DataOutputStream(stream));
            document.close();
            byte[] bytes = stream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
            return bytes;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the compiler accept that this
            // branch ends the method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Paints the phv1 body text in white monospace at 8 pt, shrunk until it fits fixedSize, which
     * is treated as a maximum width.
     */
    private final Paint createBodyPaint(String text, float fixedSize) {
        return createFittedPaint(text, 8.0f, fixedSize);
    }

    /**
     * fixedSize is passed on as the width limit, not as a text size.
     */
    private final Paint createFittedPaint(String text, float startSize, float fixedSize) {
        Paint paint = setFittedTextSize(createMonoPaint(), text, startSize, fixedSize);
        return paint;
    }

    /**
     * On API 23 and above the Builder is used; its setLineSpacing takes the addition first and the
     * multiplier second, the reverse of the legacy constructor's argument order.
     */
    private final StaticLayout buildStaticLayout(String text, TextPaint paint, int width, Layout.Alignment alignment, float spacingMultiplier, float spacingAddition, boolean includePadding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout build = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).setLineSpacing(spacingAddition, spacingMultiplier).setIncludePad(includePadding).build();
            Intrinsics.checkNotNullExpressionValue(build, "build(...)");
            return build;
        }
        return new StaticLayout(text, paint, width, alignment, spacingMultiplier, spacingAddition, includePadding);
    }

    /**
     * Returns true only when the default locale's country code is one of these nine; any other
     * code, including none, selects the 596x842 page.
     */
    private final boolean usesLetterPage() {
        String[] letterCountries = {"US", "CA", "CL", "CO", "CR", "MX", "PA", "DO", "PH"};
        String country = Locale.getDefault().getCountry();
        return ArraysKt.contains(letterCountries, country);
    }

    /**
     * Paints everything on the page. It first draws the background, then branches on template to
     * draw the QR code, icons and texts at hard-coded point coordinates. A template that matches
     * no case gets only the background.
     */
    private final void drawContent(Canvas canvas) {
        Bitmap bitmap = this.background;
        Intrinsics.checkNotNull(bitmap);
        // Maps a 3060x3960 source region onto 612x792 points, a scale-down by 5 in each direction.
        canvas.drawBitmap(bitmap, new Rect(0, 0, 3060, 3960), new RectF(0.0f, 0.0f, 612.0f, 792.0f), new Paint());
        switch (this.template) {
            case hospitalityTitleSubtitleIconsBlack:
            case hospitalityTitleSubtitleIconsWhite: {
                // By default the icon-based layouts use the non-black icon set; the IconsWhite
                // branch below swaps in the black variants.
                InputStream appleStream = this.context.getResources().openRawResource(R.raw.qr_apple_icon);
                Intrinsics.checkNotNullExpressionValue(appleStream, "openRawResource(...)");
                byte[] appleBytes = ByteStreamsKt.readBytes(appleStream);
                InputStream androidStream = this.context.getResources().openRawResource(R.raw.qr_android_icon);
                Intrinsics.checkNotNullExpressionValue(androidStream, "openRawResource(...)");
                byte[] androidBytes = ByteStreamsKt.readBytes(androidStream);
                InputStream wifiStream = this.context.getResources().openRawResource(R.raw.wifi_icon);
                Intrinsics.checkNotNullExpressionValue(wifiStream, "openRawResource(...)");
                byte[] wifiIconBytes = ByteStreamsKt.readBytes(wifiStream);
                InputStream passwordStream = this.context.getResources().openRawResource(R.raw.password_icon);
                Intrinsics.checkNotNullExpressionValue(passwordStream, "openRawResource(...)");
                byte[] passwordIconBytes = ByteStreamsKt.readBytes(passwordStream);
                int contentColor;
                if (this.template == LayoutType.hospitalityTitleSubtitleIconsWhite) {
                    InputStream appleBlackStream = this.context.getResources().openRawResource(R.raw.qr_apple_icon_black);
                    Intrinsics.checkNotNullExpressionValue(appleBlackStream, "openRawResource(...)");
                    appleBytes = ByteStreamsKt.readBytes(appleBlackStream);
                    InputStream androidBlackStream = this.context.getResources().openRawResource(R.raw.qr_android_icon_black);
                    Intrinsics.checkNotNullExpressionValue(androidBlackStream, "openRawResource(...)");
                    androidBytes = ByteStreamsKt.readBytes(androidBlackStream);
                    InputStream wifiBlackStream = this.context.getResources().openRawResource(R.raw.wifi_icon_black);
                    Intrinsics.checkNotNullExpressionValue(wifiBlackStream, "openRawResource(...)");
                    wifiIconBytes = ByteStreamsKt.readBytes(wifiBlackStream);
                    InputStream passwordBlackStream = this.context.getResources().openRawResource(R.raw.password_icon_black);
                    Intrinsics.checkNotNullExpressionValue(passwordBlackStream, "openRawResource(...)");
                    passwordIconBytes = ByteStreamsKt.readBytes(passwordBlackStream);
                    // White card behind the QR code and texts
                    Paint containerPaint = new TextPaint();
                    containerPaint.setStyle(Paint.Style.FILL);
                    containerPaint.setColor(Color.WHITE);
                    // Draws four nested rounded rectangles, each slightly inset with a smaller
                    // corner radius, all in the same white fill.
                    canvas.drawRoundRect(new RectF(225.425f, 120.448f, 386.576f, 376.945f), 28.3f, 28.3f, containerPaint);
                    canvas.drawRoundRect(new RectF(225.625f, 120.648f, 386.376f, 376.745f), 24.3f, 24.3f, containerPaint);
                    canvas.drawRoundRect(new RectF(225.925f, 120.948f, 386.076f, 376.445f), 23.0f, 23.0f, containerPaint);
                    canvas.drawRoundRect(new RectF(226.425f, 121.448f, 385.576f, 375.945f), 19.6f, 19.6f, containerPaint);
                    // Text is black on the white card; the IconsBlack layout has no card and draws
                    // its text in white.
                    contentColor = Color.BLACK;
                } else {
                    contentColor = Color.WHITE;
                }
                Bitmap qrBitmap = this.qrCode;
                Intrinsics.checkNotNull(qrBitmap);
                Bitmap qrForWidth = this.qrCode;
                Intrinsics.checkNotNull(qrForWidth);
                int qrWidth = qrForWidth.getWidth();
                Bitmap qrForHeight = this.qrCode;
                Intrinsics.checkNotNull(qrForHeight);
                int qrHeight = qrForHeight.getHeight();
                float qrHalfSize = 102.564f / 2.0f;
                // Example: the 102.564 pt square is centred at (305.97, 201.055), so it spans x
                // 254.688 to 357.252 and y 149.773 to 252.337.
                canvas.drawBitmap(qrBitmap, new Rect(0, 0, qrWidth, qrHeight), new RectF(305.97f - qrHalfSize, 201.055f - qrHalfSize, qrHalfSize + 305.97f, qrHalfSize + 201.055f), new Paint());
                InputStream cameraStream = this.context.getResources().openRawResource(R.raw.qr_camera_icon);
                Intrinsics.checkNotNullExpressionValue(cameraStream, "openRawResource(...)");
                byte[] cameraBytes = ByteStreamsKt.readBytes(cameraStream);
                BitmapFactory.decodeByteArray(cameraBytes, 0, cameraBytes.length);
                String titleToUse = this.titleText;
                String subtitleToUse = this.subtitleText;
                // Alt text is only shown when the password is hidden, so it is blanked here
                // otherwise.
                String altTextToUse = this.showPassword ? "" : this.altText;
                // Wraps at width 132 to count lines. The paint colour does not affect wrapping, so
                // white is used for the measurement only.
                int subtitleLines = countLines(subtitleToUse, createSmallPaint(Color.WHITE), 132, Layout.Alignment.ALIGN_CENTER, 0.85f, 0.0f, false);
                int altLines = countLines(altTextToUse, createSmallPaint(Color.WHITE), 132, Layout.Alignment.ALIGN_CENTER, 0.85f, 0.0f, false);
                // Empty texts count as zero lines, and a shown password adds two. Example: a
                // two-line subtitle, no alt text and a shown password give 4 lines.
                int totalLines = (Intrinsics.areEqual(subtitleToUse, "") ? 0 : subtitleLines) + (Intrinsics.areEqual(altTextToUse, "") ? 0 : altLines) + (this.showPassword ? 2 : 0);
                float startY = Intrinsics.areEqual(titleToUse, "") ? 276.0f : 266.3f;
                // Spacing shrinks as more lines of text have to fit on the card
                float textPaddingY = 16.0f - totalLines * 2.6f;
                // Continuing the example: 4 lines give textPaddingY = 16 - 10.4 = 5.6, and with a
                // title startY is 266.3, so yPos = 266.3 + 5.6 - 4 = 267.9.
                float yPos = startY + textPaddingY - 4.0f;
                if (!Intrinsics.areEqual(titleToUse, "")) {
                    // The 132-wide block starting at x 240.173 is centred on about x 306. yPos
                    // advances by the bottom of the layout's last line, so the subtitle stacks
                    // directly below the title.
                    yPos += getLayoutHeight(drawLayout(canvas, titleToUse, createHeadingPaint(contentColor), 132, Layout.Alignment.ALIGN_CENTER, 0.85f, 0.0f, false, 240.173f, yPos));
                }
                if (!Intrinsics.areEqual(subtitleToUse, "")) {
                    yPos += getLayoutHeight(drawLayout(canvas, subtitleToUse, createSmallPaint(contentColor), 132, Layout.Alignment.ALIGN_CENTER, 0.85f, 0.0f, false, 240.173f, yPos));
                }
                // The icon row sits one textPaddingY below the last text block, so it also moves
                // up as the line count grows.
                float iconRectYPos = yPos + textPaddingY;
                RectF appleRect = new RectF(267.155f, iconRectYPos, 274.956f, 9.261f + iconRectYPos);
                // Grows the 7.801 x 9.261 apple rect by 12% around its own centre.
                scaleRect(appleRect, 1.12f);
                Bitmap appleIcon = BitmapFactory.decodeByteArray(appleBytes, 0, appleBytes.length);
                canvas.drawBitmap(appleIcon, new Rect(0, 0, appleIcon.getWidth(), appleIcon.getHeight()), appleRect, new Paint());
                float androidY = 1.2f + iconRectYPos;
                // The android rect starts 1.2 pt lower than the apple rect and is 37.074 wide by
                // 8.021 tall before the 12% scaling.
                RectF androidRect = new RectF(321.171f, androidY, 358.245f, 8.021f + androidY);
                scaleRect(androidRect, 1.12f);
                Bitmap androidIcon = BitmapFactory.decodeByteArray(androidBytes, 0, androidBytes.length);
                canvas.drawBitmap(androidIcon, new Rect(0, 0, androidIcon.getWidth(), androidIcon.getHeight()), androidRect, new Paint());
                // Uses the scaled android height, about 8.98 pt, plus a 4 pt gap.
                float instructionY = iconRectYPos + androidRect.height() + 4.0f;
                // A location of type 1 gets the first wording; a null location or any other type
                // gets the second.
                String sCamera = (this.location != null ? this.location.getType() : 0) == 1 ? "Scan QR code with camera" : "Scan with camera for Wi-Fi";
                String sWifi = (this.location != null ? this.location.getType() : 0) == 1 ? "Unlock phone & tap icon" : "Unlock phone & tap Wi-Fi logo";
                TextPaint textPaint = createSmallPaint(contentColor);
                Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
                // Each instruction is wrapped in a 62-wide block starting 30 pt left of its icon's
                // centre, so it sits roughly under that icon.
                drawLayout(canvas, sCamera, textPaint, 62, alignment, 0.85f, 0.0f, false, appleRect.centerX() - 30.0f, instructionY);
                // textBottom is taken from the Wi-Fi instruction column only; the camera column's
                // height is not measured.
                float textBottom = instructionY + getLayoutHeight(drawLayout(canvas, sWifi, createSmallPaint(contentColor), 62, Layout.Alignment.ALIGN_CENTER, 0.85f, 0.0f, false, androidRect.centerX() - 30.0f, instructionY)) + textPaddingY;
                if (this.showPassword) {
                    // The network-name baseline sits 7.5 pt below the instructions.
                    float ssidY = textBottom + 7.5f;
                    String ssidText = this.ssid;
                    Intrinsics.checkNotNull(ssidText);
                    // Uses monospace text shrunk from 8 pt until it is no wider than 125.
                    Paint ssidPaint = createFittedPaint(ssidText, 8.0f, 125.0f);
                    ssidPaint.setColor(contentColor);
                    int ssidWidth = measureTextWidth(ssidText, ssidPaint);
                    // Center icon plus text around x = 306
                    float ssidOffset = (13.403f + ssidWidth) * -1.0f / 2.0f;
                    // Example: a 60-wide name gives ssidOffset = -36.70, so the icon spans about
                    // 269.30 to 279.20 and the text runs from 282.70 to 342.70, centring the pair
                    // on 306. 13.403 is the 9.903 icon width plus a 3.5 gap.
                    Bitmap wifiIcon = BitmapFactory.decodeByteArray(wifiIconBytes, 0, wifiIconBytes.length);
                    // The icon's top is 6.285 above the text baseline, and the icon is 7.638 tall.
                    float wifiIconY = ssidY - 6.285f;
                    canvas.drawBitmap(wifiIcon, new Rect(0, 0, wifiIcon.getWidth(), wifiIcon.getHeight()), new RectF(ssidOffset + 306.0f, wifiIconY, 315.903f + ssidOffset, 7.638f + wifiIconY), new Paint());
                    canvas.drawText(ssidText, 319.403f + ssidOffset, ssidY, ssidPaint);
                    String passwordText = this.password;
                    Intrinsics.checkNotNull(passwordText);
                    Paint passwordPaint = createFittedPaint(passwordText, 8.0f, 125.0f);
                    passwordPaint.setColor(contentColor);
                    // Centres the password the same way: 9.893 is the 6.393 icon width plus the
                    // same 3.5 gap.
                    float passwordOffset = -1.0f * (9.893f + measureTextWidth(passwordText, passwordPaint)) / 2.0f;
                    Bitmap passwordIcon = BitmapFactory.decodeByteArray(passwordIconBytes, 0, passwordIconBytes.length);
                    // The password row sits 11.425 below the Wi-Fi icon, and its baseline sits
                    // 10.458 below the network-name baseline.
                    float passwordIconY = wifiIconY + 11.425f;
                    canvas.drawBitmap(passwordIcon, new Rect(0, 0, passwordIcon.getWidth(), passwordIcon.getHeight()), new RectF(306.0f + passwordOffset, passwordIconY, 312.393f + passwordOffset, 6.393f + passwordIconY), new Paint());
                    canvas.drawText(passwordText, 315.893f + passwordOffset, ssidY + 10.458f, passwordPaint);
                    // Returns early because altTextToUse is always empty when the password is
                    // shown.
                    return;
                }
                if (!Intrinsics.areEqual(altTextToUse, "")) {
                    TextPaint altPaint = createSmallPaint(contentColor);
                    // Alt text starts directly under the instructions in the same 132-wide centred
                    // block.
                    drawLayout(canvas, altTextToUse, altPaint, 132, Layout.Alignment.ALIGN_CENTER, 0.85f, 0.0f, false, 240.173f, textBottom);
                    return;
                }
                return;
            }
            // Draws a left-aligned variant: one white card, a smaller QR code, and texts in black
            // starting at x 248.2 with width 120, with no store icons or instructions.
            case hospitalityTitleSubtitle: {
                InputStream appleStream = this.context.getResources().openRawResource(R.raw.qr_apple_icon_black);
                Intrinsics.checkNotNullExpressionValue(appleStream, "openRawResource(...)");
                ByteStreamsKt.readBytes(appleStream);
                InputStream androidStream = this.context.getResources().openRawResource(R.raw.qr_android_icon_black);
                Intrinsics.checkNotNullExpressionValue(androidStream, "openRawResource(...)");
                ByteStreamsKt.readBytes(androidStream);
                InputStream wifiStream = this.context.getResources().openRawResource(R.raw.wifi_icon_black);
                Intrinsics.checkNotNullExpressionValue(wifiStream, "openRawResource(...)");
                byte[] wifiIconBytes = ByteStreamsKt.readBytes(wifiStream);
                InputStream passwordStream = this.context.getResources().openRawResource(R.raw.password_icon_black);
                Intrinsics.checkNotNullExpressionValue(passwordStream, "openRawResource(...)");
                byte[] passwordIconBytes = ByteStreamsKt.readBytes(passwordStream);
                Paint containerPaint = new TextPaint();
                containerPaint.setStyle(Paint.Style.FILL);
                containerPaint.setColor(Color.WHITE);
                canvas.drawRoundRect(new RectF(225.425f, 120.448f, 386.576f, 376.945f), 28.3f, 28.3f, containerPaint);
                canvas.drawRoundRect(new RectF(225.625f, 120.648f, 386.376f, 376.745f), 24.3f, 24.3f, containerPaint);
                canvas.drawRoundRect(new RectF(225.925f, 120.948f, 386.076f, 376.445f), 23.0f, 23.0f, containerPaint);
                canvas.drawRoundRect(new RectF(226.425f, 121.448f, 385.576f, 375.945f), 19.6f, 19.6f, containerPaint);
                Bitmap qrBitmap = this.qrCode;
                Intrinsics.checkNotNull(qrBitmap);
                Bitmap qrForWidth = this.qrCode;
                Intrinsics.checkNotNull(qrForWidth);
                int qrWidth = qrForWidth.getWidth();
                Bitmap qrForHeight = this.qrCode;
                Intrinsics.checkNotNull(qrForHeight);
                int qrHeight = qrForHeight.getHeight();
                float qrHalfSize = 87.099f / 2;
                // The 87.099 pt QR square is centred at (291.781, 186.699), spanning x 248.2315 to
                // 335.3305.
                canvas.drawBitmap(qrBitmap, new Rect(0, 0, qrWidth, qrHeight), new RectF(291.781f - qrHalfSize, 186.699f - qrHalfSize, 291.781f + qrHalfSize, qrHalfSize + 186.699f), new Paint());
                String titleToUse = this.titleText;
                String subtitleToUse = this.subtitleText;
                String altTextToUse = this.showPassword ? "" : this.altText;
                countLines(subtitleToUse, createSmallPaint(Color.WHITE), 120, Layout.Alignment.ALIGN_CENTER, 0.85f, 0.0f, false);
                countLines(altTextToUse, createSmallPaint(Color.WHITE), 120, Layout.Alignment.ALIGN_CENTER, 0.85f, 0.0f, false);
                Intrinsics.areEqual(subtitleToUse, "");
                Intrinsics.areEqual(altTextToUse, "");
                // Text starts at y 252 without a title and at 242 with one.
                float yPos = (Intrinsics.areEqual(titleToUse, "") ? 248.0f : 238.0f) + 8.0f - 4.0f;
                if (!Intrinsics.areEqual(titleToUse, "")) {
                    // Adds a 7 pt gap below the title; the subtitle below gets the same gap.
                    yPos = yPos + getLayoutHeight(drawLayout(canvas, titleToUse, createHeadingPaint(Color.BLACK), 120, Layout.Alignment.ALIGN_NORMAL, 0.85f, 0.0f, false, 248.2f, yPos)) + 7.0f;
                }
                float textBottom = !Intrinsics.areEqual(subtitleToUse, "")
                        ? yPos + getLayoutHeight(drawLayout(canvas, subtitleToUse, createSmallPaint(Color.BLACK), 120, Layout.Alignment.ALIGN_NORMAL, 0.85f, 0.0f, false, 248.2f, yPos)) + 7.0f
                        : yPos;
                if (this.showPassword) {
                    float ssidY = textBottom + 7.5f;
                    String ssidText = this.ssid;
                    Intrinsics.checkNotNull(ssidText);
                    Paint ssidPaint = createFittedPaint(ssidText, 8.0f, 125.0f);
                    ssidPaint.setColor(Color.BLACK);
                    measureTextWidth(ssidText, ssidPaint);
                    Bitmap wifiIcon = BitmapFactory.decodeByteArray(wifiIconBytes, 0, wifiIconBytes.length);
                    float wifiIconY = ssidY - 6.285f;
                    // The Wi-Fi icon is left-aligned at the text block's x, 248.2. Its text starts
                    // at 261.603, which is the 9.903 icon width plus a 3.5 gap.
                    canvas.drawBitmap(wifiIcon, new Rect(0, 0, wifiIcon.getWidth(), wifiIcon.getHeight()), new RectF(248.2f, wifiIconY, 258.103f, 7.638f + wifiIconY), new Paint());
                    canvas.drawText(ssidText, 261.603f, ssidY, ssidPaint);
                    String passwordText = this.password;
                    Intrinsics.checkNotNull(passwordText);
                    Paint passwordPaint = createFittedPaint(passwordText, 8.0f, 125.0f);
                    passwordPaint.setColor(Color.BLACK);
                    measureTextWidth(passwordText, passwordPaint);
                    Bitmap passwordIcon = BitmapFactory.decodeByteArray(passwordIconBytes, 0, passwordIconBytes.length);
                    float passwordIconY = wifiIconY + 11.425f;
                    // The smaller password icon starts 1.5 pt further right than the Wi-Fi icon so
                    // that it sits under it.
                    canvas.drawBitmap(passwordIcon, new Rect(0, 0, passwordIcon.getWidth(), passwordIcon.getHeight()), new RectF(249.7f, passwordIconY, 256.093f, 6.393f + passwordIconY), new Paint());
                    canvas.drawText(passwordText, 261.603f, ssidY + 10.458f, passwordPaint);
                    return;
                }
                if (!Intrinsics.areEqual(altTextToUse, "")) {
                    TextPaint altPaint = createSmallPaint(Color.BLACK);
                    drawLayout(canvas, altTextToUse, altPaint, 120, Layout.Alignment.ALIGN_NORMAL, 0.85f, 0.0f, false, 248.2f, textBottom);
                    return;
                }
                return;
            }
            // Draws a compact label: a 54 pt QR code with a camera icon over its centre, and the
            // credentials or alt text to its right in white monospace.
            case phv1: {
                Bitmap qrBitmap = this.qrCode;
                Intrinsics.checkNotNull(qrBitmap);
                Bitmap qrForWidth = this.qrCode;
                Intrinsics.checkNotNull(qrForWidth);
                int qrWidth = qrForWidth.getWidth();
                Bitmap qrForHeight = this.qrCode;
                Intrinsics.checkNotNull(qrForHeight);
                int qrHeight = qrForHeight.getHeight();
                float qrHalfSize = 54.0f / 2;
                // The QR square spans x 221.2 to 275.2 and y 212.8 to 266.8.
                canvas.drawBitmap(qrBitmap, new Rect(0, 0, qrWidth, qrHeight), new RectF(248.2f - qrHalfSize, 239.8f - qrHalfSize, 248.2f + qrHalfSize, qrHalfSize + 239.8f), new Paint());
                InputStream inputStream = this.context.getResources().openRawResource(R.raw.qr_camera_icon);
                Intrinsics.checkNotNullExpressionValue(inputStream, "openRawResource(...)");
                byte[] qrCameraIconBytes = ByteStreamsKt.readBytes(inputStream);
                Bitmap qrCameraIcon = BitmapFactory.decodeByteArray(qrCameraIconBytes, 0, qrCameraIconBytes.length);
                // The 19.508 pt camera square is centred near (248.22, 239.78), close to the QR
                // code's centre.
                canvas.drawBitmap(qrCameraIcon, new Rect(0, 0, qrCameraIcon.getWidth(), qrCameraIcon.getHeight()), new RectF(238.46384f, 230.02383f, 257.97217f, 249.53217f), new Paint());
                if (this.showBorder) {
                    Paint borderPaint = new Paint();
                    borderPaint.setColor(Color.BLACK);
                    // Uses the default fill style, so this is a solid black box behind the text
                    // area. The white monospace texts drawn next depend on it for contrast when it
                    // is shown.
                    canvas.drawRect(297.638f, 229.606f, 416.692f, 257.953f, borderPaint);
                }
                if (this.showPassword) {
                    InputStream wifiStream = this.context.getResources().openRawResource(R.raw.wifi_icon);
                    Intrinsics.checkNotNullExpressionValue(wifiStream, "openRawResource(...)");
                    byte[] wifiIconBytes = ByteStreamsKt.readBytes(wifiStream);
                    Bitmap wifiIcon = BitmapFactory.decodeByteArray(wifiIconBytes, 0, wifiIconBytes.length);
                    canvas.drawBitmap(wifiIcon, new Rect(0, 0, wifiIcon.getWidth(), wifiIcon.getHeight()), new RectF(304.909f, 235.024f, 314.813f, 242.662f), new Paint());
                    String ssidText = this.ssid;
                    Intrinsics.checkNotNull(ssidText);
                    String ssidForPaint = this.ssid;
                    Intrinsics.checkNotNull(ssidForPaint);
                    // The network name is drawn at baseline 241.2 and fitted to a width of 95 from
                    // a start size of 8.
                    canvas.drawText(ssidText, 317.51f, 241.2f, createBodyPaint(ssidForPaint, 95.0f));
                }
                if (this.showPassword) {
                    InputStream passwordStream = this.context.getResources().openRawResource(R.raw.password_icon);
                    Intrinsics.checkNotNullExpressionValue(passwordStream, "openRawResource(...)");
                    byte[] passwordIconBytes = ByteStreamsKt.readBytes(passwordStream);
                    Bitmap pwIcon = BitmapFactory.decodeByteArray(passwordIconBytes, 0, passwordIconBytes.length);
                    canvas.drawBitmap(pwIcon, new Rect(0, 0, pwIcon.getWidth(), pwIcon.getHeight()), new RectF(306.668f, 245.451f, 313.062f, 251.819f), new Paint());
                    String passwordText = this.password;
                    Intrinsics.checkNotNull(passwordText);
                    String passwordForPaint = this.password;
                    Intrinsics.checkNotNull(passwordForPaint);
                    // The password baseline is 9.8 pt below the network name, and it uses the same
                    // x and width limit.
                    canvas.drawText(passwordText, 317.51f, 251.0f, createBodyPaint(passwordForPaint, 95.0f));
                }
                if (!this.showPassword) {
                    String altTextToUse = this.altText;
                    // Alt text gets a wider 105 limit, starts slightly further left at 305, and
                    // sits on one baseline between the two credential rows.
                    canvas.drawText(altTextToUse, 305.0f, 245.5f, createBodyPaint(altTextToUse, 105.0f));
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Affects only the payload that generatePdf builds, not a raw payload.
     */
    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Must be set before generatePdf. It is read as a 3060x3960 source region.
     */
    public final void setBackground(Bitmap bitmap) {
        this.background = bitmap;
    }

    /**
     * A null argument is ignored and keeps the earlier texts. Otherwise it overwrites title,
     * subtitle and alt text, so call setTitle, setSubtitle or setAltText afterwards to override
     * them. When qrShowLink is on, alt text becomes the current fallbackText.
     */
    public final void setLocation(Location location) {
        if (location == null) {
            return;
        }
        this.titleText = location.getConfiguration().getQrTitle();
        this.subtitleText = location.getConfiguration().getQrSubtitle();
        this.altText = location.getConfiguration().getQrMessage();
        if (location.getConfiguration().getQrShowLink()) {
            this.altText = this.fallbackText;
        }
        this.location = location;
    }

    /**
     * Stored unescaped; escaping happens only when generatePdf builds the payload, and the drawn
     * text keeps the raw characters.
     */
    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setTemplate(LayoutType template) {
        Intrinsics.checkNotNullParameter(template, "<set-?>");
        this.template = template;
    }

    /**
     * Only takes effect through a later setLocation whose configuration has qrShowLink on.
     */
    public final void setFallbackText(String fallbackText) {
        Intrinsics.checkNotNullParameter(fallbackText, "<set-?>");
        this.fallbackText = fallbackText;
    }

    public final void setAltText(String altText) {
        Intrinsics.checkNotNullParameter(altText, "<set-?>");
        this.altText = altText;
    }

    /**
     * Null makes generatePdf build the payload from the fields again. A non-null value replaces
     * only the QR content: the drawn network name and password still come from ssid and password.
     */
    public final void setRawPayload(String rawPayload) {
        this.rawPayload = rawPayload;
    }

    public final void setSubtitle(String subtitleText) {
        Intrinsics.checkNotNullParameter(subtitleText, "<set-?>");
        this.subtitleText = subtitleText;
    }

    public final void setTitle(String titleText) {
        Intrinsics.checkNotNullParameter(titleText, "<set-?>");
        this.titleText = titleText;
    }

    /**
     * Placed verbatim after "T:", so no escaping is applied to it.
     */
    public final void setSecurityType(String securityType) {
        Intrinsics.checkNotNullParameter(securityType, "<set-?>");
        this.securityType = securityType;
    }

    /**
     * Switches every layout between drawing the network name and password and drawing altText.
     */
    public final void setShowPassword(boolean showPassword) {
        this.showPassword = showPassword;
    }

    /**
     * Stored unescaped and drawn as given.
     */
    public final void setSsid(String ssid) {
        Intrinsics.checkNotNullParameter(ssid, "<set-?>");
        this.ssid = ssid;
    }

    private final void scaleRect(RectF rect, float factor) {
        float targetWidth = rect.width() * factor;
        float widthDelta = targetWidth - rect.width();
        RectF rectF = rect;
        // Insets by minus half the growth on each axis, which enlarges the rect around its centre.
        // Example: a width of 7.801 times 1.12 is 8.737, so each side moves out by 0.468.
        rectF.inset((-widthDelta) / 2.0f, (-((rect.height() * factor) - rect.height())) / 2.0f);
    }

    /**
     * Used both to draw the fitted phv1 texts and, in computeFittingTextSize, to measure them, so
     * measuring and drawing share the same font.
     */
    private final TextPaint createMonoPaint() {
        TextPaint paint = new TextPaint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(8.0f);
        paint.setTypeface(ResourcesCompat.getFont(this.context, R.font.roboto_mono_medium));
        return paint;
    }

    /**
     * Its wrapped layouts drive the line counts and heights in the hospitality layouts.
     */
    private final TextPaint createSmallPaint(int color) {
        TextPaint paint = new TextPaint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(8.0f);
        paint.setTypeface(ResourcesCompat.getFont(this.context, R.font.patua_one));
        return paint;
    }

    private final TextPaint createHeadingPaint(int color) {
        TextPaint paint = new TextPaint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(14.0f);
        paint.setTypeface(ResourcesCompat.getFont(this.context, R.font.patua_one));
        return paint;
    }

    private final Paint setFittedTextSize(TextPaint paint, String text, float startSize, float limitWidth) {
        // Passes 0.2 as the smallest size the search may stop at.
        float size = computeFittingTextSize(text, limitWidth, startSize, 0.2f);
        paint.setTextSize(size);
        return paint;
    }

    // Shrinks the text size in 0.2 steps until the text fits the width or the minimum size is reached
    private final float computeFittingTextSize(String text, float limitWidth, float startSize, float minSize) {
        // Measures with its own fresh monospace paint, so the result matches the paint
        // setFittedTextSize receives only because that one is monospace too.
        Paint paint = createMonoPaint();
        float size = startSize;
        while (true) {
            paint.setTextSize(size);
            int textWidth = measureTextWidth(text, paint);
            // Stops at the first size whose width fits, or once the size is at or below minSize
            // even if the text is still too wide. Example: a text 130 wide at 8 against a limit of
            // 125 fits after two steps, at 7.6.
            if (!(size > minSize) || !(textWidth > limitWidth)) {
                return size;
            }
            size -= 0.2f;
        }
    }

    private final int measureTextWidth(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Returns the integer width of the glyphs' drawn bounds rather than the advance width;
        // empty text gives 0.
        return bounds.width();
    }

    private final int countLines(String text, TextPaint paint, int width, Layout.Alignment alignment, float spacingMultiplier, float spacingAddition, boolean includePadding) {
        StaticLayout layout = buildStaticLayout(text, paint, width, alignment, spacingMultiplier, spacingAddition, includePadding);
        // Used only for counting: the layout is built but not drawn.
        return layout.getLineCount();
    }

    private final StaticLayout drawLayout(Canvas canvas, String text, TextPaint paint, int width, Layout.Alignment alignment, float spacingMultiplier, float spacingAddition, boolean includePadding, float x, float y) {
        StaticLayout layout = buildStaticLayout(text, paint, width, alignment, spacingMultiplier, spacingAddition, includePadding);
        // save and restore undo the translate, so later drawing calls keep page coordinates. The
        // layout is returned so the caller can read its height.
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
        return layout;
    }

    private final float getLayoutHeight(StaticLayout layout) {
        Rect bounds = new Rect();
        int lastLine = layout.getLineCount() - 1;
        layout.getLineBounds(lastLine, bounds);
        // The bottom of the last line's bounds, measured from the layout's top, serves as the
        // block's height for stacking the next element.
        return bounds.bottom;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the throwable passes through unchanged, and T is
        // inferred as unchecked at the call site. The method never returns normally.
        throw (T) thrown;
    }
}
