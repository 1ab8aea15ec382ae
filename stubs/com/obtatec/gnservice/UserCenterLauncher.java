/*
 * The Android launcher's part, run in Robolectric (the host): starts UserCenterActivity with the
 * account service stand-in logged in as the system property tel_no (nobody when it is absent) and
 * prints what the screen shows. Run it with: mvn -q test -Dtest=UserCenterLauncher [-Dtel_no=...]
 */
package com.obtatec.gnservice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obtatec.account.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterLauncher {

    @Test
    public void start() {
        AccountService account = new AccountService(System.getProperty("tel_no"));
        account.register();
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        boolean loggedIn = activity.findViewById(R.id.login_status_ll).getVisibility() == View.VISIBLE;
        System.out.println("panel shown: " + (loggedIn ? "logged in" : "logged out"));
        if (loggedIn) {
            TextView accountTv = activity.findViewById(R.id.current_account_tv);
            System.out.println("account: " + accountTv.getText());
        }
        System.out.println("menu icon: "
                + (activity.findViewById(R.id.optionmenu_iv).getVisibility() == View.VISIBLE ? "shown" : "gone"));
        System.out.println("statistics received: " + account.statistics);
    }
}
