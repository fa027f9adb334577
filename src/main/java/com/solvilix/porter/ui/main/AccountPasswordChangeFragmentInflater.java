/*
 * Adapts AccountPasswordChangeFragmentBinding.inflate to a Kotlin Function3 so it can be passed
 * around as an object, through the single INSTANCE. invoke casts its three untyped arguments to
 * LayoutInflater, ViewGroup and Boolean and forwards them to inflate. A wrong argument type throws
 * ClassCastException, and a null third argument throws NullPointerException when it is unboxed to
 * boolean.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.AccountPasswordChangeFragmentBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AccountPasswordChangeFragmentInflater extends FunctionReferenceImpl implements Function3 {
    public static final AccountPasswordChangeFragmentInflater INSTANCE = new AccountPasswordChangeFragmentInflater();

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        return this.inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
    }

    public final AccountPasswordChangeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return AccountPasswordChangeFragmentBinding.inflate(inflater, parent, attachToParent);
    }

    AccountPasswordChangeFragmentInflater() {
        // Describes the referenced method to FunctionReferenceImpl: arity 3, owner class, method
        // name, JVM signature, and flags 0.
        super(3, AccountPasswordChangeFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/AccountPasswordChangeFragmentBinding;", 0);
    }
}
