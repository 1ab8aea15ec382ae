/*
 * Shows a user-center screen that switches between a logged-in panel and a logged-out panel, based
 * on account status read from a bound GNAccountInterface service. onCreate builds the views and
 * wires their clicks. The first onResume binds the service, and the connection callback fills in
 * the panels; later resumes refresh them through initAccountStatus. Clicks and menu items start
 * activities in other packages by explicit component name, and most of them first send a
 * statistics key to the service. Any failure is caught and shown as a short "not ready" toast.
 */
package com.obtatec.gnservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obtatec.account.aidl.GNAccountInterface;

import org.json.JSONObject;

public class UserCenterActivity extends Activity implements View.OnClickListener {
	/**
	 * Package names that serve as the target package of the explicit intents built in onClick and
	 * onOptionsItemSelected.
	 */
	private static final String GIONEE_ACCOUNT = "com.obtatec.account";
	private static final String CLOUD_SYNCHRONIZER = "gn.com.android.synchronizer";
	private static final String SYSTEM_UPGRADE = "gn.com.android.update";
	private static final String CUSTOMER_SERVICE = "com.obtatec.gncustomerservice";
	private ImageView mOptionMenuIv;
	private Button mLoginBtn;
	private TextView mRegisterTv;
	private TextView mCurrentAccountTv;
	private RelativeLayout mUnloginStatusRl;
	private LinearLayout mLoginStatusLl;
	private LinearLayout mCloudBackupLl;
	private static final String TAG = "UserCenterActivity";
	/**
	 * Stays null until onServiceConnected runs and goes back to null on disconnect; onResume uses
	 * that null to decide whether to bind. A click that calls dataStatistics before the service
	 * connects throws, and the catch then shows the toast without starting anything.
	 */
	private GNAccountInterface mGNAccountInterface;
    /**
     * Created in connectService, which releases the one before it, and released in onDestroy.
     */
    private ServiceConnection mServiceConnection;
    /**
     * Event keys passed to dataStatistics: entering the screen, tapping cloud sync, tapping
     * customer service and opening account management.
     */
    public static final String STAT_ENTER_GIONEE_SERVICE = "stat_enter_gionee_service";
    public static final String STAT_CLICK_CLOUD_SYNCHRONIZER = "stat_click_cloud_synchronizer";
    public static final String STAT_CLICK_CUSTOMER_SERVICE = "stat_click_customer_service";
    public static final String STAT_CLICK_ACCOUNT_MANAGER = "stat_click_account_manager";
    private LinearLayout mCustomerServiceLl;
    private LinearLayout mUserFeedBackLl;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setTheme(R.style.Theme_AndroidDevelopers_white);
		setContentView(R.layout.user_center);
		mLoginStatusLl = findViewById(R.id.login_status_ll);
		mUnloginStatusRl = findViewById(R.id.unlogin_status_rl);
		// Looked up inside the logged-in panel, where initAccountStatus and the connection
		// callback later write the phone number.
		mCurrentAccountTv = mLoginStatusLl.findViewById(R.id.current_account_tv);
		initView();
		
	}
	
	/**
	 * Caches the clickable views and routes all their clicks to this activity's onClick, which
	 * dispatches on view id.
	 */
	private void initView() {
		mOptionMenuIv = findViewById(R.id.optionmenu_iv);
		mOptionMenuIv.setOnClickListener(this);
		mCloudBackupLl = findViewById(R.id.cloud_backup_rl);
		mCloudBackupLl.setOnClickListener(this);
		mCustomerServiceLl = findViewById(R.id.customer_service_ll);
		mCustomerServiceLl.setOnClickListener(this);
		mUserFeedBackLl = findViewById(R.id.user_feedback_ll);
		mUserFeedBackLl.setOnClickListener(this);
		mLoginBtn = findViewById(R.id.login_btn);
		mLoginBtn.setOnClickListener(this);
		mRegisterTv = findViewById(R.id.register_btn);
		mRegisterTv.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.optionmenu_iv:
			openOptionsMenu();
			break;
		case R.id.cloud_backup_rl:
			try {
			    // The statistics call comes first, so if it throws, the target activity is never
			    // started.
			    mGNAccountInterface.dataStatistics(STAT_CLICK_CLOUD_SYNCHRONIZER);
				intent = new Intent();
				intent.setClassName(CLOUD_SYNCHRONIZER,
						"gn.com.android.synchronizer.WelcomeActivity");
				// Starts the target in a task of its own instead of stacking it on this activity's
				// task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// Must follow startActivity so the slide-in animation applies to that transition.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} catch (Exception e) {
				LogUtil.i(TAG, "cloud_backup exception=" + e.toString());
				e.printStackTrace();
				// Failures such as a missing target activity or a null service land here; only the
				// toast tells the user.
				Toast.makeText(this, getString(R.string.cloud_backup_not_ready), Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.customer_service_ll:
            try {
                mGNAccountInterface.dataStatistics(STAT_CLICK_CUSTOMER_SERVICE);
                intent = new Intent();
                intent.setClassName(CUSTOMER_SERVICE,
                        "com.obtatec.gncustomerservice.activity.WelcomeActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } catch (Exception e) {
                LogUtil.i(TAG, "customer_service exception=" + e.toString());
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.customer_service_not_ready), Toast.LENGTH_SHORT).show();
            }
		    break;
		// This branch reports no statistic, so it works even before the service has connected.
		case R.id.user_feedback_ll:
            try {
                intent = new Intent();
                intent.setClassName("com.obtatec.telepath", 
                        "com.obtatec.telepath.WelcomeActivity");
                // Also clears the launched activity when its task is reset from the launcher.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } catch (Exception e) {
                LogUtil.i(TAG, "user_feedback exception=" + e.toString());
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.user_feedback_not_ready), Toast.LENGTH_SHORT).show();
            }
		    break;
		case R.id.login_btn:
			try {
		        Intent loginIntent = new Intent();
		        loginIntent.setClassName(GIONEE_ACCOUNT, "com.obtatec.account.activity.LoginActivity");
		        // Tells the account activity which screen opened it; the register branch and the
		        // account-manager item send the same extra.
		        loginIntent.putExtra("from", "accountManager");
		        // Has no NEW_TASK flag, so the login screen opens on this activity's task.
		        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		        startActivity(loginIntent);
		        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		    } catch (Exception e1) {
		        LogUtil.i(TAG, "gionee_account exception=" + e1.toString());
		        e1.printStackTrace();
		        Toast.makeText(this, getString(R.string.gionee_account_not_ready), Toast.LENGTH_SHORT).show();
		    }
			break;
		case R.id.register_btn:
			try {
	            Intent registerIntent = new Intent();
	            registerIntent.setClassName(GIONEE_ACCOUNT, "com.obtatec.account.activity.RegisterActivity");
	            registerIntent.putExtra("from", "accountManager");
	            registerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	            startActivity(registerIntent);
	            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	        } catch (Exception e1) {
	            LogUtil.i(TAG, "gionee_account exception=" + e1.toString());
	            e1.printStackTrace();
	            Toast.makeText(this, getString(R.string.gionee_account_not_ready), Toast.LENGTH_SHORT).show();
	        }
			break;

		default:
			break;
		}
		
	}
	
	@Override
    protected void onResume() {
		LogUtil.i(TAG, "onResume");
	    // Only the first resume, or one after a disconnect, binds; the connection callback then
	    // does the initial refresh itself. Every later resume re-reads the status directly, so a
	    // login finished in another app appears on return.
	    if(mGNAccountInterface == null) {
	        connectService();
	    } else {
	        initAccountStatus();
	    }
	    super.onResume();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = false;
	    super.onCreateOptionsMenu(menu);
	    // The menu is created only while the logged-in panel is visible; returning false means no
	    // menu is shown.
	    if(mLoginStatusLl.getVisibility() == View.VISIBLE) {
	        getMenuInflater().inflate(R.menu.option_menu, menu);
	        mOptionMenuIv.setVisibility(View.VISIBLE);
	        result = true;
	    }
	    return result;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
        // Re-checked every time the menu is about to open, so after a logout the menu that was
        // already created stays hidden.
        return mLoginStatusLl.getVisibility() == View.VISIBLE;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent accountManagerIntent;
		switch (item.getItemId()) {
		case R.id.account_manager_menu_item:
			LogUtil.i(TAG, "account_manager_menu_item");
			try {
			    mGNAccountInterface.dataStatistics(STAT_CLICK_ACCOUNT_MANAGER);
		        accountManagerIntent = new Intent();
		        accountManagerIntent.setClassName(GIONEE_ACCOUNT, "com.obtatec.account.activity.AccountManagerActivity");
		        accountManagerIntent.putExtra("from", "accountManager");
		        accountManagerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(accountManagerIntent);
		        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		    } catch (Exception e1) {
		        LogUtil.i(TAG, "gionee_account exception=" + e1.toString());
		        e1.printStackTrace();
		        Toast.makeText(this, getString(R.string.gionee_account_not_ready), Toast.LENGTH_SHORT).show();
		    }
			break;
		case R.id.exit_login_menu_item:
			LogUtil.i(TAG, "exit_login_menu_item");
			showLogoutDialog();
			break;
		default:
			Log.i(TAG, "default, itemId=" + item.getItemId());
			break;
		}
		// Both handled items still fall through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}
	
	 private void initAccountStatus() {
	    try {
	        // Expects a JSON string with a "status" key, plus "tel_no" when logged in.
	        String statusStr = mGNAccountInterface.getAccountStatus();
	        LogUtil.i(TAG, "statusStr=" + statusStr);
	        JSONObject obj = new JSONObject(statusStr);
	        String status = obj.getString("status");
	        LogUtil.i(TAG, "status=" + status);
	        // Any value other than "login" shows the logged-out panel and hides the menu icon.
	        if("login".equals(status)) {
	            mUnloginStatusRl.setVisibility(View.GONE);
	            mLoginStatusLl.setVisibility(View.VISIBLE);
	            mOptionMenuIv.setVisibility(View.VISIBLE);
	            // A missing "tel_no", like a missing "status" or text that is not JSON, throws
	            // into the catch below. Panels already switched keep their new state, and the rest
	            // keep their old one.
	            String username = obj.getString("tel_no");
	            mCurrentAccountTv.setText(username);
	        } else {
	            mUnloginStatusRl.setVisibility(View.VISIBLE);
	            mLoginStatusLl.setVisibility(View.GONE);
	            mOptionMenuIv.setVisibility(View.GONE);
	        }
	    } catch (Exception exception) {
	        LogUtil.i(TAG, exception);
	        exception.printStackTrace();
	    }
	  }
	 
	 /**
	  * Asks for confirmation before logging out; only the positive button talks to the service.
	  */
	 private void showLogoutDialog() {
	     AlertDialog.Builder builder = new AlertDialog.Builder(this, 6);
	     builder.setMessage(R.string.logout_prompt);
	     builder.setTitle(R.string.exit_login);
         builder.setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 dialog.dismiss();
                 try {
                     mGNAccountInterface.logoutGioneeAccount();
                     // Re-reads the status right after logging out, so the screen switches to the
                     // logged-out panel without waiting for the next resume.
                     initAccountStatus();
                 } catch (Exception exception) {
                     LogUtil.i(TAG, "logoutGioneeAccount exception=" + exception.toString());
                     exception.printStackTrace();
                 }
             }
         });
             
         // show() returns the dialog, so the chained call stops a touch outside it from dismissing
         // it and leaves only the two buttons.
         builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 dialog.dismiss();
             }
         }).show().setCanceledOnTouchOutside(false);
	 }
	
	 @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in connectService after the superclass has run its own
        // teardown.
        unbindService(mServiceConnection);
    }
	 
	 private void connectService() {
	     // A new connection object on each call. A binding made by an earlier call is released
	     // first; onDestroy unbinds whichever one was assigned last.
	     if (mServiceConnection != null) {
	         unbindService(mServiceConnection);
	     }
	     mServiceConnection = new ServiceConnection() {
	            @Override
	            public void onServiceConnected(ComponentName className, IBinder service) {
	                // Wraps the binder in the AIDL proxy, which every other method in this class
	                // uses for its service calls.
	                mGNAccountInterface = GNAccountInterface.Stub.asInterface(service);
	                try {
	                    // Sent once per successful bind, which normally means once per visit to
	                    // this screen.
	                    mGNAccountInterface.dataStatistics(STAT_ENTER_GIONEE_SERVICE);
	                    // Repeats initAccountStatus's panel logic inline without logging. A change
	                    // to one copy has to be made in the other too.
	                    String statusStr = mGNAccountInterface.getAccountStatus();
	                    JSONObject obj = new JSONObject(statusStr);
	                    String status = obj.getString("status");
	                    if("login".equals(status)) {
	                        mUnloginStatusRl.setVisibility(View.GONE);
	                        mLoginStatusLl.setVisibility(View.VISIBLE);
	                        mOptionMenuIv.setVisibility(View.VISIBLE);
	                        String username = obj.getString("tel_no");
	                        mCurrentAccountTv.setText(username);
	                    } else {
	                        mUnloginStatusRl.setVisibility(View.VISIBLE);
	                        mOptionMenuIv.setVisibility(View.GONE);
	                        mLoginStatusLl.setVisibility(View.GONE);
	                    }
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }

	            @Override
	            public void onServiceDisconnected(ComponentName className) {
	                // Clearing the field makes the next onResume bind again.
	                mGNAccountInterface = null;
	            }
	         };
	         // Uses the interface's fully qualified name as the intent action. The bind is
	         // asynchronous, so the views keep their layout defaults until onServiceConnected
	         // runs.
	         bindService(new Intent(GNAccountInterface.class.getName()).setPackage(GIONEE_ACCOUNT), mServiceConnection, Context.BIND_AUTO_CREATE);
	   }
}
