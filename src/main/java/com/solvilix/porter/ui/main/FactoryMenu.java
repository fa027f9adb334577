/*
 * Factory menu for one selected device model: it shows the hardware version read from the
 * activity-scoped PorterViewModel, reveals the device image picked by the modelImageIndex
 * argument, and offers program and verify buttons. Both buttons navigate through the activity's
 * nav host and pass this fragment's own arguments on, so the model choice made on the earlier
 * screen reaches the next one. onCreate must run before onCreateView, because the view reads
 * viewModel.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.binding.FactoryMenuFragmentBinding;
import app.model.PorterViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.solvilix.porter.R;

import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FactoryMenu extends BindingFragment<FactoryMenuFragmentBinding> {

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }
  }

  public static final com.solvilix.porter.ui.main.FactoryMenu.Companion COMPANION = new com.solvilix.porter.ui.main.FactoryMenu.Companion(null);

  private PorterViewModel viewModel;
  /**
   * Bound in onCreateView and filled there with the hardware version line.
   */
  private TextView deviceDescription;

  /**
   * Resolves the controller from the activity's nav host rather than from the clicked view, which
   * is unused; null arguments navigate with no bundle.
   */
  private final void navigateToProgram(View it) {
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
    Navigation.findNavController(activity, R.id.my_nav_host_fragment)
            .navigate(R.id.action_factoryMenu_to_factoryProgram, this.getArguments());
  }

  /**
   * Same as navigateToProgram but along the verify action, again passing the current arguments on.
   */
  private final void navigateToVerify(View it) {
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
    Navigation.findNavController(activity, R.id.my_nav_host_fragment)
            .navigate(R.id.action_factoryMenu_to_factoryVerify, this.getArguments());
  }

  @Override
  protected Function3 getBindingInflater() {
    return FactoryMenuInflater.INSTANCE;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    FragmentActivity activity;
    super.onCreate(savedInstanceState);
    activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
    // Scoping to the activity shares the PorterViewModel, and with it the location info, with the
    // other fragments of that activity.
    this.viewModel = (new ViewModelProvider(activity)).get( PorterViewModel.class);
  }


  @Override
  public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    super.onCreateView(inflater, container, savedInstanceState);
    View view = this.getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
    View found = view.findViewById(R.id.factory_menu_device_description);
    // Fails at once if the layout has no view with this id, instead of later at setText.
    Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
    this.deviceDescription = (TextView)found;
    PorterViewModel model = this.viewModel;
    // viewModel is set only in onCreate; if it is still null this throws
    // UninitializedPropertyAccessException.
    if(model == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }

    // For example, a phv of 3 produces the text Porter hardware version 3.
    this.deviceDescription.setText((CharSequence)(new StringBuilder()).append("Porter hardware version ").append(model.getLocationInfo().getPhv()).toString());
    final Button program = (Button)view.findViewById(R.id.factory_menu_program );
    final Button verify = (Button)view.findViewById(R.id.factory_menu_verify );
    boolean showImage = false;
    TextView versionLabel = (TextView)view.findViewById(R.id.factory_version );
    Bundle arguments = this.getArguments();
    // Exactly one of images 0, 1 and 2 is made VISIBLE when modelImageIndex is 0, 1 or 2; with
    // no arguments, or an absent key read as 0, image 0 is shown; any other index shows none. The
    // rest keep their layout visibility.
    if(arguments != null && arguments.getInt("modelImageIndex") == 0) {
      showImage = true;
    }

    if(showImage) {
      ((ImageView)view.findViewById(R.id.factory_menu_device_image_0 )).setVisibility(View.VISIBLE);
    }

    // Each check resets showImage and reads the arguments again, so the three tests do not depend
    // on one another.
    showImage = false;
    arguments = this.getArguments();
    if(arguments != null && arguments.getInt("modelImageIndex") == 1) {
      showImage = true;
    }

    if(showImage) {
      ((ImageView)view.findViewById(R.id.factory_menu_device_image_1 )).setVisibility(View.VISIBLE);
    }

    showImage = false;
    arguments = this.getArguments();
    if(arguments != null && arguments.getInt("modelImageIndex") == 2) {
      showImage = true;
    }

    if(showImage) {
      ((ImageView)view.findViewById(R.id.factory_menu_device_image_2 )).setVisibility(View.VISIBLE);
    }

    // The anonymous listeners call the fragment's private navigation methods, so each keeps a
    // reference to the enclosing fragment.
    program.setOnClickListener(new OnClickListener() {

      @Override
      public final void onClick( View it) {
        navigateToProgram(it);
      }
    });
    verify.setOnClickListener(new OnClickListener() {
      @Override
      public final void onClick(View it) {
        navigateToVerify(it);
      }
    });
    // A fixed string, the same one FactoryModel shows in its version label.
    versionLabel.setText( "App version 1.3.18 (build 53)");
    return view;
  }
}
