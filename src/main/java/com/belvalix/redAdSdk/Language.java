/*
 * language stays null until init copies the configured locale's language code, such as "en".
 */
package com.belvalix.redAdSdk;

import android.app.Activity;

public class Language
{
	public static String language;

	// Loads the device's language.
	public static void init(Activity activity)
	{
		language = activity.getResources().getConfiguration().locale.getLanguage();
	}
}
