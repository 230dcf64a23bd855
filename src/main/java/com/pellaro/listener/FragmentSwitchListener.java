package com.pellaro.listener;

/**
 * Switches the login window between its pages: 1 login, 2 register.
 */
public interface FragmentSwitchListener {
	void switchFragment(int page);
}
