/*
 * Stand-in for the Baidu map SDK's PopupOverlay (a map renderer no registry serves): the app only
 * names the type.
 */
package com.baidu.mapapi.map;

public class PopupOverlay extends Overlay {
}
