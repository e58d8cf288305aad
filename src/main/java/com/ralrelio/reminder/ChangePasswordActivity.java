/*
 * Collects the old and new password and, once both are non-blank, sends them with the stored user
 * id to the ChangePassword call through FormActivity.send. A "200" reply closes the screen; any
 * other reply toasts the server's Message, such as a wrong old password, and keeps the typed
 * values.
 */
package com.ralrelio.reminder;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralrelio.reminder.Model.ChangePasswordModel;
import com.ralrelio.reminder.Network.ApiClient;
import com.ralrelio.reminder.Network.ApiServices;
import com.ralrelio.reminder.Network.StaticDataHelper;

/**
 * Changes the signed-in user's password; the server checks the old one first.
 */
public class ChangePasswordActivity extends FormActivity {
    EditText OldPassword, NewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setTitleBar("Change Password");
        OldPassword = findViewById(R.id.OldPassword);
        NewPassword = findViewById(R.id.NewPassword);

        findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allFilled(OldPassword, NewPassword)) {
                    ChangePasswordModel model = new ChangePasswordModel();
                    model.setOldPassword(text(OldPassword));
                    model.setNewPassword(text(NewPassword));
                    // The id is the value LoginActivity stored under "userid"; the helper returns
                    // null when nothing was stored, and that null is what setUId then receives.
                    model.setUId(StaticDataHelper.getStringFromPreferences(ChangePasswordActivity.this, "userid"));
                    // No next screen is given, so on success the form only toasts and finishes.
                    send(ApiClient.getClient().create(ApiServices.class).ChangePassword(model), "Password Changed Successfully", null);
                }
            }
        });
    }
}
