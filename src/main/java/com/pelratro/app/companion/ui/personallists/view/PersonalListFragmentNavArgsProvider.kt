/*
 * Supplies the fragment's arguments bundle on demand and fails fast with an IllegalStateException
 * naming the fragment when no arguments were set.
 */
package com.pelratro.app.companion.ui.personallists.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class PersonalListFragmentNavArgsProvider(
    private val fragment: Fragment
) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
