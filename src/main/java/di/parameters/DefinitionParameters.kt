/*
 * Keeps an ordered, growable list of values that can be looked up by their runtime type.
 */
package di.parameters

import kotlin.reflect.KClass

open class DefinitionParameters(private val _values: MutableList<Any?> = mutableListOf()) {

    fun add(value: Any) = apply { _values.add(value) }

    /**
     * When several values match, the earliest added wins; null entries are skipped.
     */
    open fun <T> findByClass(clazz: KClass<*>): T? = _values.firstOrNull {
        it != null && clazz.isInstance(it)
    } as T?

    override fun toString(): String = "DefinitionParameters$_values"

    companion object
}
