/*
 * Returns the name of the first account of type com.google that AccountManager reports on the
 * device, or null when it reports none; findGoogleAccount does the lookup and always picks index
 * 0.
 */
package tw.calnovan;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class AccountHelper {
	
	public static String getGoogleAccountName(Context context) {
		AccountManager manager = AccountManager.get(context);
		Account account = findGoogleAccount(manager);
		if (account == null) {
			return null;
		}

		return account.name;
	}

	private static Account findGoogleAccount(AccountManager manager) {
		Account[] accounts = manager.getAccountsByType("com.google");

		Account account = null;
		if (accounts.length > 0) {
			account = accounts[0];
		}
		return account;
	}
}
