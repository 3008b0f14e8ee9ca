package com.appsflyer;

// Holder of the ad-mediation SDK the app started.
public class p5MBmev_box {
    private static String mediationName = "";

    // Name of the mediation in use.
    public static String aTVoAqJ_box() {
        return mediationName;
    }
}
