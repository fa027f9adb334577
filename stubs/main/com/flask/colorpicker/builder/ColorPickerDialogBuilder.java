// Stands in for com.flask.colorpicker.builder.ColorPickerDialogBuilder (no registry serves that
// library): builds an AlertDialog holding a ColorPickerView and hands the chosen colour to the
// positive button's listener. Only the members the app calls are here.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        builder.setView(pickerView);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        pickerView.setInitialColor(color);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        pickerView.setWheelType(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        pickerView.setOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClick) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = pickerView.getSelectedColor();
                onClick.onClick(dialog, color, new Integer[] {color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClick) {
        builder.setNegativeButton(text, onClick);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
