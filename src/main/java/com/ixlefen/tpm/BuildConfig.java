package com.ixlefen.tpm;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
