package com.nornetor.newadvantagenx.disclaimer;

/**
 * Bound to the fragment's setActivityResult, so the code becomes the hosting activity's result.
 */
interface ResultListener {

    /**
     * Use for handle activity result code
     */
    void onResult(int result);

}
