/*
 * Parcelable value object for one screen event: its origin, screen name and class, parameters,
 * timestamp, session id and active flag. writeToParcel writes the fields in SafeParcel format
 * under field ids 1 to 7, and ScreenEventCreator, held in CREATOR, rebuilds instances from a
 * parcel. The ids are the contract between writer and reader, so adding or changing a field means
 * updating both with matching ids.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ScreenEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScreenEvent> CREATOR = new ScreenEventCreator();

    public final String origin;
    public final String screenName;
    public final String screenClass;
    public final Bundle params;
    public final long timestamp;
    public final long sessionId;
    public final boolean active;

    public ScreenEvent(long timestamp, long sessionId, boolean active, String screenName,
                       String screenClass, String origin, Bundle params) {
        this.timestamp = timestamp;
        this.sessionId = sessionId;
        this.active = active;
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.origin = origin;
        this.params = params;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The object header is opened here and closed with the returned position by
        // finishObjectHeader, which records the total length so a reader can check it and skip
        // unknown fields.
        int n = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.timestamp);
        SafeParcelWriter.writeLong(parcel, 2, this.sessionId);
        SafeParcelWriter.writeBoolean(parcel, 3, this.active);
        // With writeNull false, a null string or bundle is left out of the parcel entirely.
        SafeParcelWriter.writeString(parcel, 4, this.screenName, false);
        SafeParcelWriter.writeString(parcel, 5, this.screenClass, false);
        SafeParcelWriter.writeString(parcel, 6, this.origin, false);
        SafeParcelWriter.writeBundle(parcel, 7, this.params, false);
        SafeParcelWriter.finishObjectHeader(parcel, n);
    }
}
