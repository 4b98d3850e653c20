package com.dravazo.manager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of ISystemInfoService. Each call sends only the interface token and expects an
 * exception header plus one string back.
 */
class SystemInfoServiceProxy
    implements ISystemInfoService
{

    SystemInfoServiceProxy(IBinder remote)
    {
        this.remote = remote;
    }

    public IBinder asBinder()
    {
        return remote;
    }

    public String getSerialNumber()
        throws RemoteException
    {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            // Must match the descriptor the stub enforces, or the call is rejected on the service
            // side.
            data.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            // Flag 0 blocks until the reply arrives. Code 1 must stay paired with getSerialNumber
            // in the stub's switch.
            remote.transact(1, data, reply, 0);
            // Rethrows any exception the service wrote, before the string is read.
            reply.readException();
            return reply.readString();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public String getMacAddress()
        throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readString();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public String getModelName()
        throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readString();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public String getFirmwareVersion()
        throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readString();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public String getChipId()
        throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            remote.transact(5, data, reply, 0);
            reply.readException();
            return reply.readString();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public String getDeviceInfo()
        throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.dravazo.manager.ISystemInfoService");
            remote.transact(6, data, reply, 0);
            reply.readException();
            return reply.readString();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    private IBinder remote;
}
