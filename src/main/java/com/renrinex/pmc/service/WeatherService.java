package com.renrinex.pmc.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.utils.UtilDeclarations;

/**
 * Queued intent service for weather requests. Each intent is handled under a lock on this
 * instance.
 */
public class WeatherService extends IntentService {

	private static final String TAG = "SyncDataService";
	// to get instance of dataBaseHandler
	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

	Bundle bundle = new Bundle();
	private ResultReceiver receiver;
	private String callbackActivity;
	
	// Actions this IntentService can perform
	private static final String ACTION_TODAY = "com.renrinex.pmc.service.action.Today";
	private static final String ACTION_FORECAST = "com.renrinex.pmc.service.action.Forecast";


	/**
	 * Both actions use these two keys for their parameters.
	 */
	private static final String EXTRA_PARAM1 = "com.renrinex.pmc.service.extra.PARAM1";
	private static final String EXTRA_PARAM2 = "com.renrinex.pmc.service.extra.PARAM2";

	public WeatherService() {
		super("WeatherService");
	}

	/**
	 * Starts this service to perform action Today with the given parameters. If
	 * the service is already performing a task this action will be queued.
	 * 
	 * @see IntentService
	 */
	public static void startActionToday(Context context, String param1, String param2) {
		Intent intent = new Intent(context, WeatherService.class);
		intent.setAction(ACTION_TODAY);
		intent.putExtra(EXTRA_PARAM1, param1);
		intent.putExtra(EXTRA_PARAM2, param2);
		context.startService(intent);
	}

	/**
	 * Starts this service to perform action Forecast with the given parameters. If
	 * the service is already performing a task this action will be queued.
	 * 
	 * @see IntentService
	 */
	public static void startActionForecast(Context context, String param1, String param2) {
		Intent intent = new Intent(context, WeatherService.class);
		intent.setAction(ACTION_FORECAST);
		intent.putExtra(EXTRA_PARAM1, param1);
		intent.putExtra(EXTRA_PARAM2, param2);
		context.startService(intent);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		synchronized (this) {
			Log.i(TAG, "onHandleIntent");
			if (DataBaseHandler.getInstance().checkDataBase()) {
				// The receiver is optional. When present, it gets code 0 only if the database
				// exists and the device is online.
				receiver = intent.getParcelableExtra("receiver");

				if (intent.hasExtra("callbackActivity"))
					callbackActivity = intent.getStringExtra("callbackActivity");

				Log.i(TAG, "callbackActivity--" + callbackActivity);
				// When offline, nothing is sent to the receiver.
				if (UtilDeclarations.isOnline(getApplicationContext())) {
					if (receiver != null) {
						receiver.send(0, Bundle.EMPTY);
					}


				}			
			}
		}
	}
	
	/**
	 * Not implemented yet.
	 */
	private void handleActionFoo(String param1, String param2) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	/**
	 * Not implemented yet.
	 */
	private void handleActionBaz(String param1, String param2) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

}
