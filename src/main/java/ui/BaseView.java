package ui;

/**
 * Marks a screen (fragment) that shows catalogue or account content.
 */
public interface BaseView {
}
