/*
 * Wraps a Dispatcher as one context element. Folding applies the operation once, to this element
 * alone. Lookup, combination and key removal are delegated to CoroutineContextUtils helpers. Every
 * instance reports the one shared static key.
 */
package unnamed;

/**
 * A context element that carries a {@link Dispatcher}.
 */
public final class DispatcherElement implements ContextElement
{
  public final Dispatcher delegate;

  public DispatcherElement(Dispatcher dispatcher)
  {
    delegate = dispatcher;
  }

  @Override
  public Object fold(Object initial, FoldOperation operation)
  {
    return operation.invoke(initial, this);
  }

  @Override
  public ContextElement get(ContextKey key)
  {
    return CoroutineContextUtils.getElement(this, key);
  }

  @Override
  public ContextSet plus(ContextSet context)
  {
    return CoroutineContextUtils.plusOf(this, context);
  }

  @Override
  public ContextSet minusKey(ContextKey key)
  {
    return CoroutineContextUtils.minusKeyOf(this, key);
  }

  @Override
  public ContextKey getKey()
  {
    return key;
  }

  /**
   * Static, so getKey returns this same object for every instance.
   */
  public static final DispatcherKey key = new DispatcherKey(12);
}
