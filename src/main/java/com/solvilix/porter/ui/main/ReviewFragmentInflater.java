/*
 * Wraps the static inflate method of ReviewFragmentBinding as a three-argument Kotlin function
 * that ReviewFragment returns from getBindingInflater. invoke casts its arguments to
 * LayoutInflater, ViewGroup and Boolean and forwards them to inflate. Wrong types throw
 * ClassCastException, and a null Boolean fails on unboxing. The single INSTANCE is shared.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ReviewFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to the binding's inflate method, handed to BindingFragment.
final class ReviewFragmentInflater extends FunctionReferenceImpl implements Function3 {

  public static final ReviewFragmentInflater INSTANCE = new ReviewFragmentInflater();

  ReviewFragmentInflater() {
    super(3, ReviewFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/ReviewFragmentBinding;", 0);
  }

  @Override
  public Object invoke(Object p0, Object p1, Object p2) {
    return inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
  }

  public final ReviewFragmentBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    return ReviewFragmentBinding.inflate(p0, p1, p2);
  }
}
