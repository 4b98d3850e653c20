/*
 * Final class with no members, holding no state and no behaviour.
 */
package com.zennorio.mobile;

public final class EmptyHolder {
}
