/*
 * Finds the current process name by reading the first line of /proc/<pid>/cmdline, and caches both
 * the pid and the name in static fields.
 */
package app.util;

import android.os.StrictMode;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.IOUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Utility for process related operations.
 */
public class ProcessUtils {
    private static String processName;
    private static int pid;

    /**
     * Returns the name of the current process, or null if the process name could not be determined.
     */
    public static String getProcessName() {
        if (processName == null) {
            // The pid is fetched once; 0 marks it as not yet known.
            if (pid == 0) {
                pid = android.os.Process.myPid();
            }
            int currentPid = pid;
            String name = null;
            if (currentPid > 0) {
                BufferedReader bufferedReader = null;
                try {
                    StringBuilder sb = new StringBuilder(25);
                    sb.append("/proc/");
                    sb.append(currentPid);
                    sb.append("/cmdline");
                    String path = sb.toString();
                    // Disk reads are permitted only while the file is opened; the finally block
                    // restores the prior StrictMode policy even if opening fails.
                    StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        bufferedReader = new BufferedReader(new FileReader(path));
                    } finally {
                        StrictMode.setThreadPolicy(savedPolicy);
                    }
                    String readLine = bufferedReader.readLine();
                    Preconditions.checkNotNull(readLine);
                    // trim removes every character up to U+0020, which strips the NUL bytes that
                    // end the cmdline contents.
                    name = readLine.trim();
                } catch (IOException ioe) {
                    // the name stays unknown
                } finally {
                    IOUtils.closeQuietly(bufferedReader);
                }
            }
            // A null name is stored as well, so nothing is cached and the next call tries again.
            processName = name;
        }
        return processName;
    }
}
