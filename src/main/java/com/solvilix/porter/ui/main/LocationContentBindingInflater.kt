/*
 * Wraps the generated LocationContentFragmentBinding.inflate in a function object that
 * LocationContent returns to BindingFragment as its binding inflater.
 */
package com.solvilix.porter.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LocationContentFragmentBinding

internal object LocationContentBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LocationContentFragmentBinding {

    override fun invoke(layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): LocationContentFragmentBinding =
        LocationContentFragmentBinding.inflate(layoutInflater, container, attachToParent)
}
