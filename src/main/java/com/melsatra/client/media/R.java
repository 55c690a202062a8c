package com.melsatra.client.media;

public final class R {}
