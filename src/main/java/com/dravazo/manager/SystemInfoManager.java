package com.dravazo.manager;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * Process-wide front for the binder service registered as "SystemInfoService".
 */
public class SystemInfoManager
{

    private SystemInfoManager()
    {
        // The lookup happens once. If the service is not registered yet, service stays null and
        // every getter returns null for the life of this instance.
        service = SystemInfoServiceStub.asInterface(ServiceManager.getService("SystemInfoService"));
    }

    /**
     * Creates the instance on the first call; later calls reuse it.
     */
    public static SystemInfoManager getInstance()
    {
        if(instance == null)
            instance = new SystemInfoManager();
        return instance;
    }

    public String getMacAddress()
        throws RemoteException
    {
        // A missing service is logged and reported as null. A RemoteException from a present
        // service passes to the caller.
        if(service == null)
        {
            Log.e("SystemInfoManager", "error, mSysService get fail!");
            return null;
        }
        return service.getMacAddress();
    }

    public String getModelName()
        throws RemoteException
    {
        if(service == null)
        {
            Log.e("SystemInfoManager", "error, mSysService get fail!");
            return null;
        }
        return service.getModelName();
    }

    public String getSerialNumber()
        throws RemoteException
    {
        if(service == null)
        {
            Log.e("SystemInfoManager", "error, mSysService get fail!");
            return null;
        }
        return service.getSerialNumber();
    }

    public String getFirmwareVersion()
        throws RemoteException
    {
        if(service == null)
        {
            Log.e("SystemInfoManager", "error, mSysService get fail!");
            return null;
        }
        return service.getFirmwareVersion();
    }

    public String getDeviceInfo()
        throws RemoteException
    {
        if(service == null)
        {
            Log.e("SystemInfoManager", "error, mSysService get fail!");
            return null;
        }
        return service.getDeviceInfo();
    }

    private static SystemInfoManager instance;
    private ISystemInfoService service;
}
