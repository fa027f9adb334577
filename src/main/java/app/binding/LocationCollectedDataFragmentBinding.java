/*
 * Holds typed references to the views of R.layout.location_collected_data_fragment: a CSV button,
 * a RecyclerView, and subtitle and title text. inflate builds the tree and bind looks the four
 * children up by id in order, throwing a NullPointerException that names the first one missing.
 * The root is cast to ConstraintLayout before any lookup, so a root of another type fails with
 * ClassCastException first.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class LocationCollectedDataFragmentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Button locationCollectedDataCsvButton;

  /**
   * Typed as RecyclerView; bind only finds it and does not configure it.
   */
  @NonNull
  public final RecyclerView locationCollectedDataFragmentEmailsList;

  @NonNull
  public final TextView locationCollectedDataFragmentSubtitle;

  @NonNull
  public final TextView locationCollectedDataFragmentTitle;

  private LocationCollectedDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull Button locationCollectedDataCsvButton,
      @NonNull RecyclerView locationCollectedDataFragmentEmailsList,
      @NonNull TextView locationCollectedDataFragmentSubtitle,
      @NonNull TextView locationCollectedDataFragmentTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.locationCollectedDataCsvButton = locationCollectedDataCsvButton;
    this.locationCollectedDataFragmentEmailsList = locationCollectedDataFragmentEmailsList;
    this.locationCollectedDataFragmentSubtitle = locationCollectedDataFragmentSubtitle;
    this.locationCollectedDataFragmentTitle = locationCollectedDataFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static LocationCollectedDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent only lends layout params; the addView below attaches the view when
    // asked, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.location_collected_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationCollectedDataFragmentBinding bind(@NonNull View rootView) {
    // Unlike the lookups, this runs outside the missingId block, so the cast happens before any id
    // is searched; layout and rootView end up as the same object.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id;
    // Each step stores the id before searching, so the code after the block knows which one
    // failed; the block only ends normally through the return.
    missingId: {
      id = R.id.location_collected_data_csv_button;
      Button locationCollectedDataCsvButton = ViewBindings.findChildViewById(rootView, id);
      if (locationCollectedDataCsvButton == null) {
        break missingId;
      }

      id = R.id.location_collected_data_fragment_emails_list;
      // A null result breaks out. A view under this id that is not a RecyclerView throws
      // ClassCastException at this assignment.
      RecyclerView locationCollectedDataFragmentEmailsList =
          ViewBindings.findChildViewById(rootView, id);
      if (locationCollectedDataFragmentEmailsList == null) {
        break missingId;
      }

      id = R.id.location_collected_data_fragment_subtitle;
      TextView locationCollectedDataFragmentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (locationCollectedDataFragmentSubtitle == null) {
        break missingId;
      }

      id = R.id.location_collected_data_fragment_title;
      TextView locationCollectedDataFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationCollectedDataFragmentTitle == null) {
        break missingId;
      }

      return new LocationCollectedDataFragmentBinding((ConstraintLayout) rootView, layout,
          locationCollectedDataCsvButton, locationCollectedDataFragmentEmailsList,
          locationCollectedDataFragmentSubtitle, locationCollectedDataFragmentTitle);
    }
    // Example: with the title view missing but the other three present, id equals
    // R.id.location_collected_data_fragment_title, and the message carries that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
