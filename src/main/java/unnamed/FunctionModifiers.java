/*
 * Read-only flags for the external, infix, inline, operator and suspend function modifiers.
 */
package unnamed;

public interface FunctionModifiers extends ReflectiveFunction, FontRef {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
