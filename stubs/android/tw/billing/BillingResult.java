// Stand-in for the billing client's setup result (Google billing is not on Maven Central): the
// app only asks whether setup succeeded.
package tw.billing;

public class BillingResult {
	private final boolean success;

	public BillingResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
