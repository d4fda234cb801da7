package com.lanlaro.girldresssuitphotoeditor;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
