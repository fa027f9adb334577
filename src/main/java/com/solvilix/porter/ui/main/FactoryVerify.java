/*
 * On resume it describes the device from the activity-wide PorterViewModel and passes that
 * location info, along with a result callback, to the host's checkFactoryTag. A null exception
 * counts as a success: it raises a counter held on the fragment and fades in the success label.
 * Any other exception fades in the failure label and shows a toast. The host must implement
 * NfcEventListener, and each pause hands it back to idle reading through enableIdleReading.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.auth.NfcEventListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.binding.FactoryVerifyFragmentBinding;

import app.model.PorterViewModel;

import kotlin.Unit;

import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Counterpart of FactoryProgram that registers through checkFactoryTag. Each callback is a final
 * result, so there is no progress indicator and no sound.
 */
public final class FactoryVerify extends BindingFragment<FactoryVerifyFragmentBinding> {
    public static final Companion Companion = new Companion();
    /**
     * Set in onAttach and cleared in onDetach, so each use checks it for null first.
     */
    private NfcEventListener listener;
    private PorterViewModel viewModel;
    private TextView deviceDescription;
    private TextView successView;
    private TextView failureView;
    private TextView countView;
    /**
     * Successful checks made by this fragment instance; a new instance starts again from 0.
     */
    private int count;

    @Override
    protected Function3 getBindingInflater() {
        return FactoryVerifyBindingInflater.INSTANCE;
    }

    private static final void navigateBack(View view) {
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Activity-scoped, so this is the same view model instance that FactoryProgram and other
        // screens of the activity use.
        this.viewModel = new ViewModelProvider(this.requireActivity()).get(PorterViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement NfcEventListener; any other host fails at attach time with a
        // RuntimeException.
        if (context instanceof NfcEventListener) {
            this.listener = (NfcEventListener)context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = this.getBinding().getRoot();
        this.deviceDescription = (TextView)root.findViewById(com.solvilix.porter.R.id.factory_verify_device_description);
        this.successView = (TextView)root.findViewById(com.solvilix.porter.R.id.factory_verify_success);
        this.failureView = (TextView)root.findViewById(com.solvilix.porter.R.id.factory_verify_failure);
        this.countView = (TextView)root.findViewById(com.solvilix.porter.R.id.factory_verify_count);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A missing modelImageIndex reads as 0 and shows image 0. With no arguments, or with
            // an index outside 0 to 2, no image is shown.
            if (arguments.getInt("modelImageIndex") == 0) {
                ((ImageView)root.findViewById(com.solvilix.porter.R.id.factory_verify_device_image_0)).setVisibility(View.VISIBLE);
            }
        }

        arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.getInt("modelImageIndex") == 1) {
                ((ImageView)root.findViewById(com.solvilix.porter.R.id.factory_verify_device_image_1)).setVisibility(View.VISIBLE);
            }
        }

        arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.getInt("modelImageIndex") == 2) {
                ((ImageView)root.findViewById(com.solvilix.porter.R.id.factory_verify_device_image_2)).setVisibility(View.VISIBLE);
            }
        }

        // Both result labels stay invisible until a callback sets their alpha to 1.
        this.successView.setAlpha(0.0F);
        this.failureView.setAlpha(0.0F);
        ((Button)root.findViewById(com.solvilix.porter.R.id.factory_verify_done_button)).setOnClickListener(view -> navigateBack(view));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.viewModel = new ViewModelProvider(this.requireActivity()).get(PorterViewModel.class);

        int marking = this.viewModel.getLocationInfo().getPmi();
        String imageMarking;
        // 0 gives "Wi-Fi logo", 1 gives "Blank", and any other code, such as 7, gives "id 7".
        if (marking != 0) {
            if (marking != 1) {
                imageMarking = "id " + this.viewModel.getLocationInfo().getPmi();
            } else {
                imageMarking = "Blank";
            }
        } else {
            imageMarking = "Wi-Fi logo";
        }

        this.deviceDescription.setText("Porter hardware version " + this.viewModel.getLocationInfo().getPhv() + ", marking: " + imageMarking);
        NfcEventListener listener = this.listener;
        if (listener != null) {
            // Registration is repeated on every resume and paired with enableIdleReading in
            // onPause.
            listener.checkFactoryTag(this.viewModel.getLocationInfo(), new Function1<Exception, Unit>() {
                @Override
                public Unit invoke(Exception exception) {
                    // The fade takes 2000 ms and fillAfter keeps the label at alpha 0 afterwards,
                    // so each outcome replays the fade from full visibility.
                    Animation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
                    fadeOutAnimation.setDuration(2000L);
                    fadeOutAnimation.setFillAfter(true);
                    if (exception != null) {
                        System.out.println(("exception: " + exception));
                        // A null exception message is shown as the text "null".
                        Toast.makeText(FactoryVerify.this.getContext(), String.valueOf(exception.getMessage()), Toast.LENGTH_SHORT).show();
                        FactoryVerify.this.failureView.setAlpha(1.0F);
                        FactoryVerify.this.failureView.startAnimation(fadeOutAnimation);
                    } else {
                        TextView countView = FactoryVerify.this.countView;
                        // For example, a counter at 4 shows 5 after the next success.
                        FactoryVerify.this.count = FactoryVerify.this.count + 1;
                        countView.setText(String.valueOf(FactoryVerify.this.count));
                        FactoryVerify.this.successView.setAlpha(1.0F);
                        FactoryVerify.this.successView.startAnimation(fadeOutAnimation);
                    }

                    return Unit.INSTANCE;
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        NfcEventListener listener = this.listener;
        if (listener != null) {
            // Called on every pause, undoing the checkFactoryTag registration made in onResume.
            listener.enableIdleReading();
        }

    }

    public static final class Companion {
        private Companion() {
        }
    }
}
