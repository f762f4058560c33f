/*
 * A property delegate that holds one value and lets subclasses veto writes or react to them. Each
 * write first asks beforeChange, which allows it by default, then stores the value and passes the
 * old and new values to onValueChanged.
 */
package app.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) :
    ReadWriteProperty<Any?, V> {

    private var value: V = initialValue

    override fun setValue(
        thisRef: Any?, property: KProperty<*>,
        value: V
    ) {
        val oldValue = this.value
        // A false result drops the write, so the old value stays and onValueChanged is not called.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        // There is no equality check, so writing the current value again still calls
        // onValueChanged.
        onValueChanged(property, oldValue, value)
    }

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): V {
        return value
    }

    protected abstract fun onValueChanged(
        property: KProperty<*>, oldValue: V,
        new: V
    )

    @Suppress("UNUSED_PARAMETER")
    protected open fun beforeChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V
    ): Boolean {
        return true
    }
}
