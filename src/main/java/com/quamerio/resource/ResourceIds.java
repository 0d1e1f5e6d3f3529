package com.quamerio.resource;

public final class ResourceIds {
    public static final int firstId = 2131099653;
    public static final int secondId = 2131099654;
}
