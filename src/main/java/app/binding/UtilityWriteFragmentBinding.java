/*
 * Gives typed access to the utility_write_fragment view tree: a continue button, an instruction
 * text and an imported ScalableVideoView. inflate builds the tree and delegates to bind. bind
 * resolves the three children by id and returns an instance only when all are present. Otherwise
 * it throws naming the first missing view.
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
import com.yqritc.scalablevideoview.ScalableVideoView;

public final class UtilityWriteFragmentBinding implements ViewBinding {
  /**
   * Same object as fragmentWriteInput, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton6;

  @NonNull
  public final ConstraintLayout fragmentWriteInput;

  @NonNull
  public final TextView mainInstructions3;

  /**
   * The view under main_video_view3 must be a ScalableVideoView or a subclass, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final ScalableVideoView mainVideoView3;

  private UtilityWriteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton6, @NonNull ConstraintLayout fragmentWriteInput,
      @NonNull TextView mainInstructions3, @NonNull ScalableVideoView mainVideoView3) {
    this.rootView = rootView;
    this.continueButton6 = continueButton6;
    this.fragmentWriteInput = fragmentWriteInput;
    this.mainInstructions3 = mainInstructions3;
    this.mainVideoView3 = mainVideoView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UtilityWriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.utility_write_fragment, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UtilityWriteFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Unlike the location bindings, this first lookup runs before the root cast, so a missing
      // continue_button6 is reported even when the root is not a ConstraintLayout.
      id = R.id.continue_button6;
      Button continueButton6 = ViewBindings.findChildViewById(rootView, id);
      if (continueButton6 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here, but only after continue_button6 was
      // found.
      ConstraintLayout fragmentWriteInput = (ConstraintLayout) rootView;

      id = R.id.main_instructions3;
      TextView mainInstructions3 = ViewBindings.findChildViewById(rootView, id);
      if (mainInstructions3 == null) {
        break missingId;
      }

      id = R.id.main_video_view3;
      ScalableVideoView mainVideoView3 = ViewBindings.findChildViewById(rootView, id);
      if (mainVideoView3 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new UtilityWriteFragmentBinding((ConstraintLayout) rootView, continueButton6,
          fragmentWriteInput, mainInstructions3, mainVideoView3);
    }
    // For example, a missing video view leaves id at R.id.main_video_view3, so the message ends
    // with id/main_video_view3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
