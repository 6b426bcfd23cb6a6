/*
 * Builds kotlin.jvm.internal class and type references from Java classes and, at initialisation,
 * keeps a ReflectionFactory: the full kotlin-reflect implementation when it loads, otherwise the
 * base factory.
 */
package app.core

import java.util.Collections
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.ReflectionFactory
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KClass
import kotlin.reflect.KTypeProjection

object ReflectionHelper {
    val factory: ReflectionFactory
    val emptyArray: Array<KClass<*>> = arrayOf()
    fun createClassReference(c: Class<*>): ClassReference {
        return ClassReference(c)
    }

    fun typeOf(c: Class<*>): TypeReference {
        // Built with no type arguments; false marks the type as not nullable.
        return TypeReference(createClassReference(c), Collections.emptyList(), false)
    }

    /**
     * Same as typeOf, with exactly one type argument.
     */
    fun typeOfWithArgument(c: Class<*>, argument: KTypeProjection): TypeReference {
        return TypeReference(
            createClassReference(c),
            Collections.singletonList(argument),
            false
        )
    }

    init {
        // Here we try to instantiate the full kotlin-reflect factory.
        // If success, use that instance. Otherwise, fall back to a plain ReflectionFactory.
        factory = try {
            Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl")
                .newInstance() as ReflectionFactory
        } catch (e: ClassCastException) {
            ReflectionFactory()
        } catch (e: ClassNotFoundException) {
            ReflectionFactory()
        } catch (e: InstantiationException) {
            ReflectionFactory()
        } catch (e: IllegalAccessException) {
            ReflectionFactory()
        }
    }
}
