/*
 * Runs a step-by-step setup sync on a progress screen, with one server request at a time:
 * retailers are fetched and stored, then farmer segmentation, then an acknowledgement is posted.
 * For role ID 2 a second chain follows: SV farmers, SV ack, approval farmers, approval ack, and
 * stored pending-assignment counts, before going home. Each step method builds a Gson body and
 * starts a SendRequestToServerAsync aimed at one listener field, and that listener either calls
 * the next step or raises showAlert with a request code whose buttons skip ahead or retry. objAck
 * carries acknowledgement data from the store steps to the send step.
 */
package com.renrinex.pmc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.pmc.asynctask.MasterSyncAsyncTask;
import com.renrinex.pmc.asynctask.SendRequestToServerAsync;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.interfaces.NetworkListener;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.model.FOPendingStatus;
import com.renrinex.pmc.model.GetSVFarmerDetails;
import com.renrinex.pmc.model.GetSegmentationDetails;
import com.renrinex.pmc.model.PmcRetailersModel;
import com.renrinex.pmc.model.SVAssignAFCount;
import com.renrinex.pmc.model.SendAckList;
import com.renrinex.pmc.model.SendAckListSV;
import com.renrinex.pmc.model.SendDetailsForFarmerDetails;
import com.renrinex.pmc.model.SendDetailsForRetailersModel;
import com.renrinex.pmc.model.SendSVAckForApproval;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Registered as a NetworkListener, so it also receives disconnect callbacks while the sync runs.
 */
public class SetupPMC  extends Activity implements NetworkListener {

	/**
	 * Set to this activity in init; listeners and dialogs read it, so init must run before any
	 * request is started.
	 */
	private Context context;
	private String TAG = SetupPMC.class.getSimpleName();
	private TextView tvProgressMessage;
	/**
	 * Filled by InsertDataIntoDB (retailers first, then farmers, each returning the updated
	 * instance) and serialized by sendAcktoServer; init replaces it, so a retry starts with an
	 * empty acknowledgement.
	 */
	private SendAckList objAck;
	/**
	 * Created in init; only its device ID is set before it is posted in the SV ack step.
	 */
	private SendAckListSV objAcksv;
	private SendSVAckForApproval objAcksvforApproval;
	/**
	 * Overwritten by every step, so it always holds the latest task; the back-key dialog cancels
	 * whatever this points to.
	 */
	private SendRequestToServerAsync sendRequest;
	@SuppressWarnings("unused")
	private int retailerCount=0;
	/**
	 * Its background colour changes at each phase along with the progress text, giving a visual
	 * cue of the current step.
	 */
	private RelativeLayout rlSyncScreen;
	
	/**
	 * Handles the SV farmer reply. A reply longer than 12 characters, or a short one containing
	 * the no-data text, both lead to sendSVAcktoServer; any other reply or a transport error shows
	 * an alert with mRequestType4.
	 */
	private OnCompleteListener getSVFarmerListListener = new OnCompleteListener() {
		
		@Override
		public void onComplete(String response, Exception error) {
			if (error == null) {
					Log.d("getSVFarmerListListener", response);
					// Length 12 is the cut between a data reply and a short status reply; for
					// example "[]" (2 characters) falls through to the no-data check below.
					if (response != null && response.length() > 12) {
						// Work runs on a background thread, so every view update and next step is
						// posted back with runOnUiThread.
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											tvProgressMessage
													.setText(context.getResources().getString(
															R.string.pmc_label_storing_svfarmers));
											rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_four));
										}
									});
									Gson gson = new Gson();
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											// Posted to the main thread because the next step
											// changes views and starts a new AsyncTask, which must
											// be executed from the UI thread.
											sendSVAcktoServer();
										}
									});
									
								} catch (final Exception e) {
									// Any exception on the worker is logged and then reported
									// through an alert on the main thread, because dialogs cannot
									// be shown from a background thread.
									PLog.e(TAG, e);
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											showAlert(
													context.getResources().getString(
															R.string.pmc_val_processing_error_resp),
													com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType4
															.value());
										}
									});
								}
							}
						}).start();

					} else if (response != null && response.contains(getResources().getString(R.string.pmc_valid_no_data))) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								sendSVAcktoServer();
							}
						});

					} else {
						showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp),
								com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType4.value());
					}
			} else {
				showAlert(context.getResources().getString(R.string.pmc_val_getting_resp),
						com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType4.value());
				PLog.e(TAG, error);
			}
		
		}
	};
	
	/**
	 * Handles the retailer reply: a long reply is parsed into PmcRetailersModel objects and
	 * stored, a no-data reply skips storing, and both continue to the farmer fetch; other replies
	 * and errors raise an mRequestType3 alert.
	 */
	private OnCompleteListener getRetailersListListener =new OnCompleteListener() {
		
		@Override
		public void onComplete(final String responseRetailers, Exception error) {
			if (error == null) {
					Log.d("getRetailersListListener", "" + responseRetailers);
					if (responseRetailers != null) {
						// Trimmed before measuring so surrounding whitespace cannot push a short
						// status reply over the 12-character threshold.
						if (responseRetailers.trim().length() > 12) {
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												tvProgressMessage
														.setText(context.getResources().getString(
																R.string.pmc_label_storing_retailers));
												rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_two));
											}
										});
										Gson gson = new Gson();

										// The anonymous TypeToken subclass keeps the generic
										// List<PmcRetailersModel> type at runtime, so Gson builds
										// model objects instead of generic maps.
										Type listType = new TypeToken<List<PmcRetailersModel>>() {
										}.getType();
										List<PmcRetailersModel> objRetailerDetails = gson.fromJson(
												new StringReader(responseRetailers), listType);
										// The insert runs on the worker thread; the returned ack
										// replaces objAck so the farmer insert can add to it.
										objAck=InsertDataIntoDB.insertRetailerList(objRetailerDetails,objAck);
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												// The farmer fetch starts only after the retailer
												// insert has finished, keeping the requests strictly
												// sequential.
												getFarmerDetails();
											}
										});
									} catch (final Exception e) {
										PLog.e(TAG, e);
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												showAlert(
														context.getResources().getString(
																R.string.pmc_val_processing_error_resp),
														com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType3
																.value());
											}
										});
									}
								}
							}).start();

						} else if (responseRetailers.contains(getResources().getString(R.string.pmc_valid_no_data)) ) {
							// A short reply containing the no-data text means no retailers; the
							// chain still moves on to farmers.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									getFarmerDetails();
								}
							});

						} else {
							showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp),
									com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType3
											.value());
						}
					} else {
						showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp),
								com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType3
										.value());
					}
			} else {
				showAlert(context.getResources().getString(R.string.pmc_val_getting_resp),
						com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType3
								.value());
				PLog.e(TAG, error);
			}
		
		}
	};
	
	
	/**
	 * Handles the segmentation reply: a long reply is stored and followed by the ack send; a short
	 * reply either sends the ack or, when there is nothing to acknowledge, branches on role ID.
	 */
	private OnCompleteListener getFarmerListListener = new OnCompleteListener() {
		
		@Override
		public void onComplete(String responseFarmers, Exception error) {
			if (error == null) {
					Log.d("getFarmerListListener", "" + responseFarmers);
					if (responseFarmers != null) {
						if (responseFarmers.trim().length() > 12) {
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												tvProgressMessage
														.setText(context.getResources().getString(
																R.string.pmc_label_storing_farmers));
												rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_four));
											}
										});
										Gson gson = new Gson();

										// Unlike the retailer reply, this one is parsed as a
										// single GetSegmentationDetails object rather than a list.
										GetSegmentationDetails objFarmerDetails = gson.fromJson(
												new StringReader(responseFarmers), GetSegmentationDetails.class);
										// Passes in objAck as left by the retailer insert, so one
										// acknowledgement covers both steps.
										objAck=InsertDataIntoDB.insertFarmersList(objFarmerDetails,objAck);
										
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												sendAckSendtoServer();
											}
										});
									} catch (final Exception e) {
										PLog.e(TAG, e);
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												showAlert(
														context.getResources().getString(
																R.string.pmc_val_processing_error_resp),
														com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType2
																.value());
											}
										});
									}
								}
							}).start();

						} else {
							// With no farmer data, the ack is still sent when the ack list's
							// string form is non-empty, so retailer rows stored earlier get
							// acknowledged.
							if (objAck != null && objAck.getAckList().toString().length() > 0) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										sendAckSendtoServer();
									}
								});

							} else {
							    String roleID=ConstantsPMC.getInstance().getRoleID();
							   	if(roleID!=null && roleID.trim().length()>0)
							 	{	
							    		 // Role 2 continues into the SV chain; any other numeric
							    		 // role goes straight home.
							    		 if(Integer.parseInt(roleID)==2)
									 {
										 getPMCSVFarmerDetailsFromServer();
									 }else
									 {
									  	 
										 redirectoHome();
									 } 
								}else
								{ 
									showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp),
											com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType2
													.value());
								}
							}
						}
					}  else {
						showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp),
								com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType2
										.value());
					}
			} else {
				showAlert(context.getResources().getString(R.string.pmc_val_getting_resp),
						com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType2
								.value());
				PLog.e(TAG, error);
			}
		
		}
	};
	
	/**
	 * Handles the reply to the acknowledgement post. A reply containing the success text sends
	 * role 2 into the SV chain and every other role home. A short or null reply still lets role 2
	 * continue, and anything else shows an mRequestType2 alert.
	 */
	private OnCompleteListener getAckReceiptListener = new OnCompleteListener() {
		
		@Override
		public void onComplete(String response, Exception error) {
			if (error == null) {
				
				Log.d("getAckReceiptListener", "" + response);
				// Read and trimmed once here because both branches below test it.
				String  roleId=ConstantsPMC.getInstance().getRoleID().trim();
				// Five characters is the threshold for a reply that can hold the success text.
				if (response != null && response.length() > 5) {
					if (response.contains(getResources().getString(R.string.success_message))) {
						if(roleId.length()>0)
						{	
						   	if(Integer.parseInt(roleId)==2)
						   	{
						   		getPMCSVFarmerDetailsFromServer();
						   	}else 
						   	{
						   	    redirectoHome();
						   	}
					   }else
					   {
							redirectoHome();
					   }						
				 } else {
						showAlert(context.getResources().getString(R.string.pmc_val_wrong_ack),
								com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType2
										.value());
					}
				
				} else {
					// For role 2 a missing or too-short ack reply does not stop the SV chain.
					if(roleId.length()>0)
					{
						if(Integer.parseInt(roleId)==2)
						{
						getPMCSVFarmerDetailsFromServer();
						}else 
						{
							showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp),
									com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType2
											.value());
						}
				}else
				 {
					showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp),
							com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType2
									.value());
				}
				
			}
		} else {
				showAlert(context.getResources().getString(R.string.pmc_val_getting_resp),
						com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType2.value());
				PLog.e(TAG, error);
			}
		}
	
	};
	
	
	/**
	 * Handles the SV ack reply: only a reply longer than 5 characters containing the success text
	 * moves on to the approval-farmer request; the rest raise mRequestType4 alerts.
	 */
	private OnCompleteListener getsvAckReceiptListener = new OnCompleteListener() {
		
		@Override
			public void onComplete(String response, Exception error) {
				if (error == null) {
					Log.d("getsvAckReceiptListener", ""+response);
				
					if (response != null && response.length() > 5) {
						if (response.contains(getResources().getString(R.string.success_message))) {
							sendSVApprovalFarmersRequest();
						} else {
							showAlert(context.getResources().getString(R.string.pmc_val_wrong_ack),
											com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType4
															.value());
						}
					} else {
						showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp),
										com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType4
														.value());
						}
				} else {
					showAlert(context.getResources().getString(R.string.pmc_val_getting_resp),
							com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType4.value());
						PLog.e(TAG, error);
					}
			}
	};
	
	
	/**
	 * Handles the approval-farmer reply in the same shape as the SV farmer listener: a long reply
	 * or a no-data reply both lead to sendSVApprovalAcktoServer, and failures use mRequestType5.
	 */
	private OnCompleteListener getSVFarmerApprovalListListener = new OnCompleteListener() {
		
		@Override
		public void onComplete(String response, Exception error) {
			if (error == null) {
				
				if (response != null && response.length() > 12) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										tvProgressMessage
												.setText(context.getResources().getString(
														R.string.pmc_approval_storing_farmer));
										rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_four));
									}
								});
								Gson gson = new Gson();
								// The approval ack is sent from the main thread after the progress
								// text has been posted.
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										sendSVApprovalAcktoServer();
									}
								});
								
							} catch (final Exception e) {
								PLog.e(TAG, e);
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										showAlert(
												context.getResources().getString(
														R.string.pmc_val_processing_error_resp),
												com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType5
														.value());
									}
								});
							}
						}
					}).start();

				} else if (response != null && response.contains(getResources().getString(R.string.pmc_valid_no_data))) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							sendSVApprovalAcktoServer();
						}
					});

				} else {
					showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp),
							com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType5
									.value());
				}
		
			} else {
				showAlert(context.getResources().getString(R.string.pmc_val_parse_resp),
						com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType5.value());
				PLog.e(TAG, error);
			}
		
		}
	};
	
	
	/**
	 * Handles the approval ack reply; the success text leads to the pending-assignment fetch,
	 * anything else to an mRequestType5 alert.
	 */
	private OnCompleteListener getsvApprovalAckReceiptListener = new OnCompleteListener() {
	
		@Override
		public void onComplete(String response, Exception error) {
			if (error == null) {
				if (response != null && response.length() > 5) {
					if (response.contains(getResources().getString(R.string.success_message))) {
						    getSVAssignPendingFromServer();
					} else {
						showAlert(context.getResources().getString(R.string.pmc_val_wrong_ack),
										com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType5
														.value());
					}
				} else {
				 	showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp),
										com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType5
														.value());
					}
			} else {
				showAlert(context.getResources().getString(R.string.pmc_val_parse_resp),
							com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType5.value());
				PLog.e(TAG, error);
				}
			}
			
	};
	
	
	/**
	 * Handles the pending-assignment reply: a long reply is parsed into FOPendingStatus entries,
	 * stored when non-empty, and followed by redirectoHome; failures use mRequestType6.
	 */
	private OnCompleteListener getAssignListListener = new OnCompleteListener() {
		
		@Override
		public void onComplete(String responseFarmers, Exception error) {
			if (error == null) {
					Log.d("getAssignListListener", ""+ responseFarmers);
					if (responseFarmers != null && responseFarmers.length() > 12) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											tvProgressMessage
													.setText(context.getResources().getString(
															R.string.pmc_assign_storing_farmer));
											rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_three));
										}
									});
									Gson gson = new Gson();

									Type listType = new TypeToken<List<FOPendingStatus>>() {
									}.getType();
									
									
									List<FOPendingStatus> objAssignFOList = gson.fromJson(
											new StringReader(responseFarmers), listType);
									// An empty parsed list skips the insert but still leads home
									// below.
									if(objAssignFOList.size()>0)
									InsertDataIntoDB.insertAssignFarmerActivityPendingCountDetails(objAssignFOList);
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
										 redirectoHome();
										}
									});
								} catch (final Exception e) {
									PLog.e(TAG, e);
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											showAlert(
													context.getResources().getString(
															R.string.pmc_val_processing_error_resp),
													com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType6
															.value());
										}
									});
								}
							}
						}).start();

					} else {
					    
						// Only the exact text "[]" gets the no-assignment message; a reply such as
						// " []" with a leading space is not equal and gets the wrong-response
						// message instead.
						if (responseFarmers != null && responseFarmers.equals("[]")) 
						 {
							showAlert(context.getResources().getString(R.string.pmc_assign_msg),
									com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType6
											.value());
								
						} else {
							showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp),
									com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType6
											.value());
						}
				}
		} else {
			showAlert(context.getResources().getString(R.string.pmc_val_parse_resp),
					com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType6.value());
			PLog.e(TAG, error);
		}
	
	}
};
	
	/*
	 * Set Layout View Some variable , Class Variable initialize etc
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android only accepts window features before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sync_screen);
		// init runs before setData, because setData and everything it starts read context and the
		// views that init sets up.
		init();
		setData();
	}
	
	
	/*
	 * Initialized 
	 * */
	private void init() {
		// Also called from the retry button, so views are looked up again and the ack objects are
		// rebuilt each time.
		context = SetupPMC.this;
		tvProgressMessage = (TextView) findViewById(R.id.tvprogress_message);
		rlSyncScreen = (RelativeLayout) findViewById(R.id.rl_sync_screen);
		// A fresh SendAckList per run or retry, so acknowledgements from an abandoned attempt are
		// not resent.
		objAck=new SendAckList();
		objAcksv=new SendAckListSV();
		objAcksvforApproval=new SendSVAckForApproval();
		
	}

	/**
	 * Starts the setup when online, otherwise shows the no internet alert
	 * **/
	private void setData() {
		if (UtilDeclarations.isOnline(context)) {
			setupPMC();
		} else {
			showAlert(getResources().getString(R.string.pmc_no_internet),
					com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType2.value());

		}
	}
	
	/**Initiated The setup PMC Process
	 * 
	 */
	private void setupPMC() {
		// First step of the chain; its reply goes to getRetailersListListener, which drives every
		// later step.
		try {
			tvProgressMessage.setText(context.getResources().getString(
					R.string.pmc_label_getting_retailers));
			rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_one));
			SendDetailsForRetailersModel objRetailersParam=new SendDetailsForRetailersModel();
			Gson gson=new Gson();
			// The retailer request body carries the territory ID and the device ID.
			objRetailersParam.setTerritoryId(ConstantsPMC.getInstance().getTeritoryId()) ;
			objRetailersParam.setPDAID(ConstantsPMC.getInstance().getDeviceID());
			String  jsonObj=gson.toJson(objRetailersParam);
			// The URL is the service base chosen by the training-or-live flag, then "/", then the
			// dealer-list method name; every step builds its URL this way.
			sendRequest=new SendRequestToServerAsync(
					context,
					getRetailersListListener,
					jsonObj,
					ConstantsPMC.getInstance().getUrlPMCService(
							ConstantsPMC.getInstance().getIsTrainingORLive())
							+ "/"
							+ ConstantsPMC.getInstance()
									.getMethodGetDealerList(), false);
			sendRequest.execute();			
		} catch (Exception e) {
			// A failure while building the request is only logged, so no alert appears and no next
			// step is started.
			PLog.e(TAG, e);
		}
	}
	
	
	/**
	 * Get The Farmer Model From The Server; the response is parsed and stored into the database
	 */

	private void getPMCFarmerDetailsFromServer() {
		// Second step; its body carries only the device ID, and the reply goes to
		// getFarmerListListener.
		try {	
			tvProgressMessage.setText(context.getResources().getString(
					R.string.pmc_label_getting_farmers));
			rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_three));
			SendDetailsForFarmerDetails objFarmerRequest=new SendDetailsForFarmerDetails();
			Gson objDetailsGson=new Gson();
			objFarmerRequest.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());
			String objDetailsCallGson= objDetailsGson.toJson(objFarmerRequest);
			Log.d("getFarmerListListenerOBJ", "" + objDetailsCallGson);
				sendRequest=new SendRequestToServerAsync(
					context,
					getFarmerListListener,
					objDetailsCallGson,
					ConstantsPMC.getInstance().getUrlPMCService(
							ConstantsPMC.getInstance().getIsTrainingORLive())
							+ "/"
							+ ConstantsPMC.getInstance()
									.getMethodGetSegmentationDetails(), false);
			sendRequest.execute();

		} catch (Exception e) {
			PLog.e(TAG, e);
		}
	}
	
	/**
	 * Starts the SV chain for role 2; the body carries the device ID and the role ID as user type,
	 * and the reply goes to getSVFarmerListListener.
	 */
	public void getPMCSVFarmerDetailsFromServer() {
		try{
			tvProgressMessage.setText(context.getResources().getString(
					R.string.pmc_label_getting_svfarmers));
			rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_three));
			GetSVFarmerDetails objFarmerRequest=new GetSVFarmerDetails();
			Gson objReqDetailsGson=new Gson();
			objFarmerRequest.setPdaid(ConstantsPMC.getInstance().getDeviceID().toString());
			objFarmerRequest.setUsertype(ConstantsPMC.getInstance().getRoleID().toString());
			String objDetailsCallGson= objReqDetailsGson.toJson(objFarmerRequest);
			sendRequest=new SendRequestToServerAsync(
				context,
				getSVFarmerListListener,
				objDetailsCallGson,
				ConstantsPMC.getInstance().getUrlPMCService(
						ConstantsPMC.getInstance().getIsTrainingORLive())
						+ "/"
						+ ConstantsPMC.getInstance()
								.getMethodGetSVFarmerDetails(), false);
		   sendRequest.execute();
		} catch (Exception e) {
			PLog.e(TAG, e);
		}	
		
	}
	
	/**
	 * Send the acknowledgement list to the server
	 */
	private void sendAcktoServer() {
		// Posts objAck as built up by the retailer and farmer inserts, stamping the device ID just
		// before serializing; the reply goes to getAckReceiptListener.
		tvProgressMessage.setText(context.getResources().getString(
				R.string.pmc_label_sending_ack_server));
		rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_five));
		Gson objGsonAcknowledge=new Gson();
		objAck.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());
		String strAckList=	objGsonAcknowledge.toJson(objAck);
		Log.d("getAckReceiptListenerOBJ", "" + strAckList);
		sendRequest=new SendRequestToServerAsync(
				context,
				getAckReceiptListener,
				strAckList,
				ConstantsPMC.getInstance().getUrlPMCService(
						ConstantsPMC.getInstance().getIsTrainingORLive())
						+ "/"
						+ ConstantsPMC.getInstance()
								.getMethodSendACK(), false);
		sendRequest.execute();
	}
	
	/**
	 * Posts the SV ack; the reply goes to getsvAckReceiptListener, which continues to the
	 * approval-farmer request.
	 */
	private void sendSVAcktoServer() {
		tvProgressMessage.setText(context.getResources().getString(
				R.string.pmc_label_sending_ack_server));
		rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_five));
		Gson objGsonAcknowledge=new Gson();
		objAcksv.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());
		String strAckList=	objGsonAcknowledge.toJson(objAcksv);
		Log.d("getsvAckReceiptListenerOBJ", "" + strAckList);
		sendRequest= new SendRequestToServerAsync(
				context,
				getsvAckReceiptListener,
				strAckList,
				ConstantsPMC.getInstance().getUrlPMCService(
						ConstantsPMC.getInstance().getIsTrainingORLive())
						+ "/"
						+ ConstantsPMC.getInstance()
								.getMethodSVSendACK(), false);
		sendRequest.execute();
		
	}
	
	/**After Getting Success Request Send For Sales Order Farmer List
	 */
	private void sendSVApprovalFarmersRequest() {
		// Sends the same device-ID and role body as the SV farmer request, but to the approval
		// method, with the reply handled by getSVFarmerApprovalListListener.
		try {
			tvProgressMessage.setText(context.getResources().getString(
					R.string.pmc_approval_pending_farmer));
			rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_one));
			GetSVFarmerDetails objsendRequest=new GetSVFarmerDetails();
			Gson objDetailsGson=new Gson();
			objsendRequest.setPdaid(ConstantsPMC.getInstance().getDeviceID().toString());
			objsendRequest.setUsertype(ConstantsPMC.getInstance().getRoleID().toString());
			String objsendRequestString= objDetailsGson.toJson(objsendRequest);
			sendRequest=new SendRequestToServerAsync(
				context,
				getSVFarmerApprovalListListener,
				objsendRequestString,
				ConstantsPMC.getInstance().getUrlPMCService(
						ConstantsPMC.getInstance().getIsTrainingORLive())
						+ "/"
						+ ConstantsPMC.getInstance()
								.getMethodGetSVFarmerApproval(), false);
			sendRequest.execute();
	
		} catch (Exception e) {
			PLog.e(TAG, e);
		}
	}
	
	/** Send Acknowledge for pending sales order require 
	 * 
	 */
		private void sendSVApprovalAcktoServer() {
			// Posts the approval ack with only the device ID set; getsvApprovalAckReceiptListener
			// handles the reply.
			tvProgressMessage.setText(context.getResources().getString(
					R.string.pmc_approval_ack_farmer));
			rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_five));
			Gson objGsonAcknowledge=new Gson();
			objAcksvforApproval.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());
			String strAckList=	objGsonAcknowledge.toJson(objAcksvforApproval);
			sendRequest=new SendRequestToServerAsync(
					context,
					getsvApprovalAckReceiptListener,
					strAckList,
					ConstantsPMC.getInstance().getUrlPMCService(
							ConstantsPMC.getInstance().getIsTrainingORLive())
							+ "/"
							+ ConstantsPMC.getInstance()
									.getMethodSyncSendApprovalACK(), false);
			sendRequest.execute();
		}	
	

		/** Send Request to Server For pending Assign From Farmer Order
		 * 
		 */
	private void getSVAssignPendingFromServer() {
		// Last server step of the SV chain; the body uses the device ID as the SV device ID, and
		// getAssignListListener stores the result and goes home.
		try {
			tvProgressMessage.setText(context.getResources().getString(
					R.string.pmc_assign_pending_farmer));
			rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_two));
			SVAssignAFCount  objsendRequest=new SVAssignAFCount();
			Gson  objDetailsGson=new Gson();
			objsendRequest.setSvpdaid(ConstantsPMC.getInstance().getDeviceID().toString());
			String objsendRequestString= objDetailsGson.toJson(objsendRequest);
			sendRequest=new SendRequestToServerAsync(
				context,
				getAssignListListener,
				objsendRequestString,
				ConstantsPMC.getInstance().getUrlPMCService(
						ConstantsPMC.getInstance().getIsTrainingORLive())
						+ "/"
						+ ConstantsPMC.getInstance()
								.getMethodGetAssignPendingDetails(), false);
			sendRequest.execute(); 
		} catch (Exception e) {
			PLog.e(TAG, e);
		}
	}
	


	/** * Common Alert box used by Whole Activity */
	private void showAlert(final String msgStr,
			final int mRequestCode) {
		// Not cancelable, so the dialog can only be left through one of its two buttons, and each
		// button chooses how the chain continues.
		AlertDialog.Builder builderShowAlert = new AlertDialog.Builder(context);
		builderShowAlert
				.setMessage(msgStr)
				.setCancelable(false)
				.setPositiveButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								dialog.dismiss();
								// The cancel-labelled button skips the failed step. Code 0 closes
								// the screen, 2 does the role-based finish, 3 continues with
								// farmers, 4 goes to approval farmers, 5 goes to pending
								// assignments, and 6 goes home.
								switch (mRequestCode) {
								case 0:
									finish();
									break;
								// Ends the chain the same way the farmer listener does when there
								// is nothing to acknowledge.
								case 2:
									if(ConstantsPMC.getInstance().getRoleID().trim().length()>0)
									{	
									   	if(Integer.parseInt(ConstantsPMC.getInstance().getRoleID())==2)
									   	{
									   		getPMCSVFarmerDetailsFromServer();
									   	}else 
									   	{
									   	    redirectoHome();
									   	}
								   }else 
								   {
								  	 redirectoHome();
								   }	   
									break;
								case 3:
									getFarmerDetails();
									break;
								case 4:
									sendSVApprovalFarmersRequest();
									break;
								case 5:
									getSVAssignPendingFromServer();
									break;
									
								case 6:
									redirectoHome();
								default:
									break;
								}
							}
						})
				.setNegativeButton(
						getResources().getString(
								R.string.pmc_label_try_again),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								dialog.dismiss();
								// Re-initialises before retrying, which resets all ack objects
								// collected so far.
								init();
								switch (mRequestCode) {
								// Codes 2 and 3 both restart the whole chain from the retailer
								// request.
								case 2:
									setupPMC();
									break;
								case 3:
									setupPMC();
									break;
								// Codes 4, 5 and 6 retry their own SV-chain request, and unknown
								// codes restart from the retailer request.
								case 4:
									getPMCSVFarmerDetailsFromServer();
									break;
								case 5:
									sendSVApprovalFarmersRequest();
									break;
								case 6:
									getSVAssignPendingFromServer();
									break;
								default:
									setupPMC();
									break;
								}

							}
						});
		AlertDialog alertShowAlert = builderShowAlert.show();

		// On tablets the dialog text is enlarged after the dialog is shown.
		if (UtilDeclarations.isTablet(this))
			UtilDeclarations.makeTabletDialogTextlarge(alertShowAlert);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed (true) and replaced by a confirmation dialog, so a sync cannot
		// be left by accident; other keys return false and keep their default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showAlert(getResources().getString(R.string.pmc_msg_cancel_transaction));
			return true;
		
		default:
			break;
		}
		return false;
	}



	/**
	 * Confirmation for leaving the sync: OK stops the running request and closes the screen, while
	 * Cancel just dismisses and lets the sync carry on.
	 */
	private void showAlert(final String msgStr) {
		AlertDialog.Builder builderShowAlert = new AlertDialog.Builder(context);
		builderShowAlert
				.setMessage(msgStr)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								dialog.dismiss();
								// cancel(true) lets the AsyncTask interrupt its running thread, so
								// its listener does not fire after the screen closes.
								sendRequest.cancel(true);
								finish();
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alertShowAlert = builderShowAlert.show();

		if (UtilDeclarations.isTablet(this))
			UtilDeclarations.makeTabletDialogTextlarge(alertShowAlert);
	}

	/*
	 * Begin Function for check Internet allow user to continue Operation
	 */

	private void getFarmerDetails() {
		// Checks connectivity before the farmer fetch; when offline it raises the mRequestType2
		// alert instead.
		if (UtilDeclarations.isOnline(context))
			getPMCFarmerDetailsFromServer();
		else
			showAlert(getResources().getString(R.string.pmc_no_internet),
					com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType2.value());

	}
	
	private void sendAckSendtoServer() {
		// Same connectivity check before posting the acknowledgement.
		if (UtilDeclarations.isOnline(context))
			sendAcktoServer();
		else
			showAlert(getResources().getString(R.string.pmc_no_internet),
					com.renrinex.pmc.utils.ConstantDeclarations.Enumaration.mRequestType2.value());

	}
	
	/*
	 * 
	 * End Begin Function for check Internet allow user to continue Operation
	 */				
				
	private void redirectoHome()
	{
		try {
		    	// Starts a master sync when online; offline, only a Crouton notice is shown and
		    	// navigation below still happens.
		    	if (UtilDeclarations.isOnline(context)) {
						(	new MasterSyncAsyncTask(context,  false)).execute();
			    }else {
				    	Crouton.showText(this, R.string.pmc_internet_check, Style.ALERT);
			}
		} catch (Exception e) {
			PLog.e(TAG, e);
		}
		// A supervisor flagged 1 whose role ID text is exactly "2" (ignoring case, not trimmed)
		// stays on this screen; everyone else is sent home.
		if(ConstantsPMC.getInstance().getIssupervisor()==1 && ConstantsPMC.getInstance().getRoleID().equalsIgnoreCase("2"))
		{}else
		{	
			Intent obj=new Intent(context,MainHomePageActivity.class);
			// CLEAR_TOP together with NEW_TASK brings the home page to the top and removes
			// activities above it.
			obj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(obj);
			// Closes this sync screen so back navigation does not return to it.
			finish();
		}
	}
	
	@Override
	public void onNetWorkDisconnected() {
		// Only notifies the user; the request in progress is left running.
		Toast.makeText(context, "Network disconnected", Toast.LENGTH_LONG).show();
	
	}
}
