/*
 * Binds an already inflated view tree whose root is a LinearLayout, exposing a back button and an
 * inner horizontal LinearLayout. There is no inflate method, so callers must pass bind a tree
 * built elsewhere. As in the other bindings, a missing child throws with its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button titleBarButtonBack;

  @NonNull
  public final LinearLayout titleBarLayoutHorizontal;

  private TitleBarBinding(@NonNull LinearLayout rootView, @NonNull Button titleBarButtonBack,
      @NonNull LinearLayout titleBarLayoutHorizontal) {
    this.rootView = rootView;
    this.titleBarButtonBack = titleBarButtonBack;
    this.titleBarLayoutHorizontal = titleBarLayoutHorizontal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.title_bar_button_back;
      Button titleBarButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarButtonBack == null) {
        break missingId;
      }

      // titleBarLayoutHorizontal is found among the root's children, so it is a separate view from
      // rootView, not the root reused.
      id = R.id.title_bar_layout_horizontal;
      LinearLayout titleBarLayoutHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayoutHorizontal == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new TitleBarBinding((LinearLayout) rootView, titleBarButtonBack,
          titleBarLayoutHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
