package com.quamerio.resource;

public final class ResourceIds {
    public static final int fileNotFound = 2131099653;
    public static final int uploadFailed = 2131099654;
}
