/*
 * Drives the account screens under Robolectric against the stub server that App.server() starts.
 * Each test types into the real layouts, clicks, and then waits for a toast, for the form to
 * finish or for the next activity to start. Together the tests cover registration followed by
 * sign-in, the refusals for a taken name or a blank field, the forgot-password lookup and a
 * password change.
 */
package com.ralrelio.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, forgotten password and change password, each from the screen that reaches it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Every registration field. register() fills each one with the username followed by the
     * field's resource id, so all are non-blank and unique per user, then overwrites Username and
     * Password.
     */
    private static final int[] FIELDS = {R.id.FullName, R.id.Email, R.id.Username, R.id.Password, R.id.ContactNo,
            R.id.Gender, R.id.Country, R.id.State, R.id.City};

    private RegisterActivity register(String username) throws Exception {
        // Started first so the sign-in screen built next already points at the stub server.
        App.server();
        App.click(org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_register);
        RegisterActivity form = App.next(RegisterActivity.class);
        for (int field : FIELDS) {
            App.type(form, field, username + field);
        }
        App.type(form, R.id.Username, username);
        App.type(form, R.id.Password, "pw1");
        App.click(form, R.id.buttonSubmit);
        return form;
    }

    @Test
    public void registeredUserCanSignIn() throws Exception {
        RegisterActivity form = register("newcomer");
        App.waitFor(form::isFinishing);
        assertEquals("Registered Successfully", ShadowToast.getTextOfLatestToast());
        App.signIn("newcomer", "pw1");
        App.next(HomeActivity.class);
    }

    @Test
    public void takenUsernameAndEmptyFieldsAreRefused() throws Exception {
        String taken = App.addUser("x");
        RegisterActivity form = register(taken);
        // The toast is awaited because the reply arrives asynchronously. Blanking City then shows
        // that the empty-field check refuses before any request is sent, so the form stays open.
        App.waitFor(() -> "Username Already Exists".equals(ShadowToast.getTextOfLatestToast()));
        App.type(form, R.id.City, " ");
        App.click(form, R.id.buttonSubmit);
        assertEquals("Please Enter all Credentials", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void forgottenPasswordFindsTheUserByMail() throws Exception {
        String name = App.addUser("x");
        App.click(org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_forgot);
        ForgotPasswordActivity form = App.next(ForgotPasswordActivity.class);
        // An unknown address comes first; then the generated user's address, which addUser builds
        // as the name plus "@mail.test".
        App.type(form, R.id.Email, "nobody@mail.test");
        App.click(form, R.id.buttonSubmit);
        App.waitFor(() -> "Email Not Registered".equals(ShadowToast.getTextOfLatestToast()));
        App.type(form, R.id.Email, name + "@mail.test");
        App.click(form, R.id.buttonSubmit);
        App.waitFor(form::isFinishing);
        assertEquals("Password Sent to Your Mail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordAloneSignsIn() throws Exception {
        HomeActivity home = App.signIn();
        String name = App.server().users.get(Integer.valueOf(App.userId())).get("Username");
        App.click(home, R.id.changePassword);
        ChangePasswordActivity form = App.next(ChangePasswordActivity.class);
        // App.signIn() created this user with the password "secret", so "wrong" must be refused.
        App.type(form, R.id.OldPassword, "wrong");
        App.type(form, R.id.NewPassword, "fresh");
        App.click(form, R.id.buttonSubmit);
        App.waitFor(() -> "Old Password is Incorrect".equals(ShadowToast.getTextOfLatestToast()));
        App.type(form, R.id.OldPassword, "secret");
        App.click(form, R.id.buttonSubmit);
        App.waitFor(form::isFinishing);
        // After the change the old password is refused, and only the new one reaches HomeActivity.
        App.signIn(name, "secret");
        App.waitFor(() -> "Invalid Username or Password".equals(ShadowToast.getTextOfLatestToast()));
        App.signIn(name, "fresh");
        App.next(HomeActivity.class);
    }
}
