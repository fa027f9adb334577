/*
 * Adapts LocationCollectedDataFragmentBinding.inflate to the three-argument Function3 that the
 * fragment's getBindingInflater returns. invoke casts the inflater and parent, unboxes the attach
 * flag, then forwards to the static inflate.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.LocationCollectedDataFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to LocationCollectedDataFragmentBinding.inflate, used as the fragment's binding inflater.
final class LocationCollectedDataFragmentInflater extends FunctionReferenceImpl implements Function3 {
   /**
    * One shared instance; it holds no state.
    */
   public static final LocationCollectedDataFragmentInflater INSTANCE = new LocationCollectedDataFragmentInflater();

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      // The third argument must be a Boolean; a null there fails when it is unboxed.
      return this.inflateBinding((LayoutInflater)inflater, (ViewGroup)parent, ((Boolean)attachToParent).booleanValue());
   }

   public final LocationCollectedDataFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return LocationCollectedDataFragmentBinding.inflate(inflater, parent, attachToParent);
   }

   LocationCollectedDataFragmentInflater() {
      // Metadata for the reference: arity 3, owner class, the name and JVM signature of inflate,
      // and flags 0.
      super(3, LocationCollectedDataFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/LocationCollectedDataFragmentBinding;", 0);
   }
}
