/*
 * Client side of a Binder interface: each getter writes the interface token into a request parcel,
 * sends it to the remote binder under its own transaction code and reads back a single string.
 * Codes 1 to 6 stand for serial number, MAC address, model name, firmware version, chip id and
 * device info, and must match the cases in SystemInfoServiceStub.onTransact. Flag 0 makes each
 * call wait for the reply. Both parcels come from the Parcel pool and go back in finally blocks,
 * so they are returned even when transact or readException throws.
 */
package com.dravazo.manager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class SystemInfoServiceProxy
    implements ISystemInfoService
{

    /**
     * Built by SystemInfoServiceStub.asInterface when the binder offers no local
     * ISystemInfoService.
     */
    SystemInfoServiceProxy(IBinder ibinder)
    {
        remote = ibinder;
    }

    public IBinder asBinder()
    {
        return remote;
    }

    public String getSerialNumber()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            // The stub's enforceInterface compares this token with its descriptor before
            // answering, so it must be written first and spelled the same on both sides.
            parcel.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            remote.transact(1, parcel, parcel1, 0);
            // Rethrows an exception the service reported; it must be read before readString
            // because the reply carries the exception header ahead of the result.
            parcel1.readException();
            return parcel1.readString();
        }
        finally
        {
            // Reply and request are recycled in the finally block, so neither may be used once the
            // method returns.
            parcel1.recycle();
            parcel.recycle();
        }
    }

    public String getMacAddress()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            // Code 2 reaches the stub's case 2, which calls getMacAddress; changing a code here
            // without the matching case would return a different field.
            remote.transact(2, parcel, parcel1, 0);
            parcel1.readException();
            return parcel1.readString();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    public String getModelName()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            remote.transact(3, parcel, parcel1, 0);
            parcel1.readException();
            return parcel1.readString();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    public String getFirmwareVersion()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            remote.transact(4, parcel, parcel1, 0);
            parcel1.readException();
            return parcel1.readString();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    public String getChipId()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            // SystemInfoManager has no chip id getter, so callers get this value by calling the
            // interface directly.
            remote.transact(5, parcel, parcel1, 0);
            parcel1.readException();
            return parcel1.readString();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    public String getDeviceInfo()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            remote.transact(6, parcel, parcel1, 0);
            parcel1.readException();
            return parcel1.readString();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * The binder handed to the constructor; every transact call and asBinder use it.
     */
    private IBinder remote;
}
