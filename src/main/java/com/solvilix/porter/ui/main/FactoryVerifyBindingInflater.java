/*
 * Wraps FactoryVerifyFragmentBinding.inflate as one shared three-argument function object, which
 * FactoryVerify returns as its binding inflater. invoke casts the untyped inflater, parent and
 * attach flag, unboxes the flag, and forwards all three to inflate.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.binding.FactoryVerifyFragmentBinding;

final class FactoryVerifyBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final FactoryVerifyBindingInflater INSTANCE = new FactoryVerifyBindingInflater();

    FactoryVerifyBindingInflater() {
        // Tells the function-reference base class the arity, the owning binding class, the method
        // name and its JVM signature.
        super(3, FactoryVerifyFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/FactoryVerifyFragmentBinding;", 0);
    }

    public final FactoryVerifyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return FactoryVerifyFragmentBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        return this.inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
    }
}
