/*
 * Keeps the MenuViewPresenter given by a subclass or same-package caller.
 */
package app.menu.view;

public class MenuViewHolder {
    private final MenuViewPresenter presenter;

    protected MenuViewHolder(MenuViewPresenter presenter) {
        this.presenter = presenter;
    }
}
