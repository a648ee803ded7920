/*
 * Starts a factory class found by name at runtime, building it through its one-argument
 * constructor with the stored SerializableCheck.
 */
package unnamed;

public final class PreviewGraphLauncher {
    public final SerializableCheck factory;

    public PreviewGraphLauncher(SerializableCheck factory) {
        this.factory = factory;
    }

    public final void start() {
        try {
            try {
                // Create the factory by class name and start it
                ((PreviewGraphLauncher) Class.forName("androidx.media3.effect.PreviewingSingleInputVideoGraph$Factory")
                        .getConstructor(SerializableCheck.class).newInstance(factory)).start();
            } catch (final Exception e) {
                // Exceptions from the reflective calls are wrapped in WrappedException unless they
                // already are one; the outer catch then rethrows whatever escaped without a throws
                // clause.
                if (e instanceof WrappedException) {
                    throw (WrappedException) e;
                }
                throw new WrappedException(e);
            }
        } catch (final Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
