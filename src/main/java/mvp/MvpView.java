package mvp;

/**
 * The screen a presenter drives.
 */
public interface MvpView {

    void showBrochure(String url);
}
