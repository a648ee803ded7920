/*
 * Holds only when none of its conditions match the block: it returns false on the first match, and
 * an empty list yields true.
 */
package unnamed;

import java.util.List;

public final class NotCondition implements Condition {
	public List conditions;

	@Override
	public final boolean test(ShapeBase childBlock) {
		for (ItemList condition : (List<ItemList>) this.conditions) {
			if (ConditionMatcher.matches(condition, childBlock)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final String toString() {
		return "not(" + this.conditions + ")";
	}
}
