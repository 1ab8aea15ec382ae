/*
 * Drives UserCenterActivity under Robolectric and checks the panel, menu, launch intents and
 * toasts it produces when the account service is logged in, logged out or not bound at all. Each
 * test builds a fresh activity through open or openWithoutService. open first registers an
 * AccountService binder for the account app's bind intent. Both then drain the main looper so
 * posted work has run before any view is read. Assertions read view visibility, the next started
 * Intent from the activity's shadow, the latest dialog or toast, and the keys the activity passed
 * to dataStatistics, in the order they arrived.
 */
package com.obtatec.gnservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.obtatec.account.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
    /**
     * Used both as the logged-in number and as the exact text expected in current_account_tv.
     */
    private static final String TEL_NO = "13800138000";

    /**
     * All three fields are replaced on every open call, so a test that opens twice asserts only
     * against the second activity and account.
     */
    private AccountService account;
    private ActivityController<UserCenterActivity> controller;
    private UserCenterActivity activity;

    /** Starts the screen as the launcher does, with the stand-in logged in as telNo. */
    private void open(String telNo) {
        // Each open builds a new account and re-registers it, so the bind made by the second open
        // in a test reaches the new object, not the earlier one.
        account = new AccountService(telNo);
        account.register();
        openWithoutService();
    }

    private void openWithoutService() {
        // setup() takes the activity through create, start and resume. Without a registered
        // binder, the bind finds no service, which is what the unbound tests rely on.
        controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Needed after setup and after dialog button clicks, since the visible results show up only
     * once queued main-looper work has run.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void assertLoggedIn(String telNo) {
        assertTrue(shown(R.id.login_status_ll));
        assertFalse(shown(R.id.unlogin_status_rl));
        assertTrue(shown(R.id.optionmenu_iv));
        assertEquals(telNo, ((TextView) activity.findViewById(R.id.current_account_tv)).getText().toString());
    }

    private void assertLoggedOut() {
        assertTrue(shown(R.id.unlogin_status_rl));
        assertFalse(shown(R.id.login_status_ll));
        assertFalse(shown(R.id.optionmenu_iv));
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing, and takes the intent off the queue, so each
        // call sees only the newest start.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStarts(Intent intent, String pkg, String cls, int flags) {
        assertEquals(pkg, intent.getComponent().getPackageName());
        assertEquals(cls, intent.getComponent().getClassName());
        // Flags are compared for equality, so any extra flag on the intent fails the check.
        assertEquals(flags, intent.getFlags());
    }

    @Test
    public void opensWithTheAccountStatus() {
        open(TEL_NO);
        assertLoggedIn(TEL_NO);
        // Exactly one key arrives on opening. That is why the click tests read their key at index
        // 1.
        assertEquals(Arrays.asList(UserCenterActivity.STAT_ENTER_GIONEE_SERVICE), account.statistics);

        open(null);
        assertLoggedOut();
    }

    @Test
    public void opensLoggedOutWithNoServiceBound() {
        openWithoutService();
        assertLoggedOut();
    }

    @Test
    public void showsALoginMadeElsewhereOnReturn() {
        open(null);
        account.login(TEL_NO);
        // Pausing and resuming stands for coming back from the account app's own login screen; the
        // new status must show without rebinding.
        controller.pause().resume();
        assertLoggedIn(TEL_NO);
    }

    @Test
    public void cloudBackupRowOpensTheSynchronizer() {
        open(TEL_NO);
        Intent intent = click(R.id.cloud_backup_rl);
        assertEquals(UserCenterActivity.STAT_CLICK_CLOUD_SYNCHRONIZER, account.statistics.get(1));
        assertStarts(intent, "gn.com.android.synchronizer", "gn.com.android.synchronizer.WelcomeActivity",
                Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void customerServiceRowOpensCustomerService() {
        open(TEL_NO);
        Intent intent = click(R.id.customer_service_ll);
        assertEquals(UserCenterActivity.STAT_CLICK_CUSTOMER_SERVICE, account.statistics.get(1));
        assertStarts(intent, "com.obtatec.gncustomerservice",
                "com.obtatec.gncustomerservice.activity.WelcomeActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void userFeedbackRowOpensFeedbackWithNoServiceBound() {
        openWithoutService();
        assertStarts(click(R.id.user_feedback_ll), "com.obtatec.telepath", "com.obtatec.telepath.WelcomeActivity",
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    }

    @Test
    public void loginButtonOpensLogin() {
        open(null);
        Intent login = click(R.id.login_btn);
        assertStarts(login, "com.obtatec.account", "com.obtatec.account.activity.LoginActivity",
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        assertEquals("accountManager", login.getStringExtra("from"));
    }

    @Test
    public void registerOpensRegister() {
        open(null);
        Intent register = click(R.id.register_btn);
        assertStarts(register, "com.obtatec.account", "com.obtatec.account.activity.RegisterActivity",
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        assertEquals("accountManager", register.getStringExtra("from"));
    }

    @Test
    public void menuIconOpensTheMenuOnlyWhileLoggedIn() {
        open(TEL_NO);
        activity.findViewById(R.id.optionmenu_iv).performClick();
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Exactly two items, in this order: account manager first, then exit login.
        assertEquals(2, menu.size());
        assertEquals(R.id.account_manager_menu_item, menu.getItem(0).getItemId());
        assertEquals(R.id.exit_login_menu_item, menu.getItem(1).getItemId());

        open(null);
        // Opened directly, because the icon that opens it is hidden while logged out, as
        // assertLoggedOut checks.
        activity.openOptionsMenu();
        assertEquals(0, shadowOf(activity).getOptionsMenu().size());
    }

    @Test
    public void accountManagerItemOpensAccountManager() {
        open(TEL_NO);
        shadowOf(activity).clickMenuItem(R.id.account_manager_menu_item);
        assertEquals(UserCenterActivity.STAT_CLICK_ACCOUNT_MANAGER, account.statistics.get(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertStarts(intent, "com.obtatec.account", "com.obtatec.account.activity.AccountManagerActivity",
                Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("accountManager", intent.getStringExtra("from"));
    }

    @Test
    public void logoutItemAsksThenLogsOut() {
        open(TEL_NO);
        shadowOf(activity).clickMenuItem(R.id.exit_login_menu_item);
        // The negative button must leave both the screen and the service logged in. The positive
        // button below must log out both.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertLoggedIn(TEL_NO);
        assertTrue(account.getAccountStatus().contains(TEL_NO));

        shadowOf(activity).clickMenuItem(R.id.exit_login_menu_item);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertLoggedOut();
        // With telNo null, getAccountStatus writes only the status key, so the whole JSON string
        // can be compared exactly.
        assertEquals("{\"status\":\"unlogin\"}", account.getAccountStatus());
    }

    @Test
    public void leavingTheScreenUnbindsTheService() {
        open(TEL_NO);
        controller.pause().stop().destroy();
        // Exactly one connection is released when the activity is destroyed.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void rebindingAfterADisconnectReleasesTheOldBinding() {
        open(TEL_NO);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Calls the disconnect callback by hand on the first bound connection, passing a null
        // component name.
        app.getBoundServiceConnections().get(0).onServiceDisconnected(null);
        controller.pause().resume();
        idle();
        assertLoggedIn(TEL_NO);
        controller.pause().stop().destroy();
        // An empty bound list after destroy means the binding made before the disconnect and the
        // one made on resume were both released.
        assertTrue(app.getBoundServiceConnections().isEmpty());
    }

    @Test
    public void rowsWithNoServiceBoundShowNotReadyAndStartNothing() {
        openWithoutService();
        // Null means no activity was started; a toast is expected instead.
        assertNull(click(R.id.cloud_backup_rl));
        assertEquals(activity.getString(R.string.cloud_backup_not_ready), ShadowToast.getTextOfLatestToast());
        assertNull(click(R.id.customer_service_ll));
        assertEquals(activity.getString(R.string.customer_service_not_ready), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingTargetAppsShowNotReadyAndStartNothing() {
        open(TEL_NO);
        // Makes startActivity fail for intents that no installed activity resolves. Here no target
        // app is installed, so every launch fails and must fall back to a not-ready toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(R.id.cloud_backup_rl));
        assertEquals(activity.getString(R.string.cloud_backup_not_ready), ShadowToast.getTextOfLatestToast());
        assertNull(click(R.id.login_btn));
        assertEquals(activity.getString(R.string.gionee_account_not_ready), ShadowToast.getTextOfLatestToast());
    }
}
