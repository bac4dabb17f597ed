/*
 * Organization-code input: inflates a text field and a Continue button, returns the typed code and
 * lets the fragment handle Continue clicks. clickContinue lets the code be filled and submitted
 * without user input.
 */
package com.nornetor.newadvantagenx.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.herbalife.R;

public class OrganizationView extends RelativeLayout {

    private EditText orgCodeInput;
    private Button continueButton;

    public OrganizationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OrganizationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    /**
     * Inflates into this layout. Error display is enabled on the wrapper, and the inner EditText
     * is kept for reading and writing the code.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_organization_container, this, true);
        final TextInputLayout orgCodeWrapper = view.findViewById(R.id.login_organization_text_input_layout);
        orgCodeWrapper.setErrorEnabled(true);
        orgCodeInput = orgCodeWrapper.getEditText();
        continueButton = view.findViewById(R.id.continue_btn);
    }

    /**
     * Fires the listener set through setContinueClickListener, the same as a user tap.
     */
    public void clickContinue() {
        continueButton.performClick();
    }

    /**
     * Returns the raw text without trimming, so callers trim it themselves.
     */
    public String getOrgCode() {
        return orgCodeInput.getText().toString();
    }

    public void setContinueClickListener(OnClickListener onClickListener) {
        continueButton.setOnClickListener(onClickListener);
    }

    public void setOrgCode(String orgCode) {
        orgCodeInput.setText(orgCode);
    }
}
