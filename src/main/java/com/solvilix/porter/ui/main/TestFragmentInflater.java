/*
 * Wraps the static inflate method of TestFragmentBinding as a three-argument Kotlin function that
 * TestFragment returns from getBindingInflater. invoke casts its arguments to LayoutInflater,
 * ViewGroup and Boolean and forwards them. Wrong types throw ClassCastException, and a null
 * Boolean fails on unboxing. The one INSTANCE is shared by every use.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.TestFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to the binding's inflate method, handed to BindingFragment.
final class TestFragmentInflater extends FunctionReferenceImpl implements Function3 {

  public static final TestFragmentInflater INSTANCE = new TestFragmentInflater();

  TestFragmentInflater() {
    super(3, TestFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/TestFragmentBinding;", 0);
  }

  @Override
  public Object invoke(Object p0, Object p1, Object p2) {
    return inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
  }

  public final TestFragmentBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    return TestFragmentBinding.inflate(p0, p1, p2);
  }
}
