/*
 * Contract for the new-password screen covering view attachment, sending the request and the
 * confirmation check.
 */
package com.nornetor.newadvantagenx.login.reset;

public interface ResetPasswordPresenter {

  void detachView();

  void attachView(ResetPasswordView resetPasswordView);

  void requestReset(String password);

  boolean passwordsMatch(CharSequence password, CharSequence confirmPassword);
}
