/*
 * Creates a fragment from its class, optionally adds arguments and a back-stack entry, and commits
 * a replace of the given container. It returns the new instance before the manager has run the
 * transaction.
 */
package com.lannerix.mm.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment切换工具
 */
public class FragmentUtils {

	/**
	 * 新建cls的实例放进containerId，事务用commitAllowingStateLoss提交，不立即执行。
	 * 
	 * @return 新建的Fragment
	 */
	public static Fragment replaceFragment(FragmentManager fragmentManager, int containerId,
			Class<? extends Fragment> cls, Bundle args, boolean addToBackStack) {
		Fragment fragment;
		try {
			fragment = cls.newInstance();
		} catch (Exception e) {
			// newInstance needs a public no-argument constructor. Any reflection failure is
			// rethrown as an unchecked exception that carries the class name.
			throw new Fragment.InstantiationException("Unable to instantiate fragment " + cls.getName(), e);
		}
		if (args != null) {
			fragment.setArguments(args);
		}
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(containerId, fragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
		return fragment;
	}
}
