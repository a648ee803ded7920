/*
 * Wraps an int mode that decides which integer categories accepts() lets through; three shared
 * instances cover modes 0 to 2.
 */
package unnamed;

public final class ItemFilterMode {
    public static final ItemFilterMode NONE = new ItemFilterMode(0);
    public static final ItemFilterMode EXCLUDE_3_AND_5 = new ItemFilterMode(1);
    public static final ItemFilterMode ONLY_2 = new ItemFilterMode(2);

    public final int mode;

    public ItemFilterMode(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 0 rejects every category. Mode 1 accepts everything except 3 and 5, so accepts(4) is
     * true. Any other mode, including 2, accepts only category 2.
     */
    public final boolean accepts(int category) {
        switch (mode) {
            case 0:
                return false;
            case 1:
                return category != 3 && category != 5;
            default:
                return category == 2;
        }
    }
}
