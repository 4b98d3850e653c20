/*
 * Keeps per-package persisted state for the Umeng mobclick agent: a singleton holds the
 * application context and package name, and these name its SharedPreferences files and files in
 * the app's files directory. The "online_setting" preferences store integers under oc_dc, oc_lt
 * and oc_ec plus report policy and interval; the "user" preferences hold a two-string pair under
 * au_p and au_u. One cache file, whose name also appends gc.a's result, is written by a(byte[])
 * and read by e(), which deletes it instead when it exceeds 2 MiB. b(byte[]), g() and h() hand
 * work to a u that keeps a directory of timestamped cache files.
 */
package com.umeng.a;

import a.a.gc;
import a.a.gd;
import a.a.gg;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;

public final class t
{

    public t(Context context)
    {
        // b and c are static and reassigned on each construction, including direct calls outside
        // a(Context), so every instance sees the latest values.
        d = new u(context);
        b = context.getApplicationContext();
        c = context.getPackageName();
    }

    /**
     * Synchronized so concurrent first calls build one instance; later calls ignore their context
     * and return that first instance.
     */
    public static synchronized t a(Context context)
    {
        if(a == null)
            a = new t(context);
        return a;
    }

    /**
     * True only for an existing file longer than f; e.g. 2,097,153 bytes gives true, while exactly
     * 2,097,152 gives false.
     */
    private static boolean a(File file)
    {
        long cacheSize = file.length();
        boolean flag;
        if(file.exists() && cacheSize > f)
            flag = true;
        else
            flag = false;
        return flag;
    }

    private android.content.SharedPreferences j()
    {
        // Mode 0 is private to the app; a() reads the stored pair from these preferences.
        return b.getSharedPreferences((new StringBuilder()).append("mobclick_agent_user_").append(c).toString(), 0);
    }

    private String k()
    {
        return (new StringBuilder()).append("mobclick_agent_header_").append(c).toString();
    }

    private String l()
    {
        // The name changes whenever gc.a(b) returns a different value, and e() will not find a
        // file written under an earlier name.
        return(new StringBuilder()).append("mobclick_agent_cached_").append(c).append(gc.a(b)).toString();
    }

    public void a(int dc)
    {
        // Only 0 to 3 are stored; any other value leaves the stored oc_dc as it was.
        if(dc >= 0 && dc <= 3)
        {
            SharedPreferences sp = i();
            if(sp != null)
                sp.edit().putInt("oc_dc", dc).commit();
        }
    }

    public void a(byte dat[])
    {
        String cacheFileName = l();
        try
        {
            File cacheFile = new File(b.getFilesDir(), cacheFileName);
            gg.a(cacheFile, dat);
        }
        catch(Exception e)
        {
            // Write failures are logged under tag MobclickAgent and not rethrown.
            gd.b("MobclickAgent", e.getMessage());
        }
    }

    public String[] a()
    {
        SharedPreferences sp = j();
        String password = sp.getString("au_p", null);
        String userName = sp.getString("au_u", null);
        // Both keys must be present; the result puts the au_p value first and the au_u value
        // second.
        if(password == null || userName == null)
            return null;
        else
            return(new String[] {
                password, userName
            });
    }

    public void b(int lt)
    {
        // Zero and negative values are ignored.
        if(lt > 0)
        {
            SharedPreferences sp = i();
            if(sp != null)
                sp.edit().putInt("oc_lt", lt).commit();
        }
    }

    public void b(byte dat[])
    {
        d.a(dat);
    }

    public int[] b()
    {
        SharedPreferences sp = i();
        int ret[] = new int[2];
        // -1 marks the net policy as absent, so a stored -1 falls back to the local keys; e.g. a
        // net policy of 2 gives {2, net interval}.
        if(sp.getInt("umeng_net_report_policy", -1) != -1)
        {
            ret[0] = sp.getInt("umeng_net_report_policy", 1);
            // Intervals are stored as long and narrowed to int here.
            ret[1] = (int)sp.getLong("umeng_net_report_interval", 0L);
        } else
        {
            ret[0] = sp.getInt("umeng_local_report_policy", 1);
            ret[1] = (int)sp.getLong("umeng_local_report_interval", 0L);
        }
        return ret;
    }

    public int c()
    {
        SharedPreferences sp = i();
        int ret;
        // Reads 0 when oc_dc was never stored.
        if(sp != null)
            ret = sp.getInt("oc_dc", 0);
        else
            ret = 0;
        return ret;
    }

    public void c(int ec)
    {
        SharedPreferences sp = i();
        if(sp != null)
            sp.edit().putInt("oc_ec", ec).commit();
    }

    public int d()
    {
        SharedPreferences sp = i();
        int ret;
        if(sp != null)
            ret = sp.getInt("oc_lt", 0);
        else
            ret = 0;
        return ret;
    }

    public int d(int def)
    {
        SharedPreferences p = i();
        int ret;
        // The caller's default is returned when oc_ec is unset.
        if(p != null)
            ret = p.getInt("oc_ec", def);
        else
            ret = def;
        return ret;
    }

    public byte[] e()
    {
        byte data[] = null;
        String cacheFileName = l();
        File cacheFile = new File(b.getFilesDir(), cacheFileName);
        // an oversized cache file is discarded instead of read
        if(a(cacheFile))
        {
            cacheFile.delete();
            return data;
        }
        // No file means null, without opening a stream.
        if(!cacheFile.exists())
            return data;

        FileInputStream fis = null;
        try
        {
            fis = b.openFileInput(cacheFileName);
            // If reading throws, the trace is printed and data stays null.
            data = gg.b(fis);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs even when openFileInput failed, so gg.c receives a null stream in that case.
            gg.c(fis);
        }
        return data;
    }

    public void f()
    {
        // Deletes the header and cache files by name; for an absent file deleteFile returns false
        // and nothing is thrown.
        b.deleteFile(k());
        b.deleteFile(l());
    }

    public boolean g()
    {
        // True when u's directory holds any entry at all, not only files its filter matches.
        return d.a();
    }

    public u h()
    {
        return d;
    }

    public SharedPreferences i()
    {
        return b.getSharedPreferences((new StringBuilder()).append("mobclick_agent_online_setting_").append(c).toString(), 0);
    }

    private u d;
    private static t a = null;
    private static String c;
    private static Context b;
    private static long e = 1209600000L;
    /**
     * Size limit in bytes used by a(File): 0x200000 is 2,097,152.
     */
    private static long f = 0x200000L;

}
