package unnamed;

import io.appmetrica.analytics.impl.G8;
import io.appmetrica.analytics.impl.Qd;

/**
 * {@link G8} that reports the flag given by {@link Qd}.
 */
public final class PlatformFlagProvider implements G8 {
    @Override
    public final boolean b() {
        return Qd.b();
    }
}
