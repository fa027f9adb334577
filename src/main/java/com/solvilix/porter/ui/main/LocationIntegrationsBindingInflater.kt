/*
 * Wraps the generated LocationIntegrationsFragmentBinding.inflate in a function object that
 * LocationIntegrations returns to BindingFragment as its binding inflater.
 */
package com.solvilix.porter.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LocationIntegrationsFragmentBinding

internal object LocationIntegrationsBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LocationIntegrationsFragmentBinding {

    override fun invoke(layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): LocationIntegrationsFragmentBinding =
        LocationIntegrationsFragmentBinding.inflate(layoutInflater, container, attachToParent)
}
