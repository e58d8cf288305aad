/*
 * Shows reminder report rows in a display-only list, reusing reminderlist_layout from the reminder
 * list. Each row gets the reminder name, category name, reminder date and first reminder mobile
 * number from a ReminderReportModel. No click handler is set, so tapping a row does nothing.
 */
package com.ralrelio.reminder.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralrelio.reminder.Model.ReminderReportModel;
import com.ralrelio.reminder.Network.ApiServices;
import com.ralrelio.reminder.R;

import java.util.List;

public class ReminderReportAdapter extends RecyclerView.Adapter<ReminderReportAdapter.ViewHolder>
{

    /**
     * Read by index during binding; the adapter keeps the caller's list reference rather than a
     * copy.
     */
    List<ReminderReportModel> services;

    Context context;

    private View bottom_sheet;
    private BottomSheetBehavior mBehavior;
    private BottomSheetDialog mBottomSheetDialog;

    ApiServices apiService;

    LayoutInflater inflater;

    public ReminderReportAdapter(Context context, List<ReminderReportModel> services) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.services = services;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // Shares reminderlist_layout with ReminderAdapter, so that layout must provide the
        // ReminderName, CategoryName, DOR, status and userlv ids for both.
        View view = inflater.inflate(R.layout.reminderlist_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i)
    {

        viewHolder.RminderName.setText(services.get(i).getReminderName());
        viewHolder.RminderCategory.setText(services.get(i).getCategoryName());

        viewHolder.DOR.setText(services.get(i).getReminderDate());
        // The view with id status receives getReminderMobile1, so the column shows a mobile number
        // rather than a status.
        viewHolder.Rminderstatus.setText(services.get(i).getReminderMobile1());

    }



    @Override
    public int getItemCount() {
        return services.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView RminderCategory,RminderName,DOR,Rminderstatus;
        LinearLayout userlv;

        public ViewHolder(View itemView) {
            super(itemView);

            // userlv is looked up but given no listener, which is why rows in this list do not
            // respond to taps.
            userlv = itemView.findViewById(R.id.userlv);

            RminderName = itemView.findViewById(R.id.ReminderName);

            RminderCategory = itemView.findViewById(R.id.CategoryName);
            DOR = itemView.findViewById(R.id.DOR);
            Rminderstatus = itemView.findViewById(R.id.status);


        }
    }


}
