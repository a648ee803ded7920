/*
 * Suspends until the builder's observed flow, transformed by a ConstraintsCoroutine step, yields
 * its first value, then returns that result's code.
 */
package unnamed

@JvmField
public val CONSTRAINT_TRACKING_TAG: String = LoggerTags.prefixed("ConstraintTrkngWrkr")

public suspend fun awaitWorkerResult(builder: MultipartBodyBuilder, resultCallback: ResultCallback): Int {
  val flow = builder.observe(resultCallback)
  val observed = TransformFlow(flow, ConstraintsCoroutine(resultCallback, null), 1)
  // A first element that is not a ConstraintsResult throws here.
  val result = FlowTerminals.awaitFirst(FlowAdapter(observed, 0)) as ConstraintsResult
  return result.code
}
