/*
 * Read-only view of the common properties of a layout element: sizing, spacing, border, transform
 * and transitions, visibility, actions, tooltips, variables and states. Implementations supply
 * each value; scalar settings come back as Expression objects, nested settings as dedicated types,
 * and collections as raw Lists.
 */
package unnamed;

import com.yandex.div.json.expressions.Expression;

import java.util.List;

public interface DivBaseProperties {

    // Methods


    public abstract Expression getAlpha();

    /**
     * Raw List return types leave element types unchecked here, so callers must cast each element
     * to whatever the implementation stores.
     */
    public abstract List getAnimators();

    public abstract List getBackground();

    public abstract DivBorder getBorder();

    public abstract Expression getAlignmentHorizontal();

    public abstract List getActions();

    public abstract List getDisappearActions();

    public abstract List getExtensions();

    public abstract DivSize getHeight();

    public abstract DivTrigger getFocus();

    public abstract String getId();

    public abstract Expression getVisibility();

    public abstract DivSize getWidth();

    public abstract Expression getRowSpan();

    public abstract List getTooltips();

    public abstract Expression getOpacity();

    public abstract Expression getRotation();

    public abstract DivTransform getTransform();

    public abstract DivChangeTransition getChangeTransition();

    public abstract DivTrigger getTransitionTrigger();

    public abstract List getTransitions();

    public abstract Expression getTag();

    public abstract DivTransitionOut getTransitionOut();

    public abstract List getVariables();

    public abstract List getVariableTriggers();

    public abstract DivAspect getAspect();

    public abstract List getBindings();

    public abstract BaseSource getMargins();

    public abstract List getStates();

    public abstract DivSeparator getSeparator();

    public abstract BaseSource getPaddings();

    public abstract DivVisibilityAction getVisibilityAction();

}
