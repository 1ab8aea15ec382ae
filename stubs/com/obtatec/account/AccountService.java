/*
 * Stand-in for the account app's bound service (another program, not part of this project). It
 * keeps one account in memory and answers UserCenterActivity's calls through the AIDL interface.
 * register() makes Robolectric's host hand this binder to a bind of the account app's intent.
 */
package com.obtatec.account;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.obtatec.account.aidl.GNAccountInterface;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AccountService extends GNAccountInterface.Stub {
    private static final String PACKAGE = "com.obtatec.account";

    /** Keys received by dataStatistics, in order. */
    public final List<String> statistics = new ArrayList<>();
    private String telNo;

    /** Logged in with that phone number, or nobody when it is null. */
    public AccountService(String telNo) {
        this.telNo = telNo;
    }

    @Override
    public void dataStatistics(String key) {
        statistics.add(key);
    }

    @Override
    public String getAccountStatus() {
        try {
            JSONObject status = new JSONObject();
            status.put("status", telNo == null ? "unlogin" : "login");
            if (telNo != null) {
                status.put("tel_no", telNo);
            }
            return status.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void logoutGioneeAccount() {
        telNo = null;
    }

    /** What the account app's own login screen does. */
    public void login(String telNo) {
        this.telNo = telNo;
    }

    /** Answers a bind of the account app's service intent with this binder. */
    public void register() {
        Intent intent = new Intent(GNAccountInterface.class.getName()).setPackage(PACKAGE);
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(
                        intent, new ComponentName(PACKAGE, getClass().getName()), this);
    }
}
