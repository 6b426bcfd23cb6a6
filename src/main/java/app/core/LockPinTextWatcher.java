/*
 * TextWatcher for the lock screen's PIN field. After every edit it copies the current text into a
 * new char array and sets it as the view model's password input, while the before-change and
 * on-change hooks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import io.mivezo.app.lock.LockActivity;
import io.mivezo.presentation.lock.viewmodel.LockViewModel;

final public class LockPinTextWatcher implements TextWatcher {
	public final LockActivity activity;

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public LockPinTextWatcher(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable et) {
		LockActivity lockActivity = this.activity;
		LockViewModel viewModel = lockActivity.getViewModel();
		char[] chars;
		char[] value;
		Editable editable = et;
		// A null Editable publishes null rather than an empty array. The array is a copy, so later
		// edits to the field do not change the value already published.
		if (et != null) {
			int i = editable.length();
			chars = new char[i];
			editable.getChars(0, i, chars, 0);
		} else {
			chars = null;
		}
		value = chars;
		viewModel.getPasswordInput().setValue(value);
	}
}
