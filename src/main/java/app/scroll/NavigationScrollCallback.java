/*
 * Two no-argument callbacks an implementer receives for navigation hidden and navigation shown.
 */
package app.scroll;

public interface NavigationScrollCallback {
    void onNavigationHidden();

    void onNavigationShown();
}
