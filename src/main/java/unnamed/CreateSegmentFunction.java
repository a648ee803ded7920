/*
 * A two-argument function object, shared through the static instance, whose invoke turns a numeric
 * id and the previous segment into a new segment linked to that one.
 */
package unnamed;

import java.util.Objects;

public final class CreateSegmentFunction
	extends FunctionReferenceBase
	implements FoldOperation
{
	public static final CreateSegmentFunction instance;

	static {
		instance = new CreateSegmentFunction(2, ChannelSegments.class, "createSegment", 
		"createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
	}

	@Override
	public final Object invoke(Object obj1, Object obj2) {
		long l = ((Number) obj1).longValue();
		ChannelSegment r = (ChannelSegment) obj2;
		ChannelSegment empty = ChannelSegments.empty;
		// requireNonNull makes a null h on the previous segment throw here.
		return new ChannelSegment(l, r, Objects.requireNonNull(r.h), 0);
	}
	
	public CreateSegmentFunction(int i, Class class1, String s, String s2, int j)
	{
		super(i, class1, s, s2, j);
	}
}
