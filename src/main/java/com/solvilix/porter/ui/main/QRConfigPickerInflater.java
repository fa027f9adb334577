/*
 * Wraps the static inflate method of QrconfigPickerFragmentBinding as a three-argument Kotlin
 * function, so QRConfigPicker can return it from getBindingInflater. invoke casts its untyped
 * arguments to LayoutInflater, ViewGroup and Boolean and forwards them. A wrong type fails with
 * ClassCastException, and a null third argument fails when it is unboxed. A single INSTANCE serves
 * every picker.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.QrconfigPickerFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to the binding's inflate method, handed to BindingFragment.
final class QRConfigPickerInflater extends FunctionReferenceImpl implements Function3 {

  public static final QRConfigPickerInflater INSTANCE = new QRConfigPickerInflater();

  QRConfigPickerInflater() {
    super(3, QrconfigPickerFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/QrconfigPickerFragmentBinding;", 0);
  }

  @Override
  public Object invoke(Object p0, Object p1, Object p2) {
    return inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
  }

  public final QrconfigPickerFragmentBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    return QrconfigPickerFragmentBinding.inflate(p0, p1, p2);
  }
}
