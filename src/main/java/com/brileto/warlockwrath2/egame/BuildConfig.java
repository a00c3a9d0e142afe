package com.brileto.warlockwrath2.egame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
