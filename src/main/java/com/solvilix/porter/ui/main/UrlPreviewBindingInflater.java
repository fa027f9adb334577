/*
 * Adapts the static UrlPreviewFragmentBinding.inflate method to Kotlin's three-argument function
 * type, which UrlPreview.getBindingInflater returns. The single shared INSTANCE needs no state.
 * invoke casts its untyped arguments back to the inflater, the parent group and the attach flag,
 * then delegates to inflate.
 */
package com.solvilix.porter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.UrlPreviewFragmentBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class UrlPreviewBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final UrlPreviewBindingInflater INSTANCE = new UrlPreviewBindingInflater();

    UrlPreviewBindingInflater() {
        // These arguments describe the referenced method to Kotlin's function-reference support:
        // its arity, owner class, name and JVM signature.
        super(3, UrlPreviewFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/UrlPreviewFragmentBinding;", 0);
    }

    public final UrlPreviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        return UrlPreviewFragmentBinding.inflate(inflater, group, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object group, Object attachToParent) {
        // The cast to Boolean unboxes to the primitive attach flag, so a null in that slot throws.
        return this.inflate((LayoutInflater) inflater, (ViewGroup) group, (Boolean) attachToParent);
    }
}
