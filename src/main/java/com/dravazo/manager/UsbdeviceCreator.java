/*
 * Turns parcels into Usbdevice objects for Android's Parcelable framework: the untyped
 * createFromParcel and newArray overrides forward to the typed helpers, which call Usbdevice's
 * Parcel constructor.
 */
package com.dravazo.manager;

import android.os.Parcel;
import android.os.Parcelable;

final class UsbdeviceCreator implements Parcelable.Creator {

    UsbdeviceCreator()
    {
    }

    public Usbdevice createDevice(Parcel parcel)
    {
        return new Usbdevice(parcel);
    }

    public Usbdevice[] newDeviceArray(int size)
    {
        // Returns an array of nulls of the requested length, as Parcelable.Creator.newArray
        // expects.
        return new Usbdevice[size];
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
