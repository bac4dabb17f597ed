/*
 * Builds the settings screen from the settings XML and trims it to what the signed-in profile and
 * the support configuration allow. onCreatePreferences injects both dependencies, works out
 * whether PIN codes apply, inflates the XML and only then calls configurePreferences, which
 * removes rows and fills in summaries. One listener handles every row click, dispatching on the
 * preference key to open a web page, an activity or the about dialog. The pinCodeEnabled flag and
 * localizedResources set during setup are read again when rows are clicked.
 */
package com.nornetor.newadvantagenx.settings;

import app.menu.presenter.MenuPresenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.brivedex.AuthSession;
import app.about.AboutDialogFragment;
import app.util.SupportContact;
import com.calrifen.beans.CompatibilityUtils;
import com.calrifen.beans.Profile;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.login.PinCodeActivity;
import com.nornetor.newadvantagenx.login.reset.ResetPasswordActivity;

import java.util.Locale;

import javax.inject.Inject;

public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    /**
     * Set by injection in onCreatePreferences; it is null before that call.
     */
    @Inject
    public AuthSession profileStore;

    @Inject
    public MenuPresenter supportConfig;

    /**
     * Set in onCreatePreferences; it decides both whether the reset-PIN row is kept and whether
     * clicking it does anything.
     */
    boolean pinCodeEnabled = false;
    /**
     * Resources for the profile's language and country; it stays null when no locale could be
     * derived, which hides the CCPA row and makes its click do nothing.
     */
    private Resources localizedResources;

    /**
     * Copies the current configuration, swaps only the locale and returns resources from a context
     * built on that copy, so the app's own configuration is left as it was; a null locale yields
     * null.
     */
    private Resources createLocalizedResources(Context context, Locale desiredLocale) {
        if (desiredLocale == null) return null;
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(desiredLocale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources();
    }

    /**
     * Must run after addPreferencesFromResource, because every lookup here expects inflated rows,
     * and after injection, because it reads both injected fields.
     */
    private void configurePreferences() {

        // Locate the PrefrenceScreen
        final PreferenceScreen screen = (PreferenceScreen) findPreference(
                getText(R.string.preference_screen_key)
        );

        final Preference preferencePin = findPreference(getText(R.string.pref_key_reset_pin));
        if (!pinCodeEnabled) {
            screen.removePreference(preferencePin);
        }

        final Preference preferencePass = findPreference(getString(R.string.pref_key_reset_pass));
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String authType = sharedPref.getString(getString(R.string.pref_auth_method), "Basic");
        // The password-reset row is dropped only when the stored auth method is SSO; with no
        // stored value the default "Basic" keeps the row.
        if ("SSO".equals(authType) && preferencePass != null) {
            screen.removePreference(preferencePass);
        }

        final Preference preferenceSupport = findPreference(getString(R.string.pref_key_support_link));

        // The support row stays only when search is enabled and a non-empty support reference
        // exists; it is removed in both other cases.
        if (preferenceSupport != null) {
            if (supportConfig.isSearchEnabled()) {
                if (!TextUtils.isEmpty(supportConfig.getContactSupportRef())) {
                    String contactSupport = SupportContact.getSupportName(getResources(), supportConfig.getContactSupportTitle());
                    // A name equal to the default support name, ignoring case, is shown as the
                    // generic contact-support text instead.
                    if (getString(R.string.contact_support_default).equalsIgnoreCase(contactSupport)) {
                        contactSupport = getString(R.string.contact_support);
                    }
                    preferenceSupport.setSummary(contactSupport);
                } else {
                    screen.removePreference(preferenceSupport);
                }
            } else {
                screen.removePreference(preferenceSupport);
            }
        }

        // set onPreferenceClickListener to all preferences
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            // Only direct children of the screen at this point get the listener, so rows already
            // removed above are skipped.
            screen.getPreference(i).setOnPreferenceClickListener(this);
        }

        final Preference preferenceCcpa = findPreference(getString(R.string.pref_key_ccpa));
        if (preferenceCcpa != null) {

            Profile profile = profileStore.getProfile();
            String [] languageText = {};
            String sessionToken = profile.sessionToken;
            if (!TextUtils.isEmpty(sessionToken)) {
                // For example "en-US" splits into ["en", "US"] and gives the locale en_US, while a
                // token without a hyphen gives one element and no locale.
                languageText = sessionToken.split("-");
            }
            String lang = "";
            String country = "";
            if (languageText.length > 1) {
                lang = languageText[0];
                country = languageText[1];
                localizedResources = createLocalizedResources(requireContext(), new Locale(lang, country));
            }

            // The CCPA row stays only if localized resources exist and their CCPA URL is
            // non-empty; its summary comes from those resources, not from the device locale.
            if (localizedResources != null) {
                preferenceCcpa.setSummary(localizedResources.getString(R.string.ccpa_label));
                final String ccpaUrl = localizedResources.getString(R.string.ccpa_url);
                if (TextUtils.isEmpty(ccpaUrl)) {
                    screen.removePreference(preferenceCcpa);
                }
            } else {
                screen.removePreference(preferenceCcpa);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.primary_dark));
        return view;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        // Keys are compared with string resources in turn; the first match decides the action, and
        // an unmatched key does nothing.
        if (key.equals(getString(R.string.pref_key_reset_pin))) {  // check if pin code enabled
            if (pinCodeEnabled) {
                PinCodeActivity.start(getActivity(), true);
            }
        } else if (key.equals(getString(R.string.pref_key_terms_of_use))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_use_url)));
            startActivity(intent);
        } else if (key.equals(getString(R.string.pref_key_copyright))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.pref_copyright_url)));
            startActivity(intent);
        } else if (key.equals(getString(R.string.pref_key_disclaimer))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.pref_disclaimer_url)));
            startActivity(intent);
        } else if (key.equals(getString(R.string.pref_key_privacy_policy))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)));
            startActivity(intent);
        } else if (key.equals(getString(R.string.pref_key_about))) {
            FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
            DialogFragment aboutDialog = new AboutDialogFragment();
            aboutDialog.show(fragmentTransaction, "AboutDialogFragment");
        } else if (key.equals(getString(R.string.pref_key_reset_pass))) {
            ResetPasswordActivity.start(getActivity(), false);
        } else if (key.equals(getString(R.string.pref_key_support_link))) {
            // Opens the same support reference that had to be non-empty for this row to stay on
            // screen.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(supportConfig.getContactSupportRef()));
            startActivity(intent);
        } else if (key.equals(getString(R.string.pref_key_ccpa))) {
            // The URL is read from the localized resources, so the link follows the profile's
            // locale.
            if (localizedResources != null) {
                String ccpaUrl = localizedResources.getString(R.string.ccpa_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ccpaUrl));
                startActivity(intent);
            }
        }
        // Returning false reports the click as unhandled, so the Preference's own click handling,
        // such as an attached intent, still runs.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on each resume, so it comes back after returning from the pages and
        // activities launched above.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Set the title of the current fragment on the toolbar if called from an activity
        if (activity != null)
            activity.getSupportActionBar().setTitle(getResources().getText(
                    R.string.overflow_list_settings_string
            ));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Add the DividerItemDecoration
        getListView().addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load the Settings from the XML resource/settings.xml
        EvteLixApplication.getInstance(getActivity()).getComponent().injectSettingsFragment(this);

        // profileStore is set by the injection above, so this read must come after it.
        Profile profile = profileStore.getProfile();
        pinCodeEnabled = CompatibilityUtils.pinCodeEnabled(profileStore.getOrganisationProfile(), profile);
        // The PIN flag is computed before the XML is inflated and configured, because
        // configurePreferences reads it to decide on the reset-PIN row.
        addPreferencesFromResource(R.xml.settings);
        configurePreferences();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
