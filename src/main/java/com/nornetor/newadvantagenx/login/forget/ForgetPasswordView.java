/*
 * Screen callbacks the presenter uses to display each reset outcome.
 */
package com.nornetor.newadvantagenx.login.forget;

interface ForgetPasswordView {

    void showResetFailed();

    void showResetSucceeded();

    void showInvalidEmail();

    void showMessage(String message);
}
