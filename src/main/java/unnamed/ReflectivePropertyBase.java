/*
 * Base for reflective property references. It forwards delegate lookups to the reflected property,
 * and invoke calls get.
 */
package unnamed;

public abstract class ReflectivePropertyBase extends CallableReferenceBase implements ReflectiveProperty {
    /**
     * Returns this same object as its reflected form.
     */
    public ReflectiveFunction computeReflected() {
        ReflectionHelper.instance.getClass();
        return this;
    }

    public Object getDelegate(Object receiver) {
        return ((ReflectiveProperty) getReflected()).getDelegate(receiver);
    }

    /**
     * Calls the reflected property's getGetter, then returns null whatever that call yields;
     * getBaseGetter likewise returns null.
     */
    public DivTemplateMarker getGetter() {
        ((ReflectiveProperty) getReflected()).getGetter();
        return null;
    }

    public Object invoke(Object receiver) {
        return this.get(receiver);
    }

    public PropertyGetter getBaseGetter() {
        getGetter();
        return null;
    }

    public ReflectivePropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
