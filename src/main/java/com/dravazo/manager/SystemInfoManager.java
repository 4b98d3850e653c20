/*
 * Gives app code one shared access point to the system service registered as "SystemInfoService",
 * returning device identity strings such as MAC address, model name, serial number, firmware
 * version and a device info string. The single instance looks the binder up once, in its private
 * constructor, and wraps it through SystemInfoServiceStub.asInterface, which yields a local object
 * or a Binder proxy. Each getter logs an error and returns null when that lookup found no service;
 * otherwise it passes the call through and lets RemoteException reach the caller.
 */
package com.dravazo.manager;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class SystemInfoManager
{

    private SystemInfoManager()
    {
        // A null binder from the lookup makes asInterface return null, and that null stays for the
        // life of the instance.
        service = SystemInfoServiceStub.asInterface(ServiceManager.getService("SystemInfoService"));
    }

    public static SystemInfoManager getInstance()
    {
        SystemInfoManager systeminfomanager;
        // The service lookup runs only when the instance is first built, so later calls reuse
        // whatever that first lookup produced.
        if(instance != null)
            systeminfomanager = instance;
        else
        {
            instance = new SystemInfoManager();
            systeminfomanager = instance;
        }
        return systeminfomanager;
    }

    public String getMacAddress()
        throws RemoteException
    {
        String s;
        if(service == null)
        {
            Log.e("SystemInfoManager", "error, mSysService get fail!");
            s = null;
        } else
        {
            s = service.getMacAddress();
        }
        return s;
    }

    public String getModelName()
        throws RemoteException
    {
        String s;
        if(service == null)
        {
            Log.e("SystemInfoManager", "error, mSysService get fail!");
            s = null;
        } else
        {
            s = service.getModelName();
        }
        return s;
    }

    public String getSerialNumber()
        throws RemoteException
    {
        String s;
        if(service == null)
        {
            Log.e("SystemInfoManager", "error, mSysService get fail!");
            s = null;
        } else
        {
            s = service.getSerialNumber();
        }
        return s;
    }

    public String getFirmwareVersion()
        throws RemoteException
    {
        String s;
        if(service == null)
        {
            Log.e("SystemInfoManager", "error, mSysService get fail!");
            s = null;
        } else
        {
            s = service.getFirmwareVersion();
        }
        return s;
    }

    public String getDeviceInfo()
        throws RemoteException
    {
        String s;
        if(service == null)
        {
            Log.e("SystemInfoManager", "error, mSysService get fail!");
            s = null;
        } else
        {
            s = service.getDeviceInfo();
        }
        return s;
    }

    private static SystemInfoManager instance;
    /**
     * Null when no binder was registered under "SystemInfoService" at construction; every getter
     * checks it before calling.
     */
    private ISystemInfoService service;
}
