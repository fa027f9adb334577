package com.solvilix.porter.ui.main;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.Navigation;

import com.solvilix.porter.R;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import app.model.EnterprisePorter;
import app.model.Location;
import app.model.PorterViewModel;
import app.model.ScanMethod;

/**
 * Callback for each Wi-Fi match of an enterprise porter; it builds the QR screen's arguments and
 * navigates there.
 */
final class EnterpriseSelectionHandler extends Lambda implements Function4 {
   final WriteFragment val$this_apply;
   final EnterprisePorter val$porter;
   final Location val$currentLocation;

   EnterpriseSelectionHandler(WriteFragment fragment, EnterprisePorter porter, Location currentLocation) {
      super(4);
      this.val$this_apply = fragment;
      this.val$porter = porter;
      this.val$currentLocation = currentLocation;
   }

   public final void onPorterSelected(EnterprisePorter porter_, Location location_, int upi, int index) {
      PorterViewModel model = WriteFragment.access$getViewModel$p(this.val$this_apply);
      // Uses the porter captured at write time, not the porter passed in for this match.
      model.setPhv(this.val$porter.getPhv());
      // Only index comes from the match; the URL and short ID hint are built from the captured
      // porter and location.
      Bundle bundle = BundleKt.bundleOf(TuplesKt.to("porterIndex", index), TuplesKt.to("enterpriseUrlString", WriteFragment.access$getViewModel$p(this.val$this_apply).buildPorterUrl(this.val$this_apply.requireActivity(), this.val$porter.getId(), this.val$currentLocation.getId(), ScanMethod.qr)), TuplesKt.to("enterpriseShortUrlString", WriteFragment.access$getViewModel$p(this.val$this_apply).buildShortIdHint(this.val$porter.getShortId())));
      // Incoming fragment arguments are added last, so any key they share overwrites the values
      // set above.
      bundle.putAll(this.val$this_apply.getArguments());
      Navigation.findNavController(this.val$this_apply.requireActivity(), R.id.my_nav_host_fragment).navigate(R.id.action_writeFragment_to_QRFragment, bundle);
   }

   @Override
   public Object invoke(Object porter, Object location, Object upi, Object index) {
      // Boxed integers arrive as Number, so intValue accepts any numeric box type.
      this.onPorterSelected((EnterprisePorter)porter, (Location)location, ((Number)upi).intValue(), ((Number)index).intValue());
      return Unit.INSTANCE;
   }
}
