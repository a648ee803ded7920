/*
 * Sharing strategy whose command flow is built by running WhileSubscribedCommandBlock over the
 * subscription-count flow and wrapping the result. The class has no state: all instances are equal
 * and share one constant hash.
 */
package unnamed;

public final class WhileSubscribedStarted implements SharingStrategy {
    @Override
    public final FlowStream command(SubscriptionCountFlow subscriptionCount) {
        WhileSubscribedCommandBlock block = new WhileSubscribedCommandBlock(this, null);
        BlockFlow flow = new BlockFlow(block, subscriptionCount, CoroutineContextHolder.DEFAULT, -2, OverflowPolicy.SUSPEND);
        ConstraintsCoroutine coroutine = new ConstraintsCoroutine(2, null, 1);
        return Equality.wrapFlow(new FlowOperator(flow, coroutine, 1));
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof WhileSubscribedStarted;
    }

    @Override
    public final int hashCode() {
        // Combines a zero term with Long.MAX_VALUE, giving the same value for every instance, as
        // equals requires.
        int hash = Long.hashCode(0L) * 31;
        return hash + Long.hashCode(Long.MAX_VALUE);
    }

    @Override
    public final String toString() {
        CouponList couponList = CornerShape.buildList(new CouponList(2));
        StringBuilder sb = new StringBuilder("SharingStarted.WhileSubscribed(");
        // The text is "SharingStarted.WhileSubscribed(" followed by the joined list contents and a
        // closing parenthesis.
        return StringUtils.finishWithChar(sb, ListUtils.joinToString(couponList, null, null, null, null, 63), ')');
    }
}
