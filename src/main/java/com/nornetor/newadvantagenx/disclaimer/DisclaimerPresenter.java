package com.nornetor.newadvantagenx.disclaimer;

/**
 * Interface for the disclaimer page
 */
interface DisclaimerPresenter {

    /**
     * Method load disclaimer
     */
    void loadDisclaimer();

    /**
     * Method calls when the disclaimer is accepted.
     */
    void onContinue();

    /**
     * Method to accept the disclaimer.
     */
    void acceptDisclaimer();

    /**
     * Method reject the disclaimer.
     */
    void rejectDisclaimer();

    /**
     * Set the disclaimer source.
     */
    void setSource(String disclaimerSource);


    /**
     * Method to decline the disclaimer.
     */
    void declineDisclaimer();
}
