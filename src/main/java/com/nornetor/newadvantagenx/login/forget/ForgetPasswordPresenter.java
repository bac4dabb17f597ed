/*
 * Contract for sending a reset request and reporting its outcome.
 */
package com.nornetor.newadvantagenx.login.forget;

interface ForgetPasswordPresenter {

  void requestReset(String orgCode, String email);

  void onResetFailed(int code);

  void onResetSucceeded();
}
