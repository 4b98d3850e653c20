/*
 * Carries no data through a Parcel: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, keeping both sides in step.
 */
package com.dravazo.manager;

import android.os.Parcel;
import android.os.Parcelable;

public class Usbdevice
    implements Parcelable
{

    public static final Parcelable.Creator CREATOR = new UsbdeviceCreator();

    Usbdevice(Parcel parcel)
    {
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
    }
}
