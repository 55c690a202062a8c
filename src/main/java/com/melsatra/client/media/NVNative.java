/*
 * Loads the native libraries, picking between two codec builds based on a native CPU check and the
 * device ABI, then turns on native logging.
 */
package com.melsatra.client.media;

import android.os.Build;
import android.util.Log;

@SuppressWarnings("unused")
public class NVNative {

	private static native void setAVLogEnabled(boolean enabled, boolean debug);
	private static native int  NVCPUdecision();
	
	public static native void runFFMPEG(String[] commands);
	
	public static void loadLibs() {
	    int isSupportNeon = 0;
		try {
			System.loadLibrary("nvnative");
			// NVCPUdecision is a native method of this class, so nvnative has to be loaded before
			// it is called.
			isSupportNeon = NVCPUdecision();
			// A result of 1, or an x86 ABI, selects the plain nvcodec build; any other result
			// loads nvcodec-neon.
			if (1 == isSupportNeon || isX86()) {
			    System.loadLibrary("nvcodec");
            }
            else {
			    System.loadLibrary("nvcodec-neon");
            }
			setAVLogEnabled(true, false);
		}
		catch (UnsatisfiedLinkError e) {
			// A failed load is logged with the CPU decision value, not rethrown, so later native
			// calls fail instead.
			Log.e(NVNative.class.getSimpleName(), "ifSupportNeon=" + isSupportNeon + "," + e.getMessage());
		}
	}

    /**
     * True when the primary ABI string from Build.CPU_ABI contains "x86".
     */
    static boolean isX86() {

        if(Build.CPU_ABI != null){
            return Build.CPU_ABI.contains("x86");
        }
        return false;
    }
}
