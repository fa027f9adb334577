/*
 * Binds a preview screen: a WebView, a close button and a LinearLayout under a ConstraintLayout
 * root. inflate builds the tree and bind casts the root first, then finds the three children in
 * order, throwing a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class UrlPreviewFragmentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Filled from the view with id linearLayout3.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button previewCloseButton;

  /**
   * Looked up as a WebView; a view of another type under preview_view throws ClassCastException in
   * bind.
   */
  @NonNull
  public final WebView previewView;

  private UrlPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout linearLayout,
      @NonNull Button previewCloseButton, @NonNull WebView previewView) {
    this.rootView = rootView;
    this.layout = layout;
    this.linearLayout = linearLayout;
    this.previewCloseButton = previewCloseButton;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static UrlPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. addView below attaches when asked and needs
    // a non-null parent then.
    View root = inflater.inflate(R.layout.url_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlPreviewFragmentBinding bind(@NonNull View rootView) {
    // The cast runs before the missingId block, so a root that is not a ConstraintLayout fails
    // here before any child is searched.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.linearLayout3;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.preview_close_button;
      Button previewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (previewCloseButton == null) {
        break missingId;
      }

      id = R.id.preview_view;
      WebView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      return new UrlPreviewFragmentBinding((ConstraintLayout) rootView, layout, linearLayout,
          previewCloseButton, previewView);
    }
    // Example: with the close button missing, linearLayout3 has been found, id holds
    // R.id.preview_close_button, and the lookup for preview_view never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
