/*
 * Groups a class with its reflected Type and optional KType.
 */
package app.core

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal data class TypeInfo(
    val type: KClass<*>,
    val reifiedType: Type,
    val kotlinType: KType?
)
