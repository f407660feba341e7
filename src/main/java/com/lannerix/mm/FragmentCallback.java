/*
 * Callback contract that receives a fragment, an integer event code and a Bundle of data.
 */
package com.lannerix.mm;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface FragmentCallback {
	
	public void onFragmentCallback(Fragment fragment,int what,Bundle bundle);
}
