/*
 * Form that either adds a new sub-category or updates an existing one, chosen by the `code` extra:
 * "1" means add, and any other value means update, prefilled from the extras. `getCategory` fills
 * the category spinner in the background. Picking a category stores its parsed id in
 * `Categorydata`, and the status spinner writes `status`; the submit handlers read both when
 * building the request model. A successful save or update opens a new `ShowSubCategoryActivity`
 * and finishes this form.
 */
package com.ralrelio.reminder.SubCategoryMaster;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ralrelio.reminder.Model.SaveSubCategoryModel;
import com.ralrelio.reminder.Model.SubCategoryModel;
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

public class SubCategory_MasterActivity extends AppCompatActivity {
    ApiServices mService;
    EditText SubCategoryName;
    TextView nametxt;
    Button buttonSubmit;
    ProgressBar progressbar;
    /**
     * Parallel to `Category_id`: the same index holds the same category. The spinner shows these
     * names, and the selected position is used to look up the id.
     */
    List<String> Category_name;
    List<String> Category_id;
    String code, User, Categoryname;
    String userid;
    /**
     * Null until the category spinner reports a selection; `String.valueOf` on a null Integer
     * gives the text "null".
     */
    Integer Categorydata;
    Spinner Categoryspinner;
    ImageView canGoBack;
    MaterialSpinner spinner1;
    String Id;
    /**
     * The default matches index 0 of the status spinner.
     */
    String status = "Active";
    SubCategoryModel mModel;
    SaveSubCategoryModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category_master);
        SubCategoryName = findViewById(R.id.NameOfSubCategory);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        Categoryspinner = findViewById(R.id.categoryspinner);
        nametxt = findViewById(R.id.nametxt);
        nametxt.setText("Add Sub Category");
        canGoBack = findViewById(R.id.backbtn);
        canGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressbar = findViewById(R.id.progressbar);
        progressbar.setVisibility(View.GONE);
        Category_id = new ArrayList<>();
        Category_name = new ArrayList<>();
        User = StaticDataHelper.getStringFromPreferences(this, "Name");
        userid = StaticDataHelper.getStringFromPreferences(SubCategory_MasterActivity.this, "userid");
        // The request starts before `code` is read below. Retrofit delivers its callback on the
        // main thread, which only happens after `onCreate` returns, so `code` is already set when
        // the callback checks it.
        getCategory(Integer.valueOf(userid));
        code = getIntent().getStringExtra("code");
        Categoryspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, if position 2 is chosen and `Category_id` is ["3","5","9"],
                // `Categorydata` becomes 9.
                Categorydata = Integer.valueOf(Category_id.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner1 = findViewById(R.id.StatusSpinner);
        // Index 0 is "Active" and index 1 is "Deactive"; update mode relies on this order when it
        // preselects.
        spinner1.setItems("Active", "Deactive");
        spinner1.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                status = item;
            }
        });
        // A missing `code` extra makes this call throw `NullPointerException`.
        if (code.equalsIgnoreCase("1")) {
            buttonSubmit.setText("Submit");
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(SubCategoryName.getText().toString().trim())) {
                        String name = SubCategoryName.getText().toString().trim();
                        model = new SaveSubCategoryModel();
                        model.setUserId(userid);
                        model.setSubCatgName(name);
                        // The numeric id of the chosen category is sent as text, for example "9".
                        model.setCatagoryID(String.valueOf(Categorydata));
                        model.setStatus(status);
                        addSubCategory(model);
                    } else {
                        Toast.makeText(SubCategory_MasterActivity.this, "Please Enter all Credentials", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            buttonSubmit.setText("Update");
            // Kept as a string and parsed only when the update button is pressed.
            Id = getIntent().getStringExtra("SubCategoryID");
            SubCategoryName.setText(getIntent().getStringExtra("SubCatagoryName"));
            Categoryname = getIntent().getStringExtra("Categoryname");
            // Trimmed so that it can equal a spinner label exactly when `getCategory` looks it up;
            // a missing extra throws here.
            Categoryname = Categoryname.trim();
            final String status = getIntent().getStringExtra("status");
            // start from the stored status; the status spinner may change it afterwards
            SubCategory_MasterActivity.this.status = status;
            // Any stored value other than "Active", ignoring case, preselects "Deactive".
            if (status.equalsIgnoreCase("Active")) {
                spinner1.setSelectedIndex(0);
            } else {
                spinner1.setSelectedIndex(1);
            }
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(SubCategoryName.getText().toString().trim())) {
                        String name = SubCategoryName.getText().toString().trim();
                        // The id goes to the update call alongside the body; a non-numeric extra
                        // throws `NumberFormatException` here.
                        Integer id =Integer.valueOf(Id);
                        mModel = new SubCategoryModel();
                        mModel.setUserId(userid);
                        mModel.setSubCatgName(name);
                        mModel.setCatagoryID(String.valueOf(Categorydata));
                        // Reads the field rather than the local `status`, so a change made with
                        // the status spinner after prefill is what gets sent.
                        mModel.setStatus(SubCategory_MasterActivity.this.status);
                        editSubCategory(id, mModel);
                    } else {
                        Toast.makeText(SubCategory_MasterActivity.this, "Please Enter all Credentials", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

//    WEB Services For SHOW CATEGORY LIST


    private void getCategory(Integer userid) {
        progressbar.setVisibility(View.VISIBLE);
        mService = ApiClient.getClient().create(ApiServices.class);
        Call<ResponseBody> listCall = mService.getCategoryList(userid);
        listCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody responseBody = response.isSuccessful() ? response.body() : response.errorBody();
                String data;
                try {
                    data = responseBody.string();
                    JSONObject jsonObject = new JSONObject(data);
                    String Status = jsonObject.getString("Status_Code");
                    String Message = jsonObject.getString("Message");
                    // Both lists are emptied before parsing, even when the code is not "200", so a
                    // repeated response cannot leave stale or duplicated categories.
                    Category_id.clear();
                    Category_name.clear();
                    if (Status.equalsIgnoreCase("200")) {
                        // The categories arrive under the key "Login".
                        JSONArray jsonArray = jsonObject.getJSONArray("Login");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String CategoryID = jsonObject1.getString("CgyId");
                            String CategoryName = jsonObject1.getString("CgyName");
                            String CatStatus = jsonObject1.getString("CgyStatus");
                            Category_id.add(CategoryID);
                            Category_name.add(CategoryName);
                            // A new adapter is built for each row over the growing `Category_name`
                            // list, so after the last row the spinner shows every category.
                            ArrayAdapter<String> fromAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, Category_name);
                            fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            Categoryspinner.setAdapter(fromAdapter);
                            if (!code.equalsIgnoreCase("1")) {
                                // `getPosition` matches with `equals`, so the comparison is
                                // case-sensitive: "Food" does not match "food", gives -1, and
                                // leaves the default selection in place.
                                int postion = fromAdapter.getPosition(Categoryname);
                                if (postion >= 0) {
                                    Categoryspinner.setSelection(postion);
                                }
                            }

                        }
                        progressbar.setVisibility(View.GONE);
                    } else {
                        progressbar.setVisibility(View.GONE);
                        // For any code other than "200", the server's own `Message` is shown.
                        Toast.makeText(SubCategory_MasterActivity.this, Message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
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
                Toast.makeText(SubCategory_MasterActivity.this, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }

//    WEB Services For Save SUB CATEGORY


    private void addSubCategory(SaveSubCategoryModel subCategoryModel) {
        mService = ApiClient.getClient().create(ApiServices.class);
        // Unlike `getCategory`, saving shows no progress bar while the request is running.
        Call<ResponseBody> listCall = mService.saveSubCategory(subCategoryModel);
        listCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody res = response.isSuccessful() ? response.body() : response.errorBody();
                String data;
                try {
                    data = res.string();
                    JSONObject jsonObject = new JSONObject(data);
                    String Status = jsonObject.getString("Status_Code");
                    String message = jsonObject.getString("Message");
                    if (Status.equalsIgnoreCase("200")) {
                        Toast.makeText(getApplicationContext(), "Sub Category Added Successfully", Toast.LENGTH_SHORT).show();
                        // Opens a new list screen, which loads the list again from the server, and
                        // closes this form so that back does not return to it.
                        startActivity(new Intent(getApplicationContext(),ShowSubCategoryActivity.class));
                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Shown only when no response arrives; server-side rejections are handled in
                // `onResponse`.
                Toast.makeText(getApplicationContext(), R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }

//    WEB Services For UPDATE SUB CATEGORY

    private void editSubCategory(final Integer id, SubCategoryModel subCategoryModel) {
        mService = ApiClient.getClient().create(ApiServices.class);
        // The sub-category id is passed as a separate argument next to the body, which carries the
        // user id, name, category id and status.
        Call<ResponseBody> listCall = mService.updateSubCategory(id, subCategoryModel);
        listCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody res = response.isSuccessful() ? response.body() : response.errorBody();
                String data;
                try {
                    data = res.string();
                    JSONObject jsonObject = new JSONObject(data);
                    String Status = jsonObject.getString("Status_Code");
                    String message = jsonObject.getString("Message");
                    if (Status.equalsIgnoreCase("200")) {
                        Toast.makeText(getApplicationContext(), "Sub Category Updated Successfully", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(),ShowSubCategoryActivity.class));
                        // Closing the form means that pressing back from the new list does not
                        // reopen the edit screen.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // As in the add path, failures during the update give only a toast and leave the
                // form open, so the user can retry.
                Toast.makeText(getApplicationContext(), R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
