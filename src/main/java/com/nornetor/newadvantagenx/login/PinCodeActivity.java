/*
 * A four-digit PIN screen that either checks an entered PIN against one saved per profile in
 * SharedPreferences or, when none is saved or a reset was asked for, collects the PIN twice and
 * saves it in encrypted form. Keypad taps append digits to pinText and refresh the indicator
 * views, and the fourth digit triggers submitPin. submitPin either validates through
 * CompletedTitleDao.decrypt or goes through completePinUnlock, which relies on
 * checkPinConfirmation for the two-step set-up. onResume recomputes the set-up state each time, so
 * an unfinished set-up starts over when the screen returns. keepUnlocked decides whether onPause
 * wipes the typed digits, and both success paths clear it just before finishing.
 */
package com.nornetor.newadvantagenx.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.ActivityNavigator;

import app.ui2.LaunchActivityEvent;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.NxBaseActivity;

import data.CompletedTitleDao;
import ui.binding.ActivityPinCodeBinding;

public class PinCodeActivity extends NxBaseActivity {

    private ActivityPinCodeBinding binding;
    /**
     * Read from the "resetPinKey" extra in onCreate and cleared in every onPause, so it only
     * affects the first resume after launch.
     */
    private boolean resetPin = false;
    /**
     * The first of the two set-up entries, which the second entry must equal.
     */
    private String firstPinEntry;
    /**
     * With settingUpPin true, false here means the first entry is awaited and true means the
     * confirmation is awaited; with settingUpPin false the entry is used as it is.
     */
    private boolean confirmingPin;
    private boolean settingUpPin;
    private boolean keepUnlocked = true;

    /**
     * Each key's tag holds its digit as a string, and digits past the fourth are dropped; for
     * example, "12" plus the key tagged "3" gives "123", indicators advance to 3, and the next tap
     * submits.
     */
    View.OnClickListener keypadListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
            String number = (String) v.getTag();
            if (binding.pinText.getText().length() < 4) {
                binding.pinText.setText(binding.pinText.getText() + number);
            }
            updatePinIndicators(binding.pinText.getText().length());

            if (binding.pinText.getText().length() == 4) {
                submitPin();
            }
        }
    };

    /**
     * Puts the same "resetPinKey" extra as start, so onCreate reads it whichever way the screen is
     * opened.
     */
    public static LaunchActivityEvent getPinCodeRoute(boolean resetPin) {
        ActivityNavigator.Extras.Builder builder = new ActivityNavigator.Extras.Builder();
        builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle data = new Bundle();
        data.putBoolean("resetPinKey", resetPin);
        return new LaunchActivityEvent(R.id.pinCodeActivity, data,
                builder.build(), true);
    }

    @Override
    public void handleDeepLink(int appDestId) {
        //no op
    }

    /**
     * Returns the encrypted value written by storePin under pinKeyFor(userId) in the "userID"
     * preferences, or null for an empty userId or when nothing is saved.
     */
    public static String getStoredPin(Context c, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            SharedPreferences settings = c.getSharedPreferences("userID", MODE_PRIVATE);
            return settings.getString(pinKeyFor(userId), null);
        }
        return null;
    }

    public static void start(Context context, boolean resetPin) {
        Intent intent = new Intent(context, PinCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("resetPinKey", resetPin);
        context.startActivity(intent);
    }

    public static void startPinCode(Context context) {
        start(context, false);
    }

    public static void clearStoredPin(Context c, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            // commit writes synchronously, so the old entry is gone before completePinUnlock
            // stores the new one.
            c.getSharedPreferences("userID", MODE_PRIVATE).edit().remove(pinKeyFor(userId)).commit();
        }
    }

    @Override
    public void checkPrivacyConsent() {
        //no op
    }

    /**
     * Callers follow this with updatePinIndicators(0) to mark the first slot as the next one.
     */
    private void clearPinEntry() {
        for (int i = 0; i < binding.pinIndicators.getChildCount(); i++) {
            binding.pinIndicators.getChildAt(i).setSelected(false);
            binding.pinIndicators.getChildAt(i).setPressed(false);
        }
        binding.pinText.setText(null);
    }

    /**
     * Unpresses the "next slot" indicator, drops the last digit and presses the new next slot; for
     * example, "123" unpresses child 3, leaves "12" with children 0 and 1 selected, and presses
     * child 2.
     */
    public void deleteDigit(View v) {
        v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
        CharSequence text = binding.pinText.getText();
        binding.pinIndicators.getChildAt(binding.pinText.getText().length()).setPressed(false);
        if (text.length() > 0) {
            binding.pinText.setText(text.subSequence(0, text.length() - 1));
        }
        if (binding.pinText.getText().length() == 0) {
            binding.pinText.setText(null);
            clearPinEntry();
        }
        updatePinIndicators(binding.pinText.getText().length());
        binding.pinIndicators.getChildAt(binding.pinText.getText().length()).setPressed(true);
    }

    private void submitPin() {
        String storedPin = getStoredPin(this, authModel.getProfile().profileId);
        String enteredPin = binding.pinText.getText().toString();

        // The login path applies only when a PIN is saved and no reset was asked for; decryption
        // with the typed PIN returns empty when the PIN is wrong.
        if (!TextUtils.isEmpty(storedPin) && !resetPin) {
            // logging in
            String decryptedCP = CompletedTitleDao.decrypt(enteredPin, storedPin);
            if (TextUtils.isEmpty(decryptedCP)) {
                Toast.makeText(this, R.string.pin_not_valid, Toast.LENGTH_SHORT).show();
                clearPinEntry();
                updatePinIndicators(0);
            } else {
                EvteLixApplication.getInstance(this).updateReady(false);
                // Prevents onPause from wiping the entry while the screen closes after success.
                keepUnlocked = false;
                finish();
            }
        } else {
            // No saved PIN or reset mode: hand over to the set-up and confirmation flow.
            completePinUnlock();
        }
    }

    /**
     * For example, userId "42" gives the key "userIDKey42".
     */
    private static String pinKeyFor(String userId) {
        return "userIDKey" + userId;
    }

    /**
     * Skipped for an empty userId; apply writes in the background.
     */
    private static void storePin(Context c, String userId, String pin) {
        if (!TextUtils.isEmpty(userId)) {
            SharedPreferences settings = c.getSharedPreferences("userID", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(pinKeyFor(userId), pin);
            editor.apply();
        }
    }

    @Override
    public void onBackPressed() {
        // In reset mode only this screen closes and returns to its caller; otherwise the whole
        // task is closed, so backing out without a PIN leaves the app.
        EvteLixApplication.getInstance(this).updateReady(!resetPin);
        if (resetPin) {
            finish();
        } else {
            finishAffinity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPinCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both start and getPinCodeRoute supply this extra.
        resetPin = getIntent().getExtras().getBoolean("resetPinKey", false);
        binding.keypad.deleteButton.setOnClickListener(this::onDeleteClicked);
        binding.keypad.pinKey1.setOnClickListener(keypadListener);
        binding.keypad.pinKey2.setOnClickListener(keypadListener);
        binding.keypad.pinKey3.setOnClickListener(keypadListener);
        binding.keypad.pinKey4.setOnClickListener(keypadListener);
        binding.keypad.pinKey5.setOnClickListener(keypadListener);
        binding.keypad.pinKey6.setOnClickListener(keypadListener);
        binding.keypad.pinKey7.setOnClickListener(keypadListener);
        binding.keypad.pinKey8.setOnClickListener(keypadListener);
        binding.keypad.pinKey9.setOnClickListener(keypadListener);
        binding.keypad.pinKey0.setOnClickListener(keypadListener);
    }

    private void onDeleteClicked(View v) {
        deleteDigit(v);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button abandons the unlock: it logs out, goes to login and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            authModel.logout();
            navigateToLogin();
            keepUnlocked = true;
            EvteLixApplication.getInstance(this).updateReady(false);
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (keepUnlocked) {
            clearPinEntry();
            updatePinIndicators(0);
        }
        // Clearing here makes the next resume a normal unlock unless no PIN is saved.
        resetPin = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePinIndicators(0);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        // Turns off appLock's timeout.
        appLock.setTimeoutEnabled(false);
        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar().setTitle(R.string.login);
        getSupportActionBar().setDisplayShowTitleEnabled(!resetPin);
        if (resetPin) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(screenManager.isNavigable());
        }
        setRequestedOrientation(EvteLixApplication.tablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Set-up applies when nothing is saved for the profile or a reset was asked for;
        // confirmation state is reset with it.
        settingUpPin = TextUtils.isEmpty(getStoredPin(this, authModel.getProfile().profileId))
                || resetPin;
        confirmingPin = false;
        firstPinEntry = null;
        binding.pinTitle.setText(getString(settingUpPin ? R.string.set_up_pin : R.string.enter_pin));
    }

    /**
     * Selects every slot below length and presses the slot at length as the next one; for example,
     * length 2 of 4 selects 0 and 1 and presses 2. At length 0 lastChild is null and only child 0
     * gets pressed. At length 4 there is no next slot and the last child is shown selected, not
     * pressed.
     */
    private void updatePinIndicators(int length) {
        View lastChild = binding.pinIndicators.getChildAt(length - 1);
        if (length + 1 <= binding.pinIndicators.getChildCount()) {
            View nextPin = binding.pinIndicators.getChildAt(length);
            nextPin.setPressed(true);
            if (lastChild != null) {
                lastChild.setPressed(false);
            }
        }
        for (int i = 0; i < binding.pinIndicators.getChildCount(); i++) {
            boolean complete = i <= (length - 1);
            View pin = binding.pinIndicators.getChildAt(i);
            pin.setSelected(complete);
            if (length == binding.pinIndicators.getChildCount()) {
                lastChild.setPressed(false);
                lastChild.setSelected(true);
            }
        }
    }

    /**
     * Runs on each four-digit entry outside the login path and stops early while
     * checkPinConfirmation is still collecting entries.
     */
    private void completePinUnlock() {
        EvteLixApplication.getInstance(this).analyticsModel.logEvent("unlock by pin code");
        EvteLixApplication.getInstance(this).analyticsModel.debug("USER_ID", authModel.getProfile().profileId);

        String pin = binding.pinText.getText().toString();
        if (!checkPinConfirmation(pin)) { return; }

        // Result code 918 tells the caller the PIN was set or accepted.
        setResult(918);

        String id = authModel.getProfile().profileId;
        clearStoredPin(this, authModel.getProfile().profileId);
        // The saved value is the PIN encrypted with the profile id, and submitPin later decrypts
        // it with the typed PIN.
        storePin(this, id, CompletedTitleDao.encrypt(pin, id));
        EvteLixApplication.getInstance(this).updateReady(false);
        keepUnlocked = false;
        finish();
    }

    /**
     * Returns true only when the entry can be used. In set-up, the first entry (say "1234") is
     * kept and the title asks for confirmation. A matching second entry ends set-up, and a
     * different one ("1235") shows an error and restarts from the first entry.
     */
    private boolean checkPinConfirmation(String pin) {
        if (settingUpPin) {
            if (confirmingPin) {
                if (TextUtils.equals(firstPinEntry, pin)) {
                    settingUpPin = false;
                } else {
                    Toast.makeText(this, R.string.wrong_pin, Toast.LENGTH_SHORT).show();
                    clearPinEntry();
                    updatePinIndicators(0);
                    binding.pinTitle.setText(getString(R.string.set_up_pin));
                    confirmingPin = false;
                    firstPinEntry = null;
                    settingUpPin = true;
                    return false;
                }
            } else {
                firstPinEntry = pin;
                confirmingPin = true;
                binding.pinTitle.setText(R.string.confirm_pin);
                clearPinEntry();
                updatePinIndicators(0);
                return false;
            }
        }
        return true;
    }
}
