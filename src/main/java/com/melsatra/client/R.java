package com.melsatra.client;

public final class R {
}
