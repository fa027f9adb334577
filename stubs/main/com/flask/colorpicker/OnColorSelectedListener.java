// Stands in for the colour listener of the com.flask.colorpicker library (no registry serves it):
// told each colour the user touches in a ColorPickerView.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
