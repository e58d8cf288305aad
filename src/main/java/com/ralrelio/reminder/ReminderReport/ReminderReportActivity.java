/*
 * Builds a reminder report screen: the user picks a category, a sub-category and a from/to date
 * range, then fetches and lists matching reminders. onCreate reads the user id from preferences,
 * loads categories, and wires the listeners. Choosing a category loads its sub-categories. The
 * show button checks that both dates are filled and calls showReminder with the user id, the
 * selected category id and the two date strings. Every request is an enqueued Retrofit call whose
 * JSON reply carries Status_Code and Message, and only "200" fills the parallel id/name lists or
 * the report adapter.
 */
package com.ralrelio.reminder.ReminderReport;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.reminder.Adapter.ReminderReportAdapter;
import com.ralrelio.reminder.Model.ReminderReportModel;
import com.ralrelio.reminder.Network.ApiClient;
import com.ralrelio.reminder.Network.ApiServices;
import com.ralrelio.reminder.Network.StaticDataHelper;
import com.ralrelio.reminder.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReminderReportActivity extends AppCompatActivity {

    /**
     * Shown while a request runs; every success, error and failure path in the three request
     * methods hides it again.
     */
    ProgressBar progressbar;
    /**
     * Rebuilt from ApiClient before each request, so all three requests share this one field.
     */
    ApiServices mService;
    String User, userid;
    Spinner Categoryspinner, SubCategoryspinner;
    /**
     * Paired lists: index i of an id list matches index i of its name list, which is also the
     * spinner position.
     */
    List<String> Category_id, Category_name, SubCategory_id, SubCategory_name;
    EditText fromdateEt, todateEt;
    ImageView backbtn;
    TextView nametxt;
    RecyclerView Reminderreportlist;
    ReminderReportAdapter mAdapter;
    List<ReminderReportModel> services;
    Button btn_show;
    /**
     * Categorydata stays null until the category spinner reports a selection; it is then the
     * category sent with the report request.
     */
    Integer Categorydata, SubCategorydata;
    /**
     * Shared by both date listeners; each date-field click replaces it with a fresh instance
     * before its dialog opens.
     */
    Calendar c;
    int mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_report);

        progressbar = findViewById(R.id.progressbar);
        progressbar.setVisibility(View.GONE);

        Categoryspinner = findViewById(R.id.categoryspinner);
        SubCategoryspinner = findViewById(R.id.Subcategoryspinner);
        Category_id = new ArrayList<>();
        Category_name = new ArrayList<>();
        SubCategory_id = new ArrayList<>();
        SubCategory_name = new ArrayList<>();

        fromdateEt = findViewById(R.id.Edt_FromDate);
        todateEt = findViewById(R.id.Edt_ToDate);
        btn_show = findViewById(R.id.btn_show);

        Reminderreportlist = findViewById(R.id.Reminderreportlist);

        backbtn = findViewById(R.id.backbtn);
        nametxt = findViewById(R.id.nametxt);
        
        nametxt.setText("Reminder Report");

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        User = StaticDataHelper.getStringFromPreferences(this, "Name");
        userid = StaticDataHelper.getStringFromPreferences(this, "userid");

        // Integer.valueOf throws NumberFormatException if the stored userid is missing or not
        // numeric; it is final so the show-button listener can capture it.
        final Integer Uid = Integer.valueOf(userid);

        // Starts the chain: categories fill the first spinner, whose selection then triggers the
        // sub-category request.
        getCategory(Uid);

        Categoryspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Works because getCategory adds ids and names in the same order, so the spinner
                // position indexes the matching id.
                Categorydata = Integer.valueOf(Category_id.get(position));
                // Each new category selection refetches sub-categories, replacing the previous
                // sub-category lists.
                getSubCategory(Categorydata);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SubCategoryspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Relies on the same id/name ordering kept in getSubCategory.
                SubCategorydata = Integer.valueOf(SubCategory_id.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        fromdateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new Calendar makes the dialog open on the current day each time the field is
                // tapped.
                c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ReminderReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // DatePicker's monthOfYear is zero-based like Calendar.MONTH, so it is
                        // passed straight through.
                        c.set(year, monthOfYear, dayOfMonth);
                        // Produces a two-digit day, a month abbreviation in the device's default
                        // locale, and a four-digit year; this text is what the report request
                        // sends.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        String strDate = dateFormat.format(c.getTime());
                        fromdateEt.setText(strDate);

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        todateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ReminderReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Same steps as the from-date picker, writing the result into the to-date
                        // field instead.
                        c.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        String strDate = dateFormat.format(c.getTime());
                        todateEt.setText(strDate);

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only checks that both trimmed fields have text; the dates are otherwise sent as
                // displayed.
                if (TextUtils.isEmpty(fromdateEt.getText().toString().trim()) || TextUtils.isEmpty(todateEt.getText().toString().trim())){

                    Toast.makeText(ReminderReportActivity.this, "Please Enter all Credentials", Toast.LENGTH_SHORT).show();

                } else {

                    final String fromdate = fromdateEt.getText().toString().trim();
                    final String todate = todateEt.getText().toString().trim();
                    // The bar is shown here because showReminder does not show it itself; its
                    // callbacks hide it.
                    progressbar.setVisibility(View.VISIBLE);
                    showReminder(Uid, Categorydata, fromdate, todate);

                }

            }
        });


    }

    /**
     * Fetches the user's categories and fills Category_id, Category_name and the category spinner;
     * on a non-200 status it toasts the server's Message.
     */
    private void getCategory(Integer userId) {

        progressbar.setVisibility(View.VISIBLE);

        mService = ApiClient.getClient().create(ApiServices.class);

        mService.getCategoryList(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // An unsuccessful HTTP response's error body is parsed the same way, so a JSON
                // error reply still yields its Message toast.
                ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();

                try {

                    // string() reads the whole body at once; a read failure lands in the
                    // IOException branch.
                    String jsonData = body.string();
                    JSONObject object = new JSONObject(jsonData);

                    String Status = object.getString("Status_Code");
                    String Message = object.getString("Message");

                    // Cleared before the status check, so a non-200 reply leaves both lists empty
                    // rather than holding old entries.
                    Category_id.clear();
                    Category_name.clear();


                    if (Status.equalsIgnoreCase("200")) {

                        // The categories arrive under the "Login" array; each entry's CgyId and
                        // CgyName become a paired id and name.
                        JSONArray jsonArray = object.getJSONArray("Login");

                        for (int c = 0; c < jsonArray.length(); c++) {

                            JSONObject object1 = jsonArray.getJSONObject(c);

                            String CId = object1.getString("CgyId");
                            String CName = object1.getString("CgyName");
                            String Status1 = object1.getString("CgyStatus");

                            Category_id.add(CId);
                            Category_name.add(CName);

                            // The adapter wraps the Category_name list itself, so its items are
                            // the names in the order they were added.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, Category_name);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            Categoryspinner.setAdapter(dataAdapter);

                        }

                        progressbar.setVisibility(View.GONE);


                    } else {

                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(ReminderReportActivity.this, Message, Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    // Malformed JSON or a missing key ends here: the bar is hidden and nothing is
                    // shown to the user.
                    progressbar.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (IOException e) {
                    progressbar.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when the request could not complete, such as no connection; a generic
                // message is shown.
                progressbar.setVisibility(View.GONE);
                Toast.makeText(ReminderReportActivity.this, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fetches the sub-categories of one category and fills SubCategory_id, SubCategory_name and
     * the second spinner; called from the category selection listener.
     */
    private void getSubCategory(Integer categoryId) {

        progressbar.setVisibility(View.VISIBLE);

        mService = ApiClient.getClient().create(ApiServices.class);

        mService.SubCategoryList(categoryId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();

                try {

                    String jsonData = body.string();
                    JSONObject object = new JSONObject(jsonData);

                    String Status = object.getString("Status_Code");
                    String Message = object.getString("Message");

                    // Cleared first, as in getCategory, so a failed status leaves no
                    // sub-categories from an earlier category.
                    SubCategory_id.clear();
                    SubCategory_name.clear();

                    if (Status.equalsIgnoreCase("200")) {

                        // Each entry's SubCgyId and SubCatagoryName become a paired id and name.
                        JSONArray jsonArray = object.getJSONArray("SubCatagory");

                        for (int c = 0; c < jsonArray.length(); c++) {

                            JSONObject object1 = jsonArray.getJSONObject(c);

                            String SubCatId = object1.getString("SubCgyId");
                            String SubCatName = object1.getString("SubCatagoryName");

                            SubCategory_id.add(SubCatId);
                            SubCategory_name.add(SubCatName);

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, SubCategory_name);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            SubCategoryspinner.setAdapter(dataAdapter);

                        }

                        progressbar.setVisibility(View.GONE);


                    } else {

                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(ReminderReportActivity.this, Message, Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    // Parse or read errors only hide the progress bar.
                    progressbar.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (IOException e) {
                    progressbar.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(ReminderReportActivity.this, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Requests the reminders for a user, category and date range, then shows each returned entry
     * as a row in the RecyclerView.
     */
    private void showReminder(Integer userId, Integer categoryId, final String fromdate, final String todate) {

        mService = ApiClient.getClient().create(ApiServices.class);
        mService.ReminderReport(userId, categoryId, fromdate, todate).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();

                try {

                    String jsonData = body.string();

                    // A new list per response, so rows from an earlier report are not carried into
                    // this one.
                    services = new ArrayList<>();

                    JSONObject object = new JSONObject(jsonData);

                    String Status = object.getString("Status_Code");
                    String Message = object.getString("Message");

                    if (Status.equalsIgnoreCase("200")) {
                        // Each DocView entry gives RId, CategoryName, ReminderName, ReminderDate
                        // and ReminderMobile1, copied into one ReminderReportModel.
                        JSONArray jsonArray = object.getJSONArray("DocView");

                        for (int c = 0; c < jsonArray.length(); c++) {

                            JSONObject object1 = jsonArray.getJSONObject(c);

                            String RId = object1.getString("RId");
                            String CategoryName = object1.getString("CategoryName");
                            String ReminderName = object1.getString("ReminderName");
                            String ReminderDate = object1.getString("ReminderDate");
                            String ReminderMobile = object1.getString("ReminderMobile1");

                            ReminderReportModel serviceModels = new ReminderReportModel();

                            serviceModels.setRId(RId);
                            serviceModels.setCategoryName(CategoryName);
                            serviceModels.setReminderName(ReminderName);
                            serviceModels.setReminderDate(ReminderDate);
                            serviceModels.setReminderMobile1(ReminderMobile);

                            services.add(serviceModels);

                        }

                        // The progress bar is hidden and the list shown even when DocView is empty.
                        progressbar.setVisibility(View.GONE);

                        // The layout manager and adapter are replaced on every successful
                        // response, so the list always shows only this reply's rows.
                        Reminderreportlist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        mAdapter = new ReminderReportAdapter(ReminderReportActivity.this, services);
                        Reminderreportlist.setAdapter(mAdapter);

                    } else {

                        // A non-200 status hides the bar without a message, and the list keeps
                        // whatever adapter it already had.
                        progressbar.setVisibility(View.GONE);

                    }

                } catch (JSONException e) {
                    // JSON or read errors also leave the earlier list in place.
                    progressbar.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (IOException e) {
                    progressbar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure shows the same unreachable-server message as the other requests.
                progressbar.setVisibility(View.GONE);
                Toast.makeText(ReminderReportActivity.this, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
