/*
 * Drives the tag-write screen: it loops a tap animation and, on resume, asks the hosting activity
 * through NfcEventListener to write to the next tapped tag. With enterpriseSetupFlow set in the
 * arguments, it registers a cloud porter for the chosen location. On success it stores the tag and
 * signatures in the activity-scoped view model and lets EnterpriseSelectionHandler open the QR
 * screen; otherwise it writes the session's Wi-Fi network. The listener is bound in onAttach and
 * cleared in onDetach, and onPause and both buttons switch it back to idle reading.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.auth.NfcEventListener;

import android.content.Context;
import android.media.MediaPlayer;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.binding.WriteBinding;

import com.solvilix.porter.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.model.EnterprisePorter;
import app.model.Location;
import app.model.PorterViewModel;
import app.model.WifiNetwork;

public final class WriteFragment extends BindingFragment<WriteBinding> {
   public static final WriteFragment.Companion Companion = new WriteFragment.Companion(null);
   private NfcEventListener listener;
   private PorterViewModel viewModel;

   /**
    * Static accessor to the private viewModel field, used by EnterpriseSelectionHandler and the
    * write callback; it returns null before onCreate has run.
    */
   public static final PorterViewModel getViewModel(WriteFragment fragment) {
      return fragment.viewModel;
   }

   private static final void startPlayback(MediaPlayer mediaPlayer) {
      mediaPlayer.start();
   }

   /**
    * Continue and skip do the same thing: they return the reader to idle and open the QR screen
    * with skippedWrite set to 1 instead of this fragment's arguments.
    */
   private static final void onContinueClick(WriteFragment fragment, View view) {
      NfcEventListener listener = fragment.listener;
      if (listener != null) {
         listener.enableIdleReading();
      }
      Bundle bundle = BundleKt.bundleOf(TuplesKt.to("skippedWrite", 1));
      Navigation.findNavController(view).navigate(R.id.action_writeFragment_to_QRFragment, bundle);
   }

   private static final boolean onSkipLongClick(WriteFragment fragment, View view) {
      NfcEventListener listener = fragment.listener;
      if (listener != null) {
         listener.enableIdleReading();
      }
      Bundle bundle = BundleKt.bundleOf(TuplesKt.to("skippedWrite", 1));
      Navigation.findNavController(view).navigate(R.id.action_writeFragment_to_QRFragment, bundle);
      // Returning true consumes the long press, so no ordinary click follows it.
      return true;
   }

   @Override
   protected Function3 getBindingInflater() {
      return WriteFragmentInflater.INSTANCE;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentActivity activity = this.requireActivity();
      this.viewModel = (new ViewModelProvider(activity)).get(PorterViewModel.class);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The host activity must implement NfcEventListener; attaching to any other context fails at
      // once.
      if (!(context instanceof NfcEventListener)) {
         throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
      } else {
         this.listener = (NfcEventListener)context;
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      View view = this.getBinding().getRoot();
      ScalableVideoView main_video_view = (ScalableVideoView)view.findViewById(R.id.main_video_view2);
      // setRawData declares a checked exception; a missing video resource is a build fault.
      try {
         main_video_view.setRawData(R.raw.tap_animation);
      } catch (java.io.IOException e) {
         throw new RuntimeException(e);
      }
      main_video_view.setLooping(true);
      System.out.println("prepare next");
      System.out.println(main_video_view);
      // Playback starts from the prepared callback, and looping makes the animation repeat once it
      // has started.
      main_video_view.prepare(player -> startPlayback(player));
      Button continue_button = (Button)view.findViewById(R.id.continue_button3);
      Button skip_btn = (Button)view.findViewById(R.id.write_skip_button);
      continue_button.setOnClickListener(clicked -> onContinueClick(this, clicked));
      // Skip reacts only to a long press, so a short tap on it does nothing.
      skip_btn.setOnLongClickListener(clicked -> onSkipLongClick(this, clicked));
      return view;
   }

   @Override
   public void onResume() {
      super.onResume();
      Bundle arguments = this.getArguments();
      // Missing arguments mean the plain Wi-Fi flow, and getBoolean also yields false when the key
      // is absent.
      boolean enterpriseSetupFlow = arguments != null ? arguments.getBoolean("enterpriseSetupFlow") : false;
      if (enterpriseSetupFlow) {
         // locationIndex must be a valid index into the model's locations. requireArguments does
         // not throw here because the arguments were just found non-null.
         Location selectedLocation = this.viewModel.getLocations().get(this.requireArguments().getInt("locationIndex"));
         NfcEventListener listener = this.listener;
         if (listener != null) {
            WriteFragment fragment = this;
            listener.registerCloudPorter(this.viewModel, selectedLocation.getId(), new Function5<Exception, EnterprisePorter, Tag, byte[], byte[], Unit>() {
               // Runs when the enterprise write finishes, with either an error or the written
               // porter, the tag and two signatures.
               public void onWriteResult(Exception error, EnterprisePorter porter, Tag tag, byte[] signature, byte[] t1Signature) {
                  if (error != null) {
                     String errorMessage = error.getLocalizedMessage();
                     // Example: an error whose message is exactly "Tag was lost." becomes the
                     // toast "Unable to write data. Please tap and hold for longer."; any other
                     // message is shown as is.
                     String message = "Tag was lost.".equals(errorMessage) ? "Please tap and hold for longer." : errorMessage;
                     FragmentActivity activity = fragment.requireActivity();
                     Toast toast = Toast.makeText(activity, "Unable to write data. " + message, Toast.LENGTH_LONG);
                     toast.show();
                  } else {
                     // Tag and signatures are stored before the porter lookup so the next screens can
                     // read them from the shared model.
                     WriteFragment.getViewModel(fragment).setPhv(porter != null ? porter.getPhv() : 0);
                     PorterViewModel model = WriteFragment.getViewModel(fragment);
                     model.setNfcTag(tag);
                     model.setSignature(signature);
                     model.setT1Signature(t1Signature);
                     // The handler navigates once for each porter the model finds with this id.
                     model.forEachPorterWithId(porter.getId(), new EnterpriseSelectionHandler(fragment, porter, selectedLocation));
                  }
               }

               @Override
               public Unit invoke(Exception error, EnterprisePorter porter, Tag tag, byte[] signature, byte[] t1Signature) {
                  this.onWriteResult(error, porter, tag, signature, t1Signature);
                  return Unit.INSTANCE;
               }
            });
         }
      } else {
         // The porter URL is written only on first launch; otherwise the empty string is passed.
         String porterUrl = "";
         if (this.viewModel.isFirstLaunch()) {
            porterUrl = this.viewModel.getPorterUrl();
         }

         NfcEventListener listener = this.listener;
         if (listener != null) {
            Tag tag = this.viewModel.getNfcTag();
            WifiNetwork session = this.viewModel.getSession();
            Boolean lockState = this.viewModel.getLockState();
            // A null lock state is treated as false.
            boolean useMasterPasscode = lockState != null ? lockState : false;
            // Every input comes from the shared model rather than from this fragment's arguments,
            // with the lock state deciding whether the master passcode is used.
            listener.writeWifiNetwork(tag, session, useMasterPasscode, porterUrl, this.viewModel.getPhv());
         }
      }
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Cleared on detach so later NFC callbacks are not routed through a stale listener.
      this.listener = null;
   }

   @Override
   public void onPause() {
      super.onPause();
      // Each resume issues a new write or registration and each pause switches the listener to
      // idle reading, so the two alternate.
      NfcEventListener listener = this.listener;
      if (listener != null) {
         listener.enableIdleReading();
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
