/*
 * Adds no methods of its own to the interface it extends.
 */
package com.selrovel.core.common.listener;

import com.obribex.uimode.c.d;

public interface UiModeListener extends d {
}
