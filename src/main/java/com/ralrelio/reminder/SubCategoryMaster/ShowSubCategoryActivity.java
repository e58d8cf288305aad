/*
 * Shows the signed-in user's sub-categories in a list and opens the form for adding a new one. On
 * creation the stored user id is read and `showSubCategory` asks the server for that user's
 * sub-categories in the background. Each JSON entry becomes a `SaveSubCategoryModel` in
 * `services`, which `SubCategoryAdapter` shows in the RecyclerView. The progress bar is shown when
 * the request starts and hidden on every outcome. The add button starts
 * `SubCategory_MasterActivity` with `code` "1", which puts that form into add mode.
 */
package com.ralrelio.reminder.SubCategoryMaster;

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

import com.ralrelio.reminder.Adapter.SubCategoryAdapter;
import com.ralrelio.reminder.Model.SaveSubCategoryModel;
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

public class ShowSubCategoryActivity extends AppCompatActivity {
    ProgressBar prgruser;
    RecyclerView subCategorylist;
    TextView nametxt;
    ImageView backbtn;
    ApiServices mService;
    Button addSubCategory;
    /**
     * Rows built from the server response; this same list is handed to the adapter, so it is what
     * the RecyclerView shows.
     */
    List<SaveSubCategoryModel> services;
    SubCategoryAdapter mAdapter;
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_sub_category);
        services = new ArrayList<>();
        subCategorylist = findViewById(R.id.subCategorylist);
        nametxt = findViewById(R.id.nametxt);
        backbtn = findViewById(R.id.backbtn);
        prgruser = findViewById(R.id.prgruser);
        // Stays hidden until `showSubCategory` starts a request.
        prgruser.setVisibility(View.GONE);
        nametxt.setText("Sub Category Master");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSubCategoryActivity.this.onBackPressed();
            }
        });
        // The id is kept in preferences as a string; `Integer.valueOf` throws
        // `NumberFormatException` if it is missing or not numeric, so the request is never sent in
        // that case.
        userid = StaticDataHelper.getStringFromPreferences(ShowSubCategoryActivity.this, "userid");
        showSubCategory(Integer.valueOf(userid));
        addSubCategory = findViewById(R.id.addSubCategory);
        addSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `code` "1" makes the form open in add mode; any other value puts it in update
                // mode.
                startActivity(new Intent(getApplicationContext(), SubCategory_MasterActivity.class).putExtra("code", "1"));
            }
        });
    }


//    WEB Services For Show SUB CATEGORY LIST

    private void showSubCategory(final Integer userid) {
        prgruser.setVisibility(View.VISIBLE);
        mService = ApiClient.getClient().create(ApiServices.class);
        Call<ResponseBody> listCall = mService.getSubCategoryList(userid);
        listCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Error bodies are read as well, so the JSON `Status_Code` decides the outcome
                // even when the HTTP status is not a success.
                ResponseBody responseBody = response.isSuccessful() ? response.body() : response.errorBody();
                String data;
                try {
                    data = responseBody.string();
                    JSONObject jsonObject = new JSONObject(data);
                    String Status = jsonObject.getString("Status_Code");
                    String Message = jsonObject.getString("Message");

                    // The code is compared as text; any value other than "200" only hides the
                    // progress bar and shows no message.
                    if (Status.equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("SubCatagory");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String SubcategoryId = jsonObject1.getString("SubCgyId");
                            String SubCategoryName = jsonObject1.getString("SubCatagoryName");
                            String categoryname = jsonObject1.getString("CatagroryName");
                            String status = jsonObject1.getString("SubCgyStatus");
                            SaveSubCategoryModel model = new SaveSubCategoryModel();
                            model.setSubCatagoryID(SubcategoryId);
                            model.setSubCatgName(SubCategoryName);
                            // The category name, not an id, goes into the `CatagoryID` field of
                            // the row model.
                            model.setCatagoryID(categoryname);
                            model.setStatus(status);
                            services.add(model);
                            prgruser.setVisibility(View.GONE);
                            // These steps run once per row, so after the last row the RecyclerView
                            // holds an adapter over the whole list; an empty array leaves no
                            // adapter set.
                            subCategorylist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            mAdapter = new SubCategoryAdapter(ShowSubCategoryActivity.this, services);
                            subCategorylist.setAdapter(mAdapter);
                        }
                        prgruser.setVisibility(View.GONE);
                    } else {
                        prgruser.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    prgruser.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (IOException e) {
                    prgruser.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                prgruser.setVisibility(View.GONE);
                // Reached when no response arrives at all, such as on a network error.
                Toast.makeText(ShowSubCategoryActivity.this, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
