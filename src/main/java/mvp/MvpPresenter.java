package mvp;

/**
 * A presenter works for one attached view at a time.
 */
public interface MvpPresenter {

    void attach(MvpView view);

    void detach();
}
