/*
 * Collects instance factories in a map whose key is built from each definition's primary type,
 * qualifier and scope qualifier, and keeps SingleInstance objects in a set. Nothing here reads the
 * collections back. Identity rests only on instanceId, so the contents never affect equality or
 * hashing.
 */
package core.registry

import app.instance.SingleInstance
import app.value.ValueHolder
import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

/**
 * Registry of instance factories. Two registries are equal when they share the same random id.
 */
class ComponentRegistry(val isEnabled: Boolean) {
    /**
     * A registry made without an argument has isEnabled set to false.
     */
    constructor() : this(isEnabled = false)

    /**
     * 各インスタンスの一意な ID
     */
    val instanceId = UUID.randomUUID().toString()

    /**
     * This is a HashSet, so registering an equal SingleInstance twice keeps a single entry.
     */
    val types: HashSet<SingleInstance<*>> = HashSet()
    val factories: HashMap<String, InstanceFactory<*>> = HashMap()
    val observers: HashSet<ValueHolder> = HashSet()
    val entries: ArrayList<Any> = ArrayList()

    fun registerFactory(instanceFactory: InstanceFactory<*>) {
        val definition = instanceFactory.beanDefinition
        // Definitions that share a type, qualifier and scope qualifier get the same key, so the
        // later registration replaces the earlier factory.
        val id = indexKey(definition.primaryType, definition.qualifier, definition.scopeQualifier)
        factories[id] = instanceFactory
    }

    fun registerType(instanceFactory: SingleInstance<*>) {
        types.add(instanceFactory)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentRegistry) return false
        if (instanceId != other.instanceId) return false
        return true
    }

    /**
     * The hash comes from instanceId alone, to match equals, so it stays fixed while the maps and
     * sets change.
     */
    override fun hashCode(): Int {
        return instanceId.hashCode()
    }
}
