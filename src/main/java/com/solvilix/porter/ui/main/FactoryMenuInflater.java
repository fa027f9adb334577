/*
 * Wraps FactoryMenuFragmentBinding.inflate as a three-argument Function3, which FactoryMenu
 * returns from getBindingInflater; the single INSTANCE is reused on every request.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.FactoryMenuFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class FactoryMenuInflater extends FunctionReferenceImpl implements Function3 {
   public static final com.solvilix.porter.ui.main.FactoryMenuInflater INSTANCE = new com.solvilix.porter.ui.main.FactoryMenuInflater();

   public final FactoryMenuFragmentBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return FactoryMenuFragmentBinding.inflate(p0, p1, p2);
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
   FactoryMenuInflater() {
      super(3, FactoryMenuFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/FactoryMenuFragmentBinding;", 0);
   }
}
