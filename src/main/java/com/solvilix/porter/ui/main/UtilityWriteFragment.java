/*
 * Plays a looping raw video and offers a continue button that pops the back stack, working with a
 * host activity that must implement NfcEventListener. onAttach checks the host and keeps it as the
 * listener. onPause asks that listener to go back to idle reading whenever this screen leaves the
 * foreground. onCreateView loads the video, starts playback once the player is prepared, and wires
 * continue to pop to the "popTo" destination or to the main screen.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.auth.NfcEventListener;
import app.binding.UtilityWriteFragmentBinding;
import app.model.PorterViewModel;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.solvilix.porter.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

import kotlin.jvm.functions.Function3;

public final class UtilityWriteFragment extends BindingFragment<UtilityWriteFragmentBinding> {
    public static final Companion companion = new Companion();
    private PorterViewModel viewModel;
    /**
     * The host activity, stored in onAttach.
     */
    private NfcEventListener listener;

    public UtilityWriteFragment() {
    }

    /**
     * Passed as the prepared callback, so start is called only after the player has finished
     * preparing.
     */
    private static void startVideo(MediaPlayer player) {
        player.start();
    }

    // Pops back to the requested destination, or to the main screen.
    private static void onContinueClicked(UtilityWriteFragment fragment, View view) {
        Bundle arguments = fragment.getArguments();
        int popTo;
        // A missing "popTo" key reads as 0, the same as having no arguments, and both lead to the
        // main screen.
        if (arguments != null) {
            popTo = arguments.getInt("popTo");
        } else {
            popTo = 0;
        }
        if (popTo != 0) {
            FragmentActivity activity = fragment.requireActivity();
            // This uses the controller of the activity's nav host by id; passing false keeps the
            // target destination on the stack.
            Navigation.findNavController(activity, R.id.my_nav_host_fragment).popBackStack(popTo, false);
            return;
        }
        Navigation.findNavController(view).popBackStack(R.id.mainFragment, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        NfcEventListener listener = this.listener;
        // The null check covers the case where no listener has been stored yet.
        if (listener != null) {
            listener.enableIdleReading();
        }
    }

    @Override
    protected Function3 getBindingInflater() {
        return UtilityWriteFragmentBindingInflater.INSTANCE;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(PorterViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of the wrong type fails here at attach time, before the cast below.
        if (!(context instanceof NfcEventListener)) {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
        listener = (NfcEventListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        super.onCreateView(inflater, group, bundle);
        View root = getBinding().getRoot();
        ScalableVideoView videoView = (ScalableVideoView) root.findViewById(R.id.main_video_view3);
        // setRawData may declare a checked exception; it is passed on unchanged.
        try {
            // The data source has to be set before prepare is called further down.
            videoView.setRawData(R.raw.tap_animation);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
        videoView.setLooping(true);
        // Preparation may finish later, and the callback starts playback then.
        videoView.prepare(player -> startVideo(player));
        ((Button) root.findViewById(R.id.continue_button6))
                .setOnClickListener(view -> onContinueClicked(this, view));
        return root;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
