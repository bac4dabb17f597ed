package app.deeplink;

/**
 * Holds the view a presenter talks to while that view is attached.
 */
public abstract class BasePresenter<V> {
    private V view;

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    /**
     * The attached view, or null.
     */
    protected V view() {
        return view;
    }
}
