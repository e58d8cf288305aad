/*
 * Sends the trimmed mail address to the ForgetPassword call once the field is non-blank;
 * FormActivity.send toasts the outcome and closes the form only on a "200" reply.
 */
package com.ralrelio.reminder;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralrelio.reminder.Network.ApiClient;
import com.ralrelio.reminder.Network.ApiServices;

/**
 * Asks the server to mail the password of the user with the given mail.
 */
public class ForgotPasswordActivity extends FormActivity {
    EditText Email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setTitleBar("Forgot Password");
        Email = findViewById(R.id.Email);

        findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allFilled(Email)) {
                    // The address goes as a plain argument, not a model; a reply other than "200"
                    // keeps the form open so the mail can be corrected and sent again.
                    send(ApiClient.getClient().create(ApiServices.class).ForgetPassword(text(Email)), "Password Sent to Your Mail", null);
                }
            }
        });
    }
}
