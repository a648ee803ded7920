/*
 * Callback contract with two hooks: onText receives text for a numbered attempt, and onResult
 * receives a TextResult.
 */
package unnamed;

public abstract class TextCallback {
	public abstract void onResult(final TextResult result);

	public abstract void onText(final int attempt, final CharSequence result);
}
