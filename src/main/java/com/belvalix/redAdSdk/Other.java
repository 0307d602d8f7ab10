/*
 * Holds one static Activity slot; nothing in this class sets it.
 */
package com.belvalix.redAdSdk;

import android.app.Activity;

public class Other
{
	public static Activity activity;
}
