/*
 * Listener for radio-group changes that forwards each change, together with four radio buttons,
 * the owning PorterFragment and a button, to PorterFragment.Companion.applyRadioColors. The views
 * are captured once at construction and never replaced.
 */
package app.model;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solvilix.porter.ui.main.PorterFragment;

public final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final RadioButton firstRadio;
    public final PorterFragment owner;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final RadioButton fourthRadio;
    public final Button button;

    public RadioSelectionListener(RadioButton firstRadio, PorterFragment owner, RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio, Button button) {
        this.firstRadio = firstRadio;
        this.owner = owner;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.button = button;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Arguments go in a fixed order, with the fragment second, followed by the group and the
        // newly checked id from the event.
        PorterFragment.Companion.applyRadioColors(this.firstRadio, this.owner, this.secondRadio, this.thirdRadio, this.fourthRadio, this.button, radioGroup, checkedId);
    }
}
