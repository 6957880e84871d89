/*
 * Stand-in for the TV billing SDK's pay screen: it finishes at once with RESULT_OK and the
 * boolean extra "isPay", false unless a test has called Fee.setPaid(true).
 */
package com.branovex.tvfee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FeePayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("isPay", Fee.paid));
		finish();
	}
}
