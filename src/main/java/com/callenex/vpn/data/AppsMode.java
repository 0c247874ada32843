package com.callenex.vpn.data;

public enum AppsMode {
    All,
    Exclude,
    Only
}
