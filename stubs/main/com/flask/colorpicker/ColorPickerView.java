// Stands in for com.flask.colorpicker.ColorPickerView (no registry serves that library): a view that
// shows a flower of colour dots (hue by angle, saturation by distance from the centre) above a
// brightness strip, and keeps the colour the user touches. Only the members the app calls are here.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 0xFF;
    private int density = 10;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setInitialColor(int color) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    /** FLOWER is the one wheel this view draws, so there is nothing to switch. */
    public void setWheelType(WHEEL_TYPE wheelType) {
    }

    /** The number of rings of dots, the centre dot included. */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            width = (int) (300 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, width + stripHeight(width));
    }

    private static int stripHeight(int width) {
        return width / 8;
    }

    private float radius() {
        return getWidth() / 2f;
    }

    // Ring r (0 = centre) holds 6r dots; its saturation is r / (density - 1).
    private static int dotsIn(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float step = r * 0.9f / (density - 1);
        float dot = step * 0.4f;
        float[] dotHsv = {0f, 0f, hsv[2]};
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < density; ring++) {
            int count = dotsIn(ring);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                dotHsv[0] = (float) Math.toDegrees(angle);
                dotHsv[1] = (float) ring / (density - 1);
                paint.setColor(Color.HSVToColor(dotHsv));
                canvas.drawCircle(r + (float) Math.cos(angle) * ring * step,
                        r - (float) Math.sin(angle) * ring * step, dot, paint);
            }
        }
        // The chosen dot is ringed.
        double chosen = Math.toRadians(hsv[0]);
        float distance = hsv[1] * (density - 1) * step;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dot / 3);
        paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(r + (float) Math.cos(chosen) * distance, r - (float) Math.sin(chosen) * distance,
                dot * 1.3f, paint);

        // Brightness strip: black on the left, the chosen hue and saturation at full brightness on
        // the right.
        float top = getWidth();
        float bottom = top + stripHeight(getWidth());
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, Color.BLACK,
                Color.HSVToColor(new float[] {hsv[0], hsv[1], 1f}), Shader.TileMode.CLAMP));
        canvas.drawRect(0, top, getWidth(), bottom, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        float x = hsv[2] * getWidth();
        canvas.drawRect(x - dot / 2, top, x + dot / 2, bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = radius();
        if (event.getY() < getWidth()) {
            // Snap the touch to the nearest dot of the flower.
            float step = r * 0.9f / (density - 1);
            double dx = event.getX() - r;
            double dy = r - event.getY();
            int ring = (int) Math.min(density - 1, Math.round(Math.hypot(dx, dy) / step));
            int count = dotsIn(ring);
            double angle = Math.toDegrees(Math.atan2(dy, dx));
            if (angle < 0) {
                angle += 360;
            }
            hsv[0] = (float) (Math.round(angle * count / 360) % count * 360.0 / count);
            hsv[1] = (float) ring / (density - 1);
        } else {
            hsv[2] = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onColorSelected(getSelectedColor());
        }
        return true;
    }
}
