/*
 * Runs a Runnable once, right before its view next draws, then unregisters itself. One listener
 * object is added both as a pre-draw listener on the view's tree observer and as an attach-state
 * listener. Whichever of onPreDraw or onViewDetachedFromWindow runs first removes both
 * registrations, so the action runs at most once, and not at all if the view detaches first.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
	public final View view;
	/**
	 * Refreshed on attach; if it is no longer alive, removal goes through the view's current
	 * observer instead.
	 */
	public ViewTreeObserver observer;
	public final Runnable action;

	public PreDrawOnceListener(View view, Runnable action) {
		this.view = view;
		this.observer = view.getViewTreeObserver();
		this.action = action;
	}

	// Runs the action once, right before the view is next drawn.
	public static void install(View view, Runnable action) {
		if (view != null) {
			PreDrawOnceListener listener = new PreDrawOnceListener(view, action);
			ViewTreeObserver observer = view.getViewTreeObserver();
			observer.addOnPreDrawListener(listener);
			view.addOnAttachStateChangeListener(listener);
			return;
		}
		Logger5.throwNullPointer("view == null");
	}

	@Override
	public final boolean onPreDraw() {
		if (this.observer.isAlive()) {
			this.observer.removeOnPreDrawListener(this);
		} else {
			this.view.getViewTreeObserver().removeOnPreDrawListener(this);
		}
		this.view.removeOnAttachStateChangeListener(this);
		this.action.run();
		return true;
	}

	@Override
	public final void onViewAttachedToWindow(View v) {
		this.observer = v.getViewTreeObserver();
	}

	@Override
	public final void onViewDetachedFromWindow(View v) {
		if (this.observer.isAlive()) {
			this.observer.removeOnPreDrawListener(this);
		} else {
			this.view.getViewTreeObserver().removeOnPreDrawListener(this);
		}
		this.view.removeOnAttachStateChangeListener(this);
	}
}
