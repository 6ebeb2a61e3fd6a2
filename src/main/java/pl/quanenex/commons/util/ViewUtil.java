/*
 * Wires listeners to views found by id, expands expandable lists and fills WebViews with HTML.
 * Lookups go through private finders that turn a missing view into a NullPointerException naming
 * the id, so a wrong id fails at once with the id in the message. The loadDataToWebView overloads
 * wrap a fragment in a full HTML page whose head holds a style from a string resource, some after
 * first setting the default font size.
 */
package pl.quanenex.commons.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import pl.quanenex.commons.R;

public class ViewUtil {

	private static final String MIME_TYPE = "text/html";
	private static final String ENCODING = "utf-8";
	private static final String HISTORY_URL = "about:blank";

	private ViewUtil() {

	}

	public static boolean isVisible(View view) {

		return view.getVisibility() == View.VISIBLE;
	}

	/**
	 * Every id must resolve inside content; the first missing one throws, and the ids before it
	 * stay wired.
	 */
	public static void setClickListener(View content, View.OnClickListener onClickListener, int... viewIds) {
		for (int id : viewIds) {
			findView(content, id).setOnClickListener(onClickListener);
		}
	}

	/**
	 * A call with exactly one id binds to this overload rather than the varargs one below, because
	 * Java prefers a match without varargs.
	 */
	public static void setClickListener(Activity activity, View.OnClickListener onClickListener, int viewId) {
		findView(activity, viewId).setOnClickListener(onClickListener);
	}

	public static void setClickListener(Activity activity, View.OnClickListener onClickListener, int... viewIds) {
		for (int id : viewIds) {
			findView(activity, id).setOnClickListener(onClickListener);
		}
	}

	private static View findView(Activity activity, int id) {
		View v = activity.findViewById(id);

		if (v == null) {
			throw new NullPointerException("Not found View in activity with id: " + id);
		}
		return v;
	}

	private static View findView(View content, int id) {
		View v = content.findViewById(id);

		if (v == null) {
			throw new NullPointerException("Not found View in Content with id: " + id);
		}
		return v;
	}

	public static void setCheckedChangeListeners(
			Activity activity, CompoundButton.OnCheckedChangeListener listener, int... ids) {
		for (int id : ids) {
			findCheckableView(activity, id).setOnCheckedChangeListener(listener);
		}
	}

	public static void setCheckedChangeListeners(
			View content, CompoundButton.OnCheckedChangeListener listener, int... ids) {
		for (int id : ids) {
			findCheckableView(content, id).setOnCheckedChangeListener(listener);
		}
	}

	/**
	 * Also throws NullPointerException when the view exists but is not a CompoundButton, so a
	 * wrong type gives the same message as a missing id.
	 */
	private static CompoundButton findCheckableView(View content, int id) {
		View v = content.findViewById(id);

		if ((v == null) || (!(v instanceof CompoundButton))) {
			throw new NullPointerException("Not found CompoundButton in Content with id: " + id);
		}
		return (CompoundButton) v;
	}

	private static CompoundButton findCheckableView(Activity activity, int id) {
		View v = activity.findViewById(id);

		if ((v == null) || (!(v instanceof CompoundButton))) {
			throw new NullPointerException("Not found CompoundButton in Content with id: " + id);
		}
		return (CompoundButton) v;
	}

	public static void expandAllListGroups(ExpandableListView listView) {

		// A null list is ignored; otherwise every group from 0 up to the adapter's group count
		// minus one is expanded.
		if (listView != null) {
			int count = listView.getExpandableListAdapter().getGroupCount();
			for (int position = 0; position < count; position++)
				listView.expandGroup(position);
		}
	}

	@SuppressLint("NewApi")
	public static void setWebView(WebView browser, int colorId) {
		// Resolves colorId through the WebView's own resources, then enables JavaScript and
		// geolocation and applies that color as the background.
		final int color = browser.getContext().getResources().getColor(colorId);

		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setGeolocationEnabled(true);
		browser.setBackgroundColor(color);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			browser.setBackgroundColor(color);
		}
	}

	/**
	 * Uses the library's R.string.html_style as the head content; the next overload takes another
	 * style resource instead.
	 */
	public static void loadDataToWebView(String html, WebView wv) {

		String html2 = "<html><head><meta http-equiv=\"Content-Type\" " +
				"content=\"text/html; charset=UTF-8\" />" + wv.getContext().getString(R.string.html_style) + "</head>" +
				"<body>" + html + "</body></html>";

		// No base URL is given, and about:blank is what the history records for this load; the
		// page is declared as text/html in UTF-8.
		wv.loadDataWithBaseURL(null, html2, MIME_TYPE, ENCODING, HISTORY_URL);
	}

	public static void loadDataToWebView(String html, WebView wv, int stringResStyle) {

		String html2 = "<html><head><meta http-equiv=\"Content-Type\" " +
				"content=\"text/html; charset=UTF-8\" />" + wv.getContext().getString(stringResStyle) + "</head>" +
				"<body>" + html + "</body></html>";

		wv.loadDataWithBaseURL(null, html2, MIME_TYPE, ENCODING, HISTORY_URL);
	}

    public static void loadDataToWebView(String html, WebView wv, int stringResStyle,
                                              Resources res, int fontDimenId) {
        final float scaleRatio = res.getDisplayMetrics().density;
        final float dimenPix = res.getDimension(fontDimenId);

        // Converts the font dimension from pixels back to density-independent units: 32 pixels at
        // density 2.0 give a default font size of 16.
        wv.getSettings().setDefaultFontSize((int) (dimenPix / scaleRatio));

        final String html2 = "<html><head><meta http-equiv=\"Content-Type\" " +
                "content=\"text/html; charset=UTF-8\" />" + wv.getContext().getString(stringResStyle) +
                "</head>" + "<body>" + html + "</body></html>";

        wv.loadDataWithBaseURL(null, html2, MIME_TYPE, ENCODING, HISTORY_URL);
    }

    /**
     * Same font sizing as the overload above, paired with the default html_style.
     */
    public static void loadDataToWebView(String html, WebView wv, Resources res,
                                              int fontDimenId) {
        final float scaleRatio = res.getDisplayMetrics().density;
        final float dimenPix = res.getDimension(fontDimenId);

        wv.getSettings().setDefaultFontSize((int)(dimenPix / scaleRatio));

        final String html2 = "<html><head><meta http-equiv=\"Content-Type\" " +
                "content=\"text/html; charset=UTF-8\" />" +
                wv.getContext().getString(R.string.html_style) + "</head>" + "<body>" + html + "</body></html>";

        wv.loadDataWithBaseURL(null, html2, MIME_TYPE, ENCODING, HISTORY_URL);
    }
}
