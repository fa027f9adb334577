/*
 * Shows a looping tap animation while the hosting activity reads a device tag over NFC. The
 * activity must implement NfcEventListener; onAttach stores it and onDetach clears it. onResume
 * asks the listener to read the phv value. On success the value goes into the shared view model
 * and the Wi-Fi network screen opens; on error a toast is shown and the screen stays. onPause and
 * the continue button both switch the listener back to idle reading.
 */
package com.solvilix.porter.ui.main;

import android.content.Context;
import android.media.MediaPlayer;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.auth.BindingFragment;
import app.auth.NfcEventListener;
import app.binding.DetectFragmentBinding;
import app.model.PorterViewModel;

import com.solvilix.porter.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DetectFragment extends BindingFragment<DetectFragmentBinding> {

    public static final Companion companion = new Companion(null);

    /**
     * Set only in onAttach and cleared in onDetach, so every use checks it for null first.
     */
    private NfcEventListener listener;

    private PorterViewModel viewModel;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, DetectFragmentBinding> getBindingInflater() {
        return DetectFragment.Inflater.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-scoped, so the phv stored here can be read by any other fragment of the same
        // activity.
        PorterViewModel porterViewModel = new ViewModelProvider(requireActivity()).get(PorterViewModel.class);
        this.viewModel = porterViewModel;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement NfcEventListener fails at attach time with a
        // RuntimeException, before any view exists.
        if (context instanceof NfcEventListener) {
            this.listener = (NfcEventListener) context;
            return;
        }
        throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The animation plays from a raw resource. prepare starts the player in its callback once
        // it is ready, and looping makes it repeat.
        ScalableVideoView mainVideoView = (ScalableVideoView) root.findViewById(R.id.main_video_view4);
        try {
            mainVideoView.setRawData(R.raw.tap_animation);
            mainVideoView.setLooping(true);
            mainVideoView.prepare((MediaPlayer player) -> player.start());
        } catch (IOException e) {
            // An IOException while loading the animation is rethrown unchecked, so the view cannot
            // be created without the animation.
            throw new RuntimeException(e);
        }
        ((Button) root.findViewById(R.id.continue_button19)).setOnClickListener(view -> onContinueClick(view));
        return root;
    }

    /**
     * Switches the listener to idle reading; when no listener is attached, the tap does nothing.
     */
    private final void onContinueClick(View it) {
        NfcEventListener nfcEventListener = this.listener;
        if (nfcEventListener != null) {
            nfcEventListener.enableIdleReading();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped on detach, so tag callbacks and button taps after
        // this point do nothing.
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        NfcEventListener listener = this.listener;
        if (listener != null) {
            // A new read request is registered on every resume. Its callback receives the tag, the
            // phv number and any error.
            listener.readPhv(new Function3<Tag, Integer, Exception, Unit>() {
                public final void invoke(Tag tag, int phv, Exception err) {
                    Toast errorToast;
                    Intrinsics.checkNotNullParameter(tag, "tag");
                    if (err != null) {
                        String errMessage = err.getLocalizedMessage();
                        // A lost tag gets a hint to hold the phone longer; any other message is
                        // shown unchanged after the fixed prefix.
                        if (Intrinsics.areEqual(errMessage, "Tag was lost.")) {
                            errMessage = "Please tap and hold for longer.";
                        }
                        errorToast = Toast.makeText(DetectFragment.this.requireActivity(), "Unable to detect Wifi Porter. " + errMessage, Toast.LENGTH_LONG);
                        errorToast.show();
                        Intrinsics.checkNotNullExpressionValue(errorToast, "Toast\n        .makeText(…         show()\n        }");
                        return;
                    }
                    PorterViewModel porterViewModel = DetectFragment.this.viewModel;
                    if (porterViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        porterViewModel = null;
                    }
                    // The phv from the tag read is stored in the shared view model before moving
                    // on, so the next screen can read it.
                    porterViewModel.setPhv(phv);
                    DetectFragment.this.openNextScreen();
                }

                @Override
                public Unit invoke(Tag tag, Integer num, Exception exc) {
                    invoke(tag, num.intValue(), exc);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NfcEventListener listener = this.listener;
        // Switches back to idle reading whenever the screen leaves the foreground, undoing the
        // read started in onResume.
        if (listener != null) {
            listener.enableIdleReading();
        }
    }

    /**
     * Moves on to the Wi-Fi network screen, which starts the setup for the detected Porter.
     */
    private final void openNextScreen() {
        // Navigates by destination id rather than by an action, using the NavController that owns
        // this fragment's view.
        Navigation.findNavController(requireView()).navigate(R.id.wifiNetwork);
    }

    static final class Inflater extends FunctionReferenceImpl implements Function3 {
        public static final Inflater INSTANCE = new Inflater();

        Inflater() {
            // Wraps the binding's static inflate(inflater, parent, attachToParent) as a
            // three-argument function, kept as one shared instance.
            super(3, DetectFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/DetectFragmentBinding;", 0);
        }

        public final DetectFragmentBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return DetectFragmentBinding.inflate(p0, p1, p2);
        }

        @Override
        public Object invoke(Object p0, Object p1, Object p2) {
            return invoke((LayoutInflater) p0, (ViewGroup) p1, ((Boolean) p2).booleanValue());
        }
    }
}
