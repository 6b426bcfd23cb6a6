// STAND-IN for Mapbox's style expressions (see com/mapbox/maps/Map.kt): an operator and its
// arguments, as the style specification writes them (e.g. ["get", "ICON_KEY"]).
package com.mapbox.maps.extension.style.expressions.generated

open class Expression(val operator: String, val arguments: List<Any>) {
    override fun toString() = (listOf("\"$operator\"") + arguments.map { if (it is String) "\"$it\"" else it.toString() })
        .joinToString(", ", "[", "]")

    open class ExpressionBuilder(val operator: String) {
        protected val arguments = mutableListOf<Any>()
        // Only number and string literals exist here, while Mapbox's builder also takes booleans,
        // colors, lists and other values.
        fun literal(value: Double) = apply { arguments.add(value) }
        fun literal(value: Long) = apply { arguments.add(value) }
        fun literal(value: String) = apply { arguments.add(value) }
        fun build() = Expression(operator, arguments.toList())
    }

    class InterpolatorBuilder(operator: String) : ExpressionBuilder(operator) {
        fun linear() = apply { arguments.add(Expression("linear", emptyList())) }
        fun zoom() = apply { arguments.add(Expression("zoom", emptyList())) }

        /** One stop: its input and its output, added as they come. */
        fun stop(block: ExpressionBuilder.() -> Unit) = apply {
            arguments.addAll(ExpressionBuilder("stop").apply(block).build().arguments)
        }
    }

    companion object {
        @JvmStatic
        fun get(key: String) = Expression("get", listOf(key))
    }
}
