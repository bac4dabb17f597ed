package com.nornetor.newadvantagenx.disclaimer;

/**
 * Implemented by DisclaimerFragment. navigateToPinCode and closeDisclaimer both finish the hosting
 * activity.
 */
interface DisclaimerView {

    /**
     * When user logout from disclaimer page
     */
    void logout();

    /**
     * Show disclaimer html content.
     */
    void showDisclaimerHtml(String html);

    /**
     * Open the pin code page.
     */
    void navigateToPinCode();

    /**
     * Closing the disclaimer page
     */
    void closeDisclaimer();
}
