/*
 * Feeds certificates to a RecyclerView. Each row is inflated from the item layout, bound to its
 * certificate's name and date, and wired to the listener passed at construction. setCertificates
 * replaces the list as a whole, and the caller must notify the adapter afterwards.
 */
package com.nornetor.newadvantagenx.certificates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.Certificate;
import com.nornetor.herbalife.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ib.CertificateClickListener;

class CertificatesAdapter extends RecyclerView.Adapter<CertificateViewHolder> {

    /**
     * Formats dates as the full month name, the day without padding and a four-digit year, using
     * the default locale at class load.
     */
    private static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("MMMM d, yyyy");

    private final List<Certificate> certificates = new ArrayList<>();

    private final CertificateClickListener listener;

    CertificatesAdapter(CertificateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CertificateViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.certificate_item, parent, false);
        return new CertificateViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        Certificate certificate = certificates.get(position);
        holder.certificate = certificate;

        holder.titleView.setText(certificate.getName());

        // A createDate of zero or less means there is no timestamp, so the bean's date string is
        // shown as it is. Otherwise the millisecond value is formatted with DATE_FORMAT.
        if(holder.certificate.getCreateDate()<=0) {
            holder.dateView.setText(holder.certificate.getDateCreated());
        } else {
            holder.dateView.setText(DATE_FORMAT.format(new Date(holder.certificate.getCreateDate())));
        }
    }

    @Override
    public int getItemCount() {
        return certificates.size();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * change the rows. It sends no change notification.
     */
    void setCertificates(List<Certificate> certificates_) {
        certificates.clear();
        certificates.addAll(certificates_);
    }
}
