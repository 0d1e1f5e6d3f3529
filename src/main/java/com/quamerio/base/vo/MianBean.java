package com.quamerio.base.vo;

/** The content a lynx home section may be handed besides its home model; no section reads it yet. */
public class MianBean {
}
