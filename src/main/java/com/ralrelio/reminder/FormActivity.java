package com.ralrelio.reminder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the sign-in, register, password and reminder forms share: the title bar, the empty-field
 * check and the handling of the server's reply.
 */
public abstract class FormActivity extends AppCompatActivity {

    protected void setTitleBar(String title) {
        ((TextView) findViewById(R.id.nametxt)).setText(title);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The trimmed text of a field.
     */
    protected String text(EditText field) {
        return field.getText().toString().trim();
    }

    /**
     * True when every field holds text; otherwise shows the toast the other forms show.
     */
    protected boolean allFilled(EditText... fields) {
        for (EditText field : fields) {
            if (TextUtils.isEmpty(text(field))) {
                Toast.makeText(this, "Please Enter all Credentials", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Called with a "200" reply before the form closes.
     */
    protected void accepted(JSONObject reply) throws JSONException {
    }

    /**
     * On "200" shows the success text, opens the next screen (if any) and closes the form; any
     * other code shows the Message.
     */
    protected void send(Call<ResponseBody> call, final String success, final Class<?> next) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject object = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    String status = object.getString("Status_Code");
                    String msg = object.getString("Message");
                    if (status.equalsIgnoreCase("200")) {
                        accepted(object);
                        Toast.makeText(getApplicationContext(), success, Toast.LENGTH_SHORT).show();
                        if (next != null) {
                            startActivity(new Intent(getApplicationContext(), next));
                        }
                        finish();
                    } else {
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
