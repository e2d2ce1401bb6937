package com.zalnorex.leto;

public class LetoFeatures {
    // The contact screen shows the prompt itself
    public static boolean useContactActivity() {
        return true;
    }
}
