package com.dravazo.manager;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The "SystemInfoService" binder interface; SystemInfoServiceStub and SystemInfoServiceProxy carry
 * codes 1 to 6 in the order below.
 */
public interface ISystemInfoService extends IInterface
{

    public String getSerialNumber()
        throws RemoteException;

    public String getMacAddress()
        throws RemoteException;

    public String getModelName()
        throws RemoteException;

    public String getFirmwareVersion()
        throws RemoteException;

    public String getChipId()
        throws RemoteException;

    public String getDeviceInfo()
        throws RemoteException;
}
