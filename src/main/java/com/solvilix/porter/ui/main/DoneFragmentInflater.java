/*
 * Adapts the typed DoneFragmentBinding.inflate into a three-argument Function3, so DoneFragment
 * can hand it to BindingFragment through getBindingInflater; the one shared INSTANCE is returned
 * each time.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.DoneFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DoneFragmentInflater extends FunctionReferenceImpl implements Function3 {
   public static final com.solvilix.porter.ui.main.DoneFragmentInflater INSTANCE = new com.solvilix.porter.ui.main.DoneFragmentInflater();

   public final DoneFragmentBinding inflate( LayoutInflater p0,  ViewGroup p1, boolean p2) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return DoneFragmentBinding.inflate(p0, p1, p2);
   }

   @Override
   public Object invoke( Object p0,  Object p1,  Object p2) {
      // Casts the untyped arguments; a wrong type throws ClassCastException, and a null third
      // argument throws NullPointerException when unboxed.
      return this.inflate((LayoutInflater)p0, (ViewGroup)p1, (Boolean)p2);
   }

   /**
    * Gives the function-reference base the arity 3, the owner class, the name inflate and its
    * signature.
    */
   DoneFragmentInflater() {
      super(3, DoneFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/DoneFragmentBinding;", 0);
   }
}
