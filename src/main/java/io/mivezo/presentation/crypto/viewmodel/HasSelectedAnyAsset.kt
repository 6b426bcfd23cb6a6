/*
 * True when either the native or the multi-asset selection has any entry.
 */
package io.mivezo.presentation.crypto.viewmodel

private fun hasSelectedAnyAsset(selectedNative: List<*>, selectedMultiAssets: List<*>) =
    selectedNative.isNotEmpty() || selectedMultiAssets.isNotEmpty()
