package unnamed;

// Text joining helpers.
public final class Texts {
    private Texts() {
    }

    /**
     * Joins three strings in order; a null part appears as "null".
     */
    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }
}
