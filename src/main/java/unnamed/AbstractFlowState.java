/*
 * Abstract base that adds nothing to OutputCodec; subclasses inherit its behavior unchanged.
 */
package unnamed;

public abstract class AbstractFlowState extends OutputCodec {}
