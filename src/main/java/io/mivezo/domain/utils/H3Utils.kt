/*
 * Holds one H3Core, created on first access by a synchronized lazy and then shared.
 */
package io.mivezo.domain.utils

import com.uber.h3core.H3Core

object H3Utils {
    val h3Core: H3Core by lazy { H3Core.newInstance() }
}
