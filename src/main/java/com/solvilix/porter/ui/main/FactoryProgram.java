/*
 * Shows a screen that repeatedly runs the host activity's programFactoryTag job and counts the
 * successful results. On resume it reads the location info from the activity-wide PorterViewModel,
 * describes the device from it, and passes the same info to the host together with a callback that
 * reports progress and an outcome. An outcome fades in a success or failure label, and a success
 * also raises the counter and plays the notification sound. On pause the fragment calls
 * enableIdleReading on the host and frees the sound player, so registration and cleanup pair up
 * across resume and pause.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.auth.NfcEventListener;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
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

import app.binding.FactoryProgramFragmentBinding;

import app.model.PorterViewModel;

import kotlin.Unit;

import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FactoryProgram extends BindingFragment<FactoryProgramFragmentBinding> {
    public static final Companion Companion = new Companion();
    /**
     * Set from the host in onAttach and cleared in onDetach, so each use checks it for null first.
     */
    private NfcEventListener listener;
    private PorterViewModel viewModel;
    private TextView deviceDescription;
    private TextView successView;
    private TextView failureView;
    private TextView countView;
    /**
     * Successes since this fragment instance was created; it lives on the fragment rather than in
     * the view model, so a new instance starts again from 0.
     */
    private int count;
    private MediaPlayer mediaPlayer;

    @Override
    protected Function3 getBindingInflater() {
        // Returns the shared function object that wraps FactoryProgramFragmentBinding.inflate.
        return FactoryProgramBindingInflater.INSTANCE;
    }

    private static final void navigateBack(View view) {
        // Pops this screen using the navigation controller that owns the clicked view.
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Activity-scoped, so this is the same PorterViewModel instance that other fragments of
        // the activity receive.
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
        // The root is taken from the binding, not from the value the superclass call returns.
        View root = this.getBinding().getRoot();
        this.deviceDescription = (TextView)root.findViewById(com.solvilix.porter.R.id.factory_program_device_description);
        this.successView = (TextView)root.findViewById(com.solvilix.porter.R.id.factory_program_success);
        this.failureView = (TextView)root.findViewById(com.solvilix.porter.R.id.factory_program_failure);
        this.countView = (TextView)root.findViewById(com.solvilix.porter.R.id.factory_program_count);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without modelImageIndex
            // still show image 0. With no arguments, or with an index other than 0, 1 or 2, every
            // image stays hidden.
            if (arguments.getInt("modelImageIndex") == 0) {
                ((ImageView)root.findViewById(com.solvilix.porter.R.id.factory_program_device_image_0)).setVisibility(View.VISIBLE);
            }
        }

        arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.getInt("modelImageIndex") == 1) {
                ((ImageView)root.findViewById(com.solvilix.porter.R.id.factory_program_device_image_1)).setVisibility(View.VISIBLE);
            }
        }

        arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.getInt("modelImageIndex") == 2) {
                ((ImageView)root.findViewById(com.solvilix.porter.R.id.factory_program_device_image_2)).setVisibility(View.VISIBLE);
            }
        }

        // Both result labels start invisible and appear only when the tag callback sets their
        // alpha to 1.
        this.successView.setAlpha(0.0F);
        this.failureView.setAlpha(0.0F);
        ((Button)root.findViewById(com.solvilix.porter.R.id.factory_program_done_button)).setOnClickListener(view -> navigateBack(view));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up again; the activity-scoped provider returns the instance already fetched in
        // onActivityCreated.
        this.viewModel = new ViewModelProvider(this.requireActivity()).get(PorterViewModel.class);

        int marking = this.viewModel.getLocationInfo().getPmi();
        String imageMarking;
        // Maps the marking code to text: 0 gives "Wi-Fi logo", 1 gives "Blank", and any other
        // value, such as 5, gives "id 5".
        if (marking != 0) {
            if (marking != 1) {
                imageMarking = "id " + this.viewModel.getLocationInfo().getPmi();
            } else {
                imageMarking = "Blank";
            }
        } else {
            imageMarking = "Wi-Fi logo";
        }

        // For example, hardware version 2 with marking 1 reads "Porter hardware version 2,
        // marking: Blank".
        this.deviceDescription.setText("Porter hardware version " + this.viewModel.getLocationInfo().getPhv() + ", marking: " + imageMarking);
        // A new player is made on each resume and released in onPause.
        this.mediaPlayer = MediaPlayer.create(this.getContext(), Settings.System.DEFAULT_NOTIFICATION_URI);
        NfcEventListener listener = this.listener;
        if (listener != null) {
            // The exception is looked at only once progress reaches 1.
            listener.programFactoryTag(this.viewModel.getLocationInfo(), new Function2<Float, Exception, Unit>() {
                @Override
                public Unit invoke(Float progress, Exception exception) {
                    // Progress below 1 only toggles the busy indicator; 1 means the run has finished
                    if (!(progress < 1.0F)) {
                        // The run is over, so the busy indicator is hidden whatever the outcome.
                        FactoryProgram.this.getBinding().factoryProgressBar.setVisibility(View.GONE);

                        // A new animation is built for each outcome. It fades the label from fully
                        // visible to invisible over 2000 ms, and fillAfter holds it at 0
                        // afterwards, so the next outcome replays the same fade.
                        Animation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
                        fadeOutAnimation.setDuration(2000L);
                        fadeOutAnimation.setFillAfter(true);
                        if (exception != null) {
                            System.out.println(("exception: " + exception));
                            // String.valueOf shows a null message as the text "null" instead of
                            // failing.
                            Toast.makeText(FactoryProgram.this.getContext(), String.valueOf(exception.getMessage()), Toast.LENGTH_SHORT).show();
                            FactoryProgram.this.failureView.setAlpha(1.0F);
                            FactoryProgram.this.failureView.startAnimation(fadeOutAnimation);
                        } else {
                            TextView countView = FactoryProgram.this.countView;
                            // For example, after two successes the counter reads 2, and the third
                            // success shows 3.
                            FactoryProgram.this.count = FactoryProgram.this.count + 1;
                            countView.setText(String.valueOf(FactoryProgram.this.count));
                            FactoryProgram.this.successView.setAlpha(1.0F);
                            FactoryProgram.this.successView.startAnimation(fadeOutAnimation);
                            // No player when the phone has no notification sound, or once the screen has paused
                            if (FactoryProgram.this.mediaPlayer != null) {
                                FactoryProgram.this.mediaPlayer.start();
                            }
                        }
                    } else if (progress == 0.0F) {
                        // Only exactly 0 shows the indicator; values strictly between 0 and 1
                        // leave it unchanged.
                        FactoryProgram.this.getBinding().factoryProgressBar.setVisibility(View.VISIBLE);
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
            // Called on every pause, matching the programFactoryTag registration made on every
            // resume.
            listener.enableIdleReading();
        }
        // onResume makes a new player each time, so this one is let go
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
