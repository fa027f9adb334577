/*
 * Closing screen of a flow: two launch arguments decide whether the duplicate controls are shown,
 * and two buttons unwind the navigation back stack, one to the write screen and one to the main
 * screen. The layout comes from the binding that DoneFragmentInflater builds.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.binding.DoneFragmentBinding;
import app.model.PorterViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.solvilix.porter.R;

import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DoneFragment extends BindingFragment<DoneFragmentBinding> {

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }
  }

  public static final com.solvilix.porter.ui.main.DoneFragment.Companion COMPANION = new com.solvilix.porter.ui.main.DoneFragment.Companion(null);

  private PorterViewModel viewModel;

  /**
   * With inclusive set to false, every entry above writeFragment is popped and writeFragment stays
   * on top; if it is not on the stack, popBackStack returns false, which is ignored here, and
   * nothing is popped.
   */
  private static final void returnToWrite(View it) {
    Navigation.findNavController(it).popBackStack(R.id.writeFragment, false);
  }

  /**
   * Same unwinding as returnToWrite, but down to mainFragment instead.
   */
  private static final void returnToMain(View it) {
    Navigation.findNavController(it).popBackStack(R.id.mainFragment, false);
  }

  @Override
  protected Function3 getBindingInflater() {
    return DoneFragmentInflater.INSTANCE;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A provider keyed to the activity hands every fragment of that activity the same
    // PorterViewModel instance.
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
    this.viewModel = (new ViewModelProvider(activity)).get( PorterViewModel.class);
  }

  @Override
  public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // super runs first and its result is dropped; the view handed back is the binding's root.
    super.onCreateView(inflater, container, savedInstanceState);
    View view = this.getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
    Button continueButton = (Button)view.findViewById(R.id.continue_button21 );
    final Button duplicateButton = (Button)view.findViewById(R.id.done_duplicate_button );
    final TextView duplicateLabel = (TextView)view.findViewById(R.id.done_duplicate_label );
    Bundle arguments = this.getArguments();
    boolean enterpriseSetupFlow;
    // getBoolean gives false for a missing key, so only an explicit true marks the enterprise
    // flow.
    if(arguments != null) {
      enterpriseSetupFlow = arguments.getBoolean("enterpriseSetupFlow");
    } else {
      enterpriseSetupFlow = false;
    }

    boolean skippedWrite = false;
    arguments = this.getArguments();
    // The flag travels as an int: only 1 counts as skipped, while 0, a missing key (read as 0) or
    // any other value such as 2 does not.
    if(arguments != null && arguments.getInt("skippedWrite") == 1) {
      skippedWrite = true;
    }

    // The duplicate option is hidden when nothing was written or in the enterprise
    // setup flow, though its listener is still attached.
    if(skippedWrite || enterpriseSetupFlow) {
      duplicateButton.setVisibility(View.GONE);
      duplicateLabel.setVisibility(View.GONE);
    }

    duplicateButton.setOnClickListener(it -> returnToWrite(it));
    continueButton.setOnClickListener(it -> returnToMain(it));
    return view;
  }
}
