/*
 * Wraps FactoryProgramFragmentBinding.inflate as one shared three-argument function object, which
 * FactoryProgram hands out as its binding inflater. invoke casts the untyped inflater, parent and
 * attach flag and forwards them to inflate, unboxing the flag from Boolean.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.FactoryProgramFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class FactoryProgramBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final FactoryProgramBindingInflater INSTANCE = new FactoryProgramBindingInflater();

    FactoryProgramBindingInflater() {
        // Describes the target to the function-reference base class: arity 3, the inflate method
        // on the binding class, and its JVM signature.
        super(3, FactoryProgramFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/FactoryProgramFragmentBinding;", 0);
    }

    public final FactoryProgramFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return FactoryProgramFragmentBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        return this.inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
    }
}
