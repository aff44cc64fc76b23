package com.renrinex.pmc.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fo.ToDoActivity;
import com.renrinex.pmc.model.GetSegmentationDetails;
import com.renrinex.pmc.model.NotificationResponseModel;
import com.renrinex.pmc.model.NotifyAssignDisplayModel;
import com.renrinex.pmc.model.SendAckList;
import com.renrinex.pmc.model.SendDetailsForFarmerDetails;
import com.renrinex.pmc.service.MasterSyncService;
import com.renrinex.pmc.utils.NotificationUtils;
import com.renrinex.pmc.utils.PLog;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Created once per service instance and replaced by each successful farmer-details insert;
     * sendAcktoServer sends whatever value it holds at that moment.
     */
    private SendAckList objAck = new SendAckList();

    /**
     * Handles incoming FCM messages that carry a data payload and starts the master sync.
     * @param remoteMessage incoming message from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "From: " + remoteMessage.getData());
        try {
            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
                try {
                    // The data map is wrapped as a JSON object. If this throws, the
                    // catch below skips starting MasterSyncService.
                    JSONObject json = new JSONObject(remoteMessage.getData());
                    handleDataMessage(json);

                    // The sync starts only after handleDataMessage returns, and handleDataMessage
                    // catches its own exceptions, so a malformed Data or notification entry still
                    // lets the sync start.
                    Intent hourlyService = new Intent(getApplicationContext(), MasterSyncService.class);
                    getApplicationContext().startService(hourlyService);

                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e.getMessage());
                }
            }
        }
        catch(Exception ex){
            // Catches failures outside the JSON step, such as reading the data map or logging it.
            PLog.e(TAG, ex.toString());
        }
    }


    /**
     * Parses the response into NotificationResponseModel and remembers only the assignment IDs not
     * yet in the local database. After the download and acknowledgement it rechecks those IDs and
     * builds display models for the ones the download inserted. Example: IDs 5 and 7 arrive and 5
     * is already stored, so only 7 is tracked; if the download then stores 7, one display model is
     * built and a single-assignment notification follows.
     */
    private void checkForAssignments(String response) {
        Gson gson =new Gson();
        NotificationResponseModel notificationModel = gson.fromJson(new StringReader(response),NotificationResponseModel.class);
        List<Integer> assignmentList=new ArrayList<>();
        List<NotifyAssignDisplayModel> notifyAssignDisplayModels=new ArrayList<>();
        if(notificationModel.getAssignments()!=null && notificationModel.getAssignments().size() > 0)
        {
            for(Integer assignmentId:notificationModel.getAssignments()){
                try {
                    // If the lookup for an ID throws, the trace is printed and that ID is not
                    // tracked, so it never triggers a notification.
                    if(!GetDataFromDB.getInstance().getIsRecordExists(Queries.getInstance().getIsAssignmentInDb(assignmentId)))
                        assignmentList.add(assignmentId);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // The order matters: the download must run before the recheck below so that new
        // assignments are present, and before the acknowledgement because it fills objAck.
        getPMCFarmerDetailsFromServer();
        sendAcktoServer();
        for(Integer assignmentId:assignmentList){
            try {
                // A second existence check; tracked IDs the download did not store are dropped
                // silently.
                if(GetDataFromDB.getInstance().getIsRecordExists(Queries.getInstance().getIsAssignmentInDb(assignmentId))){
                    NotifyAssignDisplayModel notifyAssignDisplayModel=GetDataFromDB.getInstance().getNotifyAssignDetails(Queries.getInstance().getNotifyAssignmentInDb(assignmentId));
                    if(notifyAssignDisplayModel != null)
                    {
                        notifyAssignDisplayModels.add(notifyAssignDisplayModel);
                    }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if(notifyAssignDisplayModels.size()>0)
            sendAssignmentNotification(notifyAssignDisplayModels);

    }
    /**
     * Shows a system tray notification for new assignments.
     *
     */
    private void sendAssignmentNotification(List<NotifyAssignDisplayModel> notifyAssignDisplayModels) {
        Intent intent = new Intent(this, MainHomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int iFlag = 0;
        // FLAG_IMMUTABLE exists from API 23, so older versions get only FLAG_ONE_SHOT. The two
        // flags are separate bits, so adding them gives the same value as OR-ing them.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) iFlag = PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                iFlag + PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.applogo)
                .setContentTitle("PMC")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // A single assignment shows its ID and segment name as lines, its activity master name as
        // the expanded title and its package name as the summary.
        if(notifyAssignDisplayModels.size()>0 && notifyAssignDisplayModels.size()==1){
            NotifyAssignDisplayModel assignmnent=notifyAssignDisplayModels.get(0);
            notificationBuilder.setContentText("You have "+notifyAssignDisplayModels.size()+" new assignment");
            Notification.InboxStyle style = new Notification.InboxStyle();
            style.addLine(assignmnent.getActivityAssignmentId());
            style.addLine(assignmnent.getActivitySegmentName());
            style.setBigContentTitle(""+assignmnent.getActivityMasterName());
            style.setSummaryText(""+assignmnent.getPackageName());
            notificationBuilder.setStyle(style);
            // Notification id 0 is used in both branches, so each post replaces the previous
            // assignment notification instead of stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }else if(notifyAssignDisplayModels.size()>0&&notifyAssignDisplayModels.size()>1 ){
            notificationBuilder.setContentText("You have "+notifyAssignDisplayModels.size()+" new assignments");
            notificationBuilder.setNumber(notifyAssignDisplayModels.size());
            Notification.InboxStyle style = new Notification.InboxStyle();
            style.setBigContentTitle("New Assignments");
            // At most four lines are added, because the loop breaks after index 3.
            for (int i=0; i < notifyAssignDisplayModels.size(); i++) {
                style.addLine("1 new "+notifyAssignDisplayModels.get(i).getActivityMasterName()+" activity assigned");
                if(i == 3)
                    break;
            }
            // Example: six assignments produce four lines and the summary "+ 2 more...". Five give
            // "+ 1 more...", and four or fewer give no summary.
            if( notifyAssignDisplayModels.size() >4 ) {
                style.setSummaryText("+ "+(notifyAssignDisplayModels.size() - 4) +" more...");
            }
            notificationBuilder.setStyle(style);
            notificationManager.notify(0, notificationBuilder.build());
        }else
        {
            // Reached only for an empty list, which posts nothing.
            return;
        }
    }

    /**
     * Posts the device ID as PDAID to the segmentation-details method on the base URL chosen by
     * the training-or-live setting, then stores the returned farmers through InsertDataIntoDB.
     */
    private void getPMCFarmerDetailsFromServer() {

        Log.i(TAG, "getPMCFarmerDetailsFromServer");
        Log.i("Segmentation start Time", Calendar.getInstance().getTime().toString());
        String response = null;
        try {
            SendDetailsForFarmerDetails objSendDetailsForFrmrDetails = new SendDetailsForFarmerDetails();
            Gson gson = new Gson();
            objSendDetailsForFrmrDetails.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());

            String strSendDetailsForFrmrDetails = gson.toJson(objSendDetailsForFrmrDetails);

            String URL = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetSegmentationDetails();
            response = WebService.getInstance().sendRequest(strSendDetailsForFrmrDetails, URL);

            Log.d("getSegOBJ", "" + strSendDetailsForFrmrDetails);
            Log.d("getSegOBJResp", "" + response);

            // Responses of 12 or fewer characters after trimming are treated as carrying no data,
            // so nothing is inserted and objAck keeps its earlier value.
            if (response != null && response.trim().length() > 12) {
                Gson getPMCFarmersDetailsfromServer = new Gson();
                GetSegmentationDetails objsegDetails = getPMCFarmersDetailsfromServer.fromJson(new StringReader(response), GetSegmentationDetails.class);
                // The current ack is passed in, and the returned object becomes the ack that
                // sendAcktoServer will send.
                objAck = InsertDataIntoDB.insertFarmersList(objsegDetails, objAck);
            }

        } catch (Exception e) {
            // Any failure, including a parse error, is logged with the raw response, and objAck is
            // left as it was.
            PLog.e(TAG, e.toString(), "getPMCFarmerDetailsFromServer", response);
        }
        Log.i("segmentation end Time", Calendar.getInstance().getTime().toString());
    }

    private void sendAcktoServer() {
        Log.i(TAG, "sendAcktoServer");
        Log.i("segm ack start Time", Calendar.getInstance().getTime().toString());

        try {
            Gson gson = new Gson();
            // The device ID is set on every send, so an ack that has never been filled still
            // carries PDAID.
            objAck.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());

            String strgetAckReceiptOBJ = gson.toJson(objAck);
            Log.d("getAckReceiptOBJ", "" + strgetAckReceiptOBJ);

            String URL = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSendACK();
            String sendackresponse = WebService.getInstance().sendRequest(strgetAckReceiptOBJ, URL);

            if (sendackresponse != null) {
                boolean sendackres = sendackresponse.contains(this.getApplicationContext().getResources().getString(R.string.success_message));
            }
        } catch (Exception e) {
            PLog.e(TAG, e);
        }

        Log.i("segm ack end Time", Calendar.getInstance().getTime().toString());
    }


    /**
     * Handles the message received from FCM.
     * @param json message.
     */
    private void handleDataMessage(JSONObject json) {
        // Expects "Data" and "notification" entries whose values are themselves JSON-encoded
        // strings. If either is missing or not valid JSON, a JSONException is logged and no
        // broadcast or notification is shown.
        Log.e(TAG, "push json: " + json.toString());
        try {
            JSONObject data = new JSONObject(json.getString("Data"));
            JSONObject notification =new JSONObject(json.getString("notification"));
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // Foreground delivery: receivers registered for "SyncStatus" get the title under
                // "title" and the body under "Message". Empty-string concatenation turns the
                // values into strings.
                Intent pushNotification = new Intent("SyncStatus");
                pushNotification.putExtra("title", ""+notification.getString("title"));
                pushNotification.putExtra("Message", ""+notification.getString("body"));
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                notificationUtils.playNotificationSound();
            }else{
                Intent resultIntent = new Intent(getApplicationContext(), ToDoActivity.class);
                resultIntent.putExtra("message", "");
                showNotificationMessage(getApplicationContext(), notification.getString("title"), notification.getString("body"), null, resultIntent);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Shows a notification through NotificationUtils.
     * @param context context.
     * @param title title of message.
     * @param body message text shown to the user.
     * @param iconUrl icon URL, may be null.
     * @param intent determines which activity to be start while tapping on notification.
     */
    private void showNotificationMessage(Context context, String title, String body,
                                         String iconUrl, Intent intent) {
        NotificationUtils notificationUtils = new NotificationUtils(context);
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK
        // removes the app's existing task, so the opened activity becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, body, iconUrl, intent);
    }

}
