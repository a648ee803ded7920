package unnamed;

import com.yandex.div.core.DivTooltipRestrictor;

/**
 * {@link DivTooltipRestrictor} that keeps the interface's default behavior
 */
public final class EmptyTooltipRestrictor implements DivTooltipRestrictor {
}
