/*
 * Holds one certificate row's title and date views and sends taps on the whole row to the shared
 * click listener, with whichever certificate the adapter bound last.
 */
package com.nornetor.newadvantagenx.certificates;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.Certificate;
import com.nornetor.herbalife.R;

import ib.CertificateClickListener;

class CertificateViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final TextView dateView;
    /**
     * The adapter sets this on every bind, so a tap reports the row's current certificate even
     * after the view is recycled.
     */
    Certificate certificate;
    private final CertificateClickListener listener;


    CertificateViewHolder(View itemView, CertificateClickListener listener) {
        super(itemView);

        this.listener = listener;
        itemView.setOnClickListener(this::onItemClicked);

        titleView = itemView.findViewById(R.id.certificate_item_title);
        dateView = itemView.findViewById(R.id.certificate_item_date);
    }

    private void onItemClicked(View view) {
        listener.onCertificateClicked(certificate);
    }
}
