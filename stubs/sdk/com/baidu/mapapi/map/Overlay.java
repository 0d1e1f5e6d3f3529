/*
 * Stand-in for the Baidu map SDK's Overlay (a map renderer no registry serves): what a MapView
 * draws over its map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
