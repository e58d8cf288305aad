/*
 * Fetches the signed-in user's reminders from the server and shows them in a scrolling list, with
 * header buttons to add a reminder or go back. onCreate wires the views, reads the stored user id
 * and starts an asynchronous fetch. The Retrofit callback parses the JSON reply into
 * SaveReminderModel objects, appends them to the shared services list and binds that list to the
 * RecyclerView. Going back, by the system key or the header icon, ends this screen and opens the
 * home screen.
 */
package com.ralrelio.reminder.remindermaster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.reminder.Adapter.ReminderAdapter;
import com.ralrelio.reminder.HomeActivity;
import com.ralrelio.reminder.Model.SaveReminderModel;
import com.ralrelio.reminder.Network.ApiClient;
import com.ralrelio.reminder.Network.ApiServices;
import com.ralrelio.reminder.Network.StaticDataHelper;
import com.ralrelio.reminder.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Show_ReminderActivity extends AppCompatActivity {
    ApiServices mService;
    RecyclerView Reminderlist;
    ReminderAdapter mAdapter;
    /**
     * Holds the parsed reminders and is handed directly to each adapter the callback builds. It is
     * created empty in onCreate and only appended to.
     */
    List<SaveReminderModel> services;
    Button addReminder;
    TextView nametxt;
    ImageView backbtn;
    ProgressBar prgruser;
    /**
     * Read from preferences as text and turned into a number with Integer.valueOf, which throws
     * NumberFormatException unless the stored value is a decimal integer such as "42".
     */
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_reminder);
        Reminderlist=findViewById(R.id.Reminderlist);
        addReminder=findViewById(R.id.addEmployee);
        prgruser=findViewById(R.id.prgruser);
        prgruser.setVisibility(View.GONE);
        nametxt=findViewById(R.id.nametxt);
        nametxt.setText("Reminder Master");
        backbtn=findViewById(R.id.backbtn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userid=StaticDataHelper.getStringFromPreferences(Show_ReminderActivity.this,"userid");
        // The list must exist before the fetch starts, because the response callback appends to it
        // without checking for null.
        services= new ArrayList<>();
        showReminder(Integer.valueOf(userid));
        addReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reminder form with the extra "code" set to "1". The form activity
                // decides what that value means.
                startActivity(new Intent(getApplicationContext(), Reminder_masterActivity.class).putExtra("code","1"));
            }
        });
    }
    /**
     * Returns as soon as the call is queued. The list is filled later in onResponse, which
     * Retrofit on Android runs on the main thread, so touching views there is allowed.
     */
    private void showReminder(Integer user_id) {
        mService = ApiClient.getClient().create(ApiServices.class);
        Call<ResponseBody> call = mService.getReminder(user_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An HTTP error body is parsed the same way as a success body, so a server error
                // reply that carries Status_Code still ends up in the else branch below.
                ResponseBody responseBody = response.isSuccessful() ? response.body() : response.errorBody();
                try {
                    String jsonData = responseBody.string();
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String status_code = jsonObject.getString("Status_Code");
                    String Message = jsonObject.getString("Message");

                    // The status is compared as text, ignoring case, so only a Status_Code of
                    // "200" fills the list.
                    if(status_code.equalsIgnoreCase("200")) {
                        // getString throws JSONException for any missing key. That stops the loop
                        // at the first bad item, and reminders added before it stay in the list.
                        JSONArray array=jsonObject.getJSONArray("ReminderList");
                        for(int i=0;i<array.length();i++)
                        {
                            JSONObject jsonObject1=array.getJSONObject(i);
                            String Id=jsonObject1.getString("Id");
                            String CatgName=jsonObject1.getString("CatgName");
                            String SubCatgName=jsonObject1.getString("SubCatgName");
                            String UserName=jsonObject1.getString("UserName");
                            String ReminderName=jsonObject1.getString("ReminderName");
                            String ReminderDate=jsonObject1.getString("ReminderDate");
                            String ReminderType=jsonObject1.getString("ReminderType");
                            String ReminderDays1=jsonObject1.getString("ReminderDays1");
                            String ReminderDays2=jsonObject1.getString("ReminderDays2");
                            String ReminderDays3=jsonObject1.getString("ReminderDays3");
                            String ReminderDays4=jsonObject1.getString("ReminderDays4");
                            String ReminderDays5=jsonObject1.getString("ReminderDays5");
                            String NotificationMobile1=jsonObject1.getString("NotificationMobile1");
                            String NotificationMobile2=jsonObject1.getString("NotificationMobile2");
                            String NotificationMobile3=jsonObject1.getString("NotificationMobile3");
                            String NotificationEmail1=jsonObject1.getString("NotificationEmail1");
                            String NotificationEmail2=jsonObject1.getString("NotificationEmail2");
                            String NotificationEmail3=jsonObject1.getString("NotificationEmail3");
                            String Status=jsonObject1.getString("Status");

                            SaveReminderModel reminderModel=new SaveReminderModel();
                            reminderModel.setRID(Id);
                            // The category name, sub-category name and user name are stored
                            // through the setters named for ids, so code reading them back from
                            // the model gets names.
                            reminderModel.setCatgid(CatgName);
                            reminderModel.setSubCatgid(SubCatgName);
                            reminderModel.setUserid(UserName);
                            reminderModel.setReminderName(ReminderName);
                            reminderModel.setReminderDate(ReminderDate);
                            reminderModel.setReminderType(ReminderType);
                            reminderModel.setReminderDays1(ReminderDays1);
                            reminderModel.setReminderDays2(ReminderDays2);
                            reminderModel.setReminderDays3(ReminderDays3);
                            reminderModel.setReminderDays4(ReminderDays4);
                            reminderModel.setReminderDays5(ReminderDays5);
                            reminderModel.setNotificationMobile1(NotificationMobile1);
                            reminderModel.setNotificationMobile2(NotificationMobile2);
                            reminderModel.setNotificationMobile3(NotificationMobile3);
                            reminderModel.setNotificationEmail1(NotificationEmail1);
                            reminderModel.setNotificationEmail2(NotificationEmail2);
                            reminderModel.setNotificationEmail3(NotificationEmail3);
                            reminderModel.setStatus(Status);
                            services.add(reminderModel);

                            // These steps run inside the loop, so with three items the adapter is
                            // rebuilt three times and only the last one, holding all three,
                            // remains. An empty ReminderList binds no adapter, and the
                            // RecyclerView stays empty.
                            prgruser.setVisibility(View.GONE);
                            Reminderlist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            mAdapter = new ReminderAdapter(Show_ReminderActivity.this,services);
                            Reminderlist.setAdapter(mAdapter);
                        }

                    }
                    else
                    {
                        // Any status other than "200" only hides the progress bar. No message is
                        // shown and the list stays empty.
                        prgruser.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Parse and read failures are only logged. The screen keeps whatever reminders
                    // were added before the failure.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // On a network failure the list is left empty and the server is said to be unreachable.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                Toast.makeText(Show_ReminderActivity.this, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Home is started after the default back handling, so back always lands on the home screen
        // rather than on the screen underneath. finish() then makes sure this activity is closed.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();
    }
}
