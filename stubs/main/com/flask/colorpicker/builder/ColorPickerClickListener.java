// Stands in for the dialog button listener of the com.flask.colorpicker library (no registry serves
// it): receives the dialog, the chosen colour and every colour the dialog holds.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
