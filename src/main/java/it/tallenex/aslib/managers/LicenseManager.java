/*
 * Checks whether this device is licensed by downloading a text list of device IDs.
 * startLicenseTask runs a LicenseTask that fetches the URL in the background, splits the body into
 * lines on the UI thread and hands them to Update on this manager. If the device's ANDROID_ID is
 * among the lines, Update stores UNLOCKCODE = true in the default preferences; otherwise it opens
 * an email chooser prefilled with that ID. If the download or reading fails, the exception is
 * printed and Update is not called, so nothing is stored or sent.
 */
package it.tallenex.aslib.managers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.Toast;

import it.tallenex.aslib.helpers.ApplicationHelper;
import it.tallenex.aslib.listeners.LicenseReceived;
import it.tallenex.aslib.setup.ApplicationSetup;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class LicenseManager  implements LicenseReceived{
	
		private Context _context;
		private List<String> _result;
		private String _deviceID;
		
		public LicenseManager(Context c){
			_context = c;
		}
		
		public void startLicenseTask(String licensepath){
 			LicenseTask lt = new LicenseTask(licensepath, this);
			lt.execute();			
		}
		
		public void Update(List<String> result) {
			_result = result;
			
			if (isAppUnlocked()){
				ApplicationHelper.setSharedPreferencesValue(ApplicationSetup.UNLOCKCODE, true);				
			}else{				
				sendEmail();
			}
		}
		
	    private void sendEmail(){

			Intent i = new Intent(android.content.Intent.ACTION_SEND);

			i.setType("text/plain");
			i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "license@mail.example" });
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Calendario LITE");
			i.putExtra(android.content.Intent.EXTRA_TEXT, getAndroidDeviceID());

			try {
			    _context.startActivity(Intent.createChooser(i, "Send mail..."));
			} catch (ActivityNotFoundException ex) {
			    Toast.makeText(_context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
	    }
	    
	    private String getAndroidDeviceID(){
	    	
	    	// The ID is looked up once per manager and reused for both the match and the email
	    	// body.
	    	if(_deviceID == null){
	    		_deviceID = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
	    	}
	    	
	    	return _deviceID;	    	
	    }
		
		/**
		 * Requires _result from a prior Update. Each whole line is matched exactly and
		 * case-sensitively, as readLine returns it without its line terminator; an empty list
		 * yields false.
		 */
		public boolean isAppUnlocked(){
			boolean isUnlocked = false;
			
			for (String id : _result){
				if(id.equals(getAndroidDeviceID())){
					isUnlocked = true;
					break;
				}
			}			
			
			return isUnlocked;
		}
		
		public class LicenseTask extends AsyncTask<Void, Void, Void> {

			InputStream _resultInputStream;
			List<String> _result;
			String _url;
			LicenseReceived _listener;

			public LicenseTask(String url, LicenseReceived listener) {
				_url = url;
				_listener = listener;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params) {

				try {
					DefaultHttpClient httpclient = new DefaultHttpClient();
					HttpGet httppost = new HttpGet(_url);

					HttpResponse response = httpclient.execute(httppost);

					HttpEntity ht = response.getEntity();

					// Buffering reads the whole response body into memory, so the stream can still
					// be read later in onPostExecute.
					BufferedHttpEntity buf = new BufferedHttpEntity(ht);

					_resultInputStream = buf.getContent();
				} catch (Exception e) {
					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);

				try {

					BufferedReader r = new BufferedReader(
							new InputStreamReader(_resultInputStream));

					_result = new ArrayList<String>();

					String line;

					while ((line = r.readLine()) != null) {
						_result.add(line);
					}

					// onPostExecute runs on the UI thread, so Update can start activities and show
					// a Toast.
					_listener.Update(_result);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
}
