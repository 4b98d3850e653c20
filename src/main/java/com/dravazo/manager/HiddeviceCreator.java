/*
 * Turns parcels into Hiddevice objects for Android's Parcelable framework: the untyped
 * createFromParcel and newArray overrides forward to the typed helpers, which call Hiddevice's
 * Parcel constructor.
 */
package com.dravazo.manager;

import android.os.Parcel;
import android.os.Parcelable;

final class HiddeviceCreator implements Parcelable.Creator {

    HiddeviceCreator()
    {
    }

    public Hiddevice createDevice(Parcel parcel)
    {
        return new Hiddevice(parcel);
    }

    public Hiddevice[] newDeviceArray(int size)
    {
        // Returns an array of nulls of the requested length, as Parcelable.Creator.newArray
        // expects.
        return new Hiddevice[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return createDevice(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
        return newDeviceArray(size);
    }
}
