/*
 * Binds the views of R.layout.utility_info_fragment: a continue button, a title and three subtitle
 * texts under a ConstraintLayout root. inflate builds the tree and bind finds the children by id
 * in order, storing the cast root as layout. The first missing id stops bind with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class UtilityInfoFragmentBinding implements ViewBinding {

  /**
   * Filled from id continue_button18; the field name does not follow the id.
   */
  @NonNull
  public final Button continueButton;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * subtitleText, subtitleText2, subtitleText3 and titleText map to utility_info_subtitle,
   * utility_info_subtitle_2, utility_info_subtitle_3 and utility_info_title.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView subtitleText2;

  @NonNull
  public final TextView subtitleText3;

  @NonNull
  public final TextView titleText;

  private UtilityInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull ConstraintLayout layout,
      @NonNull TextView subtitleText, @NonNull TextView subtitleText2,
      @NonNull TextView subtitleText3, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.layout = layout;
    this.subtitleText = subtitleText;
    this.subtitleText2 = subtitleText2;
    this.subtitleText3 = subtitleText3;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static UtilityInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; addView below attaches when asked, and a null parent there
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.utility_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UtilityInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button18;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only after the continue button is found, so a missing continue_button18 is
      // reported before a wrong root type could throw ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.utility_info_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.utility_info_subtitle_2;
      TextView subtitleText2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText2 == null) {
        break missingId;
      }

      id = R.id.utility_info_subtitle_3;
      TextView subtitleText3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText3 == null) {
        break missingId;
      }

      id = R.id.utility_info_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new UtilityInfoFragmentBinding((ConstraintLayout) rootView, continueButton, layout,
          subtitleText, subtitleText2, subtitleText3, titleText);
    }
    // Example: if utility_info_subtitle_2 is absent, id holds that constant after the first
    // subtitle passed, and the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
