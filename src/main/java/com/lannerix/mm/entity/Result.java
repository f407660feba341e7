/*
 * Enumerates three outcome constants, Yse, No and Un, with no other state.
 */
package com.lannerix.mm.entity;

public enum Result {
	Yse,No,Un
}
