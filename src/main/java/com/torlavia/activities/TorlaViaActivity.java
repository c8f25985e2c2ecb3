/*
 * Base activity that picks its layout from a string resource naming the ad network, shows a
 * one-time welcome prompt offering a home-screen shortcut, and wraps common actions: starting
 * activities with string extras, message boxes, about, rate, share and more-apps links. Static
 * methods take a context or interface so other classes that implement the same interfaces can
 * reuse them, and the instance methods delegate to them. Lifecycle events are forwarded to
 * registered plugins in insertion order. A single managed progress dialog is tracked through two
 * fields: onPrepareDialog sets them and stopProgressDialog clears them.
 */
package com.torlavia.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.landavio.markets.MarketUtils;
import com.landavio.utils.common.R;
import com.torlavia.activities.plugins.TorlaViaActivityPlugin;
import com.torlavia.activities.plugins.TorlaViaDefaultMenuPlugin;
import com.torlavia.activities.plugins.TorlaViaMenuPlugin;
import com.torlavia.dialogs.MessageBox;
import com.torlavia.utils.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TorlaViaActivity extends Activity implements AdSupported, MenuSupported, ProgressDialogSupported {

	public static final String PARENT_ACTIVITY = "PARENT_ACTIVITY";

	protected static final int NO_REQUEST_CODE = -1;
	/**
	 * Extra key under which the startActivityForResult variants store the request code, so the
	 * started activity can read the same code its result will be matched against.
	 */
	protected static final String REQUEST_CODE = "REQUEST_CODE";

	/**
	 * Key in the default shared preferences; a missing entry reads as true, meaning the welcome
	 * prompt has not been shown yet.
	 */
	private static final String PREFERENCE_FIRST_RUN = "PREFERENCE_FIRST_RUN";

	/**
	 * Every access synchronizes on this list itself, so addPlugin on another thread cannot change
	 * it while a lifecycle loop is iterating.
	 */
	private List<TorlaViaActivityPlugin> plugins = new LinkedList<TorlaViaActivityPlugin>();

	/**
	 * Supplies both the menu resource to inflate and the handling of selections; setMenuPlugin
	 * replaces it, which only affects inflation if done before onCreateOptionsMenu runs.
	 */
	private TorlaViaMenuPlugin menuPlugin = new TorlaViaDefaultMenuPlugin();
	/**
	 * Holds ad types keyed by network name; showAd and getAdType look them up here, so entries
	 * must be added with addAdType before showAd is called.
	 */
	private AdTypeContainer adTypeContainer = new AdTypeContainer();
	
	/**
	 * The dialog last passed to onPrepareDialog, or null when no progress dialog is showing.
	 */
	private Dialog progressDialog = null;
	/**
	 * Message for the next show of the progress dialog; null falls back to the loading string.
	 */
	private String progressMessage = null;

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, but the preference flag limits the prompt to the first start while
		// the app's preference data exists.
		onFirstRun();
	}

	/**
	 * Empty hook; onCreateWithAllAds calls it before choosing a layout, so overrides can register
	 * ad types here with addAdType.
	 */
	@Override
	public void initAdTypes() {
	}

	
	/**
	 * Defines which layout to use according to defined ad network
	 * 
	 * @param layoutResourceIds - key is ad network. value is matching layout resource id
	 * 
	 * @throws IllegalStateException when no layout is defined for the current ad network
	 */
	public static void onCreateWithAllAds(AdSupported context, final Bundle savedInstanceState,  final Map<String, Integer> layoutResourceIds) {
		// Registering ad types first lets showAd below find the entry for the network.
		context.initAdTypes();

		// The network string is both the map key and the argument to showAd. Example: if the
		// resource names network N and the map holds N mapped to a layout, that layout is set and
		// then showAd(N) runs unless N equals the NO_AD_NETWORK string.
		final String adNetwork = context.getString(R.string.ad_network);
		final Integer layoutResourceId = layoutResourceIds.get(adNetwork);

		if (layoutResourceId == null) {
			throw new IllegalStateException("No layout was defined for network: " +  adNetwork);
		}

		// For this class onCreateWithoutAd calls super.onCreate, so this helper must be called
		// from onCreate and stands in for the usual super call.
		context.onCreateWithoutAd(savedInstanceState, layoutResourceId);
		if (TorlaViaActivity.isNeedToShowAd(context, adNetwork)) {
			context.showAd(adNetwork);
		}
	}
	
	

	/**
	 * @param adNetwork the current ad network defined in resources
	 * @return true if an ad should be displayed on the activity
	 */
	private static boolean isNeedToShowAd(final AdSupported context, final String adNetwork) {
		// A build whose ad_network equals this sentinel skips showAd but still needs a layout
		// entry under that same key, or the lookup above throws.
		return !context.getString(R.string.NO_AD_NETWORK).equals(adNetwork);
	}
	
	

	/**
	 * Defines which layout to use according to defined ad network
	 * 
	 * @param layoutResourceIds - key is ad network. value is matching layout resource id
	 * 
	 * @throws IllegalStateException when no layout is defined for the current ad network
	 */
	protected void onCreateWithAllAds(final Bundle savedInstanceState,  final Map<String, Integer> layoutResourceIds) {
		// Passing this keeps any subclass overrides of initAdTypes, onCreateWithoutAd and showAd
		// in effect.
		onCreateWithAllAds(this, savedInstanceState, layoutResourceIds);
	}
	

	/**
	 * Defines which layout to use according to defined ad network
	 * 
	 * @param layoutResourceIds - key is ad network. value is matching layout resource id
	 * 
	 * @throws IllegalStateException when no layout is defined for the current ad network
	 */
	protected void onCreateWithAllAds(final Map<String, Integer> layoutResourceIds) {
		// Same steps as the static form, but the one-argument onCreateWithoutAd only sets the
		// content view and does not call super.onCreate, so the caller must already have done
		// that.
		initAdTypes();

		final String adNetwork = getString(R.string.ad_network);
		final Integer layoutResourceId = layoutResourceIds.get(adNetwork);

		if (layoutResourceId == null) {
			throw new IllegalStateException("No layout was defined for network: " +  adNetwork);
		}

		this.onCreateWithoutAd(layoutResourceId);

		if (!getString(R.string.NO_AD_NETWORK).equals(adNetwork)) {
			showAd(adNetwork);
		}
	}
	

	protected void onCreateWithoutAd(final int layoutResourceId) {
		setContentView(layoutResourceId);
	}	

	@Override
	public void onCreateWithoutAd(final Bundle savedInstanceState, final int layoutResourceId) {
		// super.onCreate runs before setContentView, as the Activity lifecycle requires.
		super.onCreate(savedInstanceState);

		setContentView(layoutResourceId);
	}

	private void onFirstRun() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		final boolean firstRun = prefs.getBoolean(PREFERENCE_FIRST_RUN, true);
		
		if(firstRun) {
			// The flag is committed before the dialog is shown, so the prompt is not repeated even
			// if the user never answers or the activity restarts while it is open.
			prefs.edit().putBoolean(PREFERENCE_FIRST_RUN, false).commit();
			
			showPlaceShortcutDialog();
		}
	}

	private void showPlaceShortcutDialog() {
		final StringBuilder message = new StringBuilder(128);

		final String dialogMessage = getString(R.string.shortcut_dialog_message);
		message.append(dialogMessage);
		
		// When the first message resource is empty the separator is skipped, so the text starts
		// directly with the question.
		if(!"".equals(dialogMessage))
			message.append(getString(R.string.new_line));
		
		message.append(getString(R.string.shortcut_question));
		
		messageBoxYesNo(getString(R.string.title_welcome), message.toString(), 
		new DialogInterface.OnClickListener() {
			@Override public void onClick(final DialogInterface dialog, final int which) {
				// Only the yes button places the shortcut; any other button just closes the
				// dialog.
				if(which==MessageBox.BTN_YES)
					placeShortcut();
				
				dialog.dismiss();
			}
		});		
	}

	private void placeShortcut() {
		final Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		// The target class name comes from a string resource and is resolved inside this app's
		// package.
		shortcutIntent.setClassName(this, getString(R.string.shortcut_activity_class_name));

		// Launcher broadcast action; if no receiver handles it the broadcast is simply dropped and
		// no error reaches this code.
		final Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));  
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher)); 

		sendBroadcast(addIntent);  
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * @param resourceId id of resource (from R)
	 * @return local resource url for use in Webview's loadUrl method 
	 */
	protected String getResourceURL(final int resourceId, final String extension) {
		String resName = getResources().getResourceName(resourceId); // e.g. package:raw/name
		int index = resName.indexOf("/"); 
		resName = resName.substring(0, index); // e.g. package:raw

		final String resType = resName.substring(resName.indexOf(":") + 1);

		final StringBuilder link = new StringBuilder(128);

		link.append("file:///android_res/");
		link.append(resType).append("/");
		link.append(getResources().getResourceEntryName(resourceId));
		link.append(".").append(extension);

		return link.toString();
	}


	protected void setMenuPlugin(final TorlaViaMenuPlugin menuPlugin) {
		this.menuPlugin = menuPlugin;
	}


	public void addPlugin(final TorlaViaActivityPlugin plugin) {
		// Locks the same monitor as the lifecycle loops below.
		synchronized (plugins) {
			plugins.add(plugin);
		}
	}

	@Override
	public void startActivity(final Class <? extends Activity> clazz) {
		startActivity(this, clazz);
	}

	public static void startActivity(final Context parentActivity, final Class <? extends Activity> clazz) {
		// The application context is only used to name the component; the start itself goes
		// through the given context.
		Intent intent = new Intent(parentActivity.getApplicationContext(), clazz);
		parentActivity.startActivity(intent);
	}

	public void startActivity(final Class <? extends Activity> clazz, final Map<String,String> params) {
		startActivity(this, clazz, params);
	}

	public static void startActivity(final Context context, final Class <? extends Activity> clazz, final Map<String,String> params) {
		final Intent intent = new Intent(context.getApplicationContext(), clazz);

		// Each pair becomes a String extra; an empty map adds none, and a null map throws
		// NullPointerException in the loop.
		for(final Map.Entry<String, String> entry: params.entrySet())
			intent.putExtra(entry.getKey(), entry.getValue());

		context.startActivity(intent);
	}

	public static void startActivityForResult(final Activity context, final Class <? extends Activity> clazz, final int code) {
		final Intent intent = new Intent(context.getApplicationContext(), clazz);
		// The code is stored both as an int extra and as the request code, so the child and the
		// result callback see the same value.
		intent.putExtra(REQUEST_CODE, code);

		context.startActivityForResult(intent, code);
	}

	@Override
	public void startActivityForResult(final Class <? extends Activity> clazz, final int code) {
		startActivityForResult(this, clazz, code);
	}

	public void startActivityForResult(final Class <? extends Activity> clazz, final int code, final Map<String,String> params) {
		// Combines both variants above: request-code extra plus one String extra per map entry.
		final Intent intent = new Intent(getApplicationContext(), clazz);
		intent.putExtra(REQUEST_CODE, code);

		for(final Map.Entry<String, String> entry: params.entrySet()) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}

		startActivityForResult(intent, code);
	}

	protected void messageBox(final String title, final String message) {
		Utils.messageBox(this, title, message);
	}

	protected void messageBox(final String title, final String message, final String buttonText) {
		Utils.messageBox(this,  title, message, buttonText);
	}

	protected void messageBoxOnClickFinish(final String title, final String message, final String buttonText) {
		messageBox(title, message, buttonText, 
		new DialogInterface.OnClickListener() {
			@Override public void onClick(final DialogInterface dialog, final int which) {
				// Whichever button is pressed, the activity finishes.
				TorlaViaActivity.this.finish();
			}
		});
	}

	protected void messageBoxYesNo(final String title, final String message, final DialogInterface.OnClickListener listener) {
		Utils.messageBoxYesNo(this,  title, message, listener);
	}

	protected void messageBox(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
		Utils.messageBox(this, title, message, buttonText, listener);
	}

	/**
	 * Constructs the activity options menu 
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		// The plugin chooses the menu resource, so different activities can share this method with
		// different menus.
		inflater.inflate(menuPlugin.getMenuResourceId(this), menu);

		return true;
	}

	/**
	 * Handles menu selected by user.
	 * @return true if the option selected was handled, or false when not
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The plugin gets first chance; items it does not handle fall through to the Activity
		// default.
		if(menuPlugin.onOptionsItemSelected(item, this))
			return true;
		else
			return super.onOptionsItemSelected(item);
	}

	public static void showAbout(MenuSupported context) {
		// Kept when the package lookup fails, so the about box still opens.
		String version = "unknown";

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) { }

		String msg = context.getAboutMessage(version);
		Utils.messageBox(context.getContext(), context.getString(R.string.mi_about), msg);
	}

	@Override
	public void showAbout() {
		showAbout(this);
	}

	public static String getDefaultAboutMessage(Context context, String version) {
		// The about_msg format receives the app name as its first argument and the version as its
		// second.
		return String.format(context.getString(R.string.about_msg),
				context.getString(R.string.app_name),
				version);
	}

	@Override
	public String getAboutMessage(String version) {
		return getDefaultAboutMessage(this, version);
	}

	public static void showMoreApps(Context context) {
		TorlaViaActivity.openBrowserIntent(context, MarketUtils.getMoreAppsUrl(context, context.getPackageName()));
	}

	@Override
	public void showMoreApps() {
		showMoreApps(this);
	}

	public static void showRateApp(ActivitySupported context) {
		TorlaViaActivity.openBrowserIntent(context.getContext(), MarketUtils.getRateAppUrl(context));
	}

	@Override
	public void showRateApp() {
		showRateApp(this);
	}

	private static void openBrowserIntent(Context context, String uri) {
		try {
			// A device with no app to open the URI gets an error box instead of an uncaught
			// exception.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			context.startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			Utils.messageBox(context, context.getString(R.string.error), context.getString(R.string.market_not_found));
		}
	}
	
	public static void shareApp(ActivitySupported context) {
		final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		// The subject format takes the app name; the body format takes the app name and then the
		// rate URL.
		String subject = String.format(context.getString(R.string.share_extra_subject), context.getString(R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

		String uri = MarketUtils.getRateAppUrl(context);
		String body = String.format(context.getString(R.string.share_body), context.getString(R.string.app_name), uri);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, body);

		// Wrapping in a chooser shows the app picker titled with the share_via string.
		context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_via)));
	}

	@Override
	public void shareApp() {
		shareApp(this);
	}

	/**
	 * Takes a View so it can be named as an onClick handler in a layout.
	 */
	public void onBtnShareClick(View v) {
		shareApp();
	}

	@Override
	protected void onPause() {
		// Plugins are paused after the activity, but in onDestroy they are torn down before
		// super.onDestroy, while the activity is still intact.
		super.onPause();

		synchronized (plugins) {
			for (final TorlaViaActivityPlugin plugin : plugins) {
				plugin.onPause();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		synchronized (plugins) {
			for (final TorlaViaActivityPlugin plugin : plugins) {
				plugin.onResume();
			}
		}
	}

	@Override
	protected void onDestroy() {
		synchronized (plugins) {
			for (final TorlaViaActivityPlugin plugin : plugins) {
				plugin.onDestroy();
			}
		}

		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		synchronized (plugins) {
			for (final TorlaViaActivityPlugin plugin : plugins) {
				plugin.onConfigurationChanged(newConfig);
			}
		}
	}

	protected static void sleep(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// The sleep ends early; the flag is set again so the caller can see the interrupt.
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	protected int[] getIntResourceArrayFromResources(final int arrayResourceId) {
		final TypedArray imagesTypedArray = getResources().obtainTypedArray(arrayResourceId);

		final int[] arrayValues = new int[imagesTypedArray.length()];
		for (int i = 0; i < imagesTypedArray.length(); i++) {
			// An entry that is not a resource reference comes back as UNDEFINED_RES_ID.
			arrayValues[i] = imagesTypedArray.getResourceId(i, Utils.UNDEFINED_RES_ID);
		}
		// The ids are already copied into the int array, so recycling here leaves the returned
		// array valid.
		imagesTypedArray.recycle();

		return arrayValues;
	}
	
	protected Integer[] getIntegerResourceArrayFromResources(final int arrayResourceId) {
		return Utils.getIntegerResourceArrayFromResources(this, arrayResourceId);
	}

	protected String[] getStringArrayFromResources(final int arrayResourceId) {
		return TorlaViaActivity.getStringArrayFromResources(this, arrayResourceId);
	}

	public static String[] getStringArrayFromResources(final Context context, final int arrayResourceId) {
		final TypedArray typedArray = context.getResources().obtainTypedArray(arrayResourceId);

		final String[] arrayValues = new String[typedArray.length()];
		for (int i = 0; i < typedArray.length(); i++) {
			arrayValues[i] = typedArray.getString(i);
		}
		typedArray.recycle();

		return arrayValues;
	}

	/**
	 * Retrieves resource names from given resource ids array.
	 * 
	 * Important: Resource names are the names that are given to the resources after
	 * replacing _ and - by space.
	 */
	protected String[] getResourceNamesFromResourceIds(final Integer[] resourceIds) {
		// Example: an entry named "big_red-car" becomes "big red car"; an id that does not exist
		// makes getResourceEntryName throw.
		final String[] resourceNames = new String[resourceIds.length];
		for(int i=0; i<resourceIds.length; i++) {
			resourceNames[i] = getResources().getResourceEntryName(resourceIds[i])
			.replace('_', ' ').replace('-', ' ');
		}

		return resourceNames;
	}
	
	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void showAd(final String adType) {
		// onCreateWithAllAds passes the network name here, so the container needs an entry under
		// that same name.
		adTypeContainer.showAd(adType);
	}

	@Override
	public void addAdType(final String adType, final AdType object) {
		adTypeContainer.addAdType(adType, object);
	}

	protected AdType getAdType(final String adType) {
		return adTypeContainer.getAdType(adType);
	}
	
	public void showProgressDialog(final String message) {
		this.progressMessage = message;
		
		// PROGRESS_DIALOG_CODE ties this call to the case labels in onCreateDialog and
		// onPrepareDialog. The dialog is created once and then reused, and
		// onPrepareDialog runs on every show to refresh the message.
		showDialog(PROGRESS_DIALOG_CODE);
	}
	
	public void setProgressDialogMessage(final String message) {
		// Does nothing until a dialog has been prepared. It updates the label in place but leaves
		// progressMessage alone, so the next showProgressDialog call uses its own message again.
		if(progressDialog!=null) {
			final TextView lblMessage = (TextView) progressDialog.findViewById(R.id.lblMessage);
			lblMessage.setText(message);
		}
	}
	
	@Override
	protected void onPrepareDialog(final int id, final Dialog dialog) {
		switch(id) {
		case PROGRESS_DIALOG_CODE:
			// The reference is taken here rather than in onCreateDialog because prepare runs on
			// every show, including reuse of the cached dialog.
			setProgressDialog(dialog);
			
			final TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
			lblMessage.setText(progressMessage==null?getString(R.string.loading):progressMessage);
			
			break;
		}
		
	}
	
	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		
		switch(id) {
		case PROGRESS_DIALOG_CODE:
			// The layout must contain a TextView with id lblMessage; onPrepareDialog and
			// setProgressDialogMessage look up the same id.
			dialog = createProgressDialog(R.layout.progress_dialog, R.id.lblMessage, 
					progressMessage==null?getString(R.string.loading):progressMessage);
			
			break;
		}
		
		// Ids other than the progress code return null.
		return dialog;
	}

	protected Dialog createProgressDialog(final int layoutResourceId, final int lblMessageResourceId, final String message) {
		final Dialog dialog = new Dialog(this);

		// The no-title feature must be requested before setContentView, or the platform throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutResourceId);

		final TextView lblMessage = (TextView) dialog.findViewById(lblMessageResourceId);
		lblMessage.setText(message);

		return dialog;
	}

	protected void setProgressDialog(Dialog dialog) {
		this.progressDialog = dialog;
	}

	@Override
	public Dialog getProgressDialog() {
		return progressDialog;
	}

	@Override
	public void stopProgressDialog() {
		if(progressDialog!=null) {
			// Dismissing rather than removing keeps the managed dialog cached, so the next
			// showProgressDialog reuses it and onPrepareDialog refreshes the reference and
			// message.
			progressDialog.dismiss();

			progressDialog = null;
			progressMessage = null;
		}
	}
}
