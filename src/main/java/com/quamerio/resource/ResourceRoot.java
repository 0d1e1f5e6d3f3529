/*
 * Empty final class with no fields, constructors or methods.
 */
package com.quamerio.resource;

public final class ResourceRoot {
}
