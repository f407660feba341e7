/*
 * Contract for screens that redraw their views and commit their data, returning a boolean result.
 */
package com.lannerix.mm;

public interface FragmentInterface {

	void refreshViews();

	boolean commitData();
}
