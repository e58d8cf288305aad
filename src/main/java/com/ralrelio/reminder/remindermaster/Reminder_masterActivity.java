/*
 * Loads the signed-in user's categories into one spinner, and each category pick reloads the
 * sub-category spinner with that category's entries. Submit builds a SaveReminderModel when
 * creating or a ReminderModel when editing and sends it through FormActivity.send, which on "200"
 * opens Show_ReminderActivity and closes this form. The id and name lists, the current picks, code
 * and the names to preselect are fields shared by onCreate, the listeners and ListCallback. List
 * replies arrive on the main thread after onCreate has set every field they read.
 */
package com.ralrelio.reminder.remindermaster;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ralrelio.reminder.FormActivity;
import com.ralrelio.reminder.Model.ReminderModel;
import com.ralrelio.reminder.Model.SaveReminderModel;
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

/**
 * Create/edit form for one reminder. If the intent extra "code" is "1", the form creates a new
 * reminder. Otherwise it edits the one whose RID and R* values ReminderAdapter passes; the
 * category and sub category are preselected by name once their lists load.
 */
public class Reminder_masterActivity extends FormActivity {
    ApiServices mService;
    /**
     * ReminderType is read when submitting but is not filled from the intent in edit mode.
     */
    EditText ReminderName, ReminderDate, NotificationMobile, NotificationEmail, ReminderType;
    /**
     * The five reminder-day fields in order: index i pairs with the extra "RReminderDays" + (i +
     * 1) and with setReminderDays(i + 1).
     */
    EditText[] ReminderDays;
    Button buttonSubmit;
    ProgressBar progressbar;
    Spinner Categoryspinner, SubCategoryspinner;
    MaterialSpinner spinner1;
    /**
     * Each id list is index-aligned with its name list, and the name list backs its spinner's
     * adapter, so spinner position p maps to ids.get(p).
     */
    List<String> Category_id, Category_name, SubCategory_id, SubCategory_name;
    /**
     * The ids of the current category and sub-category picks; each stays null until its spinner
     * reports a selection.
     */
    Integer Categorydata, SubCategorydata;
    String code, userid, Id, Categoryname, SubCategoryname;
    /**
     * The default matches the first status item, so a new reminder is "Active" unless the user
     * picks otherwise.
     */
    String status = "Active";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_master);
        setTitleBar("Add Reminder");
        progressbar = findViewById(R.id.progressbar);
        // Hidden until a list request starts; ListCallback hides it again on every outcome.
        progressbar.setVisibility(View.GONE);
        Categoryspinner = findViewById(R.id.categoryspinner);
        SubCategoryspinner = findViewById(R.id.Subcategoryspinner);
        ReminderName = findViewById(R.id.NameOfReminder);
        ReminderDate = findViewById(R.id.Edt_ReminderDate);
        ReminderDays = new EditText[]{findViewById(R.id.ReminderDays1), findViewById(R.id.ReminderDays2),
                findViewById(R.id.ReminderDays3), findViewById(R.id.ReminderDays4), findViewById(R.id.ReminderDays5)};
        NotificationMobile = findViewById(R.id.NotificationMobile);
        NotificationEmail = findViewById(R.id.NotificationEmail);
        ReminderType = findViewById(R.id.ReminderType);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        Category_id = new ArrayList<>();
        Category_name = new ArrayList<>();
        SubCategory_id = new ArrayList<>();
        SubCategory_name = new ArrayList<>();

        // A signed-in user is a precondition: without a stored "userid" the helper returns null
        // and Integer.valueOf below throws.
        userid = StaticDataHelper.getStringFromPreferences(this, "userid");
        // Every caller must pass "code"; without it the equalsIgnoreCase check further down
        // throws.
        code = getIntent().getStringExtra("code");
        getCategory(Integer.valueOf(userid));

        Categoryspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position to its category id and fetches that category's sub categories,
                // so the sub-category spinner follows each category change.
                Categorydata = Integer.valueOf(Category_id.get(position));
                getSubCategory(Categorydata);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        SubCategoryspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in the sub-category id list that the latest
                // ListCallback filled.
                SubCategorydata = Integer.valueOf(SubCategory_id.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ReminderDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the dialog with the current day. monthOfYear is zero-based, as
                // Calendar.set expects, so it is passed unchanged. The text is the two-digit day,
                // the short month name in the default locale and the four-digit year, joined by
                // dashes.
                final Calendar c = Calendar.getInstance();
                new DatePickerDialog(Reminder_masterActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        c.set(year, monthOfYear, dayOfMonth);
                        ReminderDate.setText(new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime()));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        spinner1 = findViewById(R.id.StatusSpinner);
        // Index 0 is "Active" and index 1 is "Deactive"; the edit branch relies on this order when
        // it restores the status.
        spinner1.setItems("Active", "Deactive");
        spinner1.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                status = item;
            }
        });

        if (code.equalsIgnoreCase("1")) {
            buttonSubmit.setText("Submit");
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the name and date are required; the day, mobile, email and type fields
                    // may be blank and are sent as empty strings.
                    if (allFilled(ReminderName, ReminderDate)) {
                        SaveReminderModel model = new SaveReminderModel();
                        model.setUserid(userid);
                        model.setCatgid(String.valueOf(Categorydata));
                        model.setSubCatgid(String.valueOf(SubCategorydata));
                        model.setReminderName(text(ReminderName));
                        model.setReminderDate(text(ReminderDate));
                        model.setReminderDays1(text(ReminderDays[0]));
                        model.setReminderDays2(text(ReminderDays[1]));
                        model.setReminderDays3(text(ReminderDays[2]));
                        model.setReminderDays4(text(ReminderDays[3]));
                        model.setReminderDays5(text(ReminderDays[4]));
                        model.setNotificationMobile1(text(NotificationMobile));
                        model.setNotificationEmail1(text(NotificationEmail));
                        model.setReminderType(text(ReminderType));
                        model.setStatus(status);
                        // On "200" the list screen opens and this form finishes.
                        send(ApiClient.getClient().create(ApiServices.class).saveReminder(model), "Reminder Added Successfully", Show_ReminderActivity.class);
                    }
                }
            });
        } else {
            buttonSubmit.setText("Update");
            Intent intent = getIntent();
            // RID is what identifies the reminder to update; the two names are kept for
            // ListCallback, which can preselect them only after each list has arrived.
            Id = intent.getStringExtra("RID");
            Categoryname = intent.getStringExtra("RCatgName");
            SubCategoryname = intent.getStringExtra("RSubCatgName");
            ReminderName.setText(intent.getStringExtra("RReminderName"));
            ReminderDate.setText(intent.getStringExtra("RReminderDate"));
            for (int i = 0; i < ReminderDays.length; i++) {
                ReminderDays[i].setText(intent.getStringExtra("RReminderDays" + (i + 1)));
            }
            NotificationMobile.setText(intent.getStringExtra("RNotificationMobile"));
            NotificationEmail.setText(intent.getStringExtra("RNotificationEmail"));
            // Edit callers must pass RStatus. Any value other than "Active", ignoring case,
            // selects index 1, so "active" shows Active and anything else shows Deactive.
            status = intent.getStringExtra("RStatus");
            spinner1.setSelectedIndex(status.equalsIgnoreCase("Active") ? 0 : 1);
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allFilled(ReminderName, ReminderDate)) {
                        ReminderModel model = new ReminderModel();
                        model.setId(Id);
                        model.setUserid(userid);
                        model.setCatgid(String.valueOf(Categorydata));
                        model.setSubCatgid(String.valueOf(SubCategorydata));
                        model.setReminderName(text(ReminderName));
                        model.setReminderDate(text(ReminderDate));
                        model.setReminderDays1(text(ReminderDays[0]));
                        model.setReminderDays2(text(ReminderDays[1]));
                        model.setReminderDays3(text(ReminderDays[2]));
                        model.setReminderDays4(text(ReminderDays[3]));
                        model.setReminderDays5(text(ReminderDays[4]));
                        model.setNotificationMobile1(text(NotificationMobile));
                        model.setNotificationEmail1(text(NotificationEmail));
                        model.setReminderType(text(ReminderType));
                        model.setStatus(status);
                        send(ApiClient.getClient().create(ApiServices.class).updateReminder(model), "Reminder Updated Successfully", Show_ReminderActivity.class);
                    }
                }
            });
        }
    }

//    WEB Services For CATEGORY and SUB CATEGORY LISTS

    private void getCategory(Integer userId) {
        // Shown until ListCallback reports a reply or a failure.
        progressbar.setVisibility(View.VISIBLE);
        mService = ApiClient.getClient().create(ApiServices.class);
        // Categories come back under the array key "Login"; selected() returns Categoryname, which
        // is null in create mode.
        mService.getCategoryList(userId).enqueue(new ListCallback(Categoryspinner, Category_id, Category_name, "Login", "CgyId", "CgyName") {
            @Override
            String selected() {
                return Categoryname;
            }
        });
    }

    private void getSubCategory(Integer categoryId) {
        progressbar.setVisibility(View.VISIBLE);
        // Cleared so the pick from the previous category is not kept if the new list is empty or
        // fails to load.
        SubCategorydata = null;
        mService = ApiClient.getClient().create(ApiServices.class);
        // The reply spells its keys "SubCatagory" and "SubCatagoryName", and they are used exactly
        // as spelled.
        mService.SubCategoryList(categoryId).enqueue(new ListCallback(SubCategoryspinner, SubCategory_id, SubCategory_name, "SubCatagory", "SubCgyId", "SubCatagoryName") {
            @Override
            String selected() {
                return SubCategoryname;
            }
        });
    }

    /**
     * Fills a spinner with the names of a list reply, keeping the ids index-aligned; in edit mode
     * the entry named by selected() is picked.
     */
    abstract class ListCallback implements Callback<ResponseBody> {
        final Spinner spinner;
        final List<String> ids, names;
        final String arrayKey, idKey, nameKey;

        ListCallback(Spinner spinner, List<String> ids, List<String> names, String arrayKey, String idKey, String nameKey) {
            this.spinner = spinner;
            this.ids = ids;
            this.names = names;
            this.arrayKey = arrayKey;
            this.idKey = idKey;
            this.nameKey = nameKey;
        }

        /**
         * The name to preselect; onResponse consults it only in edit mode.
         */
        abstract String selected();

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Hidden before parsing, so a malformed reply caught below still leaves the bar
            // hidden.
            progressbar.setVisibility(View.GONE);
            try {
                // For a non-2xx reply the error body is parsed instead, so the server's
                // Status_Code and Message are still read.
                JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                String Status = jsonObject.getString("Status_Code");
                String Message = jsonObject.getString("Message");
                // Both lists are cleared before the status check, so entries from an earlier reply
                // never mix with new ones.
                ids.clear();
                names.clear();
                if (Status.equalsIgnoreCase("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray(arrayKey);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ids.add(jsonArray.getJSONObject(i).getString(idKey));
                        names.add(jsonArray.getJSONObject(i).getString(nameKey));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, names);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                    // The trimmed name is looked up among the new names and the first match wins.
                    // For example, Categoryname " Bills " trims to "Bills"; found at index 2, it
                    // gives setSelection(2), which fires the category listener and loads that
                    // category's sub list. A name that is not found leaves the spinner's own
                    // selection in place.
                    if (!code.equalsIgnoreCase("1") && selected() != null && names.indexOf(selected().trim()) >= 0) {
                        spinner.setSelection(names.indexOf(selected().trim()));
                    }
                } else {
                    // A status other than "200" leaves both lists empty and shows the server's
                    // Message.
                    Toast.makeText(Reminder_masterActivity.this, Message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Parse and read errors are only printed; the user gets no toast.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // The request never got a reply, for example because no server was reachable.
            progressbar.setVisibility(View.GONE);
            Toast.makeText(Reminder_masterActivity.this, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
        }
    }
}
