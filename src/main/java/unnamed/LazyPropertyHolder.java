/*
 * Builds a fixed set of ValueProvider objects for every instance, each from either a shared
 * CornerSizeDefaults initializer or a factory object given this holder and an int selector. Field
 * initializers and the instance block run in source order during construction, so each factory
 * receives the holder while it is still being built. Fields declared later are still null at that
 * moment, which matters only if a factory reads the holder in its own constructor. Besides the
 * providers, the holder carries a few settable fields (action, icon, title, enabled, name,
 * targetRef) that no code here assigns.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Has no explicit constructor, so all the work below happens in the implicit no-argument
 * constructor, after Object's constructor returns.
 */
public final class LazyPropertyHolder {
    /**
     * Static, so it is created once when the class initializes and is shared by every holder;
     * unlike most providers here, it gets no holder reference.
     */
    public static final ValueProvider DEFAULT_SPEC = new ValueProvider(CornerSizeDefaults.DEFAULT_SPEC_INITIALIZER);
    /**
     * The selector picks what the factory builds. Across the stored fields and the block below,
     * ComponentFactory receives each number from 0 to 29 exactly once, and RuleFactory receives
     * each number from 0 to 18 exactly once, so no two providers of the same factory class share a
     * selector.
     */
    public final ValueProvider provider10 = new ValueProvider(new ComponentFactory(this, 15));
    public final ValueProvider provider12 = new ValueProvider(new ComponentFactory(this, 21));
    public final ValueProvider provider14 = new ValueProvider(new RuleFactory(this, 3));
    public final ValueProvider provider16 = new ValueProvider(CornerSizeDefaults.PROVIDER16_INITIALIZER);
    public final ValueProvider provider17 = new ValueProvider(new ComponentFactory(this, 28));
    public final ValueProvider provider18 = new ValueProvider(CornerSizeDefaults.PROVIDER18_INITIALIZER);
    public final ValueProvider provider19 = new ValueProvider(new ComponentFactory(this, 0));
    /**
     * The only PropertyFactory here; its 17 is separate from ComponentFactory 17 on the next line,
     * because the two are different classes.
     */
    public final ValueProvider provider20 = new ValueProvider(new PropertyFactory(this, 17));
    public final ValueProvider provider22 = new ValueProvider(new ComponentFactory(this, 17));
    public final ValueProvider provider23 = new ValueProvider(new RuleFactory(this, 7));
    public final ValueProvider provider38 = new ValueProvider(new ComponentFactory(this, 16));
    public final ValueProvider provider41 = new ValueProvider(new RuleFactory(this, 15));
    public final ValueProvider provider44 = new ValueProvider(CornerSizeDefaults.PROVIDER44_INITIALIZER);
    public final ValueProvider provider49 = new ValueProvider(new ComponentFactory(this, 29));
    public final ValueProvider provider51 = new ValueProvider(CornerSizeDefaults.PROVIDER51_INITIALIZER);
    public final ValueProvider provider52 = new ValueProvider(new RuleFactory(this, 0));
    public final ValueProvider provider57 = new ValueProvider(new ComponentFactory(this, 6));
    public final ValueProvider provider58 = new ValueProvider(new RuleFactory(this, 12));
    public final ValueProvider provider6 = new ValueProvider(new ComponentFactory(this, 20));
    public final ValueProvider provider7 = new ValueProvider(new ComponentFactory(this, 19));
    public final ValueProvider provider9 = new ValueProvider(CornerSizeDefaults.PROVIDER9_INITIALIZER);
    /**
     * Set from outside after construction. Until then the references are null and enabled is false
     * (the Java defaults), so readers must expect null.
     */
    public ErrorThrower action = null;
    public ErrorCallback2 icon = null;
    public String title = null;
    public boolean enabled;
    public String name = null;
    /**
     * A WeakReference does not keep its referent reachable, so get() may return null once the
     * referent is collected, even while this holder is alive; the field itself is also null until
     * assigned.
     */
    public WeakReference targetRef = null;
    /**
     * Although declared after the settable fields, this provider and the ones that follow are
     * still built during construction, in this textual order.
     */
    public final ValueProvider provider2 = new ValueProvider(CornerSizeDefaults.PROVIDER2_INITIALIZER);
    public final ValueProvider provider3 = new ValueProvider(new ComponentFactory(this, 10));
    public final ValueProvider provider8 = new ValueProvider(CornerSizeDefaults.PROVIDER8_INITIALIZER);
    public final ValueProvider provider48 = new ValueProvider(CornerSizeDefaults.PROVIDER48_INITIALIZER);
    public final ValueProvider provider13 = new ValueProvider(new ComponentFactory(this, 26));
    public final ValueProvider provider21 = new ValueProvider(new ComponentFactory(this, 22));
    public final ValueProvider provider24 = new ValueProvider(new RuleFactory(this, 5));
    public final ValueProvider provider36 = new ValueProvider(new RuleFactory(this, 8));
    public final ValueProvider provider30 = new ValueProvider(new RuleFactory(this, 6));
    public final ValueProvider provider28 = new ValueProvider(new ComponentFactory(this, 11));
    public final ValueProvider provider53 = new ValueProvider(new ComponentFactory(this, 4));
    public final ValueProvider provider29 = new ValueProvider(CornerSizeDefaults.PROVIDER29_INITIALIZER);
    public final ValueProvider provider4 = new ValueProvider(new ComponentFactory(this, 1));
    public final ValueProvider provider5 = new ValueProvider(new ComponentFactory(this, 9));
    public final ValueProvider provider11 = new ValueProvider(CornerSizeDefaults.PROVIDER11_INITIALIZER);
    public final ValueProvider provider15 = new ValueProvider(new RuleFactory(this, 1));
    public final ValueProvider provider26 = new ValueProvider(CornerSizeDefaults.PROVIDER26_INITIALIZER);
    public final ValueProvider provider40 = new ValueProvider(new RuleFactory(this, 13));
    public final ValueProvider provider43 = new ValueProvider(new ComponentFactory(this, 23));
    public final ValueProvider provider55 = new ValueProvider(new ComponentFactory(this, 5));
    public final ValueProvider provider1 = new ValueProvider(CornerSizeDefaults.PROVIDER1_INITIALIZER);
    public final ValueProvider provider35 = new ValueProvider(CornerSizeDefaults.PROVIDER35_INITIALIZER);
    public final ValueProvider provider61 = new ValueProvider(CornerSizeDefaults.PROVIDER61_INITIALIZER);
    public final ValueProvider provider56 = new ValueProvider(new RuleFactory(this, 11));
    public final ValueProvider provider59 = new ValueProvider(new ComponentFactory(this, 8));
    public final ValueProvider provider60 = new ValueProvider(new ComponentFactory(this, 27));
    public final ValueProvider provider64 = new ValueProvider(new ComponentFactory(this, 2));
    public final ValueProvider provider27 = new ValueProvider(new ComponentFactory(this, 12));
    public final ValueProvider provider45 = new ValueProvider(new ComponentFactory(this, 25));
    public final ValueProvider provider47 = new ValueProvider(new ComponentFactory(this, 7));
    public final ValueProvider provider50 = new ValueProvider(new RuleFactory(this, 14));
    public final ValueProvider provider33 = new ValueProvider(new ComponentFactory(this, 13));
    public final ValueProvider provider37 = new ValueProvider(new RuleFactory(this, 17));
    public final ValueProvider provider39 = new ValueProvider(new RuleFactory(this, 2));
    public final ValueProvider provider42 = new ValueProvider(new ComponentFactory(this, 24));
    public final ValueProvider provider34 = new ValueProvider(new ComponentFactory(this, 14));
    public final ValueProvider provider63 = new ValueProvider(new RuleFactory(this, 4));
    public final ValueProvider provider25 = new ValueProvider(CornerSizeDefaults.PROVIDER25_INITIALIZER);
    public final ValueProvider provider54 = new ValueProvider(new ComponentFactory(this, 3));
    public final ValueProvider provider62 = new ValueProvider(new RuleFactory(this, 9));
    public final ValueProvider provider31 = new ValueProvider(new ComponentFactory(this, 18));
    public final ValueProvider provider32 = new ValueProvider(new RuleFactory(this, 16));
    public final ValueProvider provider46 = new ValueProvider(CornerSizeDefaults.PROVIDER46_INITIALIZER);

    {
        // Created but never stored.
        new ValueProvider(new RuleFactory(this, 18));
        // Instance initializer blocks run after every field initializer above them, so both
        // factories here see all stored providers already set.
        new ValueProvider(new RuleFactory(this, 10));
    }
}
