/*
 * Binds a list row whose root is a LinearLayout holding an image plus name and info texts. inflate
 * builds the row and bind finds the three children by id. There is no layout field; getRoot
 * returns the LinearLayout. A missing child ends bind with a NullPointerException that names its
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class UtilityListItemBinding implements ViewBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  /**
   * Unlike the ConstraintLayout roots in the other bindings, this root is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  private UtilityListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView infoText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.infoText = infoText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UtilityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the addView below attaches when attachToParent is true
    // and needs a non-null parent then.
    View root = inflater.inflate(R.layout.utility_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UtilityListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.utility_list_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.utility_list_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.utility_list_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException only once every child was found.
      return new UtilityListItemBinding((LinearLayout) rootView, imageView, infoText, nameText);
    }
    // Example: with utility_list_info missing, id holds R.id.utility_list_info, the name lookup is
    // skipped, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
