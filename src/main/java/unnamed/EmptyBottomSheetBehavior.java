/*
 * Final, concrete BaseBottomSheetBehavior that adds nothing to what it inherits.
 */
package unnamed;

public final class EmptyBottomSheetBehavior extends BaseBottomSheetBehavior {
}
