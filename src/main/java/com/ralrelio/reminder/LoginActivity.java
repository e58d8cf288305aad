/*
 * Signs a user in: the trimmed username and password go to the login call through
 * FormActivity.send, which calls accepted() on a "200" reply before it toasts, starts HomeActivity
 * and finishes this screen. The register and forgot buttons open their own forms without closing
 * this one, so those forms return here when they finish.
 */
package com.ralrelio.reminder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralrelio.reminder.Network.ApiClient;
import com.ralrelio.reminder.Network.ApiServices;
import com.ralrelio.reminder.Network.StaticDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen, the app's launcher. On "200" the reply's "Login" array holds the user's UserId
 * and FullName, stored as "userid" and "Name" for every other screen.
 */
public class LoginActivity extends FormActivity {
    EditText username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleBar("Sign In");
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allFilled(username, password)) {
                    // HomeActivity starts only after accepted() has stored the user's values, so
                    // home and every later screen can read "userid"; any other status toasts the
                    // Message and keeps this screen.
                    send(ApiClient.getClient().create(ApiServices.class).login(text(username), text(password)),
                            "Signed In Successfully", HomeActivity.class);
                }
            }
        });
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
            }
        });
        findViewById(R.id.btn_forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ForgotPasswordActivity.class));
            }
        });
    }

    /**
     * Runs inside send's try block, so a reply missing "Login", an empty array or a missing key
     * throws JSONException, which send catches and prints; the toast, HomeActivity and finish are
     * then all skipped.
     */
    @Override
    protected void accepted(JSONObject reply) throws JSONException {
        // Only the first entry of the array is read.
        JSONObject user = reply.getJSONArray("Login").getJSONObject(0);
        StaticDataHelper.saveStringInPreferences(this, "userid", user.getString("UserId"));
        StaticDataHelper.saveStringInPreferences(this, "Name", user.getString("FullName"));
    }
}
