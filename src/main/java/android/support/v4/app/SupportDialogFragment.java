package android.support.v4.app;

public class SupportDialogFragment extends DialogFragment {
	// Shows this dialog by adding it to the given manager under the given tag.
	public void a(FragmentManager manager, String tag) {
		// Reset before the transaction so a dialog that was dismissed earlier can be shown again.
		this.mDismissed = false;
		this.mShownByMe = true;
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}
}
