/*
 * Mutable holder whose fields callers read and write directly. recycle starts true and startLine
 * and endLine start at 0; the others take Java defaults. toString prints six of the nine fields
 * and leaves out infinite, recycle and stopInFocusable.
 */
package unnamed;

/**
 * State of a layout pass: available space, current position and directions.
 */
public final class LayoutState {
    public int available;
    public int currentPosition;
    public boolean infinite;
    public boolean recycle = true;
    public int itemDirection;
    public int layoutDirection;
    public int startLine = 0;
    public int endLine = 0;
    public boolean stopInFocusable;

    public final String toString() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("LayoutState{");
        sb.append("mAvailable=").append(available);
        sb.append(", mCurrentPosition=").append(currentPosition);
        sb.append(", mItemDirection=").append(itemDirection);
        sb.append(", mLayoutDirection=").append(layoutDirection);
        sb.append(", mStartLine=").append(startLine);
        sb.append(", mEndLine=").append(endLine);
        sb.append('}');
        return sb.toString();
    }
}
