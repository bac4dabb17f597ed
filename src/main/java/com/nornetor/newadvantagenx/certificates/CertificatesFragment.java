/*
 * Shows certificates either as a preview of at most four or as the full list, chosen by the
 * newInstance flag. The view model's LiveData drives every update. Each emission goes to
 * onCertificatesLoaded, which trims and displays the list through applyCertificates and then
 * rewrites the count label through updateCountText. onResume asks the view model to reload, so the
 * list refreshes whenever the fragment becomes visible. Tapping a row first checks connectivity,
 * then opens the viewer activity with the certificate as an extra.
 */
package com.nornetor.newadvantagenx.certificates;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrifen.beans.Certificate;
import com.google.android.material.snackbar.Snackbar;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.certificates.certificateviewer.CertificateViewerActivity;

import app.di.BaseFragment;

import java.util.List;

import ui.binding.CertificatesBinding;

import discovery2.ItemMarginDecoration;

import ui.BaseView;

import ib.CertificateClickListener;
import ib.CertificatesViewModel;

import app.downloads.BrandingColorUtils;

public class CertificatesFragment extends BaseFragment implements CertificateClickListener, BaseView {

    /**
     * Package-visible so the members injector can set it. It must be set before onCreateView,
     * which builds the ViewModelProvider from it.
     */
    ViewModelProvider.Factory viewModelFactory;
    private CertificatesBinding binding;
    private CertificatesAdapter adapter;
    private CertificatesViewModel viewModel;
    private boolean showAll;
    /**
     * Optional. It receives the number of certificates actually displayed, after trimming.
     */
    private CountListener countListener;

    public interface CountListener {
        void onCountChanged(int count);
    }

    public static CertificatesFragment newInstance(boolean showAll) {
        Bundle args = new Bundle(1);
        // onCreate reads this back under the same key. A fragment created without arguments keeps
        // showAll false.
        args.putBoolean("show_all_certificates", showAll);
        CertificatesFragment fragment = new CertificatesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onCertificatesLoaded(List<Certificate> certificates) {
        applyCertificates(certificates);
        // The count uses the untrimmed size, so the label can report 9 while only 4 rows are
        // shown.
        updateCountText(certificates.size());
    }

    /**
     * The host must be an EvteLixHandsetActivity, or this cast throws.
     */
    private void onViewAllClicked(View view) {
        ((EvteLixHandsetActivity) getActivity()).openCertificates();
    }

    private void setupRecycler(Context context) {
        adapter = new CertificatesAdapter(this);
        // item_margin spaces rows vertically. The decoration's first margin comes from
        // profile_container_margin_left on tablets, and on phones it equals the
        // profile_container_margin value used for left.
        int padding = getResources().getDimensionPixelSize(R.dimen.item_margin);
        int left = getResources().getDimensionPixelSize(R.dimen.profile_container_margin);
        int rightMargin = EvteLixApplication.tablet ? getResources()
                .getDimensionPixelSize(R.dimen.profile_container_margin_left) : left;
        binding.certificatesRecycler.addItemDecoration(new ItemMarginDecoration(rightMargin, padding,
                left, padding));
        binding.certificatesRecycler.setAdapter(adapter);
        binding.certificatesRecycler.setNestedScrollingEnabled(showAll);
        binding.certificatesRecycler.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showAll = getArguments().getBoolean("show_all_certificates");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        var viewModelProvider =
                new ViewModelProvider(this, viewModelFactory);

        viewModel = viewModelProvider.get(CertificatesViewModel.class);
        // The binding must exist before setupRecycler, which reads the recycler from it.
        binding = CertificatesBinding.inflate(inflater);
        setupRecycler(inflater.getContext());
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so later emissions never reach a discarded binding.
        viewModel.getCertificates().observe(getViewLifecycleOwner(), this::onCertificatesLoaded);

        // On a phone showing the full list, the section title and count are hidden. Tablets and
        // the preview keep them.
        if (!EvteLixApplication.tablet && showAll) {
            binding.certificatesTitlesCount.setVisibility(View.GONE);
            binding.certificatesTitle.setVisibility(View.GONE);
        }

        // A colour of 0 leaves the layout's own text colour in place.
        if (BrandingColorUtils.getHomeHeaderColor(authSession) != 0) {
            binding.certificatesTitle.setTextColor(BrandingColorUtils.getHomeHeaderColor(authSession));
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.refreshCertificates();
    }

    @Override
    public void onCertificateClicked(Certificate certificate) {
        EvteLixApplication.getInstance(getActivity()).
                connection.checkConnection();
        // When offline, a short snackbar is shown and the viewer is not opened.
        if (!EvteLixApplication.getInstance(getActivity()).connection.connected) {
            Snackbar.make(getView(), getString(R.string.please_check_your_internet), Snackbar.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(requireActivity(), CertificateViewerActivity.class);
        // Stored under the key that CertificateViewerActivity reads back as a Parcelable.
        intent.putExtra("certificate_key", certificate);
        requireActivity().startActivity(intent);
    }

    /**
     * Update count text for certificates
     */
    public void updateCountText(int count) {
        String pluralOrSingular;
        String countText;
        // On tablets a count of 0 returns early and leaves the previous label and click listener
        // untouched. Otherwise the label is the count plus the singular title for 1 or the plural
        // title for anything else, for example "3" followed by the plural title.
        if (EvteLixApplication.tablet) {
            if (count == 0) {
                return;
            }

            pluralOrSingular = getString((count != 1) ? R.string.certificates_count_title
                    : R.string.certificate_count_title);
            countText = count + " " + pluralOrSingular;
        } else {
            // Phones with up to four certificates get the same count text. A count of 0 takes the
            // plural form.
            if (count <= 4) {
                pluralOrSingular = getString((count != 1) ? R.string.certificates_count_title
                        : R.string.certificate_count_title);
                countText = new StringBuilder().append(count).append(" ")
                        .append(pluralOrSingular).toString();
            } else {
                // We have more than 4 certs, so this means we need to show "View all" link instead of count label
                String viewAllText = getString(R.string.recent_view_all);
                pluralOrSingular = getString(R.string.certificates_count_title);
                // For example, with 7 certificates the label is the view-all text, then 7, then
                // the plural title.
                countText = viewAllText + " " + count + " " + pluralOrSingular;
            }
        }

        binding.certificatesTitlesCount.setText(countText);

        // We have more than 4 certs on a phone, so this means we need to show "View all" button
        if (count > 4 && !EvteLixApplication.tablet) {
            binding.certificatesTitlesCount.setOnClickListener(this::onViewAllClicked);
        } else {
            binding.certificatesTitlesCount.setOnClickListener(null);
        }
    }

    /**
     * Shows at most 4 certificates unless all certificates were requested
     */
    public void applyCertificates(List<Certificate> certificates) {

        // Only the preview is trimmed. subList is a view of the caller's list, which
        // setCertificates then copies.
        if (!showAll && certificates != null) {
            if (certificates.size() > 4) {
                certificates = certificates.subList(0, 4);
            }
        }

        adapter.setCertificates(certificates);
        // The whole list is redrawn because the adapter's contents were replaced as a whole.
        adapter.notifyDataSetChanged();

        if (certificates != null) {
            if (this.countListener != null) {
                countListener.onCountChanged(certificates.size());
            }

            // getView is null when no view exists, and then visibility is left alone.
            View view = getView();
            if (view != null) {
                // An empty list hides the fragment's whole root, so the section disappears instead
                // of showing an empty header.
                int vis = certificates.size() != 0 ? View.VISIBLE : View.GONE;
                view.setVisibility(vis);

                // Hide divider if no certs or tablet
                int dividerVis = (certificates.size() > 0 && !EvteLixApplication.tablet) ? View.VISIBLE : View.GONE;
                binding.certDividerView.setVisibility(dividerVis);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setCountListener(CountListener countListener_) {
        this.countListener = countListener_;
    }
}
