/*
 * Zone kinds used by the renderers' zone draw and erase calls.
 */
package com.melsatra.client.player.glutils;

enum ZoneType {
    DYANMIC_EXPOSURE,
}
