/*
 * Wraps PortersFragmentBinding.inflate as a Function3 so PortersFragment's getBindingInflater can
 * hand it to BindingFragment. invoke casts the inflater and parent and unboxes the attach flag
 * before forwarding.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.PortersFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to PortersFragmentBinding.inflate, used as the fragment's binding inflater.
final class PortersFragmentInflater extends FunctionReferenceImpl implements Function3 {
   /**
    * One shared instance; it holds no state.
    */
   public static final PortersFragmentInflater INSTANCE = new PortersFragmentInflater();

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      // A null or non-Boolean third argument fails at the cast or unboxing.
      return this.inflateBinding((LayoutInflater)inflater, (ViewGroup)parent, ((Boolean)attachToParent).booleanValue());
   }

   public final PortersFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return PortersFragmentBinding.inflate(inflater, parent, attachToParent);
   }

   PortersFragmentInflater() {
      // Reference metadata: arity 3, owner class, name and JVM signature of inflate, flags 0.
      super(3, PortersFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/PortersFragmentBinding;", 0);
   }
}
