package com.report.csj;

import android.util.Log;

/** Stand-in for the CSJ start reporter (stubs/: the CSJ SDK is not served). */
public class CsjReporter {
    public static void report() {
        Log.i("CsjReporter", "csj sdk started");
    }
}
