/*
 * Lists reminders and opens a bottom sheet when a row is tapped; each row shows the reminder name,
 * the getCatgid value, the reminder date and the status. A tap passes the row's RID and seventeen
 * other fields to showBottomSheetDialog, where the sheet's button listeners capture them as final
 * parameters. Edit copies some of these into extras for Reminder_masterActivity, dismisses the
 * sheet and finishes the current screen. Delete confirms, enqueues ApiServices.deleteReminder with
 * the RID parsed as an integer, then starts Show_ReminderActivity again and finishes the current
 * one. Both paths cast the Context to Show_ReminderActivity, so the adapter must be built with
 * that activity.
 */
package com.ralrelio.reminder.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralrelio.reminder.Model.SaveReminderModel;
import com.ralrelio.reminder.Network.ApiClient;
import com.ralrelio.reminder.Network.ApiServices;
import com.ralrelio.reminder.R;
import com.ralrelio.reminder.remindermaster.Reminder_masterActivity;
import com.ralrelio.reminder.remindermaster.Show_ReminderActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ViewHolder>
{

    /**
     * Read by index when binding and on tap; the adapter keeps the caller's list reference, so
     * changes need a notify call from the caller.
     */
    List<SaveReminderModel> services;

    Context context;

    private View bottom_sheet;
    private BottomSheetBehavior mBehavior;
    /**
     * Set each time a sheet is built and reset to null by its dismiss listener, so it holds a
     * dialog only while a sheet is open.
     */
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Recreated from ApiClient on every delete call instead of once in the constructor.
     */
    ApiServices apiService;

    LayoutInflater inflater;

    public ReminderAdapter(Context context, List<SaveReminderModel> services) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.services = services;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // attachToRoot is false so RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        View view = inflater.inflate(R.layout.reminderlist_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i)
    {

        viewHolder.RminderName.setText(services.get(i).getReminderName());
        // The category column shows the raw getCatgid value, the same value later sent to the edit
        // screen under RCatgName.
        viewHolder.RminderCategory.setText(services.get(i).getCatgid());

        viewHolder.DOR.setText(services.get(i).getReminderDate());
        viewHolder.Rminderstatus.setText(services.get(i).getStatus());


        // The listener captures the bind-time position i, so every getter below reads whatever
        // model is at that index when the tap happens.
        viewHolder.userlv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The RID stays a string here and is parsed to an integer only if a delete is
                // confirmed.
                String iid = services.get(i).getRID();
                showBottomSheetDialog(iid,
                        services.get(i).getCatgid(),
                        services.get(i).getSubCatgid(),
                        services.get(i).getUserid(),
                        services.get(i).getReminderName(),
                        services.get(i).getReminderDate(),
                        services.get(i).getReminderDays1(),
                        services.get(i).getReminderDays2(),
                        services.get(i).getReminderDays3(),
                        services.get(i).getReminderDays4(),
                        services.get(i).getReminderDays5(),
                        services.get(i).getNotificationMobile1(),
                        services.get(i).getNotificationMobile2(),
                        services.get(i).getNotificationMobile3(),
                        services.get(i).getNotificationEmail1(),
                        services.get(i).getNotificationEmail2(),
                        services.get(i).getNotificationEmail3(),
                        services.get(i).getStatus());
            }
        });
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

            userlv = itemView.findViewById(R.id.userlv);

            RminderName = itemView.findViewById(R.id.ReminderName);

            RminderCategory = itemView.findViewById(R.id.CategoryName);
            DOR = itemView.findViewById(R.id.DOR);
            Rminderstatus = itemView.findViewById(R.id.status);


        }
    }

    /**
     * Shows ReminderName, Catgid and NotificationMobile1 in the sheet's name, address and gstno
     * views; of the other parameters, only the ones the edit button copies into extras leave this
     * method.
     */
    @SuppressLint("WrongConstant")
    private void showBottomSheetDialog(final String iid,
                                       final String Catgid,
                                       final String SubCatgid,
                                       final String Userid,
                                       final String ReminderName,
                                       final String ReminderDate,
                                       final String ReminderDays1,
                                       final String ReminderDays2,
                                       final String ReminderDays3,
                                       final String ReminderDays4,
                                       final String ReminderDays5,
                                       final String NotificationMobile1,
                                       final String NotificationMobile2,
                                       final String NotificationMobile3,
                                       final String NotificationEmail1,
                                       final String NotificationEmail2,
                                       final String NotificationEmail3,
                                       final String Status)
    {

        // Inflated with no parent, because the BottomSheetDialog supplies its own container in
        // setContentView.
        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sheet_basic, null);


        ((TextView)view.findViewById(R.id.name)).setText(ReminderName);
        ((TextView)view.findViewById(R.id.address)).setText(Catgid);
        ((TextView)view.findViewById(R.id.gstno)).setText(NotificationMobile1);


        view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Reads the shared field at click time, which holds this sheet while it is open.
                mBottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.bt_delete).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                // setCancelable(false) below means back presses and outside taps do not close the
                // prompt; only Yes or No does.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Delete Company");
                builder.setMessage("Are You Sure to Delete.")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .setPositiveButton("Yes  ",
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog,
                                                        int id)
                                    {
                                        // iid must be a decimal integer string: "7" becomes 7,
                                        // while a non-numeric id throws NumberFormatException
                                        // before any request is made.
                                        Integer ID = Integer.valueOf(iid);


                                        // The request is only enqueued, and the screen change
                                        // below does not wait for the reply or its toast.
                                        deleteReminder(ID);


                                        // A fresh Show_ReminderActivity replaces the current one,
                                        // so the list is rebuilt by a new screen instead of being
                                        // changed in this adapter.
                                        Intent iip = new Intent(context, Show_ReminderActivity.class);
                                        iip.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(iip);
                                        // The sheet is dismissed before finishing; the cast on the
                                        // next line requires context to be a
                                        // Show_ReminderActivity.
                                        mBottomSheetDialog.dismiss();
                                        ((Show_ReminderActivity)context).finish();

                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog,int id)
                                    {

                                        dialog.cancel();

                                    }
                                });

                final AlertDialog alert = builder.create();
                alert.show();
                // getButton returns the button only once the dialog is shown, so the negative
                // button is restyled after show(): full width, weight 5, centred.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.weight = 5f;
                lp.gravity = Gravity.CENTER;
                alert.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setLayoutParams(lp);
            }

        });


        view.findViewById(R.id.bt_edit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                    Intent i = new Intent(context, Reminder_masterActivity.class);

                    // These keys must match the ones Reminder_masterActivity reads. The values
                    // from getCatgid and getSubCatgid go under RCatgName and RSubCatgName, and
                    // only the first mobile number and first email are sent, as
                    // RNotificationMobile and RNotificationEmail.
                    i.putExtra("RID", iid);
                    i.putExtra("RCatgName", Catgid);
                    i.putExtra("RSubCatgName", SubCatgid);
                    i.putExtra("RUserid", Userid);
                    i.putExtra("RReminderName", ReminderName);

                    i.putExtra("RReminderDate", ReminderDate);
                    i.putExtra("RReminderDays1", ReminderDays1);
                    i.putExtra("RReminderDays2", ReminderDays2);
                    i.putExtra("RReminderDays3", ReminderDays3);
                    i.putExtra("RReminderDays4", ReminderDays4);
                    i.putExtra("RReminderDays5", ReminderDays5);
                    i.putExtra("RNotificationMobile", NotificationMobile1);
                    i.putExtra("RNotificationEmail", NotificationEmail1);

                    i.putExtra("RStatus", Status);


                    // The extra "code" is set to "2" alongside the row's values, and the launch
                    // uses FLAG_ACTIVITY_NEW_TASK as the other launches here do.
                    i.putExtra("code", "2");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // Editing also closes the sheet and finishes the list screen, so the cast
                    // requires context to be a Show_ReminderActivity here too.
                    mBottomSheetDialog.dismiss();
                    ((Show_ReminderActivity)context).finish();

            }
        });


        // A new dialog is made on each tap and stored in the shared field that the close, delete,
        // edit and dismiss handlers read when they run.
        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(view);
        // The translucent status flag lets the sheet's window draw under the status bar.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The handlers read this field when clicked, and after this reset no reference to
                // the closed dialog remains.
                mBottomSheetDialog = null;
            }
        });

    }



    /**
     * The reply must be JSON with Status_Code and Message; only "200", string or number since
     * getString coerces, shows the toast. Missing keys and read errors are only logged; a network
     * failure says the server could not be reached.
     */
    private void deleteReminder(Integer iid)
    {
        apiService = ApiClient.getClient().create(ApiServices.class);
        Call<ResponseBody> call1 = apiService.deleteReminder(iid);
        call1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx reply is read from errorBody and parsed the same way, so an error body
                // with Status_Code "404" shows no toast.
                ResponseBody resMessage = response.isSuccessful() ? response.body() : response.errorBody();
                try {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    String responsefinal = resMessage.string();
                    JSONObject json = new JSONObject(responsefinal);

                    String status = json.getString("Status_Code");
                    String StatusMessage = json.getString("Message");


                    // The value "200" has no letters, so the case-insensitive compare acts as an
                    // exact match; " 200" with a space would not match.
                    if (status.equalsIgnoreCase("200")) {

                        Toast.makeText(context, "Reminder deleted Successfully", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(context, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
