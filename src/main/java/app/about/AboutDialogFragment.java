package app.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nornetor.herbalife.R;

import java.util.Calendar;

public class AboutDialogFragment extends DialogFragment implements View.OnClickListener {

    private void bindViews(View view) {
        // The literal holds no ".debug", so replace leaves it as is and appVersion becomes
        // "1.6.1(439)".
        String versionName = "1.6.1"
                .replace(".debug", " ");
        String appVersion = versionName + "(439)";

        TextView versionView = view.findViewById(R.id.app_version);
        versionView.setText(getActivity().getString(R.string.app_version) + " " + appVersion);

        TextView copyrightView = view.findViewById(R.id.app_copyright);
        copyrightView.setText(getResources().getString(R.string.app_copyright) + " " + Calendar.getInstance().get(Calendar.YEAR));

        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.website).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is added to the window, so this runs
        // before the inflated view is returned.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null parent drops the root's layout params. The dialog's real size is
        // set in onResume instead.
        View view = inflater.inflate(R.layout.fragment_about_dialog, null);
        bindViews(view);

        return view;
    }

    @Override
    public void onResume() {
        int width = getResources().getDimensionPixelSize(R.dimen.about_dialog_width);
        int height = getResources().getDimensionPixelSize(R.dimen.about_dialog_height);
        // This runs on every resume, so the fixed size overrides the dialog window's default
        // wrap-content layout each time the fragment comes back.
        requireDialog().getWindow().setLayout(width, height);

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.website) {
            // An ACTION_VIEW intent carrying the link's Uri lets the system choose a handler, such
            // as a browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_organisation_link))));
        }
    }
}
