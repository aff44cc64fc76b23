/*
 * Shows a disclaimer screen for one farmer whose farmer and village ids arrive as int extras.
 * Agree passes both ids on to FarmerFormActivity and closes this screen. Disagree and inactive
 * each open a confirmation dialog. On OK, the dialog updates that farmer's row in
 * pmcFarmerDetails, then starts SyncPMC when the device is online or an offline fallback screen
 * otherwise. The ids are read in onCreate and kept in fields, so every click handler works on the
 * ids from the launching intent.
 */
package com.renrinex.pmc.fo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.SyncPMC;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class DisclaimerActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The intent that launched this screen, saved by getData.
	 */
	private Intent mIntentGetData;
	private Button mbtnagree, mbtndisagree, mbtninactive;
	/**
	 * Defaults to 0 when the intent lacks the extra. The value is concatenated directly into the
	 * SQL text of both dialog branches.
	 */
	private int mfarmerID = 0;
	/**
	 * Filled only on the disagree path. It stays null if the lookup throws, and is then passed on
	 * as a null extra.
	 */
	private String mvillageName;
	/**
	 * Forwarded unchanged to FarmerFormActivity on agree and to FarmerSelectionActivity on offline
	 * disagree.
	 */
	private int mvillageID = 0;
	private static final String TAG = "DisclaimerActivity";

	@Override
   public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.activity_disclaimer);
		  // The buttons are wired before getData reads the ids, which is harmless because clicks
		  // can only arrive after onCreate returns.
		  initialization();

	      setActionBar();
		  getData();  
   }

	/**
	 * Method purpose : Initialize the UI elements.
	 */
	private void initialization() {
		mbtnagree = (Button) findViewById(R.id.btn_agree);
		mbtndisagree = (Button) findViewById(R.id.btn_disagree);
		mbtninactive = (Button) findViewById(R.id.btn_inactive_farmer_other_details);
	
		mbtnagree.setOnClickListener(this);
		mbtndisagree.setOnClickListener(this);
		mbtninactive.setOnClickListener(this);

	}

	/**
	 * Method purpose : Read the farmer and village ids from the intent.
	 */
	private void getData() {
	      mIntentGetData = getIntent();
	      mfarmerID = mIntentGetData.getIntExtra(ConstantDeclarations.getInstance().getKEYFARMERID(),0);
	      mvillageID = mIntentGetData.getIntExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(),0);
	  }
	
	/**
	 * Method purpose : Set the custom header and background of the action bar.
	 */
	private void setActionBar() {
		getIntent();
		// The custom header layout set below provides the title views, so setCustomView must run
		// before the findViewById lookups that follow.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setCustomView(R.layout.header_actionbar);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.action_bar_bg_blue)));
		TextView tv_title_top = (TextView) findViewById(R.id.tv_title_header_actionbar);
		TextView tv_title_bottom = (TextView) findViewById(R.id.tv_subtitle_header_actionbar);
		// Only the subtitle line is filled in here.
		tv_title_bottom.setText(getResources().getString(R.string.pmc_disclaimer));

	}




	@Override
	protected void displayNotification(String errorMsg, String notificationType) {

		// The notification type goes on the first line and the message on the second, shown as an
		// alert-styled Crouton.
		String message = notificationType+"\n"+errorMsg;

			Crouton.showText(this,
					message,Style.ALERT);
	}





	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_agree:

			Intent agreeintent = new Intent(this, FarmerFormActivity.class);
			agreeintent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), mfarmerID);
		    agreeintent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), mvillageID);   
		    // CLEAR_TOP removes activities above an existing FarmerFormActivity in the task. The
		    // finish call below removes the disclaimer from the back stack.
		    agreeintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(agreeintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();

			break;
		case R.id.btn_disagree:
			// Event code 1 selects the disagree branch of the dialog handler, and 2 selects the
			// inactive branch.
			showAlertCancel("Do You Want to DisAgree  ?",1);

			break;
		case R.id.btn_inactive_farmer_other_details:
			showAlertCancel("Do You Want to InActive  ?",2);

			break;
		
		}
	}
	
	
	/**
	 * Method purpose : Confirmation dialog. If user clicks ok the farmer is
	 * marked as disagreed (event 1) or inactive (event 2) and the app moves on
	 * to sync or back to a list screen; otherwise the dialog is dismissed and
	 * user will remain in the same activity.
	 * 
	 * @param alertMessage
	 */

	private void showAlertCancel(String alertMessage,final int event)
	{
		// The dialog is not cancelable, so only its two buttons close it. Both button labels are
		// looked up from the database by label key.
		AlertDialog.Builder alertDeleteEntry = new AlertDialog.Builder(this);
		alertDeleteEntry.setMessage(alertMessage)
				.setCancelable(false)
				.setPositiveButton(
						GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								switch (event)
								{
								case 1:

									try
									{
										// Disagree sets Field1 to '0' and marks the farmer
										// visited. The village name is then read from the same
										// row, for use by the offline path below.
										InsertDataIntoDB.updatearmer("Update  pmcFarmerDetails set Field1='0' , isVisited='true' where farmerId= "+mfarmerID);
                                          mvillageName=GetDataFromDB.getInstance().getStringValue("select villageName from pmcFarmerDetails where farmerId="+mfarmerID);
									}
									catch(Exception e)
									{
										e.printStackTrace();
										PLog.e(TAG,e);
									}
									// Online goes to sync. Offline returns to the farmer list for
									// the same village, using the name and id gathered above.
									if(UtilDeclarations.isOnline(DisclaimerActivity.this)){
										startActivity(new Intent(DisclaimerActivity.this,SyncPMC.class));
									}else{
										Intent intent = new Intent(DisclaimerActivity.this, FarmerSelectionActivity.class);
										intent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGENAME(),mvillageName);
										intent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), mvillageID);
										// NEW_TASK together with CLEAR_TOP reuses an existing
										// FarmerSelectionActivity and drops the screens above it.
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

									}


									break;
									
								case 2:
									
									try
									{
										// Inactive sets isActive to 'false' and also marks the
										// farmer visited, but leaves Field1 untouched.
										InsertDataIntoDB.updatearmer("Update pmcFarmerDetails set isActive='false'  ,isVisited='true' where farmerId= "+mfarmerID);
									}
									catch(Exception e)
									{
										PLog.e(TAG,e);
										e.printStackTrace();
									}
									if(UtilDeclarations.isOnline(DisclaimerActivity.this)){

										startActivity(new Intent(DisclaimerActivity.this,SyncPMC.class));

									}else{
										// When offline, the inactive path goes to the home screen
										// rather than the farmer list.
										startActivity(new Intent(DisclaimerActivity.this,MainHomePageActivity.class));
									}
									finish();
									break;
								default:
									break;
								}
								// Reached by both event branches, so the disclaimer closes once
								// the next screen has been started.
								finish();
							}
						})
				.setNegativeButton(
						GetDataFromDB.getInstance()
								.getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Cancel only dismisses the dialog: no database change is made,
								// and the user stays on this screen.
								dialog.dismiss();
							}
						});
		AlertDialog alertDialog = alertDeleteEntry.show();
		// Tablet text enlargement is applied after show(), because it works on the dialog instance
		// that show() returns.
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alertDialog);
		}
	}

	@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			// The Up button simply closes the screen without passing any result back.
			case android.R.id.home:
				finish();
				return true;

			default:
				break;
			}
			return super.onOptionsItemSelected(item);
		}
    
   

    }
