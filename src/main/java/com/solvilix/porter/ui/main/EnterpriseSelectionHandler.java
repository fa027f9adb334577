/*
 * Handles each porter the model matches by id after an enterprise tag write. It copies the written
 * porter's phv into the activity-shared view model, builds the QR screen's arguments from a porter
 * URL and a short-id hint, and navigates from the write screen to the QR screen. The porter and
 * location come from the constructor, captured when the write result arrived.
 */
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
 * Callback for each porter whose id matches the written one; it builds the QR screen's arguments
 * and navigates there.
 */
final class EnterpriseSelectionHandler extends Lambda implements Function4 {
   final WriteFragment fragment;
   final EnterprisePorter porter;
   final Location currentLocation;

   EnterpriseSelectionHandler(WriteFragment fragment, EnterprisePorter porter, Location currentLocation) {
      super(4);
      this.fragment = fragment;
      this.porter = porter;
      this.currentLocation = currentLocation;
   }

   /**
    * Only porterIndex is taken from the callback. The matched porter, matched location and
    * locationIndex are ignored in favour of the captured porter and location.
    */
   public final void onPorterSelected(EnterprisePorter matchedPorter, Location matchedLocation, int locationIndex, int porterIndex) {
      PorterViewModel model = WriteFragment.getViewModel(this.fragment);
      model.setPhv(this.porter.getPhv());
      Bundle bundle = BundleKt.bundleOf(TuplesKt.to("porterIndex", porterIndex), TuplesKt.to("enterpriseUrlString", WriteFragment.getViewModel(this.fragment).buildPorterUrl(this.fragment.requireActivity(), this.porter.getId(), this.currentLocation.getId(), ScanMethod.qr)), TuplesKt.to("enterpriseShortUrlString", WriteFragment.getViewModel(this.fragment).buildShortIdHint(this.porter.getShortId())));
      // Fragment arguments are merged after the built keys, so an argument with the same key, such
      // as porterIndex, replaces the value just set. In this flow the arguments exist, because
      // WriteFragment read them before creating this handler.
      bundle.putAll(this.fragment.getArguments());
      Navigation.findNavController(this.fragment.requireActivity(), R.id.my_nav_host_fragment).navigate(R.id.action_writeFragment_to_QRFragment, bundle);
   }

   @Override
   public Object invoke(Object porter, Object location, Object locationIndex, Object porterIndex) {
      this.onPorterSelected((EnterprisePorter)porter, (Location)location, ((Number)locationIndex).intValue(), ((Number)porterIndex).intValue());
      return Unit.INSTANCE;
   }
}
