/*
 * Offers two organization buttons and a continue button on the login screen. Clicking either
 * organization button stores that button's code in orgCode and then immediately runs the continue
 * listener as if continue were pressed. getOrgCode returns null until a button is clicked or
 * setOrgCode is called.
 */
package com.nornetor.newadvantagenx.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.nornetor.herbalife.R;

public class AsiOrganizationView extends OrganizationView implements View.OnClickListener {

    private View.OnClickListener continueClickListener;
    private Button continueButton2;
    /**
     * Defaults, replaced by resolveOrgCodes during construction.
     */
    private String asiOrgCode = "ASIUAT";
    private String ukiOrgCode = "UKIUAT" ;
    private String orgCode ;

    public AsiOrganizationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    private void initViews() {
        View container = LayoutInflater.from(getContext()).inflate(R.layout.asi_login_organization_container, this, true);
        continueButton2 = container.findViewById(R.id.continue_btn);
        Button asiButton = container.findViewById(R.id.org_uki_btn);
        Button ukiButton = container.findViewById(R.id.org_asi_btn);

        ukiButton.setOnClickListener(this);
        asiButton.setOnClickListener(this);

        resolveOrgCodes();
    }

    /**
     * TextUtils.isEmpty on a non-empty literal is false, so each code takes the literal on the
     * right; the default would be kept only if that literal were empty.
     */
    private void resolveOrgCodes() {
        asiOrgCode = TextUtils.isEmpty("herbalife") ? asiOrgCode : "herbalife" ;
        ukiOrgCode = TextUtils.isEmpty("dummy") ? ukiOrgCode : "dummy" ;
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.org_uki_btn)
            orgCode = asiOrgCode;
        else if (v.getId() == R.id.org_asi_btn)
            orgCode = ukiOrgCode ;

        // setContinueClickListener must be called before any organization button is clicked, or
        // this line throws NullPointerException. An id matching neither button still forwards,
        // with orgCode unchanged.
        continueClickListener.onClick(continueButton2);
    }

    @Override
    public void setContinueClickListener(OnClickListener onClickListener) {
        continueClickListener = onClickListener;
        // Also stored so onClick can forward an organization click to the same listener, passing
        // the continue button as the view.
        continueButton2.setOnClickListener(onClickListener);
    }

    public AsiOrganizationView(Context context, AttributeSet attrs, int defStylesAttr) {
        super(context, attrs, defStylesAttr);
        initViews();
    }

    @Override
    public void clickContinue() {
        continueButton2.performClick();
    }

    @Override
    public String getOrgCode() {
        return orgCode ;
    }

    @Override
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode ;
    }
}
