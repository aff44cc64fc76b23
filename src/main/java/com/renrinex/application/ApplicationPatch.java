/*
 * Downloads one file from a URL into a local directory on a background task, then opens the
 * Android package installer on it. callApplicationPatch records whether the user sees progress and
 * errors, and starts ApplicationDownloader. That task's background step first deletes the target
 * directory tree, then calls applicationPatch, which streams the file to disk and stores its path
 * in abs. When the task finishes, it dismisses the dialog and either launches the installer
 * through afterApplicationpatching or shows an alert.
 */
package com.renrinex.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.renrinex.pmc.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApplicationPatch {
	private Context mContext;
	private String  mPackageName;
	private String  mPath;
	private String  mURL;
	
	/** Whether progress and errors are shown to the user **/
	private boolean             mStatus;  
	private ApplicationDownloader mApplicationDownloader;
	/**
	 * Running count of bytes written so far, updated after every chunk.
	 */
	private int tmpWritten = 0;
	
	
	public ApplicationPatch(String mPackageName, String mPath, String URL, Context mContext) {
		this.mPackageName = mPackageName;
		this.mPath        = mPath;
		this.mURL         = URL;
		this.mContext     = mContext;
	}
	
	/**
	 * Each call builds a new task, since an AsyncTask instance can only be executed once.
	 */
	public void callApplicationPatch(boolean status) {
		mStatus               = status;
		mApplicationDownloader   = new ApplicationDownloader();
		mApplicationDownloader .execute();
	}
	
	/**
	 * Set to the target path before the file is opened, so it stays non-null once that point is
	 * reached, even if copying later fails.
	 */
	String abs = null;    
	/**
	 * Runs on the background thread and returns "Yes" only when the whole stream was copied and
	 * closed; any exception leaves "No".
	 */
	private String applicationPatch () {
		String returnString = "No";
		URLConnection connection = null;
		InputStream  input = null;
		OutputStream out   = null;
		try {
			URL        url       = getPatchUpdatesURL(mURL);
			connection = url.openConnection();
			input      = connection.getInputStream();
			// Takes the text after the last '/', so a URL ending in /files/app.apk gives
			// "app.apk".
			String fileName     = mURL.substring(mURL.lastIndexOf("/")+1);
			
			/* Make directory structure */
			File makedir = new File(mPath);
			makedir.mkdirs();
			
			/* Target file: mPath + file name taken from the URL */
			abs=mPath +""+fileName;
			
			File el = new File(abs);
			out = new BufferedOutputStream(new FileOutputStream(abs));
							
			byte data[]  = new byte[1024];
			int total    = 0;
			int count    = 0;
	
			// read returns -1 at end of stream, and a chunk may be shorter than 1024 bytes, so
			// only count bytes are written.
			while ((count = input.read(data)) != (-1)) {
				out.write(data, 0, count);
				total += count;
				tmpWritten=total;

				Log.v("Download complete:::::::", "" + total + "bytes");
			}
			input.close();
			out.flush();
			out.close();
			returnString = "Yes";
		} catch (Exception e) {
			Log.e("ApplicationPatch", "Download failed", e);
		} finally {
			// Runs on success and failure alike and passes the success flag along.
			FileUtils.endDownload(input, out, connection, abs, "Yes".equals(returnString));
		}
			return returnString;
	}
	
	
	/* delete old single file or directory */
	private boolean deleteDirectory(File path) {
		// Children are removed depth-first so each directory is empty by the time path.delete()
		// runs.
		if (path.exists()) {
			File[] files = path.listFiles();
			if (files == null) return true;
			
			for (int i = 0; i < files.length; i ++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				} else {
					files[i].delete();
				}
			}
		} return (path.delete());
	}
	
	/**
	 * Yields null for a malformed string; openConnection then throws, and applicationPatch reports
	 * "No".
	 */
	private URL getPatchUpdatesURL(String mURL) {
		URL url = null ;
		try {
			url = new URL(mURL);
		} catch (Exception e) {
		}
		return url;
	}
	
	
	
	/* Launch the package installer for the downloaded file */
	private void afterApplicationpatching() {
		         	if (abs == null) {
		         		if (mStatus) Toast.makeText(mContext, "There is no application to download", Toast.LENGTH_LONG).show();
		       
		         	} else {
		         			Uri uri = Uri.parse(mPackageName.toString());
			         		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			         		// The package-archive MIME type makes the system offer the installer,
			         		// and this data replaces the URI given above.
			         		intent.setDataAndType(Uri.fromFile(new File(abs)), "application/vnd.android.package-archive");
							final Intent lIntent = new Intent();
							// Needed because mContext may not be an Activity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(intent);
		         	}
		       } 

	/* ------------------------------------------------------------------------
	*  Download the application file into mPath
	* ------------------------------------------------------------------------*/
	 private class ApplicationDownloader extends AsyncTask<Activity, Void, Void> {
	
	  private String status = "";
	  /**
	   * Built when the task is created, on the thread that called callApplicationPatch.
	   */
	  private final ProgressDialog dialog = new ProgressDialog(mContext);
	  
	  @Override  
	  protected void onPreExecute() {
	      if (mStatus) {
	          dialog.setMessage("Downloading application...");
	     	  dialog.show(); 
	      }
	     
	  }
	 
	 @Override
	  protected Void doInBackground(Activity... args0) {  
		  File file = new File(mPath);
		  // Clears earlier downloads so only the new file remains in mPath.
		  deleteDirectory(file);
		  status = applicationPatch();   
		  return null;           
	  } 
	 
	 @Override
	 protected void onPostExecute (Void s) {
		 if (mStatus) {
			 if (dialog !=null && dialog.isShowing()) {
				 dialog.dismiss();
			 }
		 }

		 // status stays "" if the background step never assigned it, which takes the alert path.
		 if (status.equalsIgnoreCase("Yes")) {
			 afterApplicationpatching();
		 } else {
			 if (mStatus) {			
				 AlertDialog.Builder builder = new AlertDialog.Builder(mContext);	    		
				 builder.setMessage("There is no application to download")
				 .setCancelable(false)
				 .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				 public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
					 		dialog.dismiss();
				 }  
				 }); 
				 AlertDialog alert = builder.create();
				 alert.show();
			 }
		 }
	 }
 }
	
}
