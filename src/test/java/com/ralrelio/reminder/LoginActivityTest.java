/*
 * Tests sign-in against the stub server. A successful sign-in must store the user's id and name in
 * preferences. Empty fields and a wrong password must be refused, with no screen started and
 * nothing stored. Each server failure mode must surface as the toast that serverFails returns.
 */
package com.ralrelio.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralrelio.reminder.Network.StaticDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void signingInStoresTheUserAndOpensHome() throws Exception {
        HomeActivity home = App.signIn();
        // The stored id is the key of the user's row on the server, and the stored Name must equal
        // that row's FullName.
        String id = StaticDataHelper.getStringFromPreferences(home, "userid");
        assertEquals(App.server().users.get(Integer.valueOf(id)).get("FullName"),
                StaticDataHelper.getStringFromPreferences(home, "Name"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        String name = App.addUser("right");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicking with both fields still empty is refused at once, before anything is typed.
        App.click(login, R.id.btn_login);
        assertEquals("Please Enter all Credentials", ShadowToast.getTextOfLatestToast());
        App.type(login, R.id.username, name);
        App.type(login, R.id.password, "wrong");
        App.click(login, R.id.btn_login);
        // A wrong password is only known after the server answers, which is why this waits instead
        // of asserting at once.
        App.waitFor(() -> "Invalid Username or Password".equals(ShadowToast.getTextOfLatestToast()));
        // No activity started and no userid saved, so a refused login leaves the app signed out.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(StaticDataHelper.getStringFromPreferences(login, "userid"));
    }

    /** With the server answering HTTP 500, then with no server, signing in says why. */
    @Test
    public void failuresAreShownWithoutACrash() throws Exception {
        for (boolean answering : new boolean[] {true, false}) {
            String message = App.serverFails(answering);
            ShadowToast.reset();
            // Any credentials do here, since the server fails every request.
            App.signIn("someone", "secret");
            App.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
