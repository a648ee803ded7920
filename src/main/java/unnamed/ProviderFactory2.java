/*
 * Serves as a no-argument factory that builds one registry component, chosen by the kind set at
 * construction, each wrapped around the same LazyRegistry owner. invoke() constructs a fresh
 * object on every call and caches nothing. Kinds 0 to 28 map to fixed constructors, and any other
 * value yields a PropertyTemplateResolver.
 */
package unnamed;

public final class ProviderFactory2 extends BaseLambda implements NoArgFunction {
    /**
     * Fixed per instance; values outside 0 to 28, negatives included, reach the default branch.
     */
    public final int kind;
    /**
     * Passed to every component this factory builds, so all of them share one registry.
     */
    public final LazyRegistry owner;

    public ProviderFactory2(LazyRegistry lazyRegistry, int i) {
        super(0);
        this.kind = i;
        this.owner = lazyRegistry;
    }

    @Override
    public final Object invoke() {
        // For example, kinds 23 and 26 both build DualRegistryComponent, told apart only by its
        // second argument, 0 or 1.
        int kind = this.kind;
        LazyRegistry owner = this.owner;
        switch (kind) {
            case 0:
                return new RegistryComponentZero(owner);
            case 1:
                return new RegistryComponentOne(owner);
            case 2:
                return new RegistryComponentTwo(owner);
            case 3:
                return new ExpressionTemplateJsonWriter(owner);
            case 4:
                return new RegistryComponentFour(owner);
            case 5:
                return new RegistryComponentFive(owner);
            case 6:
                return new RegistryComponentSix(owner);
            case 7:
                return new RegistryComponentSeven(owner);
            case 8:
                return new RegistryComponentEight(owner);
            case 9:
                return new RegistryComponentNine(owner);
            case 10:
                return new RegistryComponentTen(owner);
            case 11:
                return new ValueTemplateResolver(owner);
            case 12:
                return new RegistryComponentTwelve(owner);
            case 13:
                return new RegistryComponentThirteen(owner);
            case 14:
                return new RegistryComponentFourteen(owner);
            case 15:
                return new RegistryComponentFifteen(owner);
            case 16:
                return new RegistryComponentSixteen(owner);
            case 17:
                return new RegistryComponentSeventeen(owner);
            case 18:
                return new DownloadActionSerializer(owner);
            case 19:
                return new RegistryComponentNineteen(owner);
            case 20:
                return new RegistryComponentTwenty(owner);
            case 21:
                return new RegistryComponentTwentyOne(owner);
            case 22:
                return new RegistryComponentTwentyTwo(owner);
            case 23:
                return new DualRegistryComponent(owner, 0);
            case 24:
                return new RegistryComponentTwentyFour(owner);
            case 25:
                return new RegistryComponentTwentyFive(owner);
            case 26:
                return new DualRegistryComponent(owner, 1);
            case 27:
                return new RegistryComponentTwentySeven(owner);
            case 28:
                return new RegistryComponentTwentyEight(owner);
            // Covers every kind above 28 or below 0.
            default:
                return new PropertyTemplateResolver(owner);
        }
    }
}
