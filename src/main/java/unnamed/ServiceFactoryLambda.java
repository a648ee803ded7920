/*
 * Factory that creates a new object for its LazyRegistry owner on each invoke, chosen by index and
 * built with that owner. Indexes 0 to 28 each map to a fixed parser class, except 14 and 23, which
 * return RegistryLambda instances in modes 2 and 3. Every other value, including negatives, yields
 * VideoActionParser. Nothing is cached here, so two calls with the same index give two distinct
 * objects.
 */
package unnamed;

public final class ServiceFactoryLambda extends Lambda implements Function0 {
    public final int index;
    /**
     * Registry passed to the constructor of every object this factory creates.
     */
    public final LazyRegistry owner;

    public ServiceFactoryLambda(LazyRegistry owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Each index is tied to its case. Renumbering or inserting a case changes what every
        // existing creator of that index receives.
        switch (this.index) {
            case 0:
                return new EdgeInsetsParser(this.owner);
            case 1:
                return new AccessibilityParser(this.owner);
            case 2:
                return new ActionParser(this.owner);
            case 3:
                return new AnimatorStartParser(this.owner);
            case 4:
                return new AnimatorStopParser(this.owner);
            case 5:
                return new ArrayInsertParser(this.owner);
            case 6:
                return new ArrayRemoveParser(this.owner);
            case 7:
                return new ArraySetParser(this.owner);
            case 8:
                return new ClearFocusParser(this.owner);
            case 9:
                return new ClipboardCopyParser(this.owner);
            case 10:
                return new ClipboardContentParser(this.owner);
            case 11:
                return new CustomActionParser(this.owner);
            case 12:
                return new DictSetParser(this.owner);
            case 13:
                return new DownloadParser(this.owner);
            case 14:
                // Index 14 delegates to RegistryLambda mode 2 rather than to a parser class; index
                // 23 does the same with mode 3.
                return new RegistryLambda(this.owner, 2);
            case 15:
                return new FocusElementParser(this.owner);
            case 16:
                return new HideTooltipParser(this.owner);
            case 17:
                return new ScrollByParser(this.owner);
            case 18:
                return new ScrollDestinationParser(this.owner);
            case 19:
                return new ScrollToParser(this.owner);
            case 20:
                return new SetStateParser(this.owner);
            case 21:
                return new StoredValueParser(this.owner);
            case 22:
                return new SetVariableParser(this.owner);
            case 23:
                return new RegistryLambda(this.owner, 3);
            case 24:
                return new ShowTooltipParser(this.owner);
            case 25:
                return new SubmitParser(this.owner);
            case 26:
                return new SubmitRequestParser(this.owner);
            case 27:
                return new TimerParser(this.owner);
            case 28:
                return new TypedActionParser(this.owner);
            // Covers 29 and any value no case above matches.
            default:
                return new VideoActionParser(this.owner);
        }
    }
}
