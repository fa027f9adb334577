/*
 * Helper that lets an EditText react to taps on its right-hand drawable. It installs a touch
 * listener that calls onClicked when a touch ends inside the right padding area and leaves other
 * touches to the EditText.
 */
package app.model;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class RightDrawableClickKt {
    public static final void setOnRightDrawableClickListener(final EditText editText, final Function1<? super EditText, Unit> onClicked) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        // Replaces any touch listener already set on the view.
        editText.setOnTouchListener((v, event) -> onRightDrawableTouch(onClicked, editText, v, event));
    }

    private static final boolean onRightDrawableTouch(Function1<? super EditText, Unit> onClicked, EditText editText, View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(onClicked, "$onClicked");
        Intrinsics.checkNotNullParameter(editText, "$this_onRightDrawableClicked");
        // Touches inside the right padding area (where the right drawable sits) are consumed
        if ((v instanceof EditText) && event.getX() >= ((EditText) v).getWidth() - ((EditText) v).getTotalPaddingRight()) {
            // Example: width 400 and total right padding 60 means x of 340 or more counts. Down
            // and move events there are consumed too, but the callback runs only on ACTION_UP, so
            // one tap fires once.
            if (event.getAction() == MotionEvent.ACTION_UP)
                onClicked.invoke(editText);
            return true;
        }
        // Touches outside the drawable area are not consumed, so normal cursor placement and focus
        // still work.
        return false;
    }
}
