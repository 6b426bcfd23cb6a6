/*
 * Wraps FragmentHomeBinding.inflate as a reusable three-argument function object through
 * delegation.
 */
package io.mivezo.app.home.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.FragmentHomeBinding

internal object HomeFragmentBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentHomeBinding> by FragmentHomeBinding::inflate
