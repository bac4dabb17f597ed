/*
 * Holds typed references to the fragment_certificates layout: a divider, a RecyclerView and two
 * title TextViews under a RelativeLayout root. The one-argument inflate delegates to the
 * three-argument one with no parent; that overload inflates the layout and passes the root to
 * bind. bind finds each child by id and builds the binding only when all four exist. Every field
 * is final and set once in the private constructor, so the references stay tied to the tree they
 * were bound from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

public final class CertificatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View certDividerView;

  /**
   * The recycler is only referenced here; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView certificatesRecycler;

  @NonNull
  public final TextView certificatesTitle;

  @NonNull
  public final TextView certificatesTitlesCount;

  private CertificatesBinding(@NonNull RelativeLayout rootView, @NonNull View certDividerView,
      @NonNull RecyclerView certificatesRecycler, @NonNull TextView certificatesTitle,
      @NonNull TextView certificatesTitlesCount) {
    this.rootView = rootView;
    this.certDividerView = certDividerView;
    this.certificatesRecycler = certificatesRecycler;
    this.certificatesTitle = certificatesTitle;
    this.certificatesTitlesCount = certificatesTitlesCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container. Because attachToParent
    // is false, the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_certificates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificatesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in field order. If both certificates_recycler and certificates_titles_count are
    // missing, the block is left at certificates_recycler, and only that name appears in the
    // exception.
    missingId: {
      id = R.id.cert_divider_view;
      View certDividerView = ViewBindings.findChildViewById(rootView, id);
      if (certDividerView == null) {
        break missingId;
      }

      id = R.id.certificates_recycler;
      RecyclerView certificatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (certificatesRecycler == null) {
        break missingId;
      }

      id = R.id.certificates_title;
      TextView certificatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificatesTitle == null) {
        break missingId;
      }

      // The id name uses "titles_count" while the field is certificatesTitlesCount; search by the
      // id when matching it to the layout.
      id = R.id.certificates_titles_count;
      TextView certificatesTitlesCount = ViewBindings.findChildViewById(rootView, id);
      if (certificatesTitlesCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new CertificatesBinding((RelativeLayout) rootView, certDividerView,
          certificatesRecycler, certificatesTitle, certificatesTitlesCount);
    }
    // getResourceName maps the integer id back to its full resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
