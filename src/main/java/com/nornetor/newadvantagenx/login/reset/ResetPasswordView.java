/*
 * Callbacks the presenter uses to report the reset result.
 */
package com.nornetor.newadvantagenx.login.reset;

import com.calrifen.beans.ResponseResult;

interface ResetPasswordView {

    void showError(ResponseResult response);

    void onPasswordReset();
}
