/*
 * Passes an ActionProvider visibility change on to the menu of the item held in
 * visibilityCallback, marking that menu's items as changed.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener extends BaseVisibilityListener implements ActionProvider.VisibilityListener {
	public final ActionProvider actionProvider;
	public ObservableHolder visibilityCallback;

	public ActionProviderVisibilityListener(MenuOwner menu, ActionProvider actionProvider) {
		this.actionProvider = actionProvider;
	}

	@Override
	public void onActionProviderVisibilityChanged(boolean isVisible) {
		ObservableHolder callback = visibilityCallback;
		// With no callback set, the change is ignored; isVisible is never passed on.
		if (callback != null) {
			// The callback's target must be a MenuItemImpl, or a ClassCastException is thrown.
			MenuModel menuModel = ((MenuItemImpl) callback.target).menu;
			menuModel.itemsChanged = true;
			menuModel.onItemsChanged(true);
		}
	}
}
