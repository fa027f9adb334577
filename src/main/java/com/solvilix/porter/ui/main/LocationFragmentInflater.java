/*
 * Wraps LocationFragmentBinding.inflate as a Function3 so LocationFragment's getBindingInflater
 * can hand it to BindingFragment. invoke casts the inflater and parent and unboxes the attach flag
 * before forwarding.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.LocationFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to LocationFragmentBinding.inflate, used as the fragment's binding inflater.
final class LocationFragmentInflater extends FunctionReferenceImpl implements Function3 {
   /**
    * One shared instance; it holds no state.
    */
   public static final LocationFragmentInflater INSTANCE = new LocationFragmentInflater();

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      // A null or non-Boolean third argument fails at the cast or unboxing.
      return this.inflateBinding((LayoutInflater)inflater, (ViewGroup)parent, ((Boolean)attachToParent).booleanValue());
   }

   public final LocationFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return LocationFragmentBinding.inflate(inflater, parent, attachToParent);
   }

   LocationFragmentInflater() {
      // Reference metadata: arity 3, owner class, name and JVM signature of inflate, flags 0.
      super(3, LocationFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/LocationFragmentBinding;", 0);
   }
}
