/*
 * A screen that lists the user's categories from the server and has a button that opens the
 * category form in add mode. onCreate reads the user ID from preferences, shows a progress bar and
 * calls showCategory. Its callback parses the reply into SaveCategoryModel entries in services and
 * passes that list to a CategoryAdapter. The success, error-code and parse-error branches each
 * hide the progress bar.
 */
package com.ralrelio.reminder.CategoryMaster;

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

import com.ralrelio.reminder.Adapter.CategoryAdapter;
import com.ralrelio.reminder.Model.SaveCategoryModel;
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

public class Show_CategoryActivity extends AppCompatActivity {
     RecyclerView categoryList;
     String userid,CompanyId;
     ApiServices mService;
     List<SaveCategoryModel> services;
     CategoryAdapter mAdapter;
     ProgressBar prgruser;
     TextView nametxt;
    Button addCategory;
     ImageView backbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_category);
        // Starts empty and is only appended to by showCategory, which runs once per created
        // screen.
        services=new ArrayList<>();
        categoryList=findViewById(R.id.Unitlist);
        nametxt=findViewById(R.id.nametxt);
        backbtn=findViewById(R.id.backbtn);
        prgruser=findViewById(R.id.prgruser);
        prgruser.setVisibility(View.VISIBLE);
        nametxt.setText("Category Master");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

      // The stored userid must be a decimal number, otherwise Integer.valueOf throws before any
      // request is made.
      userid= StaticDataHelper.getStringFromPreferences(this,"userid");
      showCategory(Integer.valueOf(userid));

                addCategory=findViewById(R.id.addCategory);
        addCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing code "1" opens Category_MasterActivity in add mode.
                startActivity(new Intent(getApplicationContext(),Category_MasterActivity.class).putExtra("code","1"));
            }
        });
    }

    private void showCategory(Integer userid) {
        mService = ApiClient.getClient().create(ApiServices.class);
        Call<ResponseBody> call = mService.getCategoryList(userid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx replies are read from errorBody so their Status_Code can still be
                // checked; any code other than "200" just hides the progress bar.
                ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();

                try {
                    String jsonData = body.string();
                    JSONObject object = new JSONObject(jsonData);
                    String status = object.getString("Status_Code");
                    String msg = object.getString("Message");
                    if (status.equalsIgnoreCase("200")) {
                        // Rows come from the Login array, and each needs CgyId, CgyName and
                        // CgyStatus. A row missing one of these throws, which ends the loop and
                        // keeps the rows already shown.
                        JSONArray jsonArray = object.getJSONArray("Login");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            final String id = jsonObject.getString("CgyId");
                            final String CatgName = jsonObject.getString("CgyName");
                            final String status1 = jsonObject.getString("CgyStatus");


                            SaveCategoryModel category = new SaveCategoryModel();

                            category.setCid(id);
                            category.setCatgName(CatgName);

                            category.setStatus(status1);
                            services.add(category);

                            // The layout manager and adapter are replaced on every pass, so after
                            // the last pass the list shows all parsed rows. An empty array sets no
                            // adapter and leaves the list empty.
                            prgruser.setVisibility(View.GONE);
                            categoryList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            mAdapter = new CategoryAdapter(Show_CategoryActivity.this, services);
                            categoryList.setAdapter(mAdapter);
                        }
                        prgruser.setVisibility(View.GONE);
                    }else{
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

            // A network failure hides the progress bar and says the server could not be reached.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                prgruser.setVisibility(View.GONE);
                Toast.makeText(Show_CategoryActivity.this, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds nothing to the default back handling.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
