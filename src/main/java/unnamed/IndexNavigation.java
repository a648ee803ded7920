/*
 * Declares index lookups over an ordered list: first, next and previous positions, optional
 * looping, finding a uid, and boundary checks.
 */
package unnamed;

public interface IndexNavigation extends BsvRecentList {

    int getFirstIndex(int index, boolean isVideoItem);

    int getNextIndex(int currentPosition, int trackCount, boolean isVideoItem);

    int getPreviousIndex(int currentPosition, boolean loop, boolean isVideoItem);

    int indexOfUid(Object trackUid);

    boolean isFirstIndex(int trackIndex);

    boolean isLastIndex(int position);
}
