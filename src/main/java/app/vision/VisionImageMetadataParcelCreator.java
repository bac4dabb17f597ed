/*
 * Rebuilds a VisionImageMetadataParcel from a Parcel, reading fields until the parcel's data
 * position reaches end.
 */
package app.vision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

public final class VisionImageMetadataParcelCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        long timestampMs = 0;
        int width = 0;
        int height = 0;
        int rotation = 0;
        int format = 0;

        while (parcel.dataPosition() < end) {
            int fieldHeader = SafeParcelReader.B(parcel);
            // Field ids 1 to 5 fill width, height, rotation, timestampMs and format, and other ids
            // go to the default branch. Fields that never appear stay 0.
            switch (SafeParcelReader.u(fieldHeader)) {
                case 1:
                    width = SafeParcelReader.D(parcel, fieldHeader);
                    break;
                case 2:
                    height = SafeParcelReader.D(parcel, fieldHeader);
                    break;
                case 3:
                    rotation = SafeParcelReader.D(parcel, fieldHeader);
                    break;
                case 4:
                    timestampMs = SafeParcelReader.E(parcel, fieldHeader);
                    break;
                case 5:
                    format = SafeParcelReader.D(parcel, fieldHeader);
                    break;
                default:
                    SafeParcelReader.H(parcel, fieldHeader);
            }
        }

        SafeParcelReader.t(parcel, end);
        // The constructor takes timestampMs fourth, between rotation and format, matching field id
        // 4.
        return new VisionImageMetadataParcel(width, height, rotation, timestampMs, format);
    }

    /**
     * Returns the typed array that Parcelable.Creator requires.
     */
    public final Object[] newArray(int size) {
        return new VisionImageMetadataParcel[size];
    }
}
