/*
 * Server side of the same Binder interface: a concrete subclass supplies the six getters, and
 * onTransact decodes each incoming code, checks the interface token, calls the matching getter and
 * writes a no-exception header followed by the string. asInterface is the client entry point: it
 * turns a binder into an ISystemInfoService, returning the in-process object when
 * queryLocalInterface finds one and a SystemInfoServiceProxy otherwise, so callers use one type
 * either way.
 */
package com.dravazo.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SystemInfoServiceStub extends Binder
    implements ISystemInfoService
{

    public static ISystemInfoService asInterface(IBinder binder)
    {
        ISystemInfoService service;
        // A null binder, as ServiceManager gives for an unregistered name, yields null.
        if(binder == null)
            service = null;
        else
        {
            // A local object is found only when the binder sits in the caller's process under this
            // descriptor; calls on it then skip parceling.
            IInterface local = binder.queryLocalInterface("com.dravazo.manager.ISystemInfoService");
            if(local instanceof ISystemInfoService)
                service = (ISystemInfoService)local;
            else
                service = new SystemInfoServiceProxy(binder);
        }
        return service;
    }

    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        boolean result = true;
        String s;
        switch(i)
        {
        // The framework's descriptor query; the reply is the interface name and nothing else.
        case INTERFACE_TRANSACTION:
            parcel1.writeString("com.dravazo.manager.ISystemInfoService");
            break;

        default:
            // Codes this switch does not handle fall to Binder's default handling, whose result is
            // passed back as the return value.
            result = super.onTransact(i, parcel, parcel1, j);
            break;

        case 1:
            // Throws SecurityException when the request's token is not this descriptor, so the
            // getter is never reached.
            parcel.enforceInterface("com.dravazo.manager.ISystemInfoService");
            s = getSerialNumber();
            // The header goes before the string to match the proxy's readException then readString
            // order.
            parcel1.writeNoException();
            parcel1.writeString(s);
            break;

        case 2:
            parcel.enforceInterface("com.dravazo.manager.ISystemInfoService");
            s = getMacAddress();
            parcel1.writeNoException();
            parcel1.writeString(s);
            break;

        case 3:
            parcel.enforceInterface("com.dravazo.manager.ISystemInfoService");
            s = getModelName();
            parcel1.writeNoException();
            parcel1.writeString(s);
            break;

        case 4:
            parcel.enforceInterface("com.dravazo.manager.ISystemInfoService");
            s = getFirmwareVersion();
            parcel1.writeNoException();
            parcel1.writeString(s);
            break;

        case 5:
            parcel.enforceInterface("com.dravazo.manager.ISystemInfoService");
            // Code 5 maps to chip id, matching the proxy's getChipId.
            s = getChipId();
            parcel1.writeNoException();
            parcel1.writeString(s);
            break;

        case 6:
            parcel.enforceInterface("com.dravazo.manager.ISystemInfoService");
            s = getDeviceInfo();
            parcel1.writeNoException();
            parcel1.writeString(s);
            break;
        }
        return result;
    }
}
