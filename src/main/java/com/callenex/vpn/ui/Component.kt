/*
 * One entry of the About page's component list, as AboutScreenKt.COMPONENTS builds it.
 */
package com.callenex.vpn.ui

import androidx.annotation.StringRes
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * A bundled component: its [name], its licence label, a [note] on what it does, and the asset
 * that holds its licence text ([licenseAsset]; none: the card has no licence button).
 */
data class Component(val name: String, val license: String, @param:StringRes val note: Int, val licenseAsset: String?) {
    /**
     * The constructor in the shape of Kotlin's default-argument one, which AboutScreenKt's compiled
     * call uses: bit 3 of [mask] leaves [licenseAsset] at its default, null.
     */
    constructor(name: String, license: String, @StringRes note: Int, licenseAsset: String?, mask: Int, marker: DefaultConstructorMarker?) :
        this(name, license, note, if (mask and 8 != 0) null else licenseAsset)
}
