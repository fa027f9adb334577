/*
 * Adapts the static WifiPickerFragmentBinding.inflate method to Kotlin's three-argument function
 * type, which WifiPickerFragment.getBindingInflater returns. The single shared INSTANCE holds no
 * state. invoke casts its untyped arguments back to the inflater, the parent group and the attach
 * flag, then delegates to inflate.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.WifiPickerFragmentBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class WifiPickerFragmentBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final WifiPickerFragmentBindingInflater INSTANCE = new WifiPickerFragmentBindingInflater();

    WifiPickerFragmentBindingInflater() {
        // These arguments describe the referenced method to Kotlin's function-reference support:
        // its arity, owner class, name and JVM signature.
        super(3, WifiPickerFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/WifiPickerFragmentBinding;", 0);
    }

    public final WifiPickerFragmentBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        return WifiPickerFragmentBinding.inflate(inflater, group, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object group, Object attachToParent) {
        // The cast to Boolean unboxes to the primitive attach flag, so a null in that slot throws.
        return this.inflate((LayoutInflater) inflater, (ViewGroup) group, (Boolean) attachToParent);
    }
}
