/*
 * Lists sub-category rows in a RecyclerView and, when a row is tapped, opens a bottom sheet with
 * close, delete and edit actions for that row. onBindViewHolder fills in each row's name and
 * status. It also attaches a click handler that passes the row's ID, name, category ID and status
 * to showBottomSheetDialog. Delete asks for confirmation, queues the removal through
 * deleteSubCategory and reopens the sub-category list screen. Edit opens the sub-category form
 * with those values as extras. The open sheet is kept in a field so its buttons can dismiss it,
 * and its dismiss listener clears that field.
 */
package com.ralrelio.reminder.Adapter;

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
import com.ralrelio.reminder.Model.SaveSubCategoryModel;
import com.ralrelio.reminder.Network.ApiClient;
import com.ralrelio.reminder.Network.ApiServices;
import com.ralrelio.reminder.R;
import com.ralrelio.reminder.SubCategoryMaster.ShowSubCategoryActivity;
import com.ralrelio.reminder.SubCategoryMaster.SubCategory_MasterActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The constructor stores the list as given, and every bind and click reads it. Its positions must
 * therefore match the rows on screen.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {
    LayoutInflater inflater;
    List<SaveSubCategoryModel> services;
    Context context;
    ApiServices apiService;
    /**
     * Holds the sheet that is currently shown. showBottomSheetDialog sets it and the dismiss
     * listener resets it to null, so the close and delete handlers can use it only while the sheet
     * is open.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private View bottom_sheet;
    private BottomSheetBehavior mBehavior;

    public SubCategoryAdapter(Context context, List<SaveSubCategoryModel> services){
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.services=services;
    }
    /**
     * Only userlv, Name and status are looked up. The other declared views stay null and must not
     * be used unless they are also found here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Name,doj,status,Mobile;
        LinearLayout userlv;
        Button btn_QrCodeGenerate;
        public ViewHolder(View itemView) {
            super(itemView);
            userlv=itemView.findViewById(R.id.userlv);

            Name = itemView.findViewById(R.id.Name);
            status=itemView.findViewById(R.id.status);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows use the unitshowing layout, which must contain userlv, Name and status. If any is
        // missing, the holder field is null and binding fails on setText.
        View view = inflater.inflate(R.layout.unitshowing, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final   String Name= services.get(position).getSubCatgName();
        String status= services.get(position).getStatus();

        holder.Name.setText(Name);
        holder.status.setText(status);
        // The click reads services at the bound position when it is tapped. The third value passed
        // on is the row's category ID, not a name.
        holder.userlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog(services.get(position).getSubCatagoryID(),services.get(position).getSubCatgName(),services.get(position).getCatagoryID(),services.get(position).getStatus());
            }
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }


    /**
     * Builds a new sheet from sheet_basic on each call and wires its three buttons to the given
     * values. CatagoryName receives the category ID from onBindViewHolder, shows it in the address
     * text and forwards it as the Categoryname extra.
     */
    private void showBottomSheetDialog(final String iid, final String SubCatagoryName, final String CatagoryName, final String status) {

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sheet_basic, null);

        TextView Name= view.findViewById(R.id.name);
        Name.setText(SubCatagoryName);
        TextView Address = view.findViewById(R.id.address);
        Address.setText(CatagoryName);
        view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        view.findViewById(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle("Delete Unit");
                builder.setMessage("Are You Sure to Delete.")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .setPositiveButton("Yes  ", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        // iid must be a decimal integer string: "42" becomes 42. A
                                        // blank or non-numeric ID throws NumberFormatException
                                        // before any request is sent.
                                        final Integer id=Integer.valueOf(iid) ;
                                        deleteSubCategory(id);
                                        // The list screen starts as soon as the delete is queued,
                                        // without waiting for its response. Then the sheet is
                                        // dismissed and the calling screen finished. The cast
                                        // requires this adapter to have been created with a
                                        // ShowSubCategoryActivity as its context.
                                        Intent intent=new Intent(context, ShowSubCategoryActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        mBottomSheetDialog.dismiss();
                                        ((ShowSubCategoryActivity)context).finish();
                                    }
                                }
                        )
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                final AlertDialog alert = builder.create();

                alert.show();
                // This runs after show() because the dialog's buttons are created when it is first
                // shown. The No button then gets full width, weight 5 and centred gravity.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.weight = 5;
                p.gravity = Gravity.CENTER;
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setLayoutParams(p);
            }
        });

        view.findViewById(R.id.bt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sub-category form with code "2" and the row's ID, name, category ID
                // and status as extras. FLAG_ACTIVITY_NEW_TASK allows the start from a context
                // that may not be an Activity.
                Intent intent=new Intent(context, SubCategory_MasterActivity.class);
                intent.putExtra("SubCategoryID",iid);
                intent.putExtra("SubCatagoryName",SubCatagoryName);
                intent.putExtra("Categoryname",CatagoryName);
                intent.putExtra("status",status);
                intent.putExtra("code","2");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


        // The dialog is created after the button handlers are wired. The close and delete handlers
        // read mBottomSheetDialog only when tapped, and by then it is set.
        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.show();

        // Clearing the field on dismiss drops the reference to the closed sheet; the next row tap
        // builds a new one.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });


    }
    /**
     * Only a "200" status produces feedback. Other codes and parse errors show nothing to the user;
     * a network failure says the server could not be reached.
     */
    private void deleteSubCategory(Integer id) {
        // A new service is created for each delete. Non-2xx replies are read from errorBody so
        // their Status_Code can still be checked. A reply without Status_Code or Message throws
        // JSONException, which is only logged.
        apiService= ApiClient.getClient().create(ApiServices.class);
        Call<ResponseBody> call=apiService.DeleteSubCategory(id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body=response.isSuccessful() ? response.body() : response.errorBody();
                try {
                    String jsonData = body.string();
                    JSONObject object = new JSONObject(jsonData);
                    String status=object.getString("Status_Code");
                    String msg=object.getString("Message");
                    if (status.equalsIgnoreCase("200")){
                        Toast.makeText(context, "Sub Category deleted Successfully", Toast.LENGTH_SHORT).show();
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
