/*
 * Collects nine registration fields, requires every one to be non-blank, copies their trimmed text
 * into a RegistrationModel and posts it with the RegisterUser call. FormActivity.send handles the
 * reply: on "200" it toasts and finishes, which returns to the sign-in screen that opened this
 * one; otherwise it toasts the server's Message, such as a taken username, and leaves the typed
 * values in place.
 */
package com.ralrelio.reminder;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralrelio.reminder.Model.RegistrationModel;
import com.ralrelio.reminder.Network.ApiClient;
import com.ralrelio.reminder.Network.ApiServices;

/**
 * Registers a user from the fields of RegistrationModel that a person types, then returns to
 * sign-in.
 */
public class RegisterActivity extends FormActivity {
    EditText FullName, Email, Username, Password, ContactNo, Gender, Country, State, City;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitleBar("Register");
        FullName = findViewById(R.id.FullName);
        Email = findViewById(R.id.Email);
        Username = findViewById(R.id.Username);
        Password = findViewById(R.id.Password);
        ContactNo = findViewById(R.id.ContactNo);
        Gender = findViewById(R.id.Gender);
        Country = findViewById(R.id.Country);
        State = findViewById(R.id.State);
        City = findViewById(R.id.City);

        findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field holding only spaces fails the check, because text() trims first; for
                // example City set to " " shows the credentials toast and sends nothing.
                if (allFilled(FullName, Email, Username, Password, ContactNo, Gender, Country, State, City)) {
                    RegistrationModel model = new RegistrationModel();
                    model.setFullName(text(FullName));
                    model.setEmail(text(Email));
                    model.setUsername(text(Username));
                    model.setPassword(text(Password));
                    model.setContactNo(text(ContactNo));
                    model.setGender(text(Gender));
                    model.setCountry(text(Country));
                    model.setState(text(State));
                    model.setCity(text(City));
                    // No next screen is passed, so a successful registration does not sign the
                    // user in; they must sign in afterwards.
                    send(ApiClient.getClient().create(ApiServices.class).RegisterUser(model), "Registered Successfully", null);
                }
            }
        });
    }
}
