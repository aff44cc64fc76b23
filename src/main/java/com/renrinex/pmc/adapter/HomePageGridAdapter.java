/*
 * Renders the home dashboard tiles in a RecyclerView from a list of StaggeredItemsModel and sends
 * a tap on a tile to the screen chosen by its module id. onCreateViewHolder inflates a tile, and
 * onBindViewHolder fills the title, up to three description and count rows, an alert badge and the
 * icon, hiding rows whose description is empty. The card's tag carries the module id, which the
 * click listener reads back to pick the target activity and its extras. The tap then records a
 * trace entry with the tile title. Module "28" goes through loadChannelOrder, which starts another
 * app by intent action and falls back to a store URL read from the local lookup table.
 */
package com.renrinex.pmc.adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.AttendanceActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.ReportViewActivity;
import com.renrinex.pmc.ReportsActivity;
import com.renrinex.pmc.activity.MandiPricesActivity;
import com.renrinex.pmc.activity.PjpActivity_new;
import com.renrinex.pmc.attendance.AttendamceReportActivity;
import com.renrinex.pmc.attendance.AttendanceApproveActivity;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fo.SelfAssignActivity;
import com.renrinex.pmc.fo.ToDoActivity;
import com.renrinex.pmc.fo.ToDoActivityCopy;
import com.renrinex.pmc.fotracker.FOTrackerForeGroundServiceActivity;
import com.renrinex.pmc.model.StaggeredItemsModel;
import com.renrinex.pmc.packageofpractice.activity.PackageOfPracticeActivity;
import com.renrinex.pmc.promotions.activity.FilterActivity2;
import com.renrinex.pmc.promotions.activity.TargetAndPlanActivity;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.textdrawable.ColorGenerator;

import java.util.List;

public class HomePageGridAdapter extends RecyclerView.Adapter<HomePageGridAdapter.ViewHolder> {
    Context mContext;
    List<StaggeredItemsModel> data;
    private final ColorGenerator mGenerator = ColorGenerator.TRANSPARENT;
    private int deviceHeight;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference and not copied, so getItemCount follows later changes to it,
     * and RecyclerView only redraws once it is told through a notify call.
     */
    public HomePageGridAdapter(Context mContext, List<StaggeredItemsModel> data) {
        this.mContext = mContext;
        this.data = data;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        deviceHeight = size.y;
    }

    @NonNull
    @Override
    public HomePageGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The tile is inflated without a parent, so the layout_ attributes on the tile's root in
        // the XML are not applied and RecyclerView gives the view its default layout params.
        View convertView = mInflater.inflate(R.layout.tile_item_grid, null);
        return new HomePageGridAdapter.ViewHolder(convertView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final HomePageGridAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The tag is set on every bind because holders are recycled. The click listener chooses
        // its branch from this tag, not from the position.
        holder.cardView.setTag(data.get(position).getModuleid());
        holder.title.setText(data.get(position).getTitle());
        String moduleId = data.get(position).getModuleid();
        // The alert badge is shown only for module ids 25, 26, 16, 20, 29, 280 and 281. A null id
        // hides it here.
        if (moduleId != null && (moduleId.equals("25") || moduleId.equals("26") || moduleId.equals("16") || moduleId.equals("20") || moduleId.equals("29") ||moduleId.equals("280")
                || moduleId.equals("281")))
            holder.tvAlert.setVisibility(View.VISIBLE);
        else
            holder.tvAlert.setVisibility(View.GONE);

        // Null descriptions are turned into empty text, so the length checks below can hide the
        // row.
        holder.description.setText(data.get(position).getDescription() != null ? data.get(position).getDescription() : "");
        holder.description1.setText(data.get(position).getDescription1() != null ? data.get(position).getDescription1() : "");
        holder.description2.setText(data.get(position).getDescription2() != null ? data.get(position).getDescription2() : "");
        holder.count.setText(data.get(position).getCount());
        holder.count1.setText(data.get(position).getCount1());
        holder.count2.setText(data.get(position).getCount2());

        // Each row's visibility depends only on its description. A tile with an empty description
        // and a count of "5" still has that row hidden.
        if (holder.description.getText().toString().length() == 0) {
            holder.firstDiscription.setVisibility(View.GONE);
        } else {
            holder.firstDiscription.setVisibility(View.VISIBLE);
        }
        if (holder.description1.getText().toString().length() == 0) {
            holder.secondDiscription.setVisibility(View.GONE);
        } else {
            holder.secondDiscription.setVisibility(View.VISIBLE);
        }
        if (holder.description2.getText().toString().length() == 0) {
            holder.thirdDiscription.setVisibility(View.GONE);
        } else {
            holder.thirdDiscription.setVisibility(View.VISIBLE);
        }

        // The divider is hidden only when all three descriptions are empty. One non-empty row is
        // enough to show it.
        if (holder.description.getText().toString().length() == 0 && holder.description1.getText().toString().length() == 0 && holder.description2.getText().toString().length() == 0) {
            holder.border.setVisibility(View.GONE);
        } else {
            holder.border.setVisibility(View.VISIBLE);
        }

        // Tile "11" gets wrap_content params with a left margin of -10 pixels, and one params
        // object is shared by both description views. Every other tile gets back the params
        // captured in the ViewHolder constructor. Without that else branch, a recycled holder that
        // last showed tile 11 would keep the shifted layout.
        int id = data.get(position).getModuleid().equals("11") ? 1 : 0;
        if (id == 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(-10, 0, 0, 0);
            holder.description.setLayoutParams(params);
            holder.description1.setLayoutParams(params);
        } else {
            holder.description.setLayoutParams(holder.descriptionParams);
            holder.description1.setLayoutParams(holder.description1Params);
        }

        holder.imgView.setImageDrawable(mContext.getResources().getDrawable(data.get(position).getDrawable()));
        // A new listener is attached on each bind and replaces the one the recycled card had. It
        // captures the bound position, which it uses for the title and FunctionID extras.
        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The shared flag is set before any navigation, whichever tile was tapped.
                ConstantsPMC.isRequestCancelled = true;
                // Ids are compared as strings. An id that matches no branch starts nothing, but
                // the trace entry below is still written.
                String id = (String) view.getTag();
                // Ids 1 to 4 open DraftList with a farmerType label and a segmentId equal to the
                // id. For example, a tap on "3" sends "Distributor" and 3.
                if (id.equals("1")) {
                    Intent i = new Intent(mContext, DraftList.class);
                    i.putExtra("farmerType", "Farmer");
                    i.putExtra("segmentId", 1);
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("2")) {
                    Intent i = new Intent(mContext, DraftList.class);
                    i.putExtra("farmerType", "Retailer");
                    i.putExtra("segmentId", 2);
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("3")) {
                    Intent i = new Intent(mContext, DraftList.class);
                    i.putExtra("farmerType", "Distributor");
                    i.putExtra("segmentId", 3);
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("4")) {
                    Intent i = new Intent(mContext, DraftList.class);
                    i.putExtra("farmerType", "Village");
                    i.putExtra("segmentId", 4);
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("11")) {
                    Intent i = new Intent(mContext, SelfAssignActivity.class);
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("280")) {
                    // ReportsActivity is shared by ids 280, 25 and 26, which differ by the "from"
                    // extra. Id 26 sends no title.
                    Intent i = new Intent(mContext, ReportsActivity.class);
                    i.putExtra("from", "UserCreationRes");
                    i.putExtra("title", data.get(position).getTitle());
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("281")) {
                    Intent i = new Intent(mContext, ReportViewActivity.class);
                    i.putExtra("from", "RegApproval");
                    i.putExtra("activityName", "Approval");
                    i.putExtra("title", data.get(position).getTitle());
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("12")) {
                    Log.d("todo","start click " + System.currentTimeMillis());
                    Intent i = new Intent(mContext, ToDoActivity.class);
                    i.putExtra("IsFrom", "ToDo");
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("8")) {
                    // Unlike ids 1 to 4, Planter passes no segmentId extra.
                    Intent i = new Intent(mContext, DraftList.class);
                    i.putExtra("farmerType", "Planter");
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("13")) {
                    Intent i = new Intent(mContext, SelfAssignActivity.class);
                    i.putExtra("isFromOrders", 1);
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("14")) {
                    Intent i = new Intent(mContext, SelfAssignActivity.class);
                    i.putExtra("isFromComplaints", 1);
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("25")) {
                    Intent i = new Intent(mContext, ReportsActivity.class);
                    i.putExtra("from", "Reports");
                    i.putExtra("title", data.get(position).getTitle());
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("32")) {
                    Intent i = new Intent(mContext, PjpActivity_new.class);
                    i.putExtra("from", "PJP");
                    i.putExtra("activityName", "PJP");
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("9")) {
                    // setFlags replaces any flags already on the intent, while addFlags adds to
                    // them. On a freshly built intent both leave only FLAG_ACTIVITY_CLEAR_TOP.
                    Intent foTrackerIntent = new Intent(mContext, FOTrackerForeGroundServiceActivity.class);
                    mContext.startActivity(foTrackerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("15")) {
                    // Ids 15 and 27 both open AttendanceActivity. Only 15 passes FunctionID and
                    // FunctionName taken from the bound item.
                    Intent i = new Intent(mContext, AttendanceActivity.class);
                    i.putExtra("FunctionID", data.get(position).getFunctionID());
                    i.putExtra("FunctionName", data.get(position).getTitle());
                    mContext.startActivity(i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("26")) {
                    Intent i = new Intent(mContext, ReportsActivity.class);
                    i.putExtra("from", "Planning");
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("27")) {
                    Intent attendanceIntent = new Intent(mContext, AttendanceActivity.class);
                    mContext.startActivity(attendanceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("1119")) {
                    // Ids 1119 and 1120 open the same filter screen and differ only by ContextId,
                    // 1 or 2.
                    Intent intent = new Intent(mContext, FilterActivity2.class);
                    intent.putExtra("ContextId",1);
                    intent.putExtra("title", data.get(position).getTitle());
                    mContext.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                }else if (id.equals("1120")) {
                    Intent intent = new Intent(mContext, FilterActivity2.class);
                    intent.putExtra("ContextId",2);
                    intent.putExtra("title", data.get(position).getTitle());
                    mContext.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                else if (id.equals("1125")) {
                    // This branch sends the title under the key "Title" with a capital T, while
                    // the other branches use "title".
                    Intent i = new Intent(mContext, ToDoActivityCopy.class);
                    i.putExtra("IsFrom", "FeedBack");
                    i.putExtra("Title", data.get(position).getTitle());
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                else if (id.equals("10")) {
                    Intent attendanceIntent = new Intent(mContext, AttendanceApproveActivity.class);
                    mContext.startActivity(attendanceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("16")) {
                    Intent attendanceIntent = new Intent(mContext, AttendamceReportActivity.class);
                    mContext.startActivity(attendanceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("20")) {
                    Intent intent = new Intent(mContext, TargetAndPlanActivity.class);
                    intent.putExtra("title", data.get(position).getTitle());
                    mContext.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("1181")) {
                    Intent intent = new Intent(mContext, PackageOfPracticeActivity.class);
                    mContext.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (id.equals("29")) {
                    Intent intent = new Intent(mContext, MandiPricesActivity.class);
                    intent.putExtra("title", data.get(position).getTitle());
                    mContext.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }  else if (id.equals("30")) {
                    Log.d("todo","start click " + System.currentTimeMillis());
                    Intent i = new Intent(mContext, ToDoActivity.class);
                    i.putExtra("IsFrom","Survey");
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                else if (id.equals("28")) {
                    // Id 28 opens no screen in this app. It hands off to loadChannelOrder.
                    loadChannelOrder();
                }
                else if (id.equals("31")) {
                    Intent i = new Intent(mContext, ToDoActivity.class);
                    i.putExtra("IsFrom","ExpensesToDo");
                    mContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                // The trace entry is written after the branch has run. Its exceptions are caught
                // and printed so that a logging failure does not end the click. An exception
                // thrown by startActivity above would skip this entry.
                try {
                    InsertDataIntoDB.insertLog4Trace("DashBoard", "", "", "", data.get(position).getTitle(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The views are looked up once per inflated tile. The description and description1 layout
     * params are kept so that a bind can restore them after tile "11" has changed them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView tvAlert;
        TextView description;
        TextView description1;
        TextView description2;
        TextView description4;
        TextView count;
        TextView count1;
        TextView count2;
        TextView count3;
        ImageView imgView;
        CardView cardView;
        RelativeLayout firstDiscription;
        RelativeLayout secondDiscription;
        RelativeLayout thirdDiscription;
        RelativeLayout rlImgBg;
        View border;
        ViewGroup.LayoutParams descriptionParams;
        ViewGroup.LayoutParams description1Params;
        public ViewHolder(View convertView) {
            super(convertView);
            title = (TextView) convertView.findViewById(R.id.title);
            tvAlert = (TextView) convertView.findViewById(R.id.tvalert);
            description = (TextView) convertView.findViewById(R.id.description);
            description1 = (TextView) convertView.findViewById(R.id.description1);
            description2 = (TextView) convertView.findViewById(R.id.description2);
            description4 = (TextView) convertView.findViewById(R.id.description4);
            count = (TextView) convertView.findViewById(R.id.count);
            count1 = (TextView) convertView.findViewById(R.id.count1);
            count2 = (TextView) convertView.findViewById(R.id.count2);
            count3 = (TextView) convertView.findViewById(R.id.count4);
            imgView = (ImageView) convertView.findViewById(R.id.btn);
            cardView = (CardView) convertView.findViewById(R.id.cardview);
            firstDiscription = (RelativeLayout) convertView.findViewById(R.id.firstdescription);
            secondDiscription = (RelativeLayout) convertView.findViewById(R.id.seconddescription);
            thirdDiscription = (RelativeLayout) convertView.findViewById(R.id.thirddescription);
            border = convertView.findViewById(R.id.border1);
            // These are read in the constructor, before any bind can replace them, so they hold
            // the layout's own params.
            descriptionParams = description.getLayoutParams();
            description1Params = description1.getLayoutParams();
        }
    }

    /**
     * Builds an implicit intent from an action string with the default category and starts it. If
     * no installed activity handles it, an ACTION_VIEW intent with the configured store URL is
     * started instead. The URL comes from the configurable lookup key "channelordersurl". If that
     * lookup throws, the URL stays empty.
     */
    private void loadChannelOrder() {
        String packageName = "";
        String playStoreUrl = "";
        Intent channelOrderIntent = new Intent();
        try {
            packageName = "com.renrinex.channel_orders.OrdersHomePage";
            playStoreUrl = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getItemValueFromConfigurableLookup("channelordersurl"));
            Log.i("test", "channelOrderPackageName ::::::::::" + "com.renrinex.channel_orders.OrdersHomePage");
            Log.i("test", "channelOrderPlayStoreUrl ::::::::::" + playStoreUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // packageName is assigned a constant before anything in the try block can throw, so this
        // check always passes and the action is always set.
        if (!TextUtils.isEmpty(packageName)) {
            channelOrderIntent.setAction(packageName);
            channelOrderIntent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        try {
            GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPasswordQuery());
            channelOrderIntent.putExtra("username","USERNAME_PLACEHOLDER");
            channelOrderIntent.putExtra("password","PASSWORD_PLACEHOLDER");
            // The channel intent gets no NEW_TASK flag, while the fallback intent below does.
            mContext.startActivity(channelOrderIntent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            // Channel orders app is not installed; open its store page instead
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // When the URL is empty, the ACTION_VIEW intent is started with no data, and any
                // exception from that is only printed.
                if (!TextUtils.isEmpty(playStoreUrl))
                    intent.setData(Uri.parse(playStoreUrl));
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (SecurityException securityException) {
            // A SecurityException from starting the channel app only shows a short toast, with no
            // fallback.
            Toast.makeText(mContext, "This App requires permission.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
