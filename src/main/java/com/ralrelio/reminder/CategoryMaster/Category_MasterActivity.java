/*
 * A form that adds or edits a category, depending on the code extra of the starting intent.
 * onCreate links the status spinner to the status field and attaches one of two submit handlers.
 * In add mode it builds a SaveCategoryModel for addCategory. In edit mode it fills the form from
 * intent extras and sends a CategoryModel with the parsed ID through editCategory. Both requests
 * read Status_Code from the JSON reply; on "200" they open the category list and finish this
 * screen. The user ID is read from saved preferences and goes into either model.
 */
package com.ralrelio.reminder.CategoryMaster;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ralrelio.reminder.Model.CategoryModel;
import com.ralrelio.reminder.Model.SaveCategoryModel;
import com.ralrelio.reminder.Network.ApiClient;
import com.ralrelio.reminder.Network.ApiServices;
import com.ralrelio.reminder.Network.StaticDataHelper;
import com.ralrelio.reminder.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Category_MasterActivity extends AppCompatActivity {
    EditText CategoryName;
    Button buttonSubmit;
    ImageView canGoBack;
    SaveCategoryModel model;
    CategoryModel mModel;
    ApiServices mService;
    /**
     * code selects add or edit mode, Id holds the category ID received in edit mode, and userid is
     * read from preferences in onCreate.
     */
    String userid,code,Id;
    /**
     * Defaults to Active to match the spinner's first item, so an add submitted without touching
     * the spinner is sent as Active.
     */
    String status="Active";
    MaterialSpinner spinner1;
    TextView nametxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_master);
        CategoryName = findViewById(R.id.NameOfCategory);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        nametxt = findViewById(R.id.nametxt);
        nametxt.setText("Add Category");
        canGoBack = findViewById(R.id.backbtn);
        canGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // code must be present in the intent, because the mode check calls equalsIgnoreCase on it;
        // a missing extra throws NullPointerException.
        userid = StaticDataHelper.getStringFromPreferences(this, "userid");
        code = getIntent().getStringExtra("code");

        spinner1 = findViewById(R.id.StatusSpinner);
        spinner1.setItems("Active", "Deactive");
        spinner1.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Each selection overwrites status at once. The submit handlers read this field
                // when tapped, so the last pick wins.
                status=item;
            }
        });

        // code "1" adds a new category, anything else edits an existing one
        if (code.equalsIgnoreCase("1")){
            buttonSubmit.setText("Submit");
            buttonSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Blank or whitespace-only names are rejected with a toast. Otherwise the
                    // trimmed text is sent, so "  Food " goes out as "Food".
                    if (!TextUtils.isEmpty(CategoryName.getText().toString().trim())) {

                        final String name = CategoryName.getText().toString().trim();

                        model = new SaveCategoryModel();
                        model.setUserId(userid);
                        model.setCatgName(name);
                        model.setStatus(status);



                        addCategory(model);
                    } else {
                        Toast.makeText(Category_MasterActivity.this, "Please Enter all Credentials", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            buttonSubmit.setText("Update");
            // Edit mode expects the CategoryID, Categoryname and Categorystatus extras.
            // Categorystatus must not be null, and CategoryID must parse as an integer when Update
            // is tapped.
            Id=getIntent().getStringExtra("CategoryID");
            CategoryName.setText(getIntent().getStringExtra("Categoryname"));

            String CatStatus = getIntent().getStringExtra("Categorystatus");
            // start from the stored status; the status spinner may change it afterwards
            status = CatStatus;
            // Any stored status other than Active (case ignored) selects the second item,
            // Deactive. status keeps the stored text until the spinner changes it.
            if (CatStatus.equalsIgnoreCase("Active")){
                spinner1.setSelectedIndex(0);
            }else{

                spinner1.setSelectedIndex(1);
            }

            buttonSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(CategoryName.getText().toString().trim())) {

                        final String name = CategoryName.getText().toString().trim();
                        // Integer.valueOf throws NumberFormatException if CategoryID is not a
                        // decimal number; nothing is sent in that case.
                        final Integer id = Integer.valueOf(Id);

                        mModel = new CategoryModel();
                        mModel.setUserId(userid);
                        mModel.setCgyName(name);

                        mModel.setCgyStatus(status);


                        editCategory(id,mModel);
                    } else {
                        Toast.makeText(Category_MasterActivity.this, "Please Enter all Credentials", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


    }
    /**
     * On "200", opens the category list and finishes this screen. Any other code shows the
     * server's Message. A network failure says the server could not be reached.
     */
    private void addCategory(SaveCategoryModel model) {

        mService = ApiClient.getClient().create(ApiServices.class);
        Call<ResponseBody> call = mService.saveCategory(model);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx replies are read from errorBody so the server's Message can still be
                // shown. A reply missing Status_Code or Message only logs a JSONException and
                // gives the user no feedback.
                ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();

                try {
                    String jsonData = body.string();
                    JSONObject object = new JSONObject(jsonData);
                    String status = object.getString("Status_Code");
                    String msg = object.getString("Message");
                    if (status.equalsIgnoreCase("200")) {

                        Toast.makeText(getApplicationContext(), "Category Added Successfully", Toast.LENGTH_SHORT).show();
                        // Starts a new list screen, which reloads categories in its onCreate, and
                        // finishes this form.
                        startActivity(new Intent(getApplicationContext(), Show_CategoryActivity.class));
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(), R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles the reply the same way as addCategory but sends the category ID along with the model
     * and reports an update. Non-200 codes show the server's Message, and a network failure says
     * the server could not be reached.
     */
    private void editCategory(Integer id, CategoryModel model) {

        mService = ApiClient.getClient().create(ApiServices.class);
        Call<ResponseBody> call = mService.updateCategory(id,model);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();

                try {
                    String jsonData = body.string();
                    JSONObject object = new JSONObject(jsonData);
                    String status = object.getString("Status_Code");
                    String msg = object.getString("Message");
                    if (status.equalsIgnoreCase("200")) {

                        Toast.makeText(getApplicationContext(), "Category Updated Successfully", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(), Show_CategoryActivity.class));
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(), R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
