package com.zalvilia.game.sanguoshushu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
