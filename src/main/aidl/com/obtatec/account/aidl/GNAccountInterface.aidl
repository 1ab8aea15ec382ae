package com.obtatec.account.aidl;

/** The account app's bound service, as UserCenterActivity calls it. */
interface GNAccountInterface {
    /** Records one statistics event under the given key. */
    void dataStatistics(String key);

    /** JSON text with "status" ("login" when someone is logged in) and, when logged in, "tel_no". */
    String getAccountStatus();

    void logoutGioneeAccount();
}
