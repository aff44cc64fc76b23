package com.renrinex.pmc.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;

import java.util.ArrayList;

/**
 * Binds the flat header-and-content list to two row layouts, choosing each row's layout from that
 * row's getType. The adapter keeps the caller's list instance, so whatever the activity changes in
 * that list appears after notifyDataSetChanged. Content rows show a date or title, the distance,
 * night halt as Yes or No, and a checkbox whose state is written back into the AttendanceItem. The
 * edit icon reports the row's adapter position to the listener.
 */
public class AttendanceApproveAdapter extends RecyclerView.Adapter {
    @Override
    public int getItemViewType(int position) {
        final ApproveListItem item = approveListItems.get(position);
        // Returns 0 for header rows and 1 for content rows, which onCreateViewHolder uses to pick
        // the layout.
        return item.getType();
    }

    private ArrayList<ApproveListItem> approveListItems;
    /**
     * When true, content rows show getDate; otherwise they show getTitle.
     */
    private boolean isHeaderName;
    private OnListItemClickListener onListItemClickListener;

    public AttendanceApproveAdapter(Context context, ArrayList<ApproveListItem> approveListItems, boolean isHeaderName, OnListItemClickListener onListItemClickListener) {
        this.approveListItems = approveListItems;
        this.isHeaderName = isHeaderName;
        this.onListItemClickListener = onListItemClickListener;
    }

    @Override
    public int getItemCount() {
        return approveListItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_HEADER gets the item layout.
        if (viewType == ApproveListItem.TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.attendance_header_view, parent, false);

            return new AttendanceApproveAdapter.HeaderViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.attendance_item_view, parent, false);

            return new AttendanceApproveAdapter.ItemViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ApproveListItem.TYPE_HEADER) {
            HeaderItem headerItem = (HeaderItem) approveListItems.get(position);
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.tvTitle.setText(headerItem.getHeader());
        } else {
            ContentItem contentItem = (ContentItem) approveListItems.get(position);
            AttendanceItem attendanceItem = contentItem.getAttendanceItem();
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if (isHeaderName) {
                itemViewHolder.tvdate.setText(attendanceItem.getDate());
            } else {
                itemViewHolder.tvdate.setText(attendanceItem.getTitle());
            }
            itemViewHolder.tvdistance.setText(attendanceItem.getDistance());
            // Only the string "1" (ignoring case) shows Yes; every other value shows No.
            if (attendanceItem.getNighthalt().equalsIgnoreCase("1")) {
                itemViewHolder.tvNightHalt.setText("Yes");
            } else {
                itemViewHolder.tvNightHalt.setText("No");
            }
            // Recycled holders keep the previous row's checkbox state, so it is set on every bind.
            // setChecked also fires the listener below, which writes the same value back to the
            // item at this holder's position.
            if(attendanceItem.isChecked()){
                itemViewHolder.cbArroveAttendance.setChecked(true);
            }else {
                itemViewHolder.cbArroveAttendance.setChecked(false);
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvdate, tvdistance, tvNightHalt;
        CheckBox cbArroveAttendance;
        ImageView ivEditAttendance;

        public ItemViewHolder(View view) {
            super(view);
            tvdate = view.findViewById(R.id.tvAttendanceDate);
            tvdistance = view.findViewById(R.id.tvAttendanceDistance);
            tvNightHalt = view.findViewById(R.id.tvAttendanceNightHalt);
            cbArroveAttendance = view.findViewById(R.id.cbArroveAttendance);
            ivEditAttendance = view.findViewById(R.id.ivEditAttendance);
            // Tapping the row itself does nothing; only the edit icon opens the dialog.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            ivEditAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can be -1 for a holder no longer bound; the activity
                    // catches the resulting error.
                    onListItemClickListener.onListitemClicked(getAdapterPosition());
                }
            });

            // The checked state is stored on the model rather than the view, so it survives
            // recycling and updateStaus can read it.
            cbArroveAttendance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    try {
                        // Only item holders attach this listener, so the row is a ContentItem; a
                        // bad position is caught and printed.
                        ContentItem contentItem = (ContentItem) approveListItems.get(getAdapterPosition());
                        AttendanceItem attendanceItem = contentItem.getAttendanceItem();
                        attendanceItem.setChecked(isChecked);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public HeaderViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvAttendanceHeader);
        }
    }
}
