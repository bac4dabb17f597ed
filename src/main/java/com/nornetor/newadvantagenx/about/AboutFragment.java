package com.nornetor.newadvantagenx.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nornetor.herbalife.R;

import java.util.Calendar;

public class AboutFragment extends Fragment {

    private void bindViews(View view) {
        String version = "1.6.1".replace(".debug", " ");
        // The label shows the version string followed by a fixed build suffix, so "1.6.1" is
        // displayed as "1.6.1-439".
        String fullVersion = version + "-439";
        ((TextView) view.findViewById(R.id.app_version)).setText(getActivity().getString(R.string.app_version) + " " + fullVersion);
        // The year comes from the device clock at bind time and is not updated while the view
        // exists.
        String copyrightText = getResources().getString(R.string.app_copyright)
                + " " + Calendar.getInstance().get(Calendar.YEAR);
        ((TextView) view.findViewById(R.id.app_copyright)).setText(copyrightText);

        view.findViewById(R.id.app_web_site).setOnClickListener(this::openOrganisationLink);
    }

    private void openOrganisationLink(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.about_organisation_link)));
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbarTitle();
    }

    /**
     * The host must be an AppCompatActivity with a support action bar, or this line throws.
     */
    private void setToolbarTitle() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.drawer_list_about_string);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
