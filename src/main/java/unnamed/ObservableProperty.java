/*
 * Stores one value behind get and set. setValue asks beforeChange, which allows every change
 * unless overridden, and only then stores the new value and calls afterChange with the old and new
 * values.
 */
package unnamed;

public abstract class ObservableProperty implements ValueDelegate {
    private Object value;

    public abstract void afterChange(PropertyRef property, Object oldValue, Object newValue);

    public boolean beforeChange(PropertyRef property, Object oldValue, Object newValue) {
        return true;
    }

    public ObservableProperty(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue(Object thisRef, PropertyRef property) {
        return this.value;
    }

    @Override
    public void setValue(Object thisRef, PropertyRef property, Object value) {
        // No equality check is made, so afterChange also fires when the same value is set again.
        Object oldValue = this.value;
        if (beforeChange(property, oldValue, value)) {
            this.value = value;
            afterChange(property, oldValue, value);
        }
    }

    public String toString() {
        return "ObservableProperty(value=" + this.value + ')';
    }
}
