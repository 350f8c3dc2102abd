/*
 * Stand-in for the U8 channel SDK: a singleton whose sub-channel is the Java system property
 * u8.subChannel ("" when unset). Not the SDK.
 */
package com.u8.sdk;

public class U8SDK {
	private static final U8SDK instance = new U8SDK();

	public static U8SDK getInstance() {
		return instance;
	}

	public String getSubChannel() {
		return System.getProperty("u8.subChannel", "");
	}
}
