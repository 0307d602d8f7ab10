/*
 * Holds one static Activity slot, with no behaviour of its own.
 */
package com.belvalix.redAdSdk;

import android.app.Activity;

public class Tool
{
	public static Activity activity;
}
