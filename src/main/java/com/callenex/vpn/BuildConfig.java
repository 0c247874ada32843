package com.callenex.vpn;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.callenex.vpn";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 16;
    public static final String VERSION_NAME = "1.15";
    public static final String UPDATE_URL = "https://api.updates.example/download/version.json";
    public static final String SEED_LINKS = "";
    public static final String SEED_SUB = "";
}
