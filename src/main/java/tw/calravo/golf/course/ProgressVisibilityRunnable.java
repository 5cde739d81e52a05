/*
 * Runs on the UI thread to show or hide the activity's indeterminate progress indicator, hiding
 * the fragment's menu while it shows and restoring the menu when it is hidden.
 */
package tw.calravo.golf.course;

class ProgressVisibilityRunnable implements Runnable {
	final BaseListFragment fragment;
	private final boolean visible;

	ProgressVisibilityRunnable(BaseListFragment fragment, boolean visible) {
		this.fragment = fragment;
		this.visible = visible;
	}

	@Override
	public void run() {
		fragment.getActivity().setProgressBarIndeterminateVisibility(visible);
		fragment.setMenuVisibility(!visible);

	}
}
