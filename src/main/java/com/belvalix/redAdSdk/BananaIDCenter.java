/*
 * Fetches the ad IDs on a new thread from the URL in a string resource, writes each value into the
 * public static field that its element names, and only after the whole document parses calls
 * BananaCommonCenter.initAd() on the UI thread. All values live in static fields, and the shared
 * instance holds no state of its own.
 */
package com.belvalix.redAdSdk;

import android.app.Activity;
import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

/**
 * The ad IDs, fetched as XML from R.string.id_xml_url: each element fills the field of its name.
 */
public class BananaIDCenter
{
	public static Activity activity;
	public static String adUmengKeyId;
	public static String adUmengChannelId;
	public static String chartBoostAppId;
	public static String chartBoostAppSignature;
	public static String adColonyAppId;
	public static String adColonyZoneId;
	public static String adMobId;

	private static BananaIDCenter center = new BananaIDCenter();

	public static BananaIDCenter sharedBananaIDCenter()
	{
		return center;
	}

	// Fetches off the main thread, then starts the ads on the UI thread; on failure they stay queued.
	public void sendHttpForIdXml(final Activity _activity)
	{
		final String url = _activity.getString(R.string.id_xml_url);
		new Thread(new Runnable() {
			public void run() {
				try (InputStream in = new URL(url).openStream())
				{
					XmlPullParser parser = Xml.newPullParser();
					parser.setInput(in, "UTF-8");
					// type starts at 0, which is START_DOCUMENT. Depth 2 picks the root's direct
					// children, and nextText reads up to each one's end tag. An element name with
					// no matching public field throws, which stops the rest of the parse.
					for (int type = 0; type != XmlPullParser.END_DOCUMENT; type = parser.next())
						if (type == XmlPullParser.START_TAG && parser.getDepth() == 2)
							BananaIDCenter.class.getField(parser.getName()).set(null, parser.nextText());
				}
				catch (Exception e)
				{
					Log.e("tao", "ID XML failed: " + url, e);
					return;
				}
				_activity.runOnUiThread(new Runnable() {
					public void run() {
						BananaCommonCenter.initAd();
					}
				});
			}
		}).start();
	}
}
