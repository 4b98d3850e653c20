/*
 * Manages a directory of cache files under the app's files directory, ".um" unless another name is
 * given, and keeps their number bounded. a(byte[]) writes each non-empty payload to a file named
 * from the current time, then prunes the oldest matches so that a of them remain; a(w) passes the
 * matching files to a callback and deletes the ones it handled. Both listings go through the
 * filter c, built from v with this instance.
 */
package com.umeng.a;

import a.a.gg;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Locale;

public class u
{

    public u(Context context)
    {
        this(context, ".um");
    }

    public u(Context context, String cacheDir)
    {
        a = 10;
        c = new v(this);
        b = new File(context.getFilesDir(), cacheDir);
        // If a plain file holds the name, mkdir fails and listFiles later returns null, which
        // every method here treats as no files.
        if(!b.exists() || !b.isDirectory())
            b.mkdir();
    }

    public void a(w callback)
    {
        File files[] = b.listFiles(c);
        if(files != null && files.length > 0)
        {
            // callback.a runs before and callback.c after the loop, and neither runs when no file
            // matches.
            callback.a(b);
            int i = 0;

            // a file is removed once handled or when handling it failed
            for(int len = files.length; i < len; i++)
            {
                try
                {
                    // A false result keeps the file for a later pass.
                    if(!callback.b(files[i]))
                        continue;
                }
                catch(Throwable e)
                {
                    files[i].delete();
                    continue;
                }
                files[i].delete();
            }
            callback.c(b);
        }
    }

    public void a(byte dat[])
    {
        if(dat == null || dat.length == 0)
            return;
        // Names carry milliseconds, so two writes in the same millisecond produce the same name.
        String fileName = String.format(Locale.US, "um_cache_%d.env", new Object[] {
            Long.valueOf(System.currentTimeMillis())
        });
        File destFile = new File(b, fileName);
        try
        {
            // A failed write is ignored and pruning still runs.
            gg.a(destFile, dat);
        }
        catch(Exception exception) { }
        File files[] = b.listFiles(c);
        if(files != null && files.length >= a)
        {
            // drop the oldest entries
            Arrays.sort(files);
            // Arrays.sort orders by pathname, and same-length timestamps sort by time; e.g. with a
            // = 10 and 12 matches, the first 2 are deleted.
            int deleteCnt = files.length - a;
            int i = 0;

            while(i < deleteCnt)
            {
                files[i].delete();
                i++;
            }
        }
    }

    public boolean a()
    {
        // Lists every entry, without the filter c.
        File files[] = b.listFiles();
        boolean bol;
        if(files != null && files.length > 0)
            bol = true;
        else
            bol = false;
        return bol;
    }

    private FilenameFilter c;

    private File b;

    /**
     * Number of matching files kept after a write; the constructor sets it to 10.
     */
    private final int a;
}
