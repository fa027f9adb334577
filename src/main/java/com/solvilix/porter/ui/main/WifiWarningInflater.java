/*
 * One shared instance is what WifiWarning returns from getBindingInflater. Its invoke casts the
 * untyped arguments and forwards them to WifiWarningBinding.inflate.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.WifiWarningBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to the binding's inflate method, handed to the base fragment.
final class WifiWarningInflater extends FunctionReferenceImpl implements Function3 {
   public static final WifiWarningInflater INSTANCE = new WifiWarningInflater();

   WifiWarningInflater() {
      // Arity 3 covers the inflater, the parent and the attach flag; the name and the descriptor
      // string describe the referenced inflate method.
      super(3, WifiWarningBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/WifiWarningFragmentBinding;", 0);
   }

   public final WifiWarningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return WifiWarningBinding.inflate(inflater, parent, attachToParent);
   }

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      // The Boolean cast unboxes the attach flag, so a null flag throws a NullPointerException.
      return this.inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
   }
}
