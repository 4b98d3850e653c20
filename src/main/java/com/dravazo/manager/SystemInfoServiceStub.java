package com.dravazo.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SystemInfoServiceStub extends Binder
    implements ISystemInfoService
{

    /**
     * Returns null for a null binder, the local object when caller and service share a process,
     * and otherwise a proxy that marshals each call.
     */
    public static ISystemInfoService asInterface(IBinder binder)
    {
        ISystemInfoService service;
        if(binder == null)
            service = null;
        else
        {
            IInterface local = binder.queryLocalInterface("com.dravazo.manager.ISystemInfoService");
            if(local instanceof ISystemInfoService)
                service = (ISystemInfoService)local;
            else
                service = new SystemInfoServiceProxy(binder);
        }
        return service;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        boolean result = true;
        String value;
        switch(code)
        {
        // Descriptor query: the reply holds the interface name only, without the exception header
        // the other codes write.
        case INTERFACE_TRANSACTION:
            reply.writeString("com.dravazo.manager.ISystemInfoService");
            break;

        default:
            // Codes not listed here go to Binder's default handling.
            result = super.onTransact(code, data, reply, flags);
            break;

        // Codes 1 to 6 must match the proxy's transact codes. Each reply is an exception header
        // followed by one string, read back in that order.
        case 1:
            data.enforceInterface("com.dravazo.manager.ISystemInfoService");
            value = getSerialNumber();
            reply.writeNoException();
            reply.writeString(value);
            break;

        case 2:
            data.enforceInterface("com.dravazo.manager.ISystemInfoService");
            value = getMacAddress();
            reply.writeNoException();
            reply.writeString(value);
            break;

        case 3:
            data.enforceInterface("com.dravazo.manager.ISystemInfoService");
            value = getModelName();
            reply.writeNoException();
            reply.writeString(value);
            break;

        case 4:
            data.enforceInterface("com.dravazo.manager.ISystemInfoService");
            value = getFirmwareVersion();
            reply.writeNoException();
            reply.writeString(value);
            break;

        case 5:
            data.enforceInterface("com.dravazo.manager.ISystemInfoService");
            value = getChipId();
            reply.writeNoException();
            reply.writeString(value);
            break;

        case 6:
            data.enforceInterface("com.dravazo.manager.ISystemInfoService");
            value = getDeviceInfo();
            reply.writeNoException();
            reply.writeString(value);
            break;
        }
        return result;
    }
}
