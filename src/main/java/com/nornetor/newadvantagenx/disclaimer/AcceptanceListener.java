package com.nornetor.newadvantagenx.disclaimer;

/**
 * Lets the presenter hand acceptance to the fragment, which checks connectivity and sends it.
 */
interface AcceptanceListener {

    /**
     * When user accept disclaimer
     *
     * @param userId - current user id
     */
    void onAcceptanceRequested(String userId);
}
