/*
 * Lists categories in a RecyclerView and opens a bottom sheet when a row is tapped; each row shows
 * the name and status from a SaveCategoryModel. The sheet has close, edit and delete buttons. Edit
 * starts Category_MasterActivity with the row's id, name and status as extras. Delete asks for
 * confirmation, sends the id through ApiServices.DeleteCategory, then starts Show_CategoryActivity
 * again and finishes the current one. The open sheet is kept in one shared field that its buttons
 * read and that is cleared on dismissal, and the Context must be a Show_CategoryActivity because
 * the delete path casts it to that class.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralrelio.reminder.CategoryMaster.Category_MasterActivity;
import com.ralrelio.reminder.CategoryMaster.Show_CategoryActivity;
import com.ralrelio.reminder.Model.SaveCategoryModel;
import com.ralrelio.reminder.Network.ApiClient;
import com.ralrelio.reminder.Network.ApiServices;
import com.ralrelio.reminder.R;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder>
{

    /**
     * Read by index both when binding and when a row is tapped; the adapter keeps the caller's
     * list reference, so a caller that changes the list must notify the adapter itself.
     */
    List<SaveCategoryModel> services;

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

    public CategoryAdapter(Context context, List<SaveCategoryModel> services) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.services = services;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies its layout params.
        View view = inflater.inflate(R.layout.unitshowing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i)
    {

        viewHolder.Name.setText(services.get(i).getCatgName());
        viewHolder.status.setText(services.get(i).getStatus());

        // The listener captures the bind-time position i, so a tap reads whatever model sits at
        // that index in the list when the tap happens.
        viewHolder.userlv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showBottomSheetDialog(services.get(i).getCid(),services.get(i).getCatgName(),services.get(i).getStatus());
            }
        });
    }


    @Override
    public int getItemCount() {
        return services.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView Mobile, Name,  doj, status;
        Button btn_QrCodeGenerate;

        LinearLayout userlv;

        public ViewHolder(View itemView) {
            super(itemView);

            // userlv is the tappable row container that onBindViewHolder wires to the bottom
            // sheet.
            userlv = itemView.findViewById(R.id.userlv);

            Name = itemView.findViewById(R.id.Name);

            status = itemView.findViewById(R.id.status);


        }
    }

    /**
     * Shows the name in the sheet's name view and the status in its address view, wires the three
     * buttons, then shows the sheet; the id stays a string until a confirmed delete parses it.
     */
    @SuppressLint("WrongConstant")
    private void showBottomSheetDialog(final String iid, final String Categname,final String status)
    {

        // Inflated with no parent, because the BottomSheetDialog supplies its own container when
        // setContentView is called.
        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sheet_basic, null);


        ((TextView)view.findViewById(R.id.name)).setText(Categname);
        ((TextView)view.findViewById(R.id.address)).setText(status);

        view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });



        view.findViewById(R.id.bt_delete).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                // setCancelable(false) below means back presses and outside taps do not close the
                // prompt, so only Yes or No ends it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Delete Unit");
                builder.setMessage("Are You Sure to Delete.")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .setPositiveButton("Yes  ",
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog,
                                                        int id)
                                    {


                                        // iid must be a decimal integer string: "12" becomes 12,
                                        // while a non-numeric id throws NumberFormatException
                                        // before any request is made.
                                        Integer ID = Integer.valueOf(iid);


                                        // The request is only enqueued, and the screen change
                                        // below runs at once without waiting for the server's
                                        // reply.
                                        deleteCategory(ID);


                                        // A fresh Show_CategoryActivity is started and the current
                                        // one finished, so the list is rebuilt by a new screen
                                        // instead of being changed in this adapter.
                                        Intent iip = new Intent(context, Show_CategoryActivity.class);
                                        iip.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(iip);
                                        // The sheet is dismissed before the activity finishes; the
                                        // cast on the next line requires context to be a
                                        // Show_CategoryActivity.
                                        mBottomSheetDialog.dismiss();
                                        ((Show_CategoryActivity) context).finish();

                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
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


        // Edit leaves the sheet open and this activity running; it passes the row's id, name and
        // status under the keys below, with "code" set to "2".
        view.findViewById(R.id.bt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, Category_MasterActivity.class);

                i.putExtra("CategoryID", iid);
                i.putExtra("Categoryname", Categname);
                i.putExtra("Categorystatus", status);
                i.putExtra("code", "2");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            }
        });

        // A new dialog is made on each tap and stored in the shared field that the close, delete
        // and dismiss handlers read when they run.
        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(view);
        // The translucent status flag lets the sheet's window draw under the status bar.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface)
            {
                // The close and delete handlers read this field when clicked, not a captured copy,
                // and after this reset no reference to the closed dialog remains.
                mBottomSheetDialog = null;
            }
        });

    }



    /**
     * The reply must be a JSON object holding Status_Code and Message. Only a Status_Code of
     * "200", compared ignoring case, shows the toast; parse or read errors are only logged, and a
     * network failure says the server could not be reached.
     */
    private void deleteCategory(Integer iid)
    {
        apiService = ApiClient.getClient().create(ApiServices.class);
        Call<ResponseBody> call1 = apiService.DeleteCategory(iid);
        call1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx reply is read from errorBody and parsed the same way; for example,
                // HTTP 500 with Status_Code "500" shows nothing.
                ResponseBody resMessage = response.isSuccessful() ? response.body() : response.errorBody();
                try {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    String responsefinal = resMessage.string();
                    JSONObject json = new JSONObject(responsefinal);

                    String status = json.getString("Status_Code");
                    String StatusMessage = json.getString("Message");


                    if (status.equalsIgnoreCase("200")) {

                        Toast.makeText(context, "Category deleted Successfully", Toast.LENGTH_SHORT).show();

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
