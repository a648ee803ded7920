/*
 * Builds a new object on each invoke, chosen by the index fixed at construction, so one Function0
 * class can stand for thirty different lazy creators. Indexes 10 and 22 produce
 * IndexedFactoryHolder with 15 and 16, and the others produce their matching ComponentN.
 */
package unnamed;

public final class ComponentFactory extends Lambda implements Function0 {

    /**
     * Selects the branch in invoke and does not change after construction.
     */
    public final int index;

    public ComponentFactory(LazyRegistry registry, int index) {
        // Arity 0 matches Function0's no-argument invoke; the registry argument is not kept.
        super(0);

        this.index = index;
    }

    @Override
    public final Object invoke() {
        // There is no range check: 29 and any value outside 0 to 28, negative ones included, fall
        // to default and return Component29.
        switch (this.index) {
            case 0:
                return new Component0();
            case 1:
                return new Component1();
            case 2:
                return new Component2();
            case 3:
                return new Component3();
            case 4:
                return new Component4();
            case 5:
                return new Component5();
            case 6:
                return new Component6();
            case 7:
                return new Component7();
            case 8:
                return new Component8();
            case 9:
                return new Component9();
            case 10:
                return new IndexedFactoryHolder(15);
            case 11:
                return new Component11();
            case 12:
                return new Component12();
            case 13:
                return new Component13();
            case 14:
                return new Component14();
            case 15:
                return new Component15();
            case 16:
                return new Component16();
            case 17:
                return new Component17();
            case 18:
                return new Component18();
            case 19:
                return new Component19();
            case 20:
                return new Component20();
            case 21:
                return new Component21();
            case 22:
                return new IndexedFactoryHolder(16);
            case 23:
                return new Component23();
            case 24:
                return new Component24();
            case 25:
                return new Component25();
            case 26:
                return new Component26();
            case 27:
                return new Component27();
            case 28:
                return new Component28();
            default:
                return new Component29();
        }
    }
}
